/*
 * Butter Knife-style binding for FindForumFragment. The constructor looks up four required views
 * by id and assigns them, with the matching types, to the fragment's fields. unbind sets those
 * fields to null and clears the target, so a second call fails.
 */
package com.ralvadex.interaction.forum.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.views.ForumFindForumView;

public class FindForumFragment_ViewBinding<T extends FindForumFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FindForumFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, and its message
    // names the field.
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.forum_find_search_content, "field 'mSearchContent'", FrameLayout.class);
    target.mRecentlyViewedContent = Utils.findRequiredViewAsType(source, R.id.forum_find_recently_viewed_content, "field 'mRecentlyViewedContent'", ForumFindForumView.class);
    target.mFindCollectContent = Utils.findRequiredViewAsType(source, R.id.forum_find_collect_content, "field 'mFindCollectContent'", ForumFindForumView.class);
    target.mRecommendToYouContent = Utils.findRequiredViewAsType(source, R.id.forum_find_recommend_to_you_content, "field 'mRecommendToYouContent'", ForumFindForumView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling unbind a second time lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchContent = null;
    target.mRecentlyViewedContent = null;
    target.mFindCollectContent = null;
    target.mRecommendToYouContent = null;

    this.target = null;
  }
}
