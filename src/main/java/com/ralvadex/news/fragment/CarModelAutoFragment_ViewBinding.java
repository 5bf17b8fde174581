package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;

/**
 * Butter Knife binding for CarModelAutoFragment.
 * A required view missing from the layout, or of another type, fails at bind time.
 */
public class CarModelAutoFragment_ViewBinding<T extends CarModelAutoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarModelAutoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEmptyViewStub = Utils.findRequiredViewAsType(source, R.id.emptyViewStub, "field 'mEmptyViewStub'", ViewStub.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_pick_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmptyViewStub = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
