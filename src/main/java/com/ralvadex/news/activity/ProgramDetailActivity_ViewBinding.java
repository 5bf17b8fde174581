/*
 * Binds the activity's view fields by resource id and routes taps on the back and share icons to
 * onViewClicked through debouncing click listeners, with tracing calls placed around each tap.
 * unbind clears every field and listener, and throws if the bindings were already cleared.
 */
package com.ralvadex.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.widget.ProgramHeadView;
import com.ralvadex.news.widget.ProgramTopNavBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ProgramDetailActivity_ViewBinding<T extends ProgramDetailActivity> implements Unbinder {

    protected T target;

    /**
     * The click views are kept so unbind can remove their listeners.
     */
    private View backView;

    private View shareView;

    @UiThread
    public ProgramDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required view is looked up in source and cast to its field type; the description
        // string names the field in the error raised when a view is missing.
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.home_page_view, "field 'mHeadView'", ProgramHeadView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mBPRefreshLayout = Utils.findRequiredViewAsType(source, R.id.container_smart, "field 'mBPRefreshLayout'",
                BPRefreshLayout.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLayout'", LinearLayout.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.mProgramTopNavBar = Utils.findRequiredViewAsType(source, R.id.programTopNavBar, "field 'mProgramTopNavBar'",
                ProgramTopNavBar.class);
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeat taps, and each accepted tap is wrapped in
        // enter and exit tracing calls around onViewClicked.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        shareView = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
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
        // A null target means unbind has already run, so a second call fails instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mHeadView = null;
        target.mRecyclerView = null;
        target.mBPRefreshLayout = null;
        target.mAppbarLayout = null;
        target.mLayout = null;
        target.mToolBar = null;
        target.mProgramTopNavBar = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // point back to the activity.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;

        this.target = null;
    }
}
