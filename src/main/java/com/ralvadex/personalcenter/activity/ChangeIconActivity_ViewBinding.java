/*
 * Connects the three icon buttons of a ChangeIconActivity to its click handler and its mCheckBoxs
 * list, and undoes that in unbind. The constructor looks up each required view in source, gives it
 * a debouncing listener that forwards to target.onClick between NBS enter and exit hooks, and
 * keeps the view so unbind can detach the listener later. unbind clears the list, the listeners
 * and the target, and can run only once per binding.
 */
package com.ralvadex.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ChangeIconActivity_ViewBinding<T extends ChangeIconActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  protected T target;

  private View iconView1;

  private View iconView2;

  private View iconView3;

  @UiThread
  public ChangeIconActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the text passed here names the
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.cb_icon1, "method 'onClick'");
    iconView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_icon2, "method 'onClick'");
    iconView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_icon3, "method 'onClick'");
    iconView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    // The list order cb_icon1, cb_icon2, cb_icon3 fixes which button index matches which icon
    // entry in the activity.
    target.mCheckBoxs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.cb_icon1, "field 'mCheckBoxs'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.cb_icon2, "field 'mCheckBoxs'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.cb_icon3, "field 'mCheckBoxs'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckBoxs = null;

    iconView1.setOnClickListener(null);
    iconView1 = null;
    iconView2.setOnClickListener(null);
    iconView2 = null;
    iconView3.setOnClickListener(null);
    iconView3 = null;

    this.target = null;
  }
}
