package com.ralvadex.interaction_evaluation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction_evaluation.R;

public class CarAppraiseModelSortActivity_ViewBinding <T extends CarAppraiseModelSortActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarAppraiseModelSortActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLoadingContainer = Utils.findRequiredViewAsType(source, R.id.interaction_evaluation_loading_container, "field 'mLoadingContainer'", ViewGroup.class);
    target.mAllCarSortTv = Utils.findRequiredViewAsType(source, R.id.interaction_evaluation_all_car_tv, "field 'mAllCarSortTv'", TextView.class);
    target.mAllCarSortRv = Utils.findRequiredViewAsType(source, R.id.interaction_evaluation_all_car_sort_rv, "field 'mAllCarSortRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingContainer = null;
    target.mAllCarSortTv = null;
    target.mAllCarSortRv = null;

    this.target = null;
  }
}
