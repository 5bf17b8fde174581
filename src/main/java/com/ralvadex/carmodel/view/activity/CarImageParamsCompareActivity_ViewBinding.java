package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class CarImageParamsCompareActivity_ViewBinding<T extends CarImageParamsCompareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarImageParamsCompareActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.car_back, "field 'mBack'", ImageView.class);
    target.mOriginText = Utils.findRequiredViewAsType(source, R.id.car_compare_car_type_name, "field 'mOriginText'", TextView.class);
    target.mTargetText = Utils.findRequiredViewAsType(source, R.id.car_compare_car_locked_name, "field 'mTargetText'", TextView.class);
    target.mCarVsText = Utils.findRequiredViewAsType(source, R.id.car_compare_car_vs_img, "field 'mCarVsText'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.car_compare_detail_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_compare_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.carmodel_cl_container, "field 'mContainer'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mOriginText = null;
    target.mTargetText = null;
    target.mCarVsText = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.mContainer = null;

    this.target = null;
  }
}
