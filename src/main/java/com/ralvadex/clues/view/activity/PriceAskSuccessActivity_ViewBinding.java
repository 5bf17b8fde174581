/*
 * Connects PriceAskSuccessActivity's view fields to its layout. The constructor looks up each id
 * in source, checks its type and stores it on the target. It then gives the close image a
 * debounced click handler that calls onViewClicked. unbind clears all of this and may run once.
 */
package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.common.widget.FormProtocolCheckBox;
import com.ralvadex.clues.R;
import com.ralvadex.clues.widget.GiftCouponView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PriceAskSuccessActivity_ViewBinding<T extends PriceAskSuccessActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared mark.
   */
  protected T target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View closeView;

  @UiThread
  public PriceAskSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name when the id is absent or the view has another
    // type, so the layout must contain all five ids.
    target.mCluesTvConfrimTip = Utils.findRequiredViewAsType(source, R.id.carmodel_fpcb_protocol, "field 'mCluesTvConfrimTip'", FormProtocolCheckBox.class);
    target.mGiftCouponView = Utils.findRequiredViewAsType(source, R.id.clues_gcv, "field 'mGiftCouponView'", GiftCouponView.class);
    target.cluesTextMianze = Utils.findRequiredViewAsType(source, R.id.clues_tv_text_mianze, "field 'cluesTextMianze'", TextView.class);
    target.mLlRecommend = Utils.findRequiredViewAsType(source, R.id.clues_ll_like, "field 'mLlRecommend'", LinearLayout.class);
    target.mRlvRecommendCar = Utils.findRequiredViewAsType(source, R.id.carmodel_rlv_recommend_car, "field 'mRlvRecommendCar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clues_iamgeview_close, "method 'onViewClicked'");
    closeView = view;
    // Repeat taps in quick succession are dropped; the enter and exit calls bracket the handler
    // for click tracing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields and detaching the listener releases the views while the activity object
    // lives on.
    target.mCluesTvConfrimTip = null;
    target.mGiftCouponView = null;
    target.cluesTextMianze = null;
    target.mLlRecommend = null;
    target.mRlvRecommendCar = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
