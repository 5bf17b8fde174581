/*
 * ButterKnife binding for NR5gActivity. The constructor finds three required views in source and
 * casts them into the target's fields. It wraps the back view's click in a debouncing listener
 * that calls onViewClicked between monitoring-agent enter and exit calls. unbind clears those
 * fields and the listener, then drops the target, so a second unbind throws.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class NR5gActivity_ViewBinding<T extends NR5gActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener once the target's fields are cleared.
   */
  private View viewBack5g;

  @UiThread
  public NR5gActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if the layout lacks this view; castView
    // then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.carmodel_back_5g, "field 'mBack5g' and method 'onViewClicked'");
    target.mBack5g = Utils.castView(view, R.id.carmodel_back_5g, "field 'mBack5g'", TextView.class);
    viewBack5g = view;
    // The enter and exit calls around onViewClicked let the monitoring agent record the click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTabs5g = Utils.findRequiredViewAsType(source, R.id.carmodel_tabs_5g, "field 'mTabs5g'", BpTabIndicator.class);
    target.mVp5g = Utils.findRequiredViewAsType(source, R.id.carmodel_vp_5g, "field 'mVp5g'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a repeated call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack5g = null;
    target.mTabs5g = null;
    target.mVp5g = null;

    viewBack5g.setOnClickListener(null);
    viewBack5g = null;

    this.target = null;
  }
}
