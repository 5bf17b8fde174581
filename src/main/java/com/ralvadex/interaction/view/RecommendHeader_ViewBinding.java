/*
 * ButterKnife binding that assigns rv_hot_topics to the target's mTopicRecycler on construction
 * and clears it on unbind. findRequiredViewAsType fails if that view is missing or of another
 * type. Because the target is cleared on unbind, a second unbind throws IllegalStateException.
 */
package com.ralvadex.interaction.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.R;

public class RecommendHeader_ViewBinding<T extends RecommendHeader> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendHeader_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopicRecycler = Utils.findRequiredViewAsType(source, R.id.rv_hot_topics, "field 'mTopicRecycler'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopicRecycler = null;

    this.target = null;
  }
}
