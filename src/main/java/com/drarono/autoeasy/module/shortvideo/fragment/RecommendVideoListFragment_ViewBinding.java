/*
 * Copies the five views in the fragment's layout into its annotated fields, and clears them again
 * on unbind. The constructor looks up each id in the source view and fails if a view is missing or
 * has the wrong type. unbind sets every field and the stored target to null.
 */
package com.drarono.autoeasy.module.shortvideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.shortvideo.widget.utils.CircleProgressBar;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

public class RecommendVideoListFragment_ViewBinding<T extends RecommendVideoListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendVideoListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field and only appears in the error raised when the id is absent.
    target.mLayoutProgress = Utils.findRequiredView(source, R.id.progress_layout, "field 'mLayoutProgress'");
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircleProgressBar.class);
    target.mVideosRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mVideosRecycler'", RecyclerView.class);
    target.mYcRefreshLayout = Utils.findRequiredViewAsType(source, R.id.yc_refresh_layout, "field 'mYcRefreshLayout'", YCRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutProgress = null;
    target.mProgress = null;
    target.mVideosRecycler = null;
    target.mYcRefreshLayout = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
