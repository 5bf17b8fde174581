/*
 * Connects an InvoiceEndFloatView to the children of its inflated layout: the constructor looks up
 * three required text views and the ask-price view and routes taps on that view to onViewClicked,
 * and unbind reverses each of these assignments.
 */
package com.ralvadex.carmodel.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class InvoiceEndFloatView_ViewBinding<T extends InvoiceEndFloatView> implements Unbinder {
    protected T target;
    private View viewAskPrice;

    @UiThread
    public InvoiceEndFloatView_ViewBinding(final T target, View view) {
        this.target = target;

        target.mTvLocalPrice = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_local_price, "field 'mTvLocalPrice'", TextView.class);
        target.mTvTheLowest = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_the_lowest, "field 'mTvTheLowest'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_num, "field 'mTvNum'", TextView.class);
        viewAskPrice = Utils.findRequiredView(view, R.id.carmodel_ll_ask_price, "method 'onViewClicked'");
        // The debouncing listener drops taps that come too close together, and the instrumentation
        // enter and exit calls bracket the handler.
        viewAskPrice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of this method, so a second unbind call fails here instead
        // of touching views that are no longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvLocalPrice = null;
        target.mTvTheLowest = null;
        target.mTvNum = null;

        viewAskPrice.setOnClickListener(null);
        viewAskPrice = null;

        this.target = null;
    }
}
