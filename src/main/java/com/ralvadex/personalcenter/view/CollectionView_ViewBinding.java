/*
 * Connects a CollectionView to its inflated layout. Six tappable text views are looked up, cast
 * and stored in the target's fields. Each one gets a listener that forwards to the target's single
 * onClick, wrapped in instrumentation enter and exit calls. Two more text views, the order and
 * coupon counts, are bound as plain fields without listeners. The binder keeps its own references
 * to the six tappable views so unbind can detach their listeners. The constructor runs once on the
 * UI thread, and unbind runs once after it; a second unbind throws.
 */
package com.ralvadex.personalcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CollectionView_ViewBinding<T extends CollectionView> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    protected T target;

    /**
     * Each of these six is held only so unbind can remove the listener set on that view. The count
     * views need no such field.
     */
    private View collectionView;
    private View footprintView;
    private View publicView;
    private View cardView;
    private View orderView;
    private View draftView;

    @UiThread
    public CollectionView_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the quoted description names the field
        // and method in the error. castView likewise throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onClick'");
        target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        collectionView = view;
        // The debouncing listener drops a repeat tap that arrives before the earlier one has been
        // handled. Every tappable view calls the same target.onClick and passes in the tapped
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_footprint, "field 'tvFootprint' and method 'onClick'");
        target.tvFootprint = Utils.castView(view, R.id.tv_footprint, "field 'tvFootprint'", TextView.class);
        footprintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_public, "field 'tvPublic' and method 'onClick'");
        target.tvPublic = Utils.castView(view, R.id.tv_public, "field 'tvPublic'", TextView.class);
        publicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card, "field 'tvCard' and method 'onClick'");
        target.tvCard = Utils.castView(view, R.id.tv_card, "field 'tvCard'", TextView.class);
        cardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onClick'");
        target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_draft, "field 'tvDraft' and method 'onClick'");
        target.tvDraft = Utils.castView(view, R.id.tv_draft, "field 'tvDraft'", TextView.class);
        draftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The count fields are also required but get no listener, so unbind keeps no saved view
        // for them.
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and fails at once instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this point the target must not use any of its eight bound views.
        target.tvCollection = null;
        target.tvFootprint = null;
        target.tvPublic = null;
        target.tvCard = null;
        target.tvOrder = null;
        target.tvDraft = null;
        target.tvOrderNum = null;
        target.tvCouponNum = null;

        // Each anonymous listener captured the target, so removing the listeners stops the views
        // from keeping the target reachable.
        collectionView.setOnClickListener(null);
        collectionView = null;
        footprintView.setOnClickListener(null);
        footprintView = null;
        publicView.setOnClickListener(null);
        publicView = null;
        cardView.setOnClickListener(null);
        cardView = null;
        orderView.setOnClickListener(null);
        orderView = null;
        draftView.setOnClickListener(null);
        draftView = null;

        this.target = null;
    }
}
