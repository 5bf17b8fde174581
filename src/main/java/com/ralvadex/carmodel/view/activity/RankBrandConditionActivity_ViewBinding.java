/*
 * Wires RankBrandConditionActivity's views and click handlers to a given root view for
 * ButterKnife. The constructor fills four view fields on the target and attaches debounced
 * listeners to the close icon and the "all" item. unbind() undoes both and may run only once.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.QuickIndexBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RankBrandConditionActivity_ViewBinding<T extends RankBrandConditionActivity> implements Unbinder {
    protected T target;
    /**
     * These two views are kept so that unbind() can remove the listeners it set on them.
     */
    private View closeView;
    private View itemAllView;

    @UiThread
    public RankBrandConditionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // If the id is not found under source, or the view is not a RecyclerView, ButterKnife
        // throws and names the quoted field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.carmodel_recyclerveiw, "field 'mRecyclerView'", RecyclerView.class);
        target.mQuickIndex = Utils.findRequiredViewAsType(source, R.id.carmodel_quick_index, "field 'mQuickIndex'", QuickIndexBar.class);
        target.mFloatText = Utils.findRequiredViewAsType(source, R.id.carmodel_float_text, "field 'mFloatText'", TextView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_content, "field 'mLlContent'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.carmodel_iv_close, "method 'onViewClicked'");
        closeView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current frame has
        // been posted, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The agent's enter and exit calls wrap the handler, so the click is measured
                // around onViewClicked.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carmodel_tv_item_all, "method 'onAllItemClicked'");
        itemAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onAllItemClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end, so a second call fails here instead of touching views
        // that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mQuickIndex = null;
        target.mFloatText = null;
        target.mLlContent = null;

        // Removing the listener drops the anonymous class, which holds the target, from the view.
        closeView.setOnClickListener(null);
        closeView = null;
        itemAllView.setOnClickListener(null);
        itemAllView = null;

        this.target = null;
    }
}
