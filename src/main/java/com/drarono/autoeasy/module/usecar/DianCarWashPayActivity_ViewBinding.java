/*
 * Hooks the back view of a car-wash payment screen to the activity's `onViewClicked()` through a
 * debounced listener. `unbind` removes that listener, clears both references and throws if called
 * again. Because the listener captures the target, detaching it is what releases the activity.
 */
package com.drarono.autoeasy.module.usecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class DianCarWashPayActivity_ViewBinding<T extends DianCarWashPayActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public DianCarWashPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup is required: an absent id throws IllegalStateException quoting this description.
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
