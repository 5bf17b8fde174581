package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class Live5gFragment_ViewBinding<T extends Live5gFragment> implements Unbinder {
  protected T target;

  @UiThread
  public Live5gFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", ConstraintLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_5g_live, "field 'mRefreshLayout'", BPRefreshLayout.class);
    target.mRcv5gLive = Utils.findRequiredViewAsType(source, R.id.rcv_5g_live, "field 'mRcv5gLive'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClContent = null;
    target.mRefreshLayout = null;
    target.mRcv5gLive = null;

    this.target = null;
  }
}
