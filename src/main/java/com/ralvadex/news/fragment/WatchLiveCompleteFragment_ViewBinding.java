package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.live.LiveCompleteView;

/**
 * Butter Knife binding for WatchLiveCompleteFragment.
 * A required view missing from the layout, or of another type, fails at bind time.
 */
public class WatchLiveCompleteFragment_ViewBinding<T extends WatchLiveCompleteFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WatchLiveCompleteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLiewCompleteView = Utils.findRequiredViewAsType(source, R.id.mLiewCompleteView, "field 'mLiewCompleteView'", LiveCompleteView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLiewCompleteView = null;

    this.target = null;
  }
}
