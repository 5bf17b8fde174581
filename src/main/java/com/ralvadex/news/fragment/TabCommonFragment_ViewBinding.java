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
import com.ralvadex.news.widget.RecommendCountView;

/**
 * Butter Knife binding for TabCommonFragment.
 * A required view missing from the layout, or of another type, fails at bind time.
 */
public class TabCommonFragment_ViewBinding<T extends TabCommonFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TabCommonFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCountView = Utils.findRequiredViewAsType(source, R.id.tv_news_count, "field 'mCountView'", RecommendCountView.class);
    target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mFlRoot'", FrameLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_news_list, "field 'mRecycleView'", RecyclerView.class);
    target.mSmartContainer = Utils.findRequiredViewAsType(source, R.id.srl_container, "field 'mSmartContainer'", NewsRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCountView = null;
    target.mFlRoot = null;
    target.mRecycleView = null;
    target.mSmartContainer = null;

    this.target = null;
  }
}
