package com.drarono.autoeasy.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.drarono.autoeasy.R;

public class LoginGuideActivity_ViewBinding<T extends LoginGuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginGuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewStatusBar = null;

    this.target = null;
  }
}
