/*
 * Binds TopicListNewActivity's view fields to the views found by id in a given source view,
 * failing when a required view is missing or of the wrong type. Clicks on the back and share icons
 * are routed to the activity's onViewClicked. The target and both clickable views are kept so
 * unbind() can null every field, detach the listeners and mark itself cleared.
 */
package com.ralvadex.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.widget.TopicHeadView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TopicListNewActivity_ViewBinding<T extends TopicListNewActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind(); null marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind() can remove their click listeners.
     */
    private View backView;
    private View shareView;

    @UiThread
    public TopicListNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
        target.mTopicHeadView = Utils.findRequiredViewAsType(source, R.id.home_page_view, "field 'mTopicHeadView'", TopicHeadView.class);
        target.tvToSquare = Utils.findRequiredViewAsType(source, R.id.topic_count_to_square, "field 'tvToSquare'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mBPRefreshLayout = Utils.findRequiredViewAsType(source, R.id.container_smart, "field 'mBPRefreshLayout'", BPRefreshLayout.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackView' and method 'onViewClicked'");
        target.mBackView = Utils.castView(view, R.id.iv_back, "field 'mBackView'", ImageView.class);
        backView = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself; the
        // agent's enter and exit markers wrap the call into the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mTitleLayoutBg = Utils.findRequiredViewAsType(source, R.id.layout_title_bg, "field 'mTitleLayoutBg'", FrameLayout.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mShareView' and method 'onViewClicked'");
        target.mShareView = Utils.castView(view, R.id.iv_share, "field 'mShareView'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.title_layout_view, "field 'mRootLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() throws instead of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Afterwards the activity callbacks that null-check these views return early, while any
        // that do not would throw.
        target.rootLayout = null;
        target.mTopicHeadView = null;
        target.tvToSquare = null;
        target.mRecyclerView = null;
        target.mBPRefreshLayout = null;
        target.mAppbarLayout = null;
        target.mBackView = null;
        target.mTitleView = null;
        target.mTitleLayoutBg = null;
        target.mLayout = null;
        target.mShareView = null;
        target.mRootLayout = null;

        // Detaching the listeners stops the views from holding the target through the anonymous
        // listener classes.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;

        this.target = null;
    }
}
