/*
 * Forwards a click to ThreeLevelCarAdapter.notifyItemClick. It passes the car bean and image view
 * captured at construction together with the view that was actually clicked.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;
import android.widget.ImageView;

import com.ralvadex.carmodel.bean.database.ThreeLevelCarBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ImageClickListener2 implements View.OnClickListener {
    private final ThreeLevelCarAdapter actionHandler;
    private final ThreeLevelCarBean bean;
    private final ImageView image;

    ImageClickListener2(ThreeLevelCarAdapter actionHandler, ThreeLevelCarBean bean, ImageView image) {

        this.actionHandler = actionHandler;
        this.bean = bean;
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Image and view are separate arguments, because the listener can sit on a different view
        // than the image it reports.
        actionHandler.notifyItemClick(bean, image, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
