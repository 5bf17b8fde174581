package com.ralvadex.carmodel.widget.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.FrameLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class ImportConditionsColorPopupWindow_ViewBinding<T extends ImportConditionsColorPopupWindow> implements Unbinder {
  protected T target;

  @UiThread
  public ImportConditionsColorPopupWindow_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.carmodel_rlv_condition_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingContent = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_btn_reload, "field 'mLoadingContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mLoadingContent = null;

    this.target = null;
  }
}
