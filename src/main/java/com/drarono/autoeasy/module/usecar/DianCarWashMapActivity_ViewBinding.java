/*
 * Attaches a debounced click listener to a car-wash map screen's back view that calls the
 * activity's `onViewClicked()`. The view is remembered so `unbind` can detach the listener and
 * clear the target. A second `unbind` throws IllegalStateException.
 */
package com.drarono.autoeasy.module.usecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class DianCarWashMapActivity_ViewBinding<T extends DianCarWashMapActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public DianCarWashMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, binding throws IllegalStateException with the quoted method
    // description.
    view = Utils.findRequiredView(source, R.id.iv_wash_car_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
