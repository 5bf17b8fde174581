/*
 * Connects PriceAskTransactionDialogActivity's fields to its layout. The close image is looked up
 * once and stored both as cluesIamgeviewClose and for unbinding. It gets a debounced click that
 * calls target.close(). Five more views are then looked up by id and checked against their field
 * types. unbind clears every field and the listener, and throws if called a second time.
 */
package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PriceAskTransactionDialogActivity_ViewBinding<T extends PriceAskTransactionDialogActivity> implements Unbinder {
  protected T target;

  private View closeView;

  @UiThread
  public PriceAskTransactionDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the close method; the description names both, so a
    // missing id is reported for either use.
    view = Utils.findRequiredView(source, R.id.clues_iamgeview_close, "field 'cluesIamgeviewClose' and method 'close'");
    // castView checks that the view found above is an ImageView before storing it.
    target.cluesIamgeviewClose = Utils.castView(view, R.id.clues_iamgeview_close, "field 'cluesIamgeviewClose'", ImageView.class);
    closeView = view;
    // Repeat taps within the debounce window are dropped; the tracing calls bracket
    // target.close().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.close();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.cluesRlAskPriceDialog = Utils.findRequiredViewAsType(source, R.id.clues_rl_ask_price_dialog, "field 'cluesRlAskPriceDialog'", RecyclerView.class);
    target.cluesEmpty = Utils.findRequiredViewAsType(source, R.id.rl_clues_empty, "field 'cluesEmpty'", RelativeLayout.class);
    // cluesRlRoot is stored as a plain View, so no type check is made on it.
    target.cluesRlRoot = Utils.findRequiredView(source, R.id.clues_rl_root, "field 'cluesRlRoot'");
    target.cluesLlContent = Utils.findRequiredViewAsType(source, R.id.clues_ll_content, "field 'cluesLlContent'", LinearLayout.class);
    target.cluesTvMoney = Utils.findRequiredViewAsType(source, R.id.clues_tv_money, "field 'cluesTvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cluesIamgeviewClose = null;
    target.cluesRlAskPriceDialog = null;
    target.cluesEmpty = null;
    target.cluesRlRoot = null;
    target.cluesLlContent = null;
    target.cluesTvMoney = null;

    // closeView is non-null here, because a constructor that returns normally has always set it.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
