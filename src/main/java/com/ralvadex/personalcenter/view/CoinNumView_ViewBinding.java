/*
 * Binds six views of a CoinNumView and attaches debounced click listeners to four of them.
 * tv_coin_num and tv_coin both route to startCarCoin, tv_login to clickLogin, and rl_mall to
 * clickToMall, each call wrapped in instrumentation enter and exit. The four clickable views are
 * kept in private fields only so unbind can detach their listeners. unbind then nulls the target's
 * fields and its own target, and a second call throws IllegalStateException.
 */
package com.ralvadex.personalcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CoinNumView_ViewBinding<T extends CoinNumView> implements Unbinder {
  /**
   * It is null after unbind, which is how unbind detects a repeated call.
   */
  protected T target;

  private View coinNumView;

  private View loginView;

  private View coinView;

  private View mallView;

  @UiThread
  public CoinNumView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_tip is only displayed, so it is looked up and cast in one step with no listener.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // A missing id or a view of the wrong class throws here, and the message names both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.tv_coin_num, "field 'tvCoinNum' and method 'startCarCoin'");
    target.tvCoinNum = Utils.castView(view, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    coinNumView = view;
    // startCarCoin takes no View, so the clicked view reaches only the instrumentation hooks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.startCarCoin();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'clickLogin'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.clickLogin(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // tv_coin shares startCarCoin with tv_coin_num, so tapping either one starts the same flow.
    view = Utils.findRequiredView(source, R.id.tv_coin, "field 'tvCoin' and method 'startCarCoin'");
    target.tvCoin = Utils.castView(view, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    coinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.startCarCoin();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // rlMall is declared as a plain View, so it is assigned without a cast.
    view = Utils.findRequiredView(source, R.id.rl_mall, "field 'rlMall' and method 'clickToMall'");
    target.rlMall = view;
    mallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // clickToMall takes its Activity from this clicked view's Context rather than from the
        // target.
        target.clickToMall(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.groupMall = Utils.findRequiredViewAsType(source, R.id.group_mall, "field 'groupMall'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against a double unbind, which would otherwise dereference the nulled listener
    // holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTip = null;
    target.tvCoinNum = null;
    target.tvLogin = null;
    target.tvCoin = null;
    target.rlMall = null;
    target.groupMall = null;

    // Detaching listeners drops the inner classes' references to the target.
    coinNumView.setOnClickListener(null);
    coinNumView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    coinView.setOnClickListener(null);
    coinView = null;
    mallView.setOnClickListener(null);
    mallView = null;

    this.target = null;
  }
}
