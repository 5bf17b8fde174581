/*
 * Binds AskPriceSuccessDialog's views and click handlers through ButterKnife. The constructor
 * looks up eight views into the dialog's fields and attaches debouncing listeners to four
 * clickable views, each forwarding to onViewClicked. unbind reverses this, clearing the fields,
 * the listeners and the target, so a second call fails.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AskPriceSuccessDialog_ViewBinding<T extends AskPriceSuccessDialog> implements Unbinder {
  /**
   * Null after unbind; unbind uses that to detect a repeated call.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View refreshView;

  private View topAskPriceView;

  private View bottomAskPriceView;

  private View closeView;

  @UiThread
  public AskPriceSuccessDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type; the quoted text
    // names the field in that error.
    target.mIvTopCarImg = Utils.findRequiredViewAsType(source, R.id.carmodel_iv_top_car_img, "field 'mIvTopCarImg'", ImageView.class);
    target.mTvTopCarName = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_top_car_name, "field 'mTvTopCarName'", TextView.class);
    target.mTvTopCarPrice = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_top_car_price, "field 'mTvTopCarPrice'", TextView.class);
    target.mIvBottomCarImg = Utils.findRequiredViewAsType(source, R.id.carmodel_iv_bottom_car_img, "field 'mIvBottomCarImg'", ImageView.class);
    target.mTvBottomCarName = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_bottom_car_name, "field 'mTvBottomCarName'", TextView.class);
    target.mTvBottomCarPrice = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_bottom_car_price, "field 'mTvBottomCarPrice'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.carmodel_dialog_title, "field 'mTvTitle'", TextView.class);
    target.mIvShuaxin = Utils.findRequiredViewAsType(source, R.id.carmodel_iv_shuaxin, "field 'mIvShuaxin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.carmodel_ll_shuaxin, "method 'onViewClicked'");
    refreshView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks; the enter and exit calls
    // bracket onViewClicked for instrumentation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Both ask-price buttons and close share one handler, and onViewClicked tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.carmodel_tv_top_ask_price, "method 'onViewClicked'");
    topAskPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.carmodel_tv_bottom_ask_price, "method 'onViewClicked'");
    bottomAskPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.carmodel_iv_close, "method 'onViewClicked'");
    closeView = view;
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
    // A second unbind throws, because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTopCarImg = null;
    target.mTvTopCarName = null;
    target.mTvTopCarPrice = null;
    target.mIvBottomCarImg = null;
    target.mTvBottomCarName = null;
    target.mTvBottomCarPrice = null;
    target.mTvTitle = null;
    target.mIvShuaxin = null;

    // Each listener is removed before its reference drops, so the views no longer hold the target
    // through the anonymous listeners.
    refreshView.setOnClickListener(null);
    refreshView = null;
    topAskPriceView.setOnClickListener(null);
    topAskPriceView = null;
    bottomAskPriceView.setOnClickListener(null);
    bottomAskPriceView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
