package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class VR5gFragment_ViewBinding<T extends VR5gFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VR5gFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", ConstraintLayout.class);
    target.mLlSerialsContainer = Utils.findRequiredViewAsType(source, R.id.ll_serials_container, "field 'mLlSerialsContainer'", LinearLayout.class);
    target.mRcv5gVr = Utils.findRequiredViewAsType(source, R.id.rcv_5g_vr, "field 'mRcv5gVr'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_5g_vr, "field 'mRefreshLayout'", BPRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClContent = null;
    target.mLlSerialsContainer = null;
    target.mRcv5gVr = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
