/*
 * Binds and releases the two views that CommunityTopicListActivity uses. The constructor finds the
 * topic list and the loading frame in source by id, checks their types and stores them on target.
 * unbind clears both fields and then drops its own reference.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;

public class CommunityTopicListActivity_ViewBinding<T extends CommunityTopicListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityTopicListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If either id is missing from source or points to a view of another type, an exception naming
    // the field is thrown.
    target.mTopicList = Utils.findRequiredViewAsType(source, R.id.interaction_community_topic_list, "field 'mTopicList'", RecyclerView.class);
    target.flLoadingView = Utils.findRequiredViewAsType(source, R.id.interaction_community_content_loading, "field 'flLoadingView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopicList = null;
    target.flLoadingView = null;

    this.target = null;
  }
}
