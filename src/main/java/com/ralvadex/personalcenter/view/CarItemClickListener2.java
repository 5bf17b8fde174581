/*
 * Routes a click on a car item's delete control back to CarItemView.onDeleteClicked, passing the
 * bottom dialog, the car and the clicked view.
 */
package com.ralvadex.personalcenter.view;

import android.view.View;

import com.ralvadex.personalcenter.database.model.OwnCar;
import com.ralvadex.personalcenter.widgets.BottomDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarItemClickListener2 implements View.OnClickListener{
    /**
     * All three are final and set once, so every click acts on the dialog and car captured at
     * creation.
     */
    private final CarItemView itemView;
    private final BottomDialog dialog;
    private final OwnCar car;

    CarItemClickListener2(CarItemView carItemView, BottomDialog bottomDialog, OwnCar ownCar) {
        this.itemView = carItemView;
        this.dialog = bottomDialog;
        this.car = ownCar;
    }

    @Override
   public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.itemView.onDeleteClicked(this.dialog, this.car, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
