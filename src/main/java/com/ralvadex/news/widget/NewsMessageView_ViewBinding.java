/*
 * Connects a NewsMessageView to its close icon. The constructor finds close_txt in the source view
 * and stores it in the target's mCloseView field. It then routes debounced clicks to
 * onViewClicked, wrapped in instrumentation enter and exit calls. unbind() reverses all of this.
 */
package com.ralvadex.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class NewsMessageView_ViewBinding<T extends NewsMessageView> implements Unbinder {
  protected T target;

  private View closeView;

  @UiThread
  public NewsMessageView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_txt, "field 'mCloseView' and method 'onViewClicked'");
    target.mCloseView = Utils.castView(view, R.id.close_txt, "field 'mCloseView'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind can succeed only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseView = null;

    // Removing the listener drops the listener's hold on the target.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
