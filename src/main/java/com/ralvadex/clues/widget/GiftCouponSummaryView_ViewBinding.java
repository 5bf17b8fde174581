/*
 * ButterKnife binding for GiftCouponSummaryView: the constructor finds the container and the more
 * icon, stores the container in the target's field, and sends clicks on both to onViewClicked
 * through debouncing listeners wrapped in instrumentation enter and exit calls; unbind clears the
 * field and both listeners.
 */
package com.ralvadex.clues.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class GiftCouponSummaryView_ViewBinding<T extends GiftCouponSummaryView> implements Unbinder {
    protected T target;
    private View containerView;
    private View moreView;

    @UiThread
    public GiftCouponSummaryView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout; the text names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.clues_ll_container, "field 'mCluesLlContainer' and method 'onViewClicked'");
        target.mCluesLlContainer = Utils.castView(view, R.id.clues_ll_container, "field 'mCluesLlContainer'", LinearLayout.class);
        containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Enter and exit calls bracket the click handler so the instrumentation records
                // the whole call.
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.onViewClicked(p0);

                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.clues_iv_more, "method 'onViewClicked'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.onViewClicked(p0);

                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is nulled at the end; clearing the
     * listeners stops the views from holding the target.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mCluesLlContainer = null;

        containerView.setOnClickListener(null);
        containerView = null;
        moreView.setOnClickListener(null);
        moreView = null;

        this.target = null;
    }
}
