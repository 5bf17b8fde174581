/*
 * Fills the logo and flipper fields of a ServiceActivityAreaView from a source view hierarchy, and
 * sets them back to null on unbind.
 */
package com.drarono.autoeasy.module.usecar.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class ServiceActivityAreaView_ViewBinding<T extends ServiceActivityAreaView> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceActivityAreaView_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups fail with an exception when the id is missing or the view is of a different
    // type, instead of leaving the field null.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.service_use_car_activity_logo, "field 'mIvLogo'", ImageView.class);
    target.mVfTitles = Utils.findRequiredViewAsType(source, R.id.service_use_car_vf, "field 'mVfTitles'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLogo = null;
    target.mVfTitles = null;

    this.target = null;
  }
}
