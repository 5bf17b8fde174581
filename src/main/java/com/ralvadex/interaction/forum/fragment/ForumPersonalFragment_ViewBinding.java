/*
 * Binds the personal forum fragment's tab layout, loading container and view pager into its
 * fields, and clears them again. The constructor looks each view up by id under the given root,
 * and ButterKnife throws if a view is missing or has the wrong type. After unbind, those fields
 * are null. Code such as updateUserId checks mViewPaper for null, and that check is what tells it
 * whether the views are bound.
 */
package com.ralvadex.interaction.forum.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.views.UnScrollViewPaper;

public class ForumPersonalFragment_ViewBinding<T extends ForumPersonalFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ForumPersonalFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.forum_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mInteractionForumLoadingView = Utils.findRequiredViewAsType(source, R.id.interaction_forum_loading_view, "field 'mInteractionForumLoadingView'", NestedScrollView.class);
    target.mViewPaper = Utils.findRequiredViewAsType(source, R.id.vp_repley_ask, "field 'mViewPaper'", UnScrollViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mInteractionForumLoadingView = null;
    target.mViewPaper = null;

    this.target = null;
  }
}
