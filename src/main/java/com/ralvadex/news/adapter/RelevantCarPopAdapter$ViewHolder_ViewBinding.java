package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ralvadex.news.R;

/**
 * Each lookup throws if its id is missing from the row. The holder sets its own click listeners.
 */
public class RelevantCarPopAdapter$ViewHolder_ViewBinding<T extends RelevantCarPopAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RelevantCarPopAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvRelevantCarPic = Utils.findRequiredViewAsType(source, R.id.iv_relevant_car_pic, "field 'mIvRelevantCarPic'", ImageView.class);
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    target.mLlCarInfo = Utils.findRequiredViewAsType(source, R.id.llCarInfo, "field 'mLlCarInfo'", FlexboxLayout.class);
    target.mRvCarTag = Utils.findRequiredViewAsType(source, R.id.rv_car_tag, "field 'mRvCarTag'", RecyclerView.class);
    target.mTvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'mTvCarPrice'", TextView.class);
    target.mTvCarPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_car_price_desc, "field 'mTvCarPriceDesc'", TextView.class);
    target.mTvCarPriceDown = Utils.findRequiredViewAsType(source, R.id.tv_car_price_down, "field 'mTvCarPriceDown'", TextView.class);
    target.mConstraintLatout = Utils.findRequiredViewAsType(source, R.id.constraint_latout, "field 'mConstraintLatout'", ConstraintLayout.class);
    target.mTvCarLevel = Utils.findRequiredViewAsType(source, R.id.tv_car_level, "field 'mTvCarLevel'", TextView.class);
    target.mCarNewTag = Utils.findRequiredViewAsType(source, R.id.car_new_tag, "field 'mCarNewTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvRelevantCarPic = null;
    target.mTvCarName = null;
    target.mLlCarInfo = null;
    target.mRvCarTag = null;
    target.mTvCarPrice = null;
    target.mTvCarPriceDesc = null;
    target.mTvCarPriceDown = null;
    target.mConstraintLatout = null;
    target.mTvCarLevel = null;
    target.mCarNewTag = null;

    this.target = null;
  }
}
