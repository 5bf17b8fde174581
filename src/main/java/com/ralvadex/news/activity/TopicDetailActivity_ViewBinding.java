/*
 * Connects TopicDetailActivity's view fields to the views in a source hierarchy and wires its back
 * and share buttons. The constructor looks up each required id, casting to the field's type, and
 * gives both buttons a debouncing click listener that forwards to onViewClicked between click
 * tracing hooks. unbind reverses this: it nulls every bound field, removes both listeners and
 * clears target, so a second unbind throws.
 */
package com.ralvadex.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.ralvadex.news.widget.TopicHead1View;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Assigning the activity's package-private fields requires this class to stay in the same package;
 * T allows subclasses of the activity to be bound.
 */
public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can detach the click listeners from the back view (target2) and the
     * share view (target3).
     */
    private View target2;
    private View target3;
    
    @UiThread
    public TopicDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;
        
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
        target.mTopicHeadView = Utils.findRequiredViewAsType(source, R.id.home_page_view, "field 'mTopicHeadView'", TopicHead1View.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mBPRefreshLayout = Utils.findRequiredViewAsType(source, R.id.container_smart, "field 'mBPRefreshLayout'", BPRefreshLayout.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
        // One lookup serves both the field and the listener; findRequiredView fails if the id is
        // missing, and the description names both uses for that error.
        View backClickTargetView = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackView' and method 'onViewClicked'");
        target.mBackView = Utils.castView(backClickTargetView, R.id.iv_back, "field 'mBackView'", ImageView.class);
        target2 = backClickTargetView;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not call
        // onViewClicked twice in a row.
        backClickTargetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mTitleLayoutBg = Utils.findRequiredViewAsType(source, R.id.layout_title_bg, "field 'mTitleLayoutBg'", FrameLayout.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLayout'", LinearLayout.class);
        View shareClickTargetView = Utils.findRequiredView(source, R.id.iv_share, "field 'mShareView' and method 'onViewClicked'");
        target.mShareView = Utils.castView(shareClickTargetView, R.id.iv_share, "field 'mShareView'", ImageView.class);
        target3 = shareClickTargetView;
        shareClickTargetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        
        target.rootLayout = null;
        target.mTopicHeadView = null;
        target.toolbar = null;
        target.mRecyclerView = null;
        target.mBPRefreshLayout = null;
        target.mAppbarLayout = null;
        target.mBackView = null;
        target.mTitleView = null;
        target.mTitleLayoutBg = null;
        target.mLayout = null;
        target.mShareView = null;
        
        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        target2.setOnClickListener(null);
        target2 = null;
        
        target3.setOnClickListener(null);
        target3 = null;
        
        this.target = null;
    }
}
