package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.widget.RecommendCountView;

/**
 * Butter Knife binding for AutoShowFragment.
 * A required view missing from the layout, or of another type, fails at bind time.
 */
public class AutoShowFragment_ViewBinding<T extends AutoShowFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AutoShowFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'mRefreshLayout'", BPRefreshLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'mRootLayout'", FrameLayout.class);
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.recommend_count, "field 'mCountView'", RecommendCountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mRootLayout = null;
    target.mCountView = null;

    this.target = null;
  }
}
