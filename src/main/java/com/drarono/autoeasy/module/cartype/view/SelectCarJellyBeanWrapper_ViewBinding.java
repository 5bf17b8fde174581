/*
 * Points SelectCarJellyBeanWrapper's mViewGroup at banner_container under the source view, failing
 * with the field name if the id is missing or not a ViewGroup. unbind clears the field and the
 * target; a second call throws IllegalStateException.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class SelectCarJellyBeanWrapper_ViewBinding<T extends SelectCarJellyBeanWrapper> implements Unbinder {
  protected T target;

  @UiThread
  public SelectCarJellyBeanWrapper_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewGroup = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mViewGroup'", ViewGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewGroup = null;

    this.target = null;
  }
}
