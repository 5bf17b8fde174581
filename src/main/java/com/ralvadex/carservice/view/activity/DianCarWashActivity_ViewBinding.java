/*
 * Binds DianCarWashActivity's header views and fragment container, and sends clicks on the back
 * icon, order text and coupon text to the single onViewClicked method, which tells them apart by
 * view id. unbind reverses this: it nulls the four fields, removes the three listeners and drops
 * the target.
 */
package com.ralvadex.carservice.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DianCarWashActivity_ViewBinding<T extends DianCarWashActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View viewWashCarBackIv;

  private View viewWashCarRightOrderTv;

  private View viewWashCarRightCouponTv;

  @UiThread
  public DianCarWashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.carservice_wash_car_back_iv, "field 'mWashCarBackIv' and method 'onViewClicked'");
    target.mWashCarBackIv = Utils.castView(view, R.id.carservice_wash_car_back_iv, "field 'mWashCarBackIv'", ImageView.class);
    viewWashCarBackIv = view;
    // Debounced so a rapid second tap is dropped until the main thread re-enables the listener;
    // instrumentation enter and exit calls wrap the dispatch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Same pattern as the back icon, with a TextView cast.
    view = Utils.findRequiredView(source, R.id.carservice_wash_car_right_order_tv, "field 'mWashCarRightOrderTv' and method 'onViewClicked'");
    target.mWashCarRightOrderTv = Utils.castView(view, R.id.carservice_wash_car_right_order_tv, "field 'mWashCarRightOrderTv'", TextView.class);
    viewWashCarRightOrderTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.wash_car_right_coupon_tv, "field 'mWashCarRightCouponTv' and method 'onViewClicked'");
    target.mWashCarRightCouponTv = Utils.castView(view, R.id.wash_car_right_coupon_tv, "field 'mWashCarRightCouponTv'", TextView.class);
    viewWashCarRightCouponTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The container gets no listener; the activity uses it only to hold the list fragment.
    target.mContainerFl = Utils.findRequiredViewAsType(source, R.id.carservice_container_fl, "field 'mContainerFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWashCarBackIv = null;
    target.mWashCarRightOrderTv = null;
    target.mWashCarRightCouponTv = null;
    target.mContainerFl = null;

    // Listeners are removed so the views no longer hold references back to the target.
    viewWashCarBackIv.setOnClickListener(null);
    viewWashCarBackIv = null;
    viewWashCarRightOrderTv.setOnClickListener(null);
    viewWashCarRightOrderTv = null;
    viewWashCarRightCouponTv.setOnClickListener(null);
    viewWashCarRightCouponTv = null;

    this.target = null;
  }
}
