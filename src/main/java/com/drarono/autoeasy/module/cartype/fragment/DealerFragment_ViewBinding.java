/*
 * Binds DealerFragment's view fields to views in the inflated layout: price texts, the normal and
 * mall button rows, group-buying texts, the orders RadioGroup, the other-cities text, the empty
 * view and a list of three radio buttons. Each lookup uses findRequiredView or
 * findRequiredViewAsType, which throw when the id is missing from the layout, and castView throws
 * when the view has a different type. A layout that drops or retypes one of these views therefore
 * fails when the binding is built, not later. No listeners are set here. unbind nulls every field
 * and throws if called a second time.
 */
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

public class DealerFragment_ViewBinding<T extends DealerFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  protected T target;

  /**
   * Runs on the UI thread with the inflated root as source. The quoted descriptions only name the
   * field in error messages.
   */
  @UiThread
  public DealerFragment_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_dealer_priceRange, "field 'mTvDealerPriceRange'");
    target.mTvDealerPriceRange = Utils.castView(view, R.id.txt_dealer_priceRange, "field 'mTvDealerPriceRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_car_refer_price, "field 'mTvManufacturerReferencePrice'");
    target.mTvManufacturerReferencePrice = Utils.castView(view, R.id.txt_car_refer_price, "field 'mTvManufacturerReferencePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.totalPrice, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = Utils.castView(view, R.id.totalPrice, "field 'mTvTotalPrice'", TextView.class);
    // castView requires total_price_layout to be an ImageView in the layout; any other view type
    // fails here.
    view = Utils.findRequiredView(source, R.id.total_price_layout, "field 'mIvTotalPrice'");
    target.mIvTotalPrice = Utils.castView(view, R.id.total_price_layout, "field 'mIvTotalPrice'", ImageView.class);
    // The two button rows, the group-buying container and the empty view are kept as plain Views
    // without a cast, so any view type works for them.
    view = Utils.findRequiredView(source, R.id.layout_buttons, "field 'mBtnsNormal'");
    target.mBtnsNormal = view;
    view = Utils.findRequiredView(source, R.id.txt_loan, "field 'mTxtLoan'");
    target.mTxtLoan = Utils.castView(view, R.id.txt_loan, "field 'mTxtLoan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_exchange, "field 'mTxtExchange'");
    target.mTxtExchange = Utils.castView(view, R.id.txt_exchange, "field 'mTxtExchange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_inquiry, "field 'mTxtInquiry'");
    target.mTxtInquiry = Utils.castView(view, R.id.txt_inquiry, "field 'mTxtInquiry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_buttons_mall, "field 'mBtnsMall'");
    target.mBtnsMall = view;
    view = Utils.findRequiredView(source, R.id.txt_loan_mall, "field 'mTxtLoanMall'");
    target.mTxtLoanMall = Utils.castView(view, R.id.txt_loan_mall, "field 'mTxtLoanMall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_mall_mall, "field 'mTxtMallMall'");
    target.mTxtMallMall = Utils.castView(view, R.id.txt_mall_mall, "field 'mTxtMallMall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.groupbuying_container, "field 'mGroupbuyingContainer'");
    target.mGroupbuyingContainer = view;
    view = Utils.findRequiredView(source, R.id.groupbuying_top, "field 'mGroupbuyingTop'");
    target.mGroupbuyingTop = Utils.castView(view, R.id.groupbuying_top, "field 'mGroupbuyingTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.groupbuying_title, "field 'mGroupbuyingTitle'");
    target.mGroupbuyingTitle = Utils.castView(view, R.id.groupbuying_title, "field 'mGroupbuyingTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.groupbuying_slogan, "field 'mGroupbuyingSlogan'");
    target.mGroupbuyingSlogan = Utils.castView(view, R.id.groupbuying_slogan, "field 'mGroupbuyingSlogan'", TextView.class);
    // rg_orders_bar must be a RadioGroup, or castView fails.
    view = Utils.findRequiredView(source, R.id.rg_orders_bar, "field 'mOrdersBar'");
    target.mOrdersBar = Utils.castView(view, R.id.rg_orders_bar, "field 'mOrdersBar'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.othercities, "field 'mOtherCitiesView'");
    target.mOtherCitiesView = Utils.castView(view, R.id.othercities, "field 'mOtherCitiesView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.mEmptyView = view;
    // The three radio buttons are listed in a fixed order: default, lowest price, nearest. Any
    // code that indexes mRadioButtons depends on this order. Each lookup fails if the id is missing.
    target.mRadioButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rb_price_default, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.rb_price_lowerfirst, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.rb_price_nearfirst, "field 'mRadioButtons'", RadioButton.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any DealerFragment code that runs later sees null in every bound
    // field.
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
    // The three radio buttons are released together by dropping the list.
    target.mRadioButtons = null;

    // Clearing target makes a second unbind throw.
    this.target = null;
  }
}
