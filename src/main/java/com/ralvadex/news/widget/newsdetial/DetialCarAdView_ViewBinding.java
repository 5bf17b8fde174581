/*
 * A ButterKnife binder for DetialCarAdView. It resolves six view fields by id and wires the card
 * row and the ask-price button to the view's onViewClicked through debouncing listeners. It keeps
 * its own references to both clickable views so unbind can detach their listeners after the fields
 * are cleared.
 */
package com.ralvadex.news.widget.newsdetial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DetialCarAdView_ViewBinding<T extends DetialCarAdView> implements Unbinder {
  protected T target;

  private View askPriceView;

  private View carLayoutView;

  @UiThread
  public DetialCarAdView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", LinearLayout.class);
    // One lookup serves both the mAskPirce field and the click binding, so the error text names
    // both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.relative_car_askprice_btn, "field 'mAskPirce' and method 'onViewClicked'");
    target.mAskPirce = Utils.castView(view, R.id.relative_car_askprice_btn, "field 'mAskPirce'", Button.class);
    askPriceView = view;
    // DebouncingOnClickListener ignores further taps until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The instrumentation calls bracket the forwarded click so the hooks see it start and
        // finish around onViewClicked.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mCarImage = Utils.findRequiredViewAsType(source, R.id.relative_car_iv, "field 'mCarImage'", ImageView.class);
    target.mSeriesName = Utils.findRequiredViewAsType(source, R.id.relative_car_model_tv, "field 'mSeriesName'", TextView.class);
    target.mSaleCarPrice = Utils.findRequiredViewAsType(source, R.id.relative_car_price_tv, "field 'mSaleCarPrice'", TextView.class);
    target.mCarReducePrice = Utils.findRequiredViewAsType(source, R.id.relative_car_reduce_price_tv, "field 'mCarReducePrice'", TextView.class);
    // The card row has no field in the view. It is looked up only for its click binding, and
    // carLayoutView keeps the reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.relative_car_rl, "method 'onViewClicked'");
    carLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Like every Unbinder here, this works once, and a second call throws because target is nulled
    // at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootLayout = null;
    target.mAskPirce = null;
    target.mCarImage = null;
    target.mSeriesName = null;
    target.mSaleCarPrice = null;
    target.mCarReducePrice = null;

    // Listeners are detached through the binder's own references, because the row has no target
    // field and the target fields have just been nulled.
    askPriceView.setOnClickListener(null);
    askPriceView = null;
    carLayoutView.setOnClickListener(null);
    carLayoutView = null;

    this.target = null;
  }
}
