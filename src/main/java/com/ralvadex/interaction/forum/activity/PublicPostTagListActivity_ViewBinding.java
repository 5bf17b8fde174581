/*
 * Binds PublicPostTagListActivity's two view fields to views in its layout and clears them again.
 * The constructor looks up each view by id and type. unbind nulls the fields and drops the target,
 * so a second unbind throws.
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

public class PublicPostTagListActivity_ViewBinding<T extends PublicPostTagListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublicPostTagListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view is
    // not of the given class.
    target.mTopicList = Utils.findRequiredViewAsType(source, R.id.interaction_community_topic_list, "field 'mTopicList'", RecyclerView.class);
    target.flLoadingView = Utils.findRequiredViewAsType(source, R.id.interaction_community_content_loading, "field 'flLoadingView'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopicList = null;
    target.flLoadingView = null;

    this.target = null;
  }
}
