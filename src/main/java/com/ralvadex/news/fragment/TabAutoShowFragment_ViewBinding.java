package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Butter Knife binding for TabAutoShowFragment.
 * A required view missing from the layout, or of another type, fails at bind time.
 */
public class TabAutoShowFragment_ViewBinding<T extends TabAutoShowFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TabAutoShowFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFlRootView = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'mFlRootView'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlRootView = null;
    target.progressBar = null;

    this.target = null;
  }
}
