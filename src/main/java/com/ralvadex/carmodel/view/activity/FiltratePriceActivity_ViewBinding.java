/*
 * Binds the views of a FiltratePriceActivity layout to that activity's fields and wires one click
 * handler, then undoes it all on unbind. The constructor finds each required view by id and casts
 * it to the field's type. The all-price text view gets a click listener that calls the activity's
 * onViewClicked. unbind nulls the same fields and that listener, so it can run only once per
 * binding.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.RangeSeekBar;
import com.ralvadex.carmodel.widget.StateSelectCarLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class FiltratePriceActivity_ViewBinding<T extends FiltratePriceActivity> implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as cleared.
   */
  protected T target;

  /**
   * The clickable all-price view is kept so unbind can detach its listener.
   */
  private View sourceView;

  @UiThread
  public FiltratePriceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.carmodel_rlv_sel_config_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRangebar = Utils.findRequiredViewAsType(source, R.id.rangebar, "field 'mRangebar'", RangeSeekBar.class);
    // A single lookup serves both the field and the click listener, and the description names both
    // for the missing-view error.
    sourceView = Utils.findRequiredView(source, R.id.tv_all_price, "field 'mTvAllPrice' and method 'onViewClicked'");
    target.mTvAllPrice = Utils.castView(sourceView, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
    // Rapid repeat clicks are filtered before they reach the activity, and the instrumentation
    // enter and exit calls bracket the handler.
    sourceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mButton = Utils.findRequiredViewAsType(source, R.id.carmodel_btn_sel_car_config_confrim, "field 'mButton'", StateSelectCarLayout.class);
    target.mTvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'mTvShowPrice'", TextView.class);
    target.mFlConfigConfrim = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_config_confrim, "field 'mFlConfigConfrim'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after clearing, fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRangebar = null;
    target.mTvAllPrice = null;
    target.mButton = null;
    target.mTvShowPrice = null;
    target.mFlConfigConfrim = null;

    sourceView.setOnClickListener(null);
    sourceView = null;

    this.target = null;
  }
}
