/*
 * Attaches a debounced click listener to the back view of a car-wash purchase-result screen. Each
 * click calls the activity's no-argument `onViewClicked`. The view is kept only so `unbind` can
 * remove that listener. `unbind` throws if the binding was already cleared.
 */
package com.drarono.autoeasy.module.usecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class DianCarWashBuySuccessActivity_ViewBinding<T extends DianCarWashBuySuccessActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public DianCarWashBuySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back view is required, but no activity field receives it. Only the listener holds onto
    // the target.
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
