/*
 * Looks up the views of a TopicVideoListActivity layout by id and stores them in the activity's
 * fields, then wires the publish icon to the activity's onPublishClick. The constructor does every
 * lookup against the given source view. unbind later clears the same fields, detaches the click
 * listener and drops the target, so each must run once and in that order. A required lookup throws
 * an exception naming the field when its id is absent, so removing any of these ids from the
 * layout breaks construction.
 */
package com.ralvadex.shortvideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.libcommon.widgets.navigation.BPTabLayout;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.shortvideo.R;
import com.ralvadex.interaction.widget.ExpandableTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TopicVideoListActivity_ViewBinding<T extends TopicVideoListActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    protected T target;

    /**
     * Kept apart from target.mIvPublish so unbind can still remove the click listener after the
     * activity's field has been nulled.
     */
    private View publishView;

    @UiThread
    public TopicVideoListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", BPTabLayout.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mAppbarLayout'", AppBarLayout.class);
        target.mIvTopic = Utils.findRequiredViewAsType(source, R.id.iv_topic, "field 'mIvTopic'", ImageView.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", BPNavigationView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.container_smart, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target.mLlTopic = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTopic'", LinearLayout.class);
        target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_desc, "field 'mContent'", ExpandableTextView.class);
        target.mTopicNameView = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTopicNameView'", TextView.class);
        View view;
        // The publish view is fetched untyped first because it serves both a field and a click
        // handler; castView then checks its type for the field alone.
        view = Utils.findRequiredView(source, R.id.iv_publish, "field 'mIvPublish' and method 'onPublishClick'");
        target.mIvPublish = Utils.castView(view, R.id.iv_publish, "field 'mIvPublish'", ImageView.class);
        publishView = view;
        // DebouncingOnClickListener ignores clicks that come too soon after a previous one, so
        // quick repeated taps do not call onPublishClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter and exit calls bracket the handler for the instrumentation agent, with
                // onPublishClick running between them.
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.onPublishClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails fast on a second call, since target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mAppbarLayout = null;
        target.mIvTopic = null;
        target.mNavigationView = null;
        target.mRefreshLayout = null;
        target.mLlTopic = null;
        target.mFlTitle = null;
        target.mContent = null;
        target.mTopicNameView = null;
        target.mIvPublish = null;
        target.mTvTitle = null;

        // Removing the listener releases the anonymous class, which holds the activity through its
        // captured target.
        publishView.setOnClickListener(null);
        publishView = null;

        this.target = null;
    }
}
