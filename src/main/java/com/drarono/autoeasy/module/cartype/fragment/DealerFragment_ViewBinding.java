package com.drarono.autoeasy.module.cartype.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

/**
 * Binds DealerFragment fields to views by id. Every lookup is required, so a layout missing any of
 * these ids fails at construction. No listeners are attached, so unbind only has to clear fields.
 */
public class DealerFragment_ViewBinding<T extends DealerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DealerFragment_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mTvDealerPriceRange, "field 'mTvDealerPriceRange'");
    target.mTvDealerPriceRange = Utils.castView(view, R.id.mTvDealerPriceRange, "field 'mTvDealerPriceRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvManufacturerReferencePrice, "field 'mTvManufacturerReferencePrice'");
    target.mTvManufacturerReferencePrice = Utils.castView(view, R.id.mTvManufacturerReferencePrice, "field 'mTvManufacturerReferencePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvTotalPrice, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = Utils.castView(view, R.id.mTvTotalPrice, "field 'mTvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvTotalPrice, "field 'mIvTotalPrice'");
    target.mIvTotalPrice = Utils.castView(view, R.id.mIvTotalPrice, "field 'mIvTotalPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mBtnsNormal, "field 'mBtnsNormal'");
    // mBtnsNormal, mBtnsMall, mGroupbuyingContainer and mEmptyView are bound as plain View,
    // without a cast.
    target.mBtnsNormal = view;
    view = Utils.findRequiredView(source, R.id.mTxtLoan, "field 'mTxtLoan'");
    target.mTxtLoan = Utils.castView(view, R.id.mTxtLoan, "field 'mTxtLoan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTxtExchange, "field 'mTxtExchange'");
    target.mTxtExchange = Utils.castView(view, R.id.mTxtExchange, "field 'mTxtExchange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTxtInquiry, "field 'mTxtInquiry'");
    target.mTxtInquiry = Utils.castView(view, R.id.mTxtInquiry, "field 'mTxtInquiry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBtnsMall, "field 'mBtnsMall'");
    target.mBtnsMall = view;
    view = Utils.findRequiredView(source, R.id.mTxtLoanMall, "field 'mTxtLoanMall'");
    target.mTxtLoanMall = Utils.castView(view, R.id.mTxtLoanMall, "field 'mTxtLoanMall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTxtMallMall, "field 'mTxtMallMall'");
    target.mTxtMallMall = Utils.castView(view, R.id.mTxtMallMall, "field 'mTxtMallMall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mGroupbuyingContainer, "field 'mGroupbuyingContainer'");
    target.mGroupbuyingContainer = view;
    view = Utils.findRequiredView(source, R.id.mGroupbuyingTop, "field 'mGroupbuyingTop'");
    target.mGroupbuyingTop = Utils.castView(view, R.id.mGroupbuyingTop, "field 'mGroupbuyingTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mGroupbuyingTitle, "field 'mGroupbuyingTitle'");
    target.mGroupbuyingTitle = Utils.castView(view, R.id.mGroupbuyingTitle, "field 'mGroupbuyingTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mGroupbuyingSlogan, "field 'mGroupbuyingSlogan'");
    target.mGroupbuyingSlogan = Utils.castView(view, R.id.mGroupbuyingSlogan, "field 'mGroupbuyingSlogan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mOrdersBar, "field 'mOrdersBar'");
    target.mOrdersBar = Utils.castView(view, R.id.mOrdersBar, "field 'mOrdersBar'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.mOtherCitiesView, "field 'mOtherCitiesView'");
    target.mOtherCitiesView = Utils.castView(view, R.id.mOtherCitiesView, "field 'mOtherCitiesView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mEmptyView, "field 'mEmptyView'");
    target.mEmptyView = view;
    // The three radio buttons are listed in a fixed order: dealer, 4S, official. Any code that
    // indexes mRadioButtons depends on this order. Each lookup fails if the id is missing.
    target.mRadioButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.mTxtPromoDealer, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.mTxtPromoDealer4S, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.mTxtPromoOffical, "field 'mRadioButtons'", RadioButton.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled, including the radio button list, so the fragment holds no views
    // after unbinding.
    target.mTvDealerPriceRange = null;
    target.mTvManufacturerReferencePrice = null;
    target.mTvTotalPrice = null;
    target.mIvTotalPrice = null;
    target.mBtnsNormal = null;
    target.mTxtLoan = null;
    target.mTxtExchange = null;
    target.mTxtInquiry = null;
    target.mBtnsMall = null;
    target.mTxtLoanMall = null;
    target.mTxtMallMall = null;
    target.mGroupbuyingContainer = null;
    target.mGroupbuyingTop = null;
    target.mGroupbuyingTitle = null;
    target.mGroupbuyingSlogan = null;
    target.mOrdersBar = null;
    target.mOtherCitiesView = null;
    target.mEmptyView = null;
    target.mRadioButtons = null;

    this.target = null;
  }
}
