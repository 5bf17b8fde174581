/*
 * Attaches the views of a vehicle verification layout to fields of a MyCarsVerificationFragment,
 * and releases them again. The constructor resolves each id under source and assigns the result to
 * the target. The lookups include app-specific widgets: a plate editor, a keyboard view and a
 * One2ZeroView. unbind nulls the same fields in the same set and then drops the target. It must
 * run after the constructor and only once.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.usecar.view.One2ZeroView;
import com.drarono.autoeasy.widget.PlateNumberEditViewNoBg;
import com.drarono.autoeasy.widget.ProvinceKeyBoardView;

/**
 * Generic over the fragment type so subclasses of MyCarsVerificationFragment reuse these bindings.
 */
public class MyCarsVerificationFragment_ViewBinding<T extends MyCarsVerificationFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind. Null means the bindings are gone.
   */
  protected T target;

  /**
   * Every lookup is a required one. A missing id, or a view whose class does not match the
   * requested type, throws IllegalStateException with the field name in the message. No assignment
   * depends on another, so their order is free.
   */
  @UiThread
  public MyCarsVerificationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both title buttons use numeric ids instead of R constants. They are the same two values
    // MyCarsInvoiceFragment_ViewBinding binds to mButton1 and mButton2.
    target.mTitleButton2 = Utils.findRequiredViewAsType(source, 2131757065, "field 'mTitleButton2'", TextView.class);
    target.mTitleButton1 = Utils.findRequiredViewAsType(source, 2131757064, "field 'mTitleButton1'", TextView.class);
    target.mTitleClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'mTitleClose'", ImageView.class);
    // Taken as an untyped View. mLayoutForms, mKeyboardMengban and mRlRootView are bound the same
    // way, so their concrete widget class is not checked.
    target.mLayoutSelectCar = Utils.findRequiredView(source, R.id.layout_select_car, "field 'mLayoutSelectCar'");
    target.mTxtCar1 = Utils.findRequiredViewAsType(source, R.id.txt_car_1, "field 'mTxtCar1'", TextView.class);
    target.mTxtCar2 = Utils.findRequiredViewAsType(source, R.id.txt_car_2, "field 'mTxtCar2'", TextView.class);
    target.mImgCarPhoto = Utils.findRequiredViewAsType(source, R.id.img_car_photo, "field 'mImgCarPhoto'", ImageView.class);
    target.mLayoutForms = Utils.findRequiredView(source, R.id.layout_forms, "field 'mLayoutForms'");
    target.mDateRegisterArrow = Utils.findRequiredViewAsType(source, R.id.img_date_register_arrow, "field 'mDateRegisterArrow'", ImageView.class);
    target.mDateIssueArrow = Utils.findRequiredViewAsType(source, R.id.img_date_issue_arrow, "field 'mDateIssueArrow'", ImageView.class);
    target.mTxtTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'mTxtTips'", TextView.class);
    target.mTxtVerify = Utils.findRequiredViewAsType(source, R.id.txt_verify, "field 'mTxtVerify'", TextView.class);
    target.mLayoutVerify = Utils.findRequiredViewAsType(source, R.id.layout_verify, "field 'mLayoutVerify'", LinearLayout.class);
    target.mPicContainer = Utils.findRequiredViewAsType(source, R.id.pic_container, "field 'mPicContainer'", LinearLayout.class);
    target.mTxtRegisterDate = Utils.findRequiredViewAsType(source, R.id.txt_date_register, "field 'mTxtRegisterDate'", TextView.class);
    target.mTxtIssueDate = Utils.findRequiredViewAsType(source, R.id.txt_date_issue, "field 'mTxtIssueDate'", TextView.class);
    target.mEditCarframeNumber = Utils.findRequiredViewAsType(source, R.id.edit_carframe_number, "field 'mEditCarframeNumber'", EditText.class);
    target.mEditEngineNumber = Utils.findRequiredViewAsType(source, R.id.edit_engine_number, "field 'mEditEngineNumber'", EditText.class);
    target.mImgFrameQ = Utils.findRequiredViewAsType(source, R.id.img_frame_q, "field 'mImgFrameQ'", ImageView.class);
    target.mImgEngineQ = Utils.findRequiredViewAsType(source, R.id.img_engine_q, "field 'mImgEngineQ'", ImageView.class);
    // The two radio buttons and their group are bound separately. The fragment therefore gets
    // direct references to each button as well as to the container.
    target.mSmallCarRb = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'mSmallCarRb'", RadioButton.class);
    target.mBigCarRb = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'mBigCarRb'", RadioButton.class);
    target.mCarTypeRg = Utils.findRequiredViewAsType(source, R.id.rg_car_type, "field 'mCarTypeRg'", RadioGroup.class);
    // For the custom widgets from here on, the view found under the id must be an instance of the
    // named class, otherwise the lookup fails.
    target.mPlate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'mPlate'", PlateNumberEditViewNoBg.class);
    target.mKeyboardMengban = Utils.findRequiredView(source, R.id.keyboard_mengban, "field 'mKeyboardMengban'");
    // The keyboard container's id is R.id.fl, while its type is checked as RelativeLayout.
    target.mKeyboardContainer = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mKeyboardContainer'", RelativeLayout.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyborad_view, "field 'mKeyboardView'", ProvinceKeyBoardView.class);
    target.mOne2ZeroView = Utils.findRequiredViewAsType(source, R.id.one2zero_view, "field 'mOne2ZeroView'", One2ZeroView.class);
    target.mRlRootView = Utils.findRequiredView(source, R.id.rl_root_view, "field 'mRlRootView'");
  }

  /**
   * Overrides must call through to this method so the base fragment's fields are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached when unbind runs a second time, because target was cleared at the end of the first
    // run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each bound field is reset so the fragment keeps no views after its hierarchy is destroyed.
    target.mTitleButton2 = null;
    target.mTitleButton1 = null;
    target.mTitleClose = null;
    target.mLayoutSelectCar = null;
    target.mTxtCar1 = null;
    target.mTxtCar2 = null;
    target.mImgCarPhoto = null;
    target.mLayoutForms = null;
    target.mDateRegisterArrow = null;
    target.mDateIssueArrow = null;
    target.mTxtTips = null;
    target.mTxtVerify = null;
    target.mLayoutVerify = null;
    target.mPicContainer = null;
    target.mTxtRegisterDate = null;
    target.mTxtIssueDate = null;
    target.mEditCarframeNumber = null;
    target.mEditEngineNumber = null;
    target.mImgFrameQ = null;
    target.mImgEngineQ = null;
    target.mSmallCarRb = null;
    target.mBigCarRb = null;
    target.mCarTypeRg = null;
    target.mPlate = null;
    target.mKeyboardMengban = null;
    target.mKeyboardContainer = null;
    target.mKeyboardView = null;
    target.mOne2ZeroView = null;
    target.mRlRootView = null;

    // Leaves the binding empty. Any further unbind throws.
    this.target = null;
  }
}
