package com.ralvadex.shortvideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.shortvideo.R;

public class ShortVideoListFragment_ViewBinding<T extends ShortVideoListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShortVideoListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.yc_loading_view, "field 'loadingView'", NestedScrollView.class);
    target.mRecyleview = Utils.findRequiredViewAsType(source, R.id.rv_recyleview, "field 'mRecyleview'", RecyclerView.class);
    target.mYcRefreshLayout = Utils.findRequiredViewAsType(source, R.id.yc_refreshLayout, "field 'mYcRefreshLayout'", BPRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingView = null;
    target.mRecyleview = null;
    target.mYcRefreshLayout = null;

    this.target = null;
  }
}
