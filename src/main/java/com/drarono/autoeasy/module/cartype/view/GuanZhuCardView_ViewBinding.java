package com.drarono.autoeasy.module.cartype.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class GuanZhuCardView_ViewBinding<T extends GuanZhuCardView> implements Unbinder {
  protected T target;

  @UiThread
  public GuanZhuCardView_ViewBinding(T target, View source) {
    this.target = target;

    target.rvAttentionCars = Utils.findRequiredViewAsType(source, R.id.rv_attention_cars, "field 'rvAttentionCars'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvAttentionCars = null;

    this.target = null;
  }
}
