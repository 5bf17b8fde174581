/*
 * Wires a BarHolder's "more" view to its onClick handler and later undoes that wiring. The
 * constructor looks up the required tv_more view in the source and installs a debounced listener
 * that wraps target.onClick in instrumentation enter and exit calls. unbind clears the listener
 * and both references, so it can run only once per binding.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ProgramDetailAdapter$BarHolder_ViewBinding<T extends ProgramDetailAdapter.BarHolder> implements Unbinder {
  protected T target;

  private View view;

  @UiThread
  public ProgramDetailAdapter$BarHolder_ViewBinding(final T target, View source) {
    this.target = target;

    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view.setOnClickListener(null);
    view = null;

    this.target = null;
  }
}
