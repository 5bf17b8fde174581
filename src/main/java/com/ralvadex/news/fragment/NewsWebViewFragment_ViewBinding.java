/*
 * Looks up the fragment's two FrameLayouts by id in the inflated view and assigns them to its
 * fields; findRequiredViewAsType fails if a view is missing or not a FrameLayout. unbind nulls
 * those fields and the target, so a second unbind throws IllegalStateException.
 */
package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class NewsWebViewFragment_ViewBinding<T extends NewsWebViewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsWebViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mRootLayout'", FrameLayout.class);
    target.mEmptyContainer = Utils.findRequiredViewAsType(source, R.id.news_fl_empty_container, "field 'mEmptyContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootLayout = null;
    target.mEmptyContainer = null;

    this.target = null;
  }
}
