/*
 * Binds RobCoinFragment's views and its back-button click to a layout. The constructor looks up
 * each required view in source and writes it into the fragment's package-visible fields, and
 * unbind reverses this. Each lookup throws when a view is missing or has the wrong type.
 */
package com.ralvadex.personalcenter.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RobCoinFragment_ViewBinding<T extends RobCoinFragment> implements Unbinder {
    protected T target;

    private View backButtonView;

    @UiThread
    public RobCoinFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup uses R ids, and the description string names the field or method in the
        // thrown error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mRootView'", ConstraintLayout.class);
        target.mTitleView = Utils.findRequiredView(source, R.id.view_title, "field 'mTitleView'");
        target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);

        // The back-button view is kept only so unbind can clear its listener.
        backButtonView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        // DebouncingOnClickListener drops rapid repeat clicks, and each accepted click is wrapped
        // in instrumentation enter and exit calls around onClickBack.
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClickBack(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Clears every bound field and the click listener; a second call finds target null and throws,
     * so unbind must run only once.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mRootView = null;
        target.mTitleView = null;
        target.flLoading = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;

        this.target = null;
    }
}
