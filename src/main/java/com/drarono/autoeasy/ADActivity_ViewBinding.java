/*
 * Binds three required views from a source view into an ADActivity's fields and clears them again.
 * The constructor fills container, ivLogo and ivHuawei, and it fails if any of them is missing.
 * unbind then nulls those fields and the held target, so it may be called at most once.
 */
package com.drarono.autoeasy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ADActivity_ViewBinding<T extends ADActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ADActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.drarono_logo, "field 'ivLogo'", ImageView.class);
    target.ivHuawei = Utils.findRequiredViewAsType(source, R.id.iv_huawei, "field 'ivHuawei'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already nulled by the first call and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.ivLogo = null;
    target.ivHuawei = null;

    this.target = null;
  }
}
