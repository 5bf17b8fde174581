package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.NewsRefreshLayout;
import com.ralvadex.news.widget.view.ToastSpokesManView;

/**
 * Butter Knife binding for TabRecommendFragment.
 * A required view missing from the layout, or of another type, fails at bind time.
 */
public class TabRecommendFragment_ViewBinding<T extends TabRecommendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TabRecommendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_rv_newlist, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.news_square_refresh, "field 'mRefreshLayout'", NewsRefreshLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.news_fl_base_container, "field 'mRootLayout'", FrameLayout.class);
    target.mRecommendCountTv = Utils.findRequiredViewAsType(source, R.id.recommend_count_tv, "field 'mRecommendCountTv'", ToastSpokesManView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mRootLayout = null;
    target.mRecommendCountTv = null;

    this.target = null;
  }
}
