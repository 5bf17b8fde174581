/*
 * Connects BindThirdActivity to its layout. The constructor copies three status labels into the
 * activity's fields and routes clicks on the three row views to its onClick, and unbind reverses
 * both steps. Bindings must exist before any click, and unbind may run only once, because a second
 * call throws IllegalStateException.
 */
package com.ralvadex.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BindThirdActivity_ViewBinding<T extends BindThirdActivity> implements Unbinder {
  protected T target;

  /**
   * The row views are kept so that unbind can remove their listeners.
   */
  private View viewRlWx;

  private View viewRlQQ;

  private View viewRlWbo;

  @UiThread
  public BindThirdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong type.
    target.mTvBindWX = Utils.findRequiredViewAsType(source, R.id.binding1, "field 'mTvBindWX'", TextView.class);
    target.mTvBindQQ = Utils.findRequiredViewAsType(source, R.id.binding2, "field 'mTvBindQQ'", TextView.class);
    target.mTvBindWB = Utils.findRequiredViewAsType(source, R.id.binding3, "field 'mTvBindWB'", TextView.class);
    viewRlWx = Utils.findRequiredView(source, R.id.rl_wx, "method 'onClick'");
    // A debounced listener that forwards to target.onClick between tracing enter and exit calls.
    // The QQ and Weibo rows repeat this pattern.
    viewRlWx.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);;
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    viewRlQQ = Utils.findRequiredView(source, R.id.rl_QQ, "method 'onClick'");
    viewRlQQ.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);;
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    viewRlWbo = Utils.findRequiredView(source, R.id.rl_wbo, "method 'onClick'");
    viewRlWbo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);;
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Clears the label fields and row listeners before setting target to null. Because target is
   * then null, a repeat call fails the check above.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBindWX = null;
    target.mTvBindQQ = null;
    target.mTvBindWB = null;

    viewRlWx.setOnClickListener(null);
    viewRlWx = null;
    viewRlQQ.setOnClickListener(null);
    viewRlQQ = null;
    viewRlWbo.setOnClickListener(null);
    viewRlWbo = null;

    this.target = null;
  }
}
