package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class HomeCarDeatilActivity_ViewBinding<T extends HomeCarDeatilActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeCarDeatilActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.selectDetailRecycleview = Utils.findRequiredViewAsType(source, R.id.select_detail_recycleview, "field 'selectDetailRecycleview'", RecyclerView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectDetailRecycleview = null;
    target.mLlContent = null;

    this.target = null;
  }
}
