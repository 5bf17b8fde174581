/*
 * Binds the dealer-list view's child widgets into fields on the target and wires the "look more"
 * widget's click to the target's onLookMore. The constructor looks up every view in the source
 * hierarchy, and unbind later nulls those same fields and detaches the click listener. The target
 * and the look-more view are kept as fields so that unbind can undo the binding.
 */
package com.ralvadex.invoice.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.invoice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class InvoiceDealerListView_ViewBinding<T extends InvoiceDealerListView> implements Unbinder {
    protected T target;
    /**
     * Kept only so that unbind can remove the click listener.
     */
    private View lookMoreView;

    @UiThread
    public InvoiceDealerListView_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the description string goes into that error message.
        target.mRbReduceMax = Utils.findRequiredViewAsType(source, R.id.carmodel_rb_reduce_max, "field 'mRbReduceMax'", RadioButton.class);
        target.mRvNear = Utils.findRequiredViewAsType(source, R.id.carmodel_rv_near, "field 'mRvNear'", RadioButton.class);
        target.mRgDealerSelector = Utils.findRequiredViewAsType(source, R.id.carmodel_rg_dealer_selector, "field 'mRgDealerSelector'", RadioGroup.class);
        target.mRlvDealers = Utils.findRequiredViewAsType(source, R.id.carmodel_rlv_dealers, "field 'mRlvDealers'", RecyclerView.class);
        View view;
        // The look-more view is found once, then both cast into the field and given the click
        // handler, so one lookup serves both bindings.
        view = Utils.findRequiredView(source, R.id.carmodel_tv_look_more, "field 'mTvLookMore' and method 'onLookMore'");
        target.mTvLookMore = Utils.castView(view, R.id.carmodel_tv_look_more, "field 'mTvLookMore'", TextView.class);
        lookMoreView = view;
        // The debouncing listener drops further clicks until it re-enables itself, so a quick
        // double tap calls onLookMore once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit instrumentation calls bracket the handler so the click is
                // timed around onLookMore.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onLookMore();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind, or an unbind after a failed bind, throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRbReduceMax = null;
        target.mRvNear = null;
        target.mRgDealerSelector = null;
        target.mRlvDealers = null;
        target.mTvLookMore = null;

        // Detaching the listener drops the anonymous handler's captured reference to the target.
        lookMoreView.setOnClickListener(null);
        lookMoreView = null;

        this.target = null;
    }
}
