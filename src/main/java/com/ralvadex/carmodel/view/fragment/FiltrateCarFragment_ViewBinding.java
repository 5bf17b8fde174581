package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import android.widget.FrameLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class FiltrateCarFragment_ViewBinding<T extends FiltrateCarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FiltrateCarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mFlLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'mFlLoading'", FrameLayout.class);
    target.mBPRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mBPRefreshLayout'", BPRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlLoading = null;
    target.mBPRefreshLayout = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
