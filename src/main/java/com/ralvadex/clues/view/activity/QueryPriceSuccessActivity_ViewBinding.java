/*
 * Attaches a QueryPriceSuccessActivity to its inflated layout. Nine required views are looked up
 * by id and stored in the activity's fields, and the close image also gets a click listener that
 * calls onViewClicked. unbind nulls those fields and removes the listener. It works once, and a
 * second call throws because target is already null.
 */
package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.common.widget.FormProtocolCheckBox;
import com.ralvadex.clues.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class QueryPriceSuccessActivity_ViewBinding<T extends QueryPriceSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the target field so unbind can still reach the view to remove its listener.
   */
  private View closeView;

  @UiThread
  public QueryPriceSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, because it is both stored as a field and given the
    // click listener. The description names both uses in the error thrown if the view is missing
    // or not an ImageView.
    view = Utils.findRequiredView(source, R.id.clues_iamgeview_close, "field 'cluesIamgeviewClose' and method 'onViewClicked'");
    target.cluesIamgeviewClose = Utils.castView(view, R.id.clues_iamgeview_close, "field 'cluesIamgeviewClose'", ImageView.class);
    closeView = view;
    // The debouncing listener ignores further taps until the main thread has run again. The
    // instrumentation calls surround onViewClicked, which finishes the activity for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
        
      }
    });
    // These lookups throw, naming the quoted field, if the layout lacks the id or holds a
    // different view class.
    target.cluesTvSuccessText = Utils.findRequiredViewAsType(source, R.id.clues_tv_success_text, "field 'cluesTvSuccessText'", TextView.class);
    target.cluesTvTextMianze = Utils.findRequiredViewAsType(source, R.id.clues_tv_text_mianze, "field 'cluesTvTextMianze'", TextView.class);
    target.carmodelRlvRecommendCar = Utils.findRequiredViewAsType(source, R.id.carmodel_rlv_recommend_car, "field 'carmodelRlvRecommendCar'", RecyclerView.class);
    target.cluesLlLike = Utils.findRequiredViewAsType(source, R.id.clues_ll_like, "field 'cluesLlLike'", LinearLayout.class);
    target.carmodel = Utils.findRequiredViewAsType(source, R.id.carmodel, "field 'carmodel'", NestedScrollView.class);
    target.mCluesTvConfrimTip = Utils.findRequiredViewAsType(source, R.id.carmodel_fpcb_protocol, "field 'mCluesTvConfrimTip'", FormProtocolCheckBox.class);
    target.mClueTvPrice = Utils.findRequiredViewAsType(source, R.id.clues_tv_price, "field 'mClueTvPrice'", TextView.class);
    target.cluesCarName = Utils.findRequiredViewAsType(source, R.id.clues_car_name, "field 'cluesCarName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind stops here instead of reaching the already-null closeView below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cluesIamgeviewClose = null;
    target.cluesTvSuccessText = null;
    target.cluesTvTextMianze = null;
    target.carmodelRlvRecommendCar = null;
    target.cluesLlLike = null;
    target.carmodel = null;
    target.mCluesTvConfrimTip = null;
    target.mClueTvPrice = null;
    target.cluesCarName = null;

    // Removing the listener releases the anonymous class that captures target.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
