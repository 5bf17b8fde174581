/*
 * Binds the thirteen views of the car wash order completion screen, mostly text views plus one
 * button and a completion image, from the inflated layout into the activity's fields. unbind
 * clears them again. No click listeners are attached here.
 */
package com.drarono.autoeasy.module.usecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.usecar.view.CarWashTitleView;

public class CarWashOrderCompletedActivity_ViewBinding<T extends CarWashOrderCompletedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarWashOrderCompletedActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", CarWashTitleView.class);
    target.mTvPayCode = Utils.findRequiredViewAsType(source, R.id.tv_pay_code, "field 'mTvPayCode'", TextView.class);
    target.mTvServiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_service_number, "field 'mTvServiceNumber'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'mTvTip2'", TextView.class);
    // mBtnGetPayCode is bound as a Button but gets no listener here, so a tap does nothing unless
    // the activity sets one.
    target.mBtnGetPayCode = Utils.findRequiredViewAsType(source, R.id.btn_get_pay_code, "field 'mBtnGetPayCode'", Button.class);
    target.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'mTvTotalFee'", TextView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'mTvExpireTime'", TextView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mIvCompleted = Utils.findRequiredViewAsType(source, R.id.iv_completed, "field 'mIvCompleted'", ImageView.class);
    target.mTvPaymentComplete = Utils.findRequiredViewAsType(source, R.id.tv_payment_complete, "field 'mTvPaymentComplete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared, in the same order, so the activity holds no
    // view references after unbinding.
    target.mTitleView = null;
    target.mTvPayCode = null;
    target.mTvServiceNumber = null;
    target.mTvTip = null;
    target.mTvTip2 = null;
    target.mBtnGetPayCode = null;
    target.mTvTotalFee = null;
    target.mTvShopName = null;
    target.mTvOrderTime = null;
    target.mTvExpireTime = null;
    target.mTvServiceName = null;
    target.mIvCompleted = null;
    target.mTvPaymentComplete = null;

    this.target = null;
  }
}
