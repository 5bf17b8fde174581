/*
 * Binds each annotated field of a ClueCarView to its child view by id, and clears the fields on
 * unbind. The constructor looks up every id in source and casts to the given type; a missing id
 * makes the lookup throw with the field name in its message. unbind nulls every field and then its
 * own target, so a second call throws IllegalStateException.
 */
package com.ralvadex.interactionbase.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interactionbase.R;

public class ClueCarView_ViewBinding<T extends ClueCarView> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ClueCarView_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvCarCovert = Utils.findRequiredViewAsType(source, R.id.iv_car_covert, "field 'mIvCarCovert'", ImageView.class);
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    target.mTvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'mTvCarPrice'", TextView.class);
    target.mTvCarDownPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_down_price, "field 'mTvCarDownPrice'", TextView.class);
    target.mTvTagGoPublicSerialLatest = Utils.findRequiredViewAsType(source, R.id.tv_tag_go_public_serial_latest, "field 'mTvTagGoPublicSerialLatest'", TextView.class);
    target.ivPhoneClose = Utils.findRequiredViewAsType(source, R.id.iv_phone_close, "field 'ivPhoneClose'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivPhoneHint = Utils.findRequiredViewAsType(source, R.id.iv_phone_hint, "field 'ivPhoneHint'", ImageView.class);
    target.tvEnquiry = Utils.findRequiredViewAsType(source, R.id.tv_enquiry, "field 'tvEnquiry'", TextView.class);
    target.ivProtocol = Utils.findRequiredViewAsType(source, R.id.iv_protocol, "field 'ivProtocol'", ImageView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.clEnquiry = Utils.findRequiredViewAsType(source, R.id.cl_enquiry, "field 'clEnquiry'", ViewGroup.class);
    target.vPhoneSecureHint = Utils.findRequiredViewAsType(source, R.id.v_phone_secure_hint, "field 'vPhoneSecureHint'", ViewGroup.class);
    // Looked up as a plain View with no cast, matching the field's declared type.
    target.ivPhoneSecureHintClose = Utils.findRequiredView(source, R.id.clues_iv_close, "field 'ivPhoneSecureHintClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of silently re-clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCarCovert = null;
    target.mTvCarName = null;
    target.mTvCarPrice = null;
    target.mTvCarDownPrice = null;
    target.mTvTagGoPublicSerialLatest = null;
    target.ivPhoneClose = null;
    target.etPhone = null;
    target.ivPhoneHint = null;
    target.tvEnquiry = null;
    target.ivProtocol = null;
    target.tvProtocol = null;
    target.clEnquiry = null;
    target.vPhoneSecureHint = null;
    target.ivPhoneSecureHintClose = null;

    // Dropping the reference lets the view be collected and arms the check above.
    this.target = null;
  }
}
