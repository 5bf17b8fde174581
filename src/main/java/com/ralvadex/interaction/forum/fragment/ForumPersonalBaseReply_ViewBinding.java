/*
 * Butter Knife binding for ForumPersonalBaseReply: the constructor finds the four bound views in
 * the inflated layout and assigns them to the fragment's fields, and unbind sets those fields back
 * to null. The binding holds on to the target until unbind, which may be called only once.
 */
package com.ralvadex.interaction.forum.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.views.UnScrollViewPaper;

public class ForumPersonalBaseReply_ViewBinding<T extends ForumPersonalBaseReply> implements Unbinder {
    protected T target;

    @UiThread
    public ForumPersonalBaseReply_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if a view id is missing or
        // the view has a different type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.forum_tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPaper = Utils.findRequiredViewAsType(source, R.id.vp_repley_ask, "field 'mViewPaper'", UnScrollViewPaper.class);
        target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rl_footer, "field 'rlFooter'", RelativeLayout.class);
        target.interactionForumLoadingView = Utils.findRequiredViewAsType(source, R.id.interaction_forum_loading_view, "field 'interactionForumLoadingView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because the first one cleared target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTabLayout = null;
        target.mViewPaper = null;
        target.rlFooter = null;
        target.interactionForumLoadingView = null;
        this.target = null;
    }
}
