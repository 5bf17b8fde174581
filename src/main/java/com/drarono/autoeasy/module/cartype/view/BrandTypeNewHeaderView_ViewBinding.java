/*
 * Binds the views of a car-type header into fields of a BrandTypeNewHeaderView. These are the
 * cover image and photo count, price and sale-status texts, three action buttons and several
 * promotion containers. They also include a group-chat entry with four avatars, a group-buying
 * entry and a horizontally scrolling row of years. The constructor resolves every field from the
 * inflated source on the UI thread, and unbind nulls each of them so the header no longer holds
 * its views. Every field set in the constructor has a matching reset in unbind, so adding or
 * removing a view means editing both places.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.CircleImageView;

public class BrandTypeNewHeaderView_ViewBinding<T extends BrandTypeNewHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public BrandTypeNewHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    // Typed lookups check presence and class together: an id missing from the layout, or a view of
    // another class, throws at bind time with the field name in the message.
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'mCoverImageView'", ImageView.class);
    target.mImageCountView = Utils.findRequiredViewAsType(source, R.id.tv_img_count, "field 'mImageCountView'", TextView.class);
    target.mDealerPriceView = Utils.findRequiredViewAsType(source, R.id.tv_dealer_price, "field 'mDealerPriceView'", TextView.class);
    target.mSaleStatusView = Utils.findRequiredViewAsType(source, R.id.tv_sale_status, "field 'mSaleStatusView'", TextView.class);
    target.mReferencePriceView = Utils.findRequiredViewAsType(source, R.id.tv_reference_price, "field 'mReferencePriceView'", TextView.class);
    target.mCountryView = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mCountryView'", TextView.class);
    target.mLevelView = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mLevelView'", TextView.class);
    target.mFuelView = Utils.findRequiredViewAsType(source, R.id.tv_fuel, "field 'mFuelView'", TextView.class);
    // Plain lookups check only that the id exists and return it untyped. No class check happens
    // here, so the field's declared type must accept whatever view the layout holds.
    target.mBtnContainer = Utils.findRequiredView(source, R.id.btn_container, "field 'mBtnContainer'");
    target.mLoanButton = Utils.findRequiredView(source, R.id.tv_loan_btn, "field 'mLoanButton'");
    target.mExchangeButton = Utils.findRequiredView(source, R.id.tv_exchange_btn, "field 'mExchangeButton'");
    target.mAskPriceButton = Utils.findRequiredView(source, R.id.tv_ask_price_btn, "field 'mAskPriceButton'");
    target.mPlatContainer = Utils.findRequiredView(source, R.id.ll_plat_container, "field 'mPlatContainer'");
    // fl_ych_plat, rl_ych2 and rl_ych66 go to three separate fields. Each id must be present in
    // the layout even when the header later hides that block.
    target.mPlatYchContainer = Utils.findRequiredView(source, R.id.fl_ych_plat, "field 'mPlatYchContainer'");
    target.mYchContainer = Utils.findRequiredView(source, R.id.rl_ych2, "field 'mYchContainer'");
    target.mYch66Container = Utils.findRequiredView(source, R.id.rl_ych66, "field 'mYch66Container'");
    target.mTvYchName = Utils.findRequiredViewAsType(source, R.id.tv_ych_name, "field 'mTvYchName'", TextView.class);
    target.mYchPrice = Utils.findRequiredViewAsType(source, R.id.tv_ych_price, "field 'mYchPrice'", TextView.class);
    target.mIvYch66Bg = Utils.findRequiredViewAsType(source, R.id.iv_ych66, "field 'mIvYch66Bg'", ImageView.class);
    target.mTvYch66Slogan = Utils.findRequiredViewAsType(source, R.id.tv_ych66, "field 'mTvYch66Slogan'", TextView.class);
    target.mPlatUsedCarContainer = Utils.findRequiredView(source, R.id.fl_used_car_info, "field 'mPlatUsedCarContainer'");
    target.mTvUsedCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_used_car_price, "field 'mTvUsedCarPrice'", TextView.class);
    target.mSinglePlatUsedCarContainer = Utils.findRequiredView(source, R.id.fl_single_used_car_info, "field 'mSinglePlatUsedCarContainer'");
    target.mTvSingleUsedCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_single_used_car_price, "field 'mTvSingleUsedCarPrice'", TextView.class);
    target.mPlatDealerActivity = Utils.findRequiredView(source, R.id.fl_dealer_activity, "field 'mPlatDealerActivity'");
    // The chat entry container, its count and slogan texts and the avatar list below are bound
    // separately. Each of them must exist in the layout.
    target.mGroupChatEntry = Utils.findRequiredView(source, R.id.fl_chat_entry, "field 'mGroupChatEntry'");
    target.mTvGroupChatCount = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'mTvGroupChatCount'", TextView.class);
    target.mTvGroupChatSlogan = Utils.findRequiredViewAsType(source, R.id.tv_group_slogan, "field 'mTvGroupChatSlogan'", TextView.class);
    target.mGroupbuyingContainer = Utils.findRequiredView(source, R.id.fl_groupbuying_entry, "field 'mGroupbuyingContainer'");
    target.mGroupbuyingTop = Utils.findRequiredViewAsType(source, R.id.tv_groupbuying_top_tag, "field 'mGroupbuyingTop'", TextView.class);
    target.mGroupbuyingTitle = Utils.findRequiredViewAsType(source, R.id.tv_groupbuying_title, "field 'mGroupbuyingTitle'", TextView.class);
    target.mGroupbuyingSlogan = Utils.findRequiredViewAsType(source, R.id.tv_groupbuying_slogan, "field 'mGroupbuyingSlogan'", TextView.class);
    target.mHsYears = Utils.findRequiredView(source, R.id.hsv_years, "field 'mHsYears'");
    target.mLlYearsContainer = Utils.findRequiredViewAsType(source, R.id.ll_years_container, "field 'mLlYearsContainer'", LinearLayout.class);
    // The four avatars are gathered in id order, iv_user_1 to iv_user_4, into one list. Each must
    // exist and be a CircleImageView, and all four report the same field name if a lookup fails.
    target.mIvChatUsers = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.iv_user_1, "field 'mIvChatUsers'", CircleImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_user_2, "field 'mIvChatUsers'", CircleImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_user_3, "field 'mIvChatUsers'", CircleImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_user_4, "field 'mIvChatUsers'", CircleImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoverImageView = null;
    target.mImageCountView = null;
    target.mDealerPriceView = null;
    target.mSaleStatusView = null;
    target.mReferencePriceView = null;
    target.mCountryView = null;
    target.mLevelView = null;
    target.mFuelView = null;
    target.mBtnContainer = null;
    target.mLoanButton = null;
    target.mExchangeButton = null;
    target.mAskPriceButton = null;
    target.mPlatContainer = null;
    target.mPlatYchContainer = null;
    target.mYchContainer = null;
    target.mYch66Container = null;
    target.mTvYchName = null;
    target.mYchPrice = null;
    target.mIvYch66Bg = null;
    target.mTvYch66Slogan = null;
    target.mPlatUsedCarContainer = null;
    target.mTvUsedCarPrice = null;
    target.mSinglePlatUsedCarContainer = null;
    target.mTvSingleUsedCarPrice = null;
    target.mPlatDealerActivity = null;
    target.mGroupChatEntry = null;
    target.mTvGroupChatCount = null;
    target.mTvGroupChatSlogan = null;
    target.mGroupbuyingContainer = null;
    target.mGroupbuyingTop = null;
    target.mGroupbuyingTitle = null;
    target.mGroupbuyingSlogan = null;
    target.mHsYears = null;
    target.mLlYearsContainer = null;
    // Only the list reference is dropped; the four avatar views are not reset one by one.
    target.mIvChatUsers = null;

    // Clearing target last makes this binding drop its own reference too, which the null check
    // above relies on.
    this.target = null;
  }
}
