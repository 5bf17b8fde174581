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

/**
 * Butter Knife binding for CollectionArticlesFragment.
 * A required view missing from the layout, or of another type, fails at bind time.
 */
public class CollectionArticlesFragment_ViewBinding<T extends CollectionArticlesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionArticlesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCollectionArticleRv = Utils.findRequiredViewAsType(source, R.id.collection_article_rv, "field 'mCollectionArticleRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
    target.mCollectionArticleRoot = Utils.findRequiredViewAsType(source, R.id.collection_article_root, "field 'mCollectionArticleRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCollectionArticleRv = null;
    target.mRefreshLayout = null;
    target.mCollectionArticleRoot = null;

    this.target = null;
  }
}
