/*
 * Connects DianCarWashPayFragment to its inflated layout: the constructor looks up each id, casts
 * the view to the field's type and stores it on the target. It also attaches a debouncing click
 * listener to the seven clickable views, forwarding each click to target.onViewClicked, and keeps
 * those views so unbind can detach the listeners. unbind reverses the constructor, nulling every
 * field, listener and the target, and may run only once.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

/**
 * Works on the fragment or any subclass of it through T.
 */
public class DianCarWashPayFragment_ViewBinding<T extends DianCarWashPayFragment> implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the fragment field gets the same view.
   */
  private View viewSmallCar;

  private View viewBigCar;

  private View viewPayCoupon;

  private View viewPayDrarono;

  private View viewPayWechat;

  private View viewConfirm;

  private View viewMoreSelect;

  /**
   * Runs on the UI thread after inflation; each required lookup fails with an exception naming the
   * quoted field if the id is absent or of the wrong type, so layout ids and field types must
   * match the annotations.
   */
  @UiThread
  public DianCarWashPayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one step.
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsTv'", TextView.class);
    target.mSmallCarAngleIv = Utils.findRequiredViewAsType(source, R.id.iv_small_car_angle, "field 'mSmallCarAngleIv'", ImageView.class);
    // One lookup serves both the field and the click binding, hence the combined description.
    view = Utils.findRequiredView(source, R.id.rl_small_car, "field 'mSmallCarRl' and method 'onViewClicked'");
    target.mSmallCarRl = Utils.castView(view, R.id.rl_small_car, "field 'mSmallCarRl'", RelativeLayout.class);
    viewSmallCar = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, which
    // limits double submissions from the confirm button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBigCarAngleIv = Utils.findRequiredViewAsType(source, R.id.iv_big_car_angle, "field 'mBigCarAngleIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_big_car, "field 'mBigCarRl' and method 'onViewClicked'");
    target.mBigCarRl = Utils.castView(view, R.id.rl_big_car, "field 'mBigCarRl'", RelativeLayout.class);
    viewBigCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPayCouponIv = Utils.findRequiredViewAsType(source, R.id.iv_pay_coupon, "field 'mPayCouponIv'", ImageView.class);
    target.mPayCouponSelectIv = Utils.findRequiredViewAsType(source, R.id.iv_pay_coupon_select, "field 'mPayCouponSelectIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_coupon, "field 'mPayCouponRl' and method 'onViewClicked'");
    target.mPayCouponRl = Utils.castView(view, R.id.rl_pay_coupon, "field 'mPayCouponRl'", RelativeLayout.class);
    viewPayCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Underlines are kept as plain View, so no cast is needed.
    target.mPayCouponUnderline = Utils.findRequiredView(source, R.id.v_pay_coupon_underline, "field 'mPayCouponUnderline'");
    target.mPayDraronoIv = Utils.findRequiredViewAsType(source, R.id.iv_pay_drarono, "field 'mPayDraronoIv'", ImageView.class);
    target.mPayDraronoTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_drarono, "field 'mPayDraronoTv'", TextView.class);
    target.mAvailYichebiTv = Utils.findRequiredViewAsType(source, R.id.tv_avail_yichebi, "field 'mAvailYichebiTv'", TextView.class);
    target.mPayDraronoSelectIv = Utils.findRequiredViewAsType(source, R.id.iv_pay_drarono_select, "field 'mPayDraronoSelectIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_drarono, "field 'mPayDraronoRl' and method 'onViewClicked'");
    target.mPayDraronoRl = Utils.castView(view, R.id.rl_pay_drarono, "field 'mPayDraronoRl'", RelativeLayout.class);
    viewPayDrarono = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPayDraronoUnderline = Utils.findRequiredView(source, R.id.v_pay_drarono_underline, "field 'mPayDraronoUnderline'");
    target.mPayWechatIv = Utils.findRequiredViewAsType(source, R.id.iv_pay_wechat, "field 'mPayWechatIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_wechat, "field 'mPayWechatRl' and method 'onViewClicked'");
    target.mPayWechatRl = Utils.castView(view, R.id.rl_pay_wechat, "field 'mPayWechatRl'", RelativeLayout.class);
    viewPayWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPayWechatSelectIv = Utils.findRequiredViewAsType(source, R.id.iv_pay_wechat_select, "field 'mPayWechatSelectIv'", ImageView.class);
    target.mPayYichebiNumTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_yichebi_num, "field 'mPayYichebiNumTv'", TextView.class);
    // The confirm button goes through the same handler, which dispatches on view id.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'mConfirmBtn'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mYichebiTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_yichebi_tips, "field 'mYichebiTipsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_select, "field 'mMoreSelectTv' and method 'onViewClicked'");
    target.mMoreSelectTv = Utils.castView(view, R.id.tv_more_select, "field 'mMoreSelectTv'", TextView.class);
    viewMoreSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Called from the fragment's onDestroyView through its Unbinder field; subclasses overriding it
   * must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding its old view tree after the view is
    // destroyed.
    target.mTipsTv = null;
    target.mSmallCarAngleIv = null;
    target.mSmallCarRl = null;
    target.mBigCarAngleIv = null;
    target.mBigCarRl = null;
    target.mPayCouponIv = null;
    target.mPayCouponSelectIv = null;
    target.mPayCouponRl = null;
    target.mPayCouponUnderline = null;
    target.mPayDraronoIv = null;
    target.mPayDraronoTv = null;
    target.mAvailYichebiTv = null;
    target.mPayDraronoSelectIv = null;
    target.mPayDraronoRl = null;
    target.mPayDraronoUnderline = null;
    target.mPayWechatIv = null;
    target.mPayWechatRl = null;
    target.mPayWechatSelectIv = null;
    target.mPayYichebiNumTv = null;
    target.mConfirmBtn = null;
    target.mYichebiTipsTv = null;
    target.mMoreSelectTv = null;

    // Listeners are detached from the stored views so they no longer reference the fragment.
    viewSmallCar.setOnClickListener(null);
    viewSmallCar = null;
    viewBigCar.setOnClickListener(null);
    viewBigCar = null;
    viewPayCoupon.setOnClickListener(null);
    viewPayCoupon = null;
    viewPayDrarono.setOnClickListener(null);
    viewPayDrarono = null;
    viewPayWechat.setOnClickListener(null);
    viewPayWechat = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewMoreSelect.setOnClickListener(null);
    viewMoreSelect = null;

    this.target = null;
  }
}
