/*
 * Binds CouponObtainActivity's four view fields to views found in the given source and routes
 * clicks on tv_obtain to the activity's onClick; unbind nulls the fields and detaches that
 * listener.
 */
package com.ralvadex.carservice.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CouponObtainActivity_ViewBinding<T extends CouponObtainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's field is cleared.
   */
  private View viewTvObtain;

  @UiThread
  public CouponObtainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_obtain, "field 'tvObtain' and method 'onClick'");
    target.tvObtain = Utils.castView(view, R.id.tv_obtain, "field 'tvObtain'", TextView.class);
    viewTvObtain = view;
    // The debouncing listener drops repeat taps until the main thread re-enables it, and it wraps
    // onClick in the instrumentation enter and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.cbGrant2 = Utils.findRequiredViewAsType(source, R.id.cb_grant2, "field 'cbGrant2'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.tvObtain = null;
    target.cbGrant2 = null;
    target.tvAgreement = null;

    viewTvObtain.setOnClickListener(null);
    viewTvObtain = null;

    this.target = null;
  }
}
