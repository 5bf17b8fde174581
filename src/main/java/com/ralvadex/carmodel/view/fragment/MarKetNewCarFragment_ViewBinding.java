package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class MarKetNewCarFragment_ViewBinding<T extends MarKetNewCarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MarKetNewCarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.carmodel_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBPRefreshLayout = Utils.findRequiredViewAsType(source, R.id.carmodel_refresh_layout, "field 'mBPRefreshLayout'", BPRefreshLayout.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_list_content, "field 'mLLContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mBPRefreshLayout = null;
    target.mLLContent = null;

    this.target = null;
  }
}
