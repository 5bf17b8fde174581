/*
 * Connects the six view fields of a CarRankItemAdapter row holder, including the attention view,
 * to the views inside one inflated rank row, and releases them again. CarRankItemAdapter.getView
 * reaches this through ButterKnife.bind when it inflates a new row.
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
import com.drarono.autoeasy.module.cartype.view.SerialAttentionView;

public class CarRankItemAdapter$ViewHolder_ViewBinding<T extends CarRankItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CarRankItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each field is looked up by id under source and cast to its type. A missing or mismatched
    // view throws, with the field name in the message.
    target.mCarPiccover = Utils.findRequiredViewAsType(source, R.id.iv_car_piccover_car_rank, "field 'mCarPiccover'", ImageView.class);
    target.mCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name_car_rank, "field 'mCarName'", TextView.class);
    target.mCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price_car_rank, "field 'mCarPrice'", TextView.class);
    target.mCarSaleVol = Utils.findRequiredViewAsType(source, R.id.tv_car_salevol_car_rank, "field 'mCarSaleVol'", TextView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank_car_rank, "field 'mTvRank'", TextView.class);
    target.attentionView = Utils.findRequiredViewAsType(source, R.id.series_attention_view_l, "field 'attentionView'", SerialAttentionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCarPiccover = null;
    target.mCarName = null;
    target.mCarPrice = null;
    target.mCarSaleVol = null;
    target.mTvRank = null;
    target.attentionView = null;

    this.target = null;
  }
}
