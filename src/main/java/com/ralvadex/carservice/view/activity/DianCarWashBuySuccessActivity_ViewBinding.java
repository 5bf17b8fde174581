/*
 * Connects the back image view in the source view to the target activity's onViewClicked. Each
 * click is wrapped in NBS click-event enter and exit calls. The back view is kept in a field so
 * that unbind can later detach its listener. The constructor must run before unbind, and unbind
 * can succeed only once.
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

public class DianCarWashBuySuccessActivity_ViewBinding<T extends DianCarWashBuySuccessActivity> implements Unbinder {
    protected T target;
    private View backView;

    @UiThread
    public DianCarWashBuySuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout has no view with this id, so a layout without
        // the back icon fails at bind time rather than on click.
        view = Utils.findRequiredView(source, R.id.carservice_wash_car_back_iv, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still
        // pending, so a fast double tap finishes the screen once.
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
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
