/*
 * Fills the activity's view fields from a source view and wires its click handlers, then clears
 * both on unbind. The constructor looks up each required view, casts where the field type needs
 * it, and sends clicks on three views to onViewClick through debouncing listeners wrapped in
 * click-tracing calls. Those three views are kept so unbind can detach their listeners. target is
 * cleared last, so a second unbind throws.
 */
package com.ralvadex.invoice.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TransactionPriceActivity_ViewBinding<T extends TransactionPriceActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  protected T target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View viewChoiceCar;

  private View viewBack;

  private View viewAdd;

  @UiThread
  public TransactionPriceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws with the quoted description if the id is missing from the layout.
    target.mClick = Utils.findRequiredView(source, R.id.carmodel_tv_tp_click, "field 'mClick'");
    target.mLoadingContainer = Utils.findRequiredViewAsType(source, R.id.carmodel_cl_tp_loading, "field 'mLoadingContainer'", ViewGroup.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.carmodel_tp_bl_refresh, "field 'mRefreshView'", BPRefreshLayout.class);
    // The choice-car view is both a field and a click target, so one lookup serves both before the
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.carmodel_tv_tp_choice_car, "field 'mChoiceCarTv' and method 'onViewClick'");
    target.mChoiceCarTv = Utils.castView(view, R.id.carmodel_tv_tp_choice_car, "field 'mChoiceCarTv'", TextView.class);
    viewChoiceCar = view;
    // The debouncing listener drops clicks that follow too closely after another click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls wrap onViewClick for tracing.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTabTl = Utils.findRequiredViewAsType(source, R.id.carmodel_tl_tp, "field 'mTabTl'", TabLayout.class);
    target.mTpListRv = Utils.findRequiredViewAsType(source, R.id.carmodel_rv_tp, "field 'mTpListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.carmodel_iv_tp_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.carmodel_iv_tp_add, "method 'onViewClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClick = null;
    target.mLoadingContainer = null;
    target.mRefreshView = null;
    target.mChoiceCarTv = null;
    target.mTabTl = null;
    target.mTpListRv = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity.
    viewChoiceCar.setOnClickListener(null);
    viewChoiceCar = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;

    this.target = null;
  }
}
