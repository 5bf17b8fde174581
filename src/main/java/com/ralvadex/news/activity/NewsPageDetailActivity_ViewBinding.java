package com.ralvadex.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.ralvadex.news.widget.NewsPageIndicator;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.news.R;

/**
 * Binds NewsPageDetailActivity's views by id (and their click handlers); unbind() clears them.
 */
public class NewsPageDetailActivity_ViewBinding<T extends NewsPageDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewsPageDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", NewsPageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndicator = null;

    this.target = null;
  }
}
