/*
 * Connects GiftCouponView's annotated fields to views found in a given source view and routes the
 * pay button's clicks to onViewClicked. The constructor looks each view up by id and fails if one
 * is missing or of the wrong type; unbind clears the fields and the click listener, after which a
 * second unbind throws.
 */
package com.ralvadex.clues.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class GiftCouponView_ViewBinding<T extends GiftCouponView> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the click listener set on it.
   */
  private View cluesTvObtainView;

  @UiThread
  public GiftCouponView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'mTvCouponType'", TextView.class);
    target.mLlCouponContainer = Utils.findRequiredViewAsType(source, R.id.ll_coupon_container, "field 'mLlCouponContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clues_tv_obtain, "field 'mCluesTvObtain' and method 'onViewClicked'");
    target.mCluesTvObtain = Utils.castView(view, R.id.clues_tv_obtain, "field 'mCluesTvObtain'", TextView.class);
    cluesTvObtainView = view;
    // Clicks go through the debouncing listener and are bracketed by instrumentation enter and
    // exit calls around the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCouponType = null;
    target.mLlCouponContainer = null;
    target.mCluesTvObtain = null;

    cluesTvObtainView.setOnClickListener(null);
    cluesTvObtainView = null;

    this.target = null;
  }
}
