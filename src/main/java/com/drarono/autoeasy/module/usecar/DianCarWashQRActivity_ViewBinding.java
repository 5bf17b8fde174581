/*
 * Binds a car-wash QR screen's container into the activity and wires a back view to its
 * `onViewClicked()` through a debounced listener. The container is assigned before the back view
 * is looked up. `unbind` clears the container field, detaches the listener and drops the target,
 * throwing if it was already done.
 */
package com.drarono.autoeasy.module.usecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class DianCarWashQRActivity_ViewBinding<T extends DianCarWashQRActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public DianCarWashQRActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing or non-FrameLayout view throws before the back listener is
    // attached.
    target.mContainerFl = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mContainerFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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

    target.mContainerFl = null;

    // Removing the listener releases the anonymous class's captured target.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
