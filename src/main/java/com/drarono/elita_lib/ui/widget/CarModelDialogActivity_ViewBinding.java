/*
 * Binds five views from a layout into fields of a CarModelDialogActivity and later clears them.
 * The constructor finds each view by id under a root view and stores it in the target. unbind
 * drops the target and nulls those same fields, and it can succeed only once per binding.
 */
package com.drarono.elita_lib.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.elita_lib.R;

public class CarModelDialogActivity_ViewBinding implements Unbinder {
  private CarModelDialogActivity target;

  @UiThread
  public CarModelDialogActivity_ViewBinding(CarModelDialogActivity target) {
    // Uses the activity window's decor view as the root, so all five ids must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarModelDialogActivity_ViewBinding(CarModelDialogActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.mElitaCarModelDialogLogo = Utils.findRequiredViewAsType(source, R.id.elita_car_model_dialog_logo, "field 'mElitaCarModelDialogLogo'", ImageView.class);
    target.mElitaCarModelAvatar = Utils.findRequiredViewAsType(source, R.id.elita_car_model_xiao_ai_avatar, "field 'mElitaCarModelAvatar'", ImageView.class);
    target.mElitaCarModelDialogRv = Utils.findRequiredViewAsType(source, R.id.elita_car_model_dialog_rv, "field 'mElitaCarModelDialogRv'", RecyclerView.class);
    target.mElitaCarModelName = Utils.findRequiredViewAsType(source, R.id.elita_car_model_name, "field 'mElitaCarModelName'", TextView.class);
    target.mElitaCarSl = Utils.findRequiredViewAsType(source, R.id.elita_car_model_sl, "field 'mElitaCarSl'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarModelDialogActivity target = this.target;
    // The target reference is cleared before the fields, so every call after the first one reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mElitaCarModelDialogLogo = null;
    target.mElitaCarModelAvatar = null;
    target.mElitaCarModelDialogRv = null;
    target.mElitaCarModelName = null;
    target.mElitaCarSl = null;
  }
}
