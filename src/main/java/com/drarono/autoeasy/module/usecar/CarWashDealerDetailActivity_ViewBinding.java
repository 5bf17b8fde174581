/*
 * Fills the car wash dealer detail activity's view fields from its inflated layout and clears them
 * again on unbind. Every view here is a plain lookup with no click listener set. Each lookup fails
 * with the quoted field name if its id is missing from source. unbind throws if it is called again
 * after it has cleared the target.
 */
package com.drarono.autoeasy.module.usecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.usecar.view.CarWashTitleView;

public class CarWashDealerDetailActivity_ViewBinding<T extends CarWashDealerDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is the only record of whether the
   * bindings are still live.
   */
  protected T target;

  /**
   * Must run on the UI thread with source holding the inflated layout. Lookups run in field order,
   * so the first missing id stops the binding of every field after it.
   */
  @UiThread
  public CarWashDealerDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", CarWashTitleView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_auth_tip, "field 'mIvAvatar'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvDescription'", TextView.class);
    target.mRbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'mRbScore'", RatingBar.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'mTvPriceUnit'", TextView.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.et_owner_phone, "field 'mTvAddress'", TextView.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.et_plate, "field 'mTvPhone'", TextView.class);
    target.mTvCouponIc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_ic, "field 'mTvCouponIc'", TextView.class);
    target.mTvCouponTip = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tip, "field 'mTvCouponTip'", TextView.class);
    target.mTvCouponDetail = Utils.findRequiredViewAsType(source, R.id.tv_coupon_detail, "field 'mTvCouponDetail'", TextView.class);
    target.mTvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'mTvFinalPrice'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_car, "field 'mBtnNext'", Button.class);
    target.mLlServiceList = Utils.findRequiredViewAsType(source, R.id.ll_service_list, "field 'mLlServiceList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the activity's fields are cleared, because the constructor set no listeners and there
    // is nothing else to detach.
    target.mTitleView = null;
    target.mIvAvatar = null;
    target.mTvTitle = null;
    target.mTvDescription = null;
    target.mRbScore = null;
    target.mTvScore = null;
    target.mTvPriceUnit = null;
    target.mLlAddress = null;
    target.mTvAddress = null;
    target.mLlPhone = null;
    target.mTvPhone = null;
    target.mTvCouponIc = null;
    target.mTvCouponTip = null;
    target.mTvCouponDetail = null;
    target.mTvFinalPrice = null;
    target.mBtnNext = null;
    target.mLlServiceList = null;

    // Nulling the reference releases the activity from this binding.
    this.target = null;
  }
}
