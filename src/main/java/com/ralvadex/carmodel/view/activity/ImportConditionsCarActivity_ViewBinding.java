package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.FrameLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class ImportConditionsCarActivity_ViewBinding<T extends ImportConditionsCarActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImportConditionsCarActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLoadingContent = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_loading, "field 'mLoadingContent'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.carmodel_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingContent = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
