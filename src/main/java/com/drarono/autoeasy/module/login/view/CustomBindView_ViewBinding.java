/*
 * Connects CustomBindView's fields to views found under a source view and routes taps on the two
 * account containers to target.onClick. The constructor looks up every id and fails on any that is
 * missing. It keeps the two container views so unbind can later remove their click listeners.
 * unbind clears every field it set and throws on a second call.
 */
package com.drarono.autoeasy.module.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.autoeasy.module.login.R;

public class CustomBindView_ViewBinding<T extends CustomBindView> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.viewAccount1 so unbind can still reach the view after it has nulled the
   * target's field.
   */
  private View boundViewAccount1;

  private View boundViewAccount2;

  @UiThread
  public CustomBindView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the failure message when the id is absent from the
    // inflated layout.
    view = Utils.findRequiredView(source, R.id.view_account_1, "field 'viewAccount1' and method 'onClick'");
    target.viewAccount1 = view;
    boundViewAccount1 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target.onClick also records the enter/exit pair, so each tap is wrapped in
        // instrumentation twice.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvAccount1 = Utils.findRequiredViewAsType(source, R.id.tv_account_1, "field 'tvAccount1'", TextView.class);
    target.ivAccout1 = Utils.findRequiredViewAsType(source, R.id.iv_account_1, "field 'ivAccout1'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.tvCoinNum1 = Utils.findRequiredViewAsType(source, R.id.tv_coin_num_1, "field 'tvCoinNum1'", TextView.class);
    target.tvErrorTips1 = Utils.findRequiredView(source, R.id.tv_error_tips_1, "field 'tvErrorTips1'");
    view = Utils.findRequiredView(source, R.id.view_account_2, "field 'viewAccount2' and method 'onClick'");
    target.viewAccount2 = view;
    boundViewAccount2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvAccount2 = Utils.findRequiredViewAsType(source, R.id.tv_account_2, "field 'tvAccount2'", TextView.class);
    target.ivAccout2 = Utils.findRequiredViewAsType(source, R.id.iv_account_2, "field 'ivAccout2'", ImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.tvCoinNum2 = Utils.findRequiredViewAsType(source, R.id.tv_coin_num_2, "field 'tvCoinNum2'", TextView.class);
    target.tvErrorTips2 = Utils.findRequiredView(source, R.id.tv_error_tips_2, "field 'tvErrorTips2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes a second unbind fail at once instead of running against a binding that has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAccount1 = null;
    target.tvAccount1 = null;
    target.ivAccout1 = null;
    target.tvName1 = null;
    target.tvCoinNum1 = null;
    target.tvErrorTips1 = null;
    target.viewAccount2 = null;
    target.tvAccount2 = null;
    target.ivAccout2 = null;
    target.tvName2 = null;
    target.tvCoinNum2 = null;
    target.tvErrorTips2 = null;

    // Listeners are removed through the saved view references, because the target fields were
    // already nulled above.
    boundViewAccount1.setOnClickListener(null);
    boundViewAccount1 = null;
    boundViewAccount2.setOnClickListener(null);
    boundViewAccount2 = null;

    this.target = null;
  }
}
