/*
 * Binds the header views and container of a car-wash screen into the target activity and routes
 * clicks on four of them to one handler. Each clickable view is also kept in a private field, so
 * `unbind` can remove its listener after clearing the activity's fields. The constructor and
 * `unbind` must touch the same set of views.
 */
package com.drarono.autoeasy.module.usecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class DianCarWashActivity_ViewBinding<T extends DianCarWashActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the three below it hold the clickable views only so `unbind` can detach their
   * listeners. They are not exposed to the activity.
   */
  private View backView;

  private View titleView;

  private View rightOrderView;

  private View rightCouponView;

  @UiThread
  public DianCarWashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws an IllegalStateException quoting this description if the id is
    // missing. The description names both the field and the click method, because this one view
    // serves both.
    view = Utils.findRequiredView(source, R.id.iv_wash_car_back, "field 'mWashCarBackIv' and method 'onViewClicked'");
    // `castView` fails the same way if the view is not an ImageView, so a layout change of view
    // type shows up here.
    target.mWashCarBackIv = Utils.castView(view, R.id.iv_wash_car_back, "field 'mWashCarBackIv'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handed off on the main thread. A fast double tap therefore reaches `onViewClicked`
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same `onViewClicked(v)`, so the activity has to tell the
        // source apart, for example by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wash_car_title, "field 'mWashCarTitleTv' and method 'onViewClicked'");
    target.mWashCarTitleTv = Utils.castView(view, R.id.tv_wash_car_title, "field 'mWashCarTitleTv'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wash_car_right_order, "field 'mWashCarRightOrderTv' and method 'onViewClicked'");
    target.mWashCarRightOrderTv = Utils.castView(view, R.id.tv_wash_car_right_order, "field 'mWashCarRightOrderTv'", TextView.class);
    rightOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wash_car_right_coupon, "field 'mWashCarRightCouponTv' and method 'onViewClicked'");
    target.mWashCarRightCouponTv = Utils.castView(view, R.id.tv_wash_car_right_coupon, "field 'mWashCarRightCouponTv'", TextView.class);
    rightCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container is bound as a field only and gets no listener, so `unbind` just nulls it.
    target.mContainerFl = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mContainerFl'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWashCarBackIv = null;
    target.mWashCarTitleTv = null;
    target.mWashCarRightOrderTv = null;
    target.mWashCarRightCouponTv = null;
    target.mContainerFl = null;

    // Detaching each listener drops the anonymous class's reference to the target before the view
    // fields are cleared.
    backView.setOnClickListener(null);
    backView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    rightOrderView.setOnClickListener(null);
    rightOrderView = null;
    rightCouponView.setOnClickListener(null);
    rightCouponView = null;

    this.target = null;
  }
}
