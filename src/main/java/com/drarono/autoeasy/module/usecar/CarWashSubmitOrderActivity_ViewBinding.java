/*
 * Binds the views of a car-wash order screen into fields of the target activity, then releases
 * them. The constructor finds each view by resource id under `source` and writes it straight into
 * a field of `target`, so those fields must be visible from this package. `unbind` nulls the same
 * fields and drops the target, and it may be called only once per binding.
 */
package com.drarono.autoeasy.module.usecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.usecar.view.CarWashTitleView;

/**
 * The type bound lets one binding class serve the activity and its subclasses. No listeners are
 * attached here, so `unbind` has only fields to clear.
 */
public class CarWashSubmitOrderActivity_ViewBinding<T extends CarWashSubmitOrderActivity> implements Unbinder {
  /**
   * Holds the target until `unbind`. The null it holds afterwards is how `unbind` detects a second
   * call.
   */
  protected T target;

  @UiThread
  public CarWashSubmitOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws an IllegalStateException naming the quoted field if the id
    // is absent or the view is not of the given class. Dropping or retyping any of these views in
    // the layout therefore fails when the screen is created.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleView'", CarWashTitleView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvServicePrice'", TextView.class);
    target.mTvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mTvCouponName'", TextView.class);
    target.mTvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'mTvCouponPrice'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mIvAliSelect = Utils.findRequiredViewAsType(source, R.id.iv_ali_select, "field 'mIvAliSelect'", ImageView.class);
    target.mIvWeChatSelect = Utils.findRequiredViewAsType(source, R.id.iv_wechat_select, "field 'mIvWeChatSelect'", ImageView.class);
    target.mTvSubmitOrder = Utils.findRequiredViewAsType(source, R.id.tv_submit_order, "field 'mTvSubmitOrder'", TextView.class);
    target.mLlInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ll_input_phone_number, "field 'mLlInputPhoneNumber'", LinearLayout.class);
    target.mEtInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_input_phone_number, "field 'mEtInputPhoneNumber'", EditText.class);
    target.mLlInputCode = Utils.findRequiredViewAsType(source, R.id.ll_input_code, "field 'mLlInputCode'", LinearLayout.class);
    target.mEtInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'mEtInputCode'", EditText.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    target.mLlLoginPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ll_login_phone_number, "field 'mLlLoginPhoneNumber'", LinearLayout.class);
    target.mTvLoginPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_login_phone_number, "field 'mTvLoginPhoneNumber'", TextView.class);
    target.mTvChangePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_number, "field 'mTvChangePhoneNumber'", TextView.class);
    target.mLlCouponDetail = Utils.findRequiredViewAsType(source, R.id.ll_coupon_detail, "field 'mLlCouponDetail'", LinearLayout.class);
    target.mLlAliSelect = Utils.findRequiredViewAsType(source, R.id.ll_ali_select, "field 'mLlAliSelect'", LinearLayout.class);
    target.mLlWeChatSelect = Utils.findRequiredViewAsType(source, R.id.ll_wechat_select, "field 'mLlWeChatSelect'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reading the field once into a local keeps the null check and the clears working on the same
    // object.
    T target = this.target;
    // A second call ends up here, because the last step of a successful call nulls `this.target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field keeps the activity from holding its old view hierarchy. This list
    // must stay in step with the assignments in the constructor.
    target.mTitleView = null;
    target.mTvShopName = null;
    target.mTvServiceName = null;
    target.mTvServicePrice = null;
    target.mTvCouponName = null;
    target.mTvCouponPrice = null;
    target.mTvTotalPrice = null;
    target.mIvAliSelect = null;
    target.mIvWeChatSelect = null;
    target.mTvSubmitOrder = null;
    target.mLlInputPhoneNumber = null;
    target.mEtInputPhoneNumber = null;
    target.mLlInputCode = null;
    target.mEtInputCode = null;
    target.mTvGetCode = null;
    target.mLlLoginPhoneNumber = null;
    target.mTvLoginPhoneNumber = null;
    target.mTvChangePhoneNumber = null;
    target.mLlCouponDetail = null;
    target.mLlAliSelect = null;
    target.mLlWeChatSelect = null;

    this.target = null;
  }
}
