/*
 * Finds the activity's four views by id, failing at once if any is missing, and attaches the close
 * button's click handler inside NBS click instrumentation. unbind reverses this by clearing the
 * bound fields and the close button's listener.
 */
package com.ralvadex.taoche.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.taoche.R;
import com.ralvadex.taoche.widget.FormProtocolCheckBox;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TaoCheAskPriceSucessActivity_ViewBinding<T extends TaoCheAskPriceSucessActivity>
    implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener from the close button.
   */
  private View closeView;

  @UiThread
  public TaoCheAskPriceSucessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCluesTvConfrimTip = Utils.findRequiredViewAsType(source, R.id.carmodel_fpcb_protocol, "field 'mCluesTvConfrimTip'", FormProtocolCheckBox.class);
    target.cluesTextMianze = Utils.findRequiredViewAsType(source, R.id.clues_tv_text_mianze, "field 'cluesTextMianze'", TextView.class);
    target.mLlRecommend = Utils.findRequiredViewAsType(source, R.id.clues_ll_like, "field 'mLlRecommend'", LinearLayout.class);
    target.mRlvRecommendCar = Utils.findRequiredViewAsType(source, R.id.carmodel_rlv_recommend_car, "field 'mRlvRecommendCar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clues_iamgeview_close, "method 'onViewClicked'");
    closeView = view;
    // The debouncing listener forwards clicks to onViewClicked, with onClickEventEnter and
    // onClickEventExit placed around that call.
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
    // target is set to null at the end of this method, so a second unbind throws
    // IllegalStateException instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCluesTvConfrimTip = null;
    target.cluesTextMianze = null;
    target.mLlRecommend = null;
    target.mRlvRecommendCar = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
