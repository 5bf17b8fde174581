/*
 * Connects LoginAndGetCoinDialog's tip text view and click handler to its layout. The constructor
 * stores tv_tips on the target and gives the confirm button and the close view debouncing
 * listeners that forward to target.onClick inside NBS hooks. The confirm button is bound for its
 * click only, so the target keeps no field for it. unbind clears mTvTips, detaches both listeners
 * and drops the target; calling it twice throws IllegalStateException.
 */
package com.ralvadex.personalcenter.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class LoginAndGetCoinDialog_ViewBinding<T extends LoginAndGetCoinDialog> implements Unbinder {
  protected T target;

  /**
   * Both view fields exist only so unbind can remove their listeners.
   */
  private View confirmView;

  private View closeView;

  @UiThread
  public LoginAndGetCoinDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.upgrade_close_view, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTips = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
