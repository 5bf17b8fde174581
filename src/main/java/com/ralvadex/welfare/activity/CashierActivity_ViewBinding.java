/*
 * Connects the cashier layout to the activity. It fills the three text-view fields and sends taps
 * on the pay view to onClick through a debouncing listener wrapped in monitoring calls. unbind
 * clears the fields and the listener. It may run only once, because a second call finds target
 * null and throws.
 */
package com.ralvadex.welfare.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.welfare.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CashierActivity_ViewBinding<T extends CashierActivity> implements Unbinder {
  protected T target;

  private View payView;

  @UiThread
  public CashierActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required view throws if the layout lacks this id, so a missing pay button fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onClick'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    // Kept so unbind can remove the click listener from the same view.
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvRmbPrice = Utils.findRequiredViewAsType(source, R.id.tv_rmb_price, "field 'mTvRmbPrice'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPay = null;
    target.mTvRmbPrice = null;
    target.mTvTime = null;

    // Removing the listener stops later taps from reaching a target whose fields are now null.
    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}
