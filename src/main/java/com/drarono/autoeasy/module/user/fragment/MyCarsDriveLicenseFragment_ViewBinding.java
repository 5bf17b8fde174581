/*
 * Binds the driving-licence editing fragment's view fields to views in its inflated layout, and
 * later releases them. The constructor looks up each view by resource id under the given root,
 * casts it to the field's type, and stores the fragment as the target. unbind nulls those same
 * fields and then the target. A binding therefore goes through one construction followed by at
 * most one unbind.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class MyCarsDriveLicenseFragment_ViewBinding<T extends MyCarsDriveLicenseFragment> implements Unbinder {
  /**
   * The fragment whose fields get filled; it becomes null after unbind, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Call on the UI thread with a root view that contains every id listed below. A missing id or a
   * view of another class makes the lookup throw, and the error quotes the field description
   * string, so the layout and the field types must change together.
   */
  @UiThread
  public MyCarsDriveLicenseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mImgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'mImgClose'", ImageView.class);
    target.mLayoutForms = Utils.findRequiredViewAsType(source, R.id.layout_forms, "field 'mLayoutForms'", LinearLayout.class);
    target.mTxtTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'mTxtTips'", TextView.class);
    target.mTxtSave = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'mTxtSave'", TextView.class);
    target.mTxtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'mTxtDelete'", TextView.class);
    target.mPicContainer = Utils.findRequiredViewAsType(source, R.id.pic_container, "field 'mPicContainer'", LinearLayout.class);
    // The licence type, first date and validity period each form a row of a layout, a text and an
    // arrow image, and each part is bound to its own field.
    target.mLayoutLicenseType = Utils.findRequiredViewAsType(source, R.id.layout_license_type, "field 'mLayoutLicenseType'", LinearLayout.class);
    target.mTxtLicenseType = Utils.findRequiredViewAsType(source, R.id.txt_license_type, "field 'mTxtLicenseType'", TextView.class);
    target.mLicenseTypeArrow = Utils.findRequiredViewAsType(source, R.id.license_type_arrow, "field 'mLicenseTypeArrow'", ImageView.class);
    target.mLayoutFirstDate = Utils.findRequiredViewAsType(source, R.id.layout_first_date, "field 'mLayoutFirstDate'", LinearLayout.class);
    target.mTxtFirstDate = Utils.findRequiredViewAsType(source, R.id.txt_first_date, "field 'mTxtFirstDate'", TextView.class);
    target.mFirstDateArrow = Utils.findRequiredViewAsType(source, R.id.first_date_arrow, "field 'mFirstDateArrow'", ImageView.class);
    target.mLayoutPeriodOfValidity = Utils.findRequiredViewAsType(source, R.id.layout_period_of_validity, "field 'mLayoutPeriodOfValidity'", LinearLayout.class);
    target.mTxtPeriodOfValidity = Utils.findRequiredViewAsType(source, R.id.txt_period_of_validity, "field 'mTxtPeriodOfValidity'", TextView.class);
    target.mPeriodOfValidityArrow = Utils.findRequiredViewAsType(source, R.id.period_of_validity_arrow, "field 'mPeriodOfValidityArrow'", ImageView.class);
  }

  /**
   * A subclass that overrides this must call through to it. A second call throws
   * IllegalStateException, because the target was already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references into the view tree. Each field added to
    // the constructor needs a matching line here.
    target.mImgClose = null;
    target.mLayoutForms = null;
    target.mTxtTips = null;
    target.mTxtSave = null;
    target.mTxtDelete = null;
    target.mPicContainer = null;
    target.mLayoutLicenseType = null;
    target.mTxtLicenseType = null;
    target.mLicenseTypeArrow = null;
    target.mLayoutFirstDate = null;
    target.mTxtFirstDate = null;
    target.mFirstDateArrow = null;
    target.mLayoutPeriodOfValidity = null;
    target.mTxtPeriodOfValidity = null;
    target.mPeriodOfValidityArrow = null;

    // Clearing the target last marks the binding as spent for the check above.
    this.target = null;
  }
}
