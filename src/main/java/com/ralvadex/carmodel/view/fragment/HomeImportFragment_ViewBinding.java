package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.carmodel.widget.QuickIndexBar;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class HomeImportFragment_ViewBinding<T extends HomeImportFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeImportFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLoadingParent = Utils.findRequiredViewAsType(source, R.id.carmodel_parent, "field 'mLoadingParent'", RelativeLayout.class);
    target.mFloatText = Utils.findRequiredViewAsType(source, R.id.carmodel_sectionindex_footer, "field 'mFloatText'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.carmodel_container_smart, "field 'mRefreshLayout'", BPRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.carmodel_rv_recommend_car, "field 'mRecyclerView'", RecyclerView.class);
    target.mQuickIndexBar = Utils.findRequiredViewAsType(source, R.id.carmodel_sectionindex, "field 'mQuickIndexBar'", QuickIndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingParent = null;
    target.mFloatText = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mQuickIndexBar = null;

    this.target = null;
  }
}
