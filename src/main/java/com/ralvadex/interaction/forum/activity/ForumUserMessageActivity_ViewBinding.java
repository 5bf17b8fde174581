/*
 * Butter Knife binding for ForumUserMessageActivity: it looks up six required views and assigns
 * them to the activity's fields, and unbind sets those fields back to null.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class ForumUserMessageActivity_ViewBinding<T extends ForumUserMessageActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ForumUserMessageActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.forumNavigationView = Utils.findRequiredViewAsType(source, R.id.forum_navigation_view, "field 'forumNavigationView'", BPNavigationView.class);
        target.forumTvTitle = Utils.findRequiredViewAsType(source, R.id.forum_tv_title, "field 'forumTvTitle'", TextView.class);
        target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
        target.forumRlList = Utils.findRequiredViewAsType(source, R.id.forum_rl_list, "field 'forumRlList'", RecyclerView.class);
        target.ll_footer = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'll_footer'", LinearLayout.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.interaction_bp_refresh, "field 'mRefreshView'", BPRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.forumNavigationView = null;
        target.forumTvTitle = null;
        target.flTop = null;
        target.forumRlList = null;
        target.ll_footer = null;
        target.mRefreshView = null;

        this.target = null;
    }
}
