package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class TopicDetailAdapter$TitleViewHolder_ViewBinding<T extends TopicDetailAdapter.TitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopicDetailAdapter$TitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvTitle = null;
    this.target = null;
  }
}
