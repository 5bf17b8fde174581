/*
 * Connects each view field of TopickDetailActivity to the view with the matching id inside source.
 * It uses findRequiredViewAsType, which fails at bind time if a view is missing or has the wrong
 * type. unbind sets every one of those fields back to null and then drops the target. After that,
 * any further unbind call throws IllegalStateException.
 */
package com.ralvadex.libinteraction_qa.activity;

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
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_qa.R;

public class TopickDetailActivity_ViewBinding<T extends TopickDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TopickDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The description string names the field in the error raised for a missing or mistyped
        // view.
        target.ivHeadContent = Utils.findRequiredViewAsType(source, R.id.interaction_qa_iv_head_content, "field 'ivHeadContent'", ImageView.class);
        target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.interaction_qa_tv_head_title, "field 'tvHeadTitle'", TextView.class);
        target.tvHeadContent = Utils.findRequiredViewAsType(source, R.id.interaction_qa_tv_head_content, "field 'tvHeadContent'", TextView.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.interaction_qa_ppbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.interaction_qa_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mYcRefreshLayout = Utils.findRequiredViewAsType(source, R.id.interaction_qa_bp_refresh, "field 'mYcRefreshLayout'", BPRefreshLayout.class);
        target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.interaction_qa_fl_title, "field 'mFlTitle'", FrameLayout.class);
        target.interactionQaEmptyFooter = Utils.findRequiredViewAsType(source, R.id.interaction_qa_footer, "field 'interactionQaEmptyFooter'", LinearLayout.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.interaction_qa_navigation_view, "field 'mNavigationView'", BPNavigationView.class);
        target.mLlTopic = Utils.findRequiredViewAsType(source, R.id.interaction_qa_ll_title, "field 'mLlTopic'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared target marks this binding as already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHeadContent = null;
        target.tvHeadTitle = null;
        target.tvHeadContent = null;
        target.mAppbarLayout = null;
        target.mRecyclerView = null;
        target.mYcRefreshLayout = null;
        target.mFlTitle = null;
        target.interactionQaEmptyFooter = null;
        target.mNavigationView = null;
        target.mLlTopic = null;

        // Dropping the target means this binding no longer refers to the activity.
        this.target = null;
    }
}
