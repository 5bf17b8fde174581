/*
 * Looks up the other-car layout, the car RecyclerView and the close icon in the given view,
 * storing the first two in the activity's fields. Clicks on both buttons are routed to
 * onViewClicked. unbind undoes this and may run only once.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CompareCarChangeActivity_ViewBinding<T extends CompareCarChangeActivity> implements Unbinder {
    protected T target;

    private View llOtherView;

    private View closeView;

    @UiThread
    public CompareCarChangeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.carmodel_ll_other, "field 'mLlOther' and method 'onViewClicked'");
        target.mLlOther = Utils.castView(view, R.id.carmodel_ll_other, "field 'mLlOther'", LinearLayout.class);
        llOtherView = view;
        // Each click is bracketed by NBS enter and exit calls so the agent records the handler,
        // while the debouncing base class drops repeated rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mRcvCarList = Utils.findRequiredViewAsType(source, R.id.carmodel_rcv_car_list, "field 'mRcvCarList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.carmodel_iv_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mLlOther = null;
        target.mRcvCarList = null;

        // Listeners are removed and view references dropped, so the binding holds no views after
        // unbind.
        llOtherView.setOnClickListener(null);
        llOtherView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
