/*
 * Assigns RankAppraiseFragment's view fields from an inflated layout and sends clicks on the tip
 * icon to onViewClicked. unbind reverses these steps and may run only once.
 */
package com.ralvadex.carmodel.view.fragment;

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
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RankAppraiseFragment_ViewBinding<T extends RankAppraiseFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener set on it.
     */
    private View tipView;

    @UiThread
    public RankAppraiseFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has another type, so the layout
        // must contain all four ids.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.carmodel_appraise_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mBPRefreshLayout = Utils.findRequiredViewAsType(source, R.id.carmodel_appraise_container_smart, "field 'mBPRefreshLayout'", BPRefreshLayout.class);
        target.mFlListcontent = Utils.findRequiredViewAsType(source, R.id.carmodel_appraise_fl_listcontent, "field 'mFlListcontent'", LinearLayout.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_count, "field 'mTvCount'", TextView.class);
        tipView = Utils.findRequiredView(source, R.id.carmodel_appraise_iv_tip, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a click that comes before the previous one has been
        // handled.
        tipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one clears target. After unbind the fragment's
        // view fields are null, which its own null checks guard against.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mBPRefreshLayout = null;
        target.mFlListcontent = null;
        target.mTvCount = null;

        tipView.setOnClickListener(null);
        tipView = null;

        this.target = null;
    }
}
