/*
 * Binds the activity's view fields by id from the source view and wires the create-order button to
 * target.click through a debouncing listener wrapped in click instrumentation. unbind nulls those
 * same fields, detaches the listener and drops the target.
 */
package com.ralvadex.ych.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.ych.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class YCHPaymentDetailActivity_ViewBinding<T extends YCHPaymentDetailActivity> implements Unbinder {
  protected T target;

  private View createOrderButton;

  @UiThread
  public YCHPaymentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given field description when the id is missing from
    // the layout or the view has another type.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.ych_iv_back, "field 'mIvClose'", ImageView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.ych_iv_share, "field 'mIvShare'", ImageView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycle'", RecyclerView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRoot'", LinearLayout.class);
    target.cluesTvMoney = Utils.findRequiredViewAsType(source, R.id.clues_tv_money, "field 'cluesTvMoney'", TextView.class);
    target.ychTag = Utils.findRequiredViewAsType(source, R.id.ych_tag, "field 'ychTag'", TextView.class);
    View view;
    // The button is kept in a field only so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.carmodel_bottom_create_order, "method 'click'");
    createOrderButton = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one has been
    // handled, which limits repeated order submissions from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.click(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvClose = null;
    target.mIvShare = null;
    target.mRecycle = null;
    target.mRoot = null;
    target.cluesTvMoney = null;
    target.ychTag = null;

    createOrderButton.setOnClickListener(null);
    createOrderButton = null;

    this.target = null;
  }
}
