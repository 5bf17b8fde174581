/*
 * Forwards a click to CarItemView.onSetDefaultClicked with the car and bottom dialog given at
 * construction, so each instance is tied to one car and one dialog.
 */
package com.ralvadex.personalcenter.view;

import android.view.View;

import com.ralvadex.personalcenter.database.model.OwnCar;
import com.ralvadex.personalcenter.widgets.BottomDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarDialogClickListener implements View.OnClickListener {

    private final CarItemView itemView;
    private final OwnCar car;
    private final BottomDialog dialog;

    CarDialogClickListener(CarItemView itemView, OwnCar car, BottomDialog dialog) {
        this.itemView = itemView;
        this.car = car;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit hooks bracket the forwarded call, and the exit hook runs only if
        // onSetDefaultClicked returns normally.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        itemView.onSetDefaultClicked(car, dialog, v);

        NBSActionInstrumentation.onClickEventExit();
    }
}
