/*
 * Wires an ApplyLoanActivity to its layout. The constructor finds each required view inside source
 * by resource ID, casts it, and stores it in the activity's fields. It also gives three views
 * click listeners that all forward to the activity's single onViewClicked(View) method. unbind
 * undoes this: it nulls the activity's fields, removes the three listeners and drops the target,
 * so it can succeed only once per binding.
 */
package com.drarono.autoeasy.module.cartype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.widget.Rectangle32ImageView;

public class ApplyLoanActivity_ViewBinding<T extends ApplyLoanActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener; the same view object is also stored
   * in the activity's mAskPriceTips2Tv.
   */
  private View askPriceTips2View;

  private View applyButtonView;

  private View loanTipsView;

  @UiThread
  public ApplyLoanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'mTitleView'", TitleView.class);
    target.mCarIv = Utils.findRequiredViewAsType(source, R.id.apply_brand_iv, "field 'mCarIv'", Rectangle32ImageView.class);
    target.mCarNameTv = Utils.findRequiredViewAsType(source, R.id.apply_car_name_tv, "field 'mCarNameTv'", TextView.class);
    target.mDealerNameTv = Utils.findRequiredViewAsType(source, R.id.apply_dealer_name_tv, "field 'mDealerNameTv'", TextView.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.apply_name_et, "field 'mNameEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.apply_phone_et, "field 'mPhoneEt'", EditText.class);
    target.mAskPriceTips1Tv = Utils.findRequiredViewAsType(source, R.id.apply_loan_tips_1_tv, "field 'mAskPriceTips1Tv'", TextView.class);
    // Fetched as a plain View first because this one view is both a field and a click source; the
    // description names both uses, so a failed lookup reports each of them.
    view = Utils.findRequiredView(source, R.id.apply_loan_tips_2_tv, "field 'mAskPriceTips2Tv' and method 'onViewClicked'");
    target.mAskPriceTips2Tv = Utils.castView(view, R.id.apply_loan_tips_2_tv, "field 'mAskPriceTips2Tv'", TextView.class);
    askPriceTips2View = view;
    // The debouncing listener drops repeat clicks that arrive before its reset runs, so a fast
    // double tap reaches onViewClicked once. The View passed in is the only thing that tells
    // onViewClicked which of the three views fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A view bound only for a click gets no field in the activity; this binding holds the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.apply_btn_ll, "method 'onViewClicked'");
    applyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_loan_tips_ll, "method 'onViewClicked'");
    loanTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here, before it would reach the nulled
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mCarIv = null;
    target.mCarNameTv = null;
    target.mDealerNameTv = null;
    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mAskPriceTips1Tv = null;
    target.mAskPriceTips2Tv = null;

    // Each listener is removed before its reference is dropped, so a later click on these views
    // can no longer call onViewClicked on the unbound activity.
    askPriceTips2View.setOnClickListener(null);
    askPriceTips2View = null;
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    loanTipsView.setOnClickListener(null);
    loanTipsView = null;

    this.target = null;
  }
}
