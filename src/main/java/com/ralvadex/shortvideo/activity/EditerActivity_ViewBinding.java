/*
 * Binds the editor screen's views to its activity fields and sends taps on the cover view to
 * onClickCover. The constructor looks up each view by id and stores it on the target. unbind
 * undoes every assignment, removes the click listener and clears the target, so a second unbind
 * throws.
 */
package com.ralvadex.shortvideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.shortvideo.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class EditerActivity_ViewBinding<T extends EditerActivity> implements Unbinder {
  protected T target;

  private View coverView;

  /**
   * Each required lookup throws an exception naming the field when the id is absent from source,
   * so a layout missing any of the four ids fails here at construction.
   */
  @UiThread
  public EditerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.interactionBackCamera = Utils.findRequiredViewAsType(source, R.id.interaction_backcamera, "field 'interactionBackCamera'", TextView.class);
    target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cover, "field 'mTvCover' and method 'onClickCover'");
    target.mTvCover = Utils.castView(view, R.id.tv_cover, "field 'mTvCover'", TextView.class);
    // The cover view is kept so unbind can remove the click listener it receives below.
    coverView = view;
    // The debouncing listener ignores rapid repeat taps, and the handler wraps onClickCover in the
    // tracing agent's enter and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onClickCover(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mFilter = Utils.findRequiredViewAsType(source, R.id.btn_filter, "field 'mFilter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.interactionBackCamera = null;
    target.mTvFilter = null;
    target.mTvCover = null;
    target.mFilter = null;

    // Clearing the listener releases the anonymous handler, which holds a reference to the target.
    coverView.setOnClickListener(null);
    coverView = null;

    this.target = null;
  }
}
