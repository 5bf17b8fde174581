package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Throws if the tag has no TextView with id tv_filter.
 */
public class TopicGroupAdapter$TagViewHolder_ViewBinding<T extends TopicGroupAdapter.TagViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopicGroupAdapter$TagViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvFilter = null;

    this.target = null;
  }
}
