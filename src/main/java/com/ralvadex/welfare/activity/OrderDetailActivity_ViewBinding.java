/*
 * Binds the views of an OrderDetailActivity's layout to its fields and later clears them. The
 * constructor looks up each id under the given source view and casts the view to the field's type.
 * unbind nulls the same fields and drops the target, so calling it a second time throws.
 */
package com.ralvadex.welfare.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.welfare.R;
import com.ralvadex.welfare.widget.ProductItemView;

/**
 * Non-null from construction until unbind, which uses null to mark the bindings as already
 * cleared.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws when an id is absent from source or
   * its view has another type, and the quoted field name appears in that error message.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.flOrderStatusTitle = Utils.findRequiredViewAsType(source, R.id.fl_order_status_title, "field 'flOrderStatusTitle'", FrameLayout.class);
    target.productItemView = Utils.findRequiredViewAsType(source, R.id.view_product_item, "field 'productItemView'", ProductItemView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvShipTime = Utils.findRequiredViewAsType(source, R.id.tv_ship_time, "field 'tvShipTime'", TextView.class);
    target.tvCreateOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_create_order_time, "field 'tvCreateOrderTime'", TextView.class);
    target.tvProductMoreAction = Utils.findRequiredViewAsType(source, R.id.tv_product_more_action, "field 'tvProductMoreAction'", TextView.class);
    target.llGoodsMoreAction = Utils.findRequiredViewAsType(source, R.id.ll_goods_more_action, "field 'llGoodsMoreAction'", LinearLayout.class);
    target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
    target.orderDetailContent = Utils.findRequiredViewAsType(source, R.id.fl_order_detail_content, "field 'orderDetailContent'", FrameLayout.class);
    target.tvProductMoreAction2 = Utils.findRequiredViewAsType(source, R.id.tv_product_more_action2, "field 'tvProductMoreAction2'", TextView.class);
    target.flTimeLine = Utils.findRequiredViewAsType(source, R.id.fl_time_line, "field 'flTimeLine'", FrameLayout.class);
    target.rlPayAmount = Utils.findRequiredViewAsType(source, R.id.rl_payamount, "field 'rlPayAmount'", RelativeLayout.class);
    target.tvOrderPayAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_order_payamount1, "field 'tvOrderPayAmount1'", TextView.class);
    target.tvOrderPayMethod1 = Utils.findRequiredViewAsType(source, R.id.tv_order_paymethod1, "field 'tvOrderPayMethod1'", TextView.class);
    target.tvOrderPayMethod2 = Utils.findRequiredViewAsType(source, R.id.tv_order_paymethod2, "field 'tvOrderPayMethod2'", TextView.class);
    target.tvOrderPayAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_order_payamount2, "field 'tvOrderPayAmount2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call finds the target already nulled and throws before touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flOrderStatusTitle = null;
    target.productItemView = null;
    target.tvOrderNumber = null;
    target.tvShipTime = null;
    target.tvCreateOrderTime = null;
    target.tvProductMoreAction = null;
    target.llGoodsMoreAction = null;
    target.llOrderDetail = null;
    target.orderDetailContent = null;
    target.tvProductMoreAction2 = null;
    target.flTimeLine = null;
    target.rlPayAmount = null;
    target.tvOrderPayAmount1 = null;
    target.tvOrderPayMethod1 = null;
    target.tvOrderPayMethod2 = null;
    target.tvOrderPayAmount2 = null;

    // Clearing the reference last lets the guard above detect a second unbind and releases the
    // activity from this binding.
    this.target = null;
  }
}
