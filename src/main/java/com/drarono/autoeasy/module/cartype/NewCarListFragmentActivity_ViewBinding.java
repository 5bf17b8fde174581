/*
 * Binds NewCarListFragmentActivity's mTitleView to the required my_title_view inside source,
 * failing at construction if that view is absent. unbind clears that field and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.drarono.autoeasy.module.cartype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;

public class NewCarListFragmentActivity_ViewBinding<T extends NewCarListFragmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewCarListFragmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'mTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;

    this.target = null;
  }
}
