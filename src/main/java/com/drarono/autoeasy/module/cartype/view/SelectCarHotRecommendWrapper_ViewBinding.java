/*
 * Binds the two GridView fields of SelectCarHotRecommendWrapper from the inflated view, throwing
 * when a required id is missing or has another type, and clears both fields on unbind.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class SelectCarHotRecommendWrapper_ViewBinding<T extends SelectCarHotRecommendWrapper> implements Unbinder {
  protected T target;

  @UiThread
  public SelectCarHotRecommendWrapper_ViewBinding(T target, View source) {
    this.target = target;

    target.mSelectCarGridView = Utils.findRequiredViewAsType(source, R.id.select_car_gridView, "field 'mSelectCarGridView'", GridView.class);
    target.mHotBrandsGridView = Utils.findRequiredViewAsType(source, R.id.hot_brands_gridView, "field 'mHotBrandsGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectCarGridView = null;
    target.mHotBrandsGridView = null;
  }
}
