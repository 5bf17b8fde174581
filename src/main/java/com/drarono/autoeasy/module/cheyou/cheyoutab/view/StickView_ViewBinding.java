/*
 * Butter Knife binding for a StickView: the constructor looks up the logo ImageView and the title
 * ViewFlipper by resource id from the source view, and unbind clears both fields and the target
 * reference.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StickView_ViewBinding<T extends StickView> implements Unbinder {
  protected T target;

  @UiThread
  public StickView_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvLogo = Utils.findRequiredViewAsType(source, 2131756978, "field 'mIvLogo'", ImageView.class);
    target.mVfTitles = Utils.findRequiredViewAsType(source, 2131758293, "field 'mVfTitles'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLogo = null;
    target.mVfTitles = null;

    this.target = null;
  }
}
