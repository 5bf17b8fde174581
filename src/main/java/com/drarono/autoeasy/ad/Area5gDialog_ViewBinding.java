/*
 * Wires Area5gDialog's fields to views found in a layout source, and routes clicks on the tip, OK
 * and close views to onViewClicked. Each clickable view is kept in its own field so that unbind
 * can detach its listener, and unbind may run only once. A missing view or a view of the wrong
 * type fails in the lookup calls rather than later.
 */
package com.drarono.autoeasy.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.autoeasy.R;

public class Area5gDialog_ViewBinding<T extends Area5gDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the tip view so that unbind can remove its click listener; the two fields below do the
   * same for the OK and close views.
   */
  private View view2131304000;

  private View view2131303776;

  private View view2131300592;

  @UiThread
  public Area5gDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    // The tip view is looked up once, then cast, given a listener and stored, because it serves
    // both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view2131304000 = view;
    // The debouncing listener drops taps that come too quickly after one another. Each accepted
    // tap calls onViewClicked, wrapped in instrumentation enter and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131303776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131300592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.llImage = null;
    target.tvTip = null;
    target.tvOk = null;
    target.ivClose = null;

    // Listeners are removed so the views no longer call into the released dialog.
    view2131304000.setOnClickListener(null);
    view2131304000 = null;
    view2131303776.setOnClickListener(null);
    view2131303776 = null;
    view2131300592.setOnClickListener(null);
    view2131300592 = null;
  }
}
