/*
 * Connects three TextViews of an InvoiceEndFloatView to its fields and routes clicks on the view
 * with id carmodel_ll_ask_price to its onViewClicked(). The clicked view is kept in askPriceView
 * so unbind() can remove the listener before clearing the target.
 */
package com.ralvadex.invoice.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.invoice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class InvoiceEndFloatView_ViewBinding<T extends InvoiceEndFloatView> implements Unbinder {
    protected T target;

    private View askPriceView;

    @UiThread
    public InvoiceEndFloatView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvLocalPrice = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_local_price, "field 'mTvLocalPrice'", TextView.class);
        target.mTvTheLowest = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_the_lowest, "field 'mTvTheLowest'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_num, "field 'mTvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.carmodel_ll_ask_price, "method 'onViewClicked'");
        askPriceView = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
        // thread's next pass, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The instrumentation enter and exit calls wrap onViewClicked in that order.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvLocalPrice = null;
        target.mTvTheLowest = null;
        target.mTvNum = null;

        // Removing the listener first stops a later click from reaching a target whose fields are
        // now null.
        askPriceView.setOnClickListener(null);
        askPriceView = null;

        this.target = null;
    }
}
