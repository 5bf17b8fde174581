/*
 * Binds a MoCardView's fields to views in its inflated layout and routes clicks on six text views
 * to the target's onClick. The constructor looks up each required view by resource id, casts it to
 * the field's type, stores it in the target and, for the six text views, attaches a debouncing
 * click listener. Those six views are also kept here so unbind can detach their listeners. unbind
 * clears every bound field, removes the six listeners and drops the target, so it can succeed only
 * once per binding.
 */
package com.ralvadex.personalcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MoCardView_ViewBinding<T extends MoCardView> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps the raw view that received a listener, so unbind can still call
   * setOnClickListener(null) on it after the target's fields have been nulled.
   */
  private View tvLeftTitleView;

  private View tvLeftContentView;

  private View tvMiddleTitleView;

  private View tvMiddleContentView;

  private View tvRightTitleView;

  private View tvRightContentView;

  @UiThread
  public MoCardView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a ConstraintLayout,
    // and the quoted text names the field in that error.
    target.clMoCar = Utils.findRequiredViewAsType(source, R.id.cl_mo_car, "field 'clMoCar'", ConstraintLayout.class);
    // The two dividers are bound as plain View and get no click listener.
    target.viewDivider1 = Utils.findRequiredView(source, R.id.view_divider_1, "field 'viewDivider1'");
    target.viewDivider2 = Utils.findRequiredView(source, R.id.view_divider_2, "field 'viewDivider2'");
    // Clickable views are first found as View and then cast separately, so the same reference can
    // carry the listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_left_title, "field 'tvLeftTitle' and method 'onClick'");
    target.tvLeftTitle = Utils.castView(view, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    tvLeftTitleView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // burst of rapid taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // All six views share target.onClick, so the target must branch on the passed view to tell
        // them apart.
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_content, "field 'tvLeftContent' and method 'onClick'");
    target.tvLeftContent = Utils.castView(view, R.id.tv_left_content, "field 'tvLeftContent'", TextView.class);
    tvLeftContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The middle and right pairs repeat the left pair's steps: look up the view, cast it, keep it
    // and attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_middle_title, "field 'tvMiddleTitle' and method 'onClick'");
    target.tvMiddleTitle = Utils.castView(view, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    tvMiddleTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_middle_content, "field 'tvMiddleContent' and method 'onClick'");
    target.tvMiddleContent = Utils.castView(view, R.id.tv_middle_content, "field 'tvMiddleContent'", TextView.class);
    tvMiddleContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onClick'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_content, "field 'tvRightContent' and method 'onClick'");
    target.tvRightContent = Utils.castView(view, R.id.tv_right_content, "field 'tvRightContent'", TextView.class);
    tvRightContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target null and throws, because the first call cleared it at
    // the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the target no longer holds references to these views after
    // unbinding.
    target.clMoCar = null;
    target.viewDivider1 = null;
    target.viewDivider2 = null;
    target.tvLeftTitle = null;
    target.tvLeftContent = null;
    target.tvMiddleTitle = null;
    target.tvMiddleContent = null;
    target.tvRightTitle = null;
    target.tvRightContent = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the target and would otherwise keep it reachable from its view.
    tvLeftTitleView.setOnClickListener(null);
    tvLeftTitleView = null;
    tvLeftContentView.setOnClickListener(null);
    tvLeftContentView = null;
    tvMiddleTitleView.setOnClickListener(null);
    tvMiddleTitleView = null;
    tvMiddleContentView.setOnClickListener(null);
    tvMiddleContentView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    tvRightContentView.setOnClickListener(null);
    tvRightContentView = null;

    // Clearing target last marks this binding as spent for the guard at the top.
    this.target = null;
  }
}
