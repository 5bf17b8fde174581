/*
 * Connects the four view fields of a BuyAllCarListAdapter row holder to the views of one inflated
 * row, and clears them again. The constructor fills the fields from the source view by id. unbind
 * nulls those fields and drops the holder.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class BuyAllCarListAdapter$ViewHolder_ViewBinding<T extends BuyAllCarListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BuyAllCarListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches under source by id and casts to the given type. A missing or mismatched
    // view throws, with the field name in the message.
    target.mSelectIv = Utils.findRequiredViewAsType(source, R.id.iv_check_series_model_li, "field 'mSelectIv'", ImageView.class);
    target.mCenterIv = Utils.findRequiredViewAsType(source, R.id.iv_center_series_model_li, "field 'mCenterIv'", ImageView.class);
    target.mCarNameTv = Utils.findRequiredViewAsType(source, R.id.tv_car_model_li, "field 'mCarNameTv'", TextView.class);
    target.mCarPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_car_price_series_model_li, "field 'mCarPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectIv = null;
    target.mCenterIv = null;
    target.mCarNameTv = null;
    target.mCarPriceTv = null;

    this.target = null;
  }
}
