/*
 * Binds the QR screen's container FrameLayout into the target's mContainerFl field. It also wires
 * the close image view to onViewClicked, with each debounced click wrapped in NBS click-event
 * calls. unbind reverses both steps, clearing the field, the listener and the target. It must
 * follow the constructor and can run only once.
 */
package com.ralvadex.carservice.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DianCarWashQRActivity_ViewBinding<T extends DianCarWashQRActivity> implements Unbinder {
    protected T target;
    private View closeView;

    @UiThread
    public DianCarWashQRActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if carservice_container_fl is missing or cannot be cast to
        // FrameLayout, so a layout change fails at bind time.
        target.mContainerFl = Utils.findRequiredViewAsType(source, R.id.carservice_container_fl, "field 'mContainerFl'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.carservice_wash_car_close_iv, "method 'onViewClicked'");
        closeView = view;
        // The debouncing listener ignores a click while an earlier one is still pending, so a
        // double tap on the close icon does not run the close path twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The field is cleared on the activity itself, so code running after unbind must not rely
        // on mContainerFl.
        target.mContainerFl = null;

        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
