/*
 * Binds the views of an invoice form layout to fields of a MyCarsInvoiceFragment, and later clears
 * them. The constructor looks up each view under the given root and stores it on the target.
 * unbind sets every one of those fields back to null and drops the target. The calls must come in
 * that order, and unbind works only once: a second call throws.
 */
package com.drarono.autoeasy.module.user.fragment;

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

/**
 * The type parameter lets a subclass of MyCarsInvoiceFragment be bound with the same field set.
 */
public class MyCarsInvoiceFragment_ViewBinding<T extends MyCarsInvoiceFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards, which is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing under source or
   * the view is not of the requested class. So the layout must contain every id below before this
   * can succeed.
   */
  @UiThread
  public MyCarsInvoiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mImgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'mImgClose'", ImageView.class);
    // These two buttons are looked up by raw numeric ids rather than R constants.
    // MyCarsVerificationFragment_ViewBinding uses the same two ids for its title buttons.
    target.mButton1 = Utils.findRequiredViewAsType(source, 2131757064, "field 'mButton1'", TextView.class);
    target.mButton2 = Utils.findRequiredViewAsType(source, 2131757065, "field 'mButton2'", TextView.class);
    target.mTxtTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'mTxtTips'", TextView.class);
    target.mTxtSave = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'mTxtSave'", TextView.class);
    target.mTxtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'mTxtDelete'", TextView.class);
    target.mPicContainer = Utils.findRequiredViewAsType(source, R.id.pic_container, "field 'mPicContainer'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget type under this id is accepted. The same
    // applies to mLayoutForms below.
    target.mLayoutSelectCar = Utils.findRequiredView(source, R.id.layout_select_car, "field 'mLayoutSelectCar'");
    target.mTxtCar1 = Utils.findRequiredViewAsType(source, R.id.txt_car_1, "field 'mTxtCar1'", TextView.class);
    target.mTxtCar2 = Utils.findRequiredViewAsType(source, R.id.txt_car_2, "field 'mTxtCar2'", TextView.class);
    target.mImgCarPhoto = Utils.findRequiredViewAsType(source, R.id.img_car_photo, "field 'mImgCarPhoto'", ImageView.class);
    target.mCarArrow = Utils.findRequiredViewAsType(source, R.id.img_car_arrow, "field 'mCarArrow'", ImageView.class);
    target.mLayoutForms = Utils.findRequiredView(source, R.id.layout_forms, "field 'mLayoutForms'");
    target.mLayoutPriceWithTax = Utils.findRequiredViewAsType(source, R.id.layout_price_with_tax, "field 'mLayoutPriceWithTax'", LinearLayout.class);
    target.mEditPriceWithTax = Utils.findRequiredViewAsType(source, R.id.edit_price_with_tax, "field 'mEditPriceWithTax'", EditText.class);
    target.mLayoutBuyDate = Utils.findRequiredViewAsType(source, R.id.layout_buy_date, "field 'mLayoutBuyDate'", LinearLayout.class);
    target.mTxtBuyDate = Utils.findRequiredViewAsType(source, R.id.txt_buy_date, "field 'mTxtBuyDate'", TextView.class);
    target.mBuyDateArrow = Utils.findRequiredViewAsType(source, R.id.img_buy_date_arrow, "field 'mBuyDateArrow'", ImageView.class);
    target.mLayoutLocation = Utils.findRequiredViewAsType(source, R.id.layout_location, "field 'mLayoutLocation'", LinearLayout.class);
    target.mTxtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'mTxtLocation'", TextView.class);
    target.mLocationArrow = Utils.findRequiredViewAsType(source, R.id.img_location_arrow, "field 'mLocationArrow'", ImageView.class);
    target.mLayoutSalesOrganization = Utils.findRequiredViewAsType(source, R.id.layout_sales_organization, "field 'mLayoutSalesOrganization'", LinearLayout.class);
    target.mEditSalesOrganization = Utils.findRequiredViewAsType(source, R.id.edit_sales_organization, "field 'mEditSalesOrganization'", EditText.class);
  }

  /**
   * Subclasses that override this must call super so the fields declared on MyCarsInvoiceFragment
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field lets the fragment outlive its view hierarchy without holding
    // references into it.
    target.mImgClose = null;
    target.mButton1 = null;
    target.mButton2 = null;
    target.mTxtTips = null;
    target.mTxtSave = null;
    target.mTxtDelete = null;
    target.mPicContainer = null;
    target.mLayoutSelectCar = null;
    target.mTxtCar1 = null;
    target.mTxtCar2 = null;
    target.mImgCarPhoto = null;
    target.mCarArrow = null;
    target.mLayoutForms = null;
    target.mLayoutPriceWithTax = null;
    target.mEditPriceWithTax = null;
    target.mLayoutBuyDate = null;
    target.mTxtBuyDate = null;
    target.mBuyDateArrow = null;
    target.mLayoutLocation = null;
    target.mTxtLocation = null;
    target.mLocationArrow = null;
    target.mLayoutSalesOrganization = null;
    target.mEditSalesOrganization = null;

    // Clearing target last makes any later unbind hit the guard above.
    this.target = null;
  }
}
