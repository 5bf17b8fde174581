/*
 * Binds the reply fragment's four view fields to views found by id under the given root, and
 * clears them again on unbind.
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

public class ForumPersonalReceiverReplyFragment_ViewBinding<T extends ForumPersonalReceiverReplyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ForumPersonalReceiverReplyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, and the quoted
    // field name appears in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.forum_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPaper = Utils.findRequiredViewAsType(source, R.id.vp_repley_ask, "field 'mViewPaper'", UnScrollViewPaper.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rl_footer, "field 'rlFooter'", RelativeLayout.class);
    target.interactionForumLoadingView = Utils.findRequiredViewAsType(source, R.id.interaction_forum_loading_view, "field 'interactionForumLoadingView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPaper = null;
    target.rlFooter = null;
    target.interactionForumLoadingView = null;

    // Dropping the target reference is what marks the binding as cleared for the check above.
    this.target = null;
  }
}
