/*
 * Looks up the activity's views by resource id in a root view, assigns them to the target's fields
 * and sends clicks on the publish image to onPublishClick; unbind reverses this. The constructor
 * keeps the publish view separately so its listener can still be removed after the fields are
 * cleared. After unbind every bound field is null and a second unbind throws.
 */
package com.ralvadex.interaction.activity;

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

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.widget.ExpandableTextView;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.libcommon.widgets.navigation.BPTabLayout;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TopicVideoListActivity_ViewBinding<T extends TopicVideoListActivity> implements Unbinder {

    protected T target;
    /**
     * Held apart from the target's field so unbind can clear the click listener after that field
     * is set to null.
     */
    private View publishView;

    @UiThread
    public TopicVideoListActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Each required lookup throws, naming the quoted field, if the id is missing or the view
        // has another type.
        target.mBgImgFl = Utils.findRequiredViewAsType(source, R.id.ll_background_img, "field 'mBgImgFl'", FrameLayout.class);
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
        // Looked up once as a plain View so the same reference serves both the ImageView field and
        // the click listener.
        View view = Utils.findRequiredView(source, R.id.iv_publish, "field 'mIvPublish' and method 'onPublishClick'");
        target.mIvPublish = Utils.castView(view, R.id.iv_publish, "field 'mIvPublish'", ImageView.class);
        publishView = view;
        // The debouncing listener drops rapid repeat clicks; each accepted click runs
        // onPublishClick between tracing calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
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
        // A second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mBgImgFl = null;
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
        // Uses the kept view because target.mIvPublish was already cleared above.
        publishView.setOnClickListener(null);
        publishView = null;
        this.target = null;
    }
}
