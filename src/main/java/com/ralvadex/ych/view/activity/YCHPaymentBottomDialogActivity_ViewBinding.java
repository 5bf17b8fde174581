/*
 * Connects the activity to its layout: the constructor looks up three required views by id and
 * stores them in the activity's fields. It then attaches listeners to tv_close and root that both
 * call close(). unbind undoes all of this by clearing the fields and detaching the listeners.
 */
package com.ralvadex.ych.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.ych.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class YCHPaymentBottomDialogActivity_ViewBinding<T extends YCHPaymentBottomDialogActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View closeView;

  private View rootView;

  @UiThread
  public YCHPaymentBottomDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the view is missing or has a different type, and the description string names the
    // field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRoot'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'close'");
    closeView = view;
    // The debouncing listener ignores quick repeat clicks, so a double tap does not call close
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.close();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'close'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.close();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once, because target is set to null at the end and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTitle = null;
    target.mRecycleView = null;
    target.mRoot = null;

    closeView.setOnClickListener(null);
    closeView = null;
    rootView.setOnClickListener(null);
    rootView = null;

    this.target = null;
  }
}
