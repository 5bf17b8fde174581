/*
 * Wires the map screen's back image view to the activity's onViewClicked. Each debounced click is
 * bracketed by NBS click-event enter and exit calls. unbind detaches the listener and drops both
 * the view and the target. It works only after the constructor has run, and only once.
 */
package com.ralvadex.carservice.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DianCarWashMapActivity_ViewBinding<T extends DianCarWashMapActivity> implements Unbinder {
    protected T target;
    private View backView;

    @UiThread
    public DianCarWashMapActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Lookup fails with an exception if carservice_wash_car_back_iv is absent from the map
        // layout.
        view = Utils.findRequiredView(source, R.id.carservice_wash_car_back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                // target is the final constructor parameter captured by the listener, so the call
                // still reaches the activity even after unbind has nulled the field. Removing the
                // listener in unbind is what stops these calls.
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
