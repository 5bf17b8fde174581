/*
 * Binds ARActivity's five view fields to views found under a source view and sends clicks on the
 * back image to the activity's back method. The constructor fills the fields and keeps the back
 * view, so that unbind can later remove the click listener it set. unbind nulls the fields,
 * detaches the listener and clears target. Only the first unbind call can succeed, because a
 * second call finds target null and throws.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.ar.ARLoadingView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ARActivity_ViewBinding<T extends ARActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener that the constructor installs on it.
   */
  private View backView;

  @UiThread
  public ARActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFlArPrecamera = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_ar_precamera, "field 'mFlArPrecamera'", FrameLayout.class);
    View view;
    // The same looked-up view serves both the mIvBack field and the click listener, which is why
    // the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.carmodel_iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.carmodel_iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, and the
    // instrumentation enter and exit calls bracket each back() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.back();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mLlAskPrice = Utils.findRequiredViewAsType(source, R.id.bdar_ll_ask_price, "field 'mLlAskPrice'", LinearLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.carmodel_ar_loading_view, "field 'mLoadingView'", ARLoadingView.class);
    target.mFlArContent = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_ar_content, "field 'mFlArContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Null target marks bindings that were already cleared, so a repeated unbind fails here
    // instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlArPrecamera = null;
    target.mIvBack = null;
    target.mLlAskPrice = null;
    target.mLoadingView = null;
    target.mFlArContent = null;

    // Removing the listener also drops the anonymous class, which captured target from the
    // constructor.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
