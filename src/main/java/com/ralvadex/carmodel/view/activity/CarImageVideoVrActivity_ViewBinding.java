/*
 * Wires the view fields of CarImageVideoVrActivity to their views by id and clears them on unbind.
 * The constructor looks up each required view in source and assigns it, typed, to the matching
 * field of target. unbind sets the same fields to null and then drops target, so a second unbind
 * throws.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.widget.view.SuperViewPager;

/**
 * T is bounded by the activity type, so any subclass instance can be passed as target.
 */
public class CarImageVideoVrActivity_ViewBinding<T extends CarImageVideoVrActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarImageVideoVrActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.carmodel_vp_image_vedio_vr_content, "field 'mVpContent'", SuperViewPager.class);
    target.mRlBottomCarInfoGroup = Utils.findRequiredViewAsType(source, R.id.carmodel_rl_carinfo, "field 'mRlBottomCarInfoGroup'", RelativeLayout.class);
    target.mTvBottomCarName = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_car_name, "field 'mTvBottomCarName'", TextView.class);
    target.mTvBottomCarPrice = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_car_price, "field 'mTvBottomCarPrice'", TextView.class);
    target.mTvBottomReducePrice = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_reduce_price, "field 'mTvBottomReducePrice'", TextView.class);
    target.mTvBottomReferPrice = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_refer_price, "field 'mTvBottomReferPrice'", TextView.class);
    target.mTvBottomMinPriceHalf = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_get_min_price_half, "field 'mTvBottomMinPriceHalf'", TextView.class);
    target.mTvBottomCarInfoHalf = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_car_info_half, "field 'mTvBottomCarInfoHalf'", TextView.class);
    target.mTvBottomCarInfo = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_car_info, "field 'mTvBottomCarInfo'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.carmodel_iv_share, "field 'mIvShare'", ImageView.class);
    target.mFlPkView = Utils.findRequiredViewAsType(source, R.id.carmodel_image_compare_layout, "field 'mFlPkView'", RelativeLayout.class);
    target.mPkRedView = Utils.findRequiredViewAsType(source, R.id.carmodel_home_brandtype_compare_img, "field 'mPkRedView'", ImageView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call raises IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Sets to null the same thirteen fields the constructor assigned, so the activity no longer
    // holds these views after unbinding.
    target.mVpContent = null;
    target.mRlBottomCarInfoGroup = null;
    target.mTvBottomCarName = null;
    target.mTvBottomCarPrice = null;
    target.mTvBottomReducePrice = null;
    target.mTvBottomReferPrice = null;
    target.mTvBottomMinPriceHalf = null;
    target.mTvBottomCarInfoHalf = null;
    target.mTvBottomCarInfo = null;
    target.mIvShare = null;
    target.mFlPkView = null;
    target.mPkRedView = null;
    target.mFlContent = null;

    // Cleared last; the null check at the start of unbind relies on this.
    this.target = null;
  }
}
