/*
 * Connects ItemRecommUserView's annotated fields and click handler to views found under a source
 * view, and undoes that on unbind. The constructor looks up the RecyclerView and the change
 * TextView and fails if either is missing or has the wrong type. It then attaches a debouncing
 * click listener that calls onViewClicked between instrumentation enter and exit calls.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ItemRecommUserView_ViewBinding<T extends ItemRecommUserView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View viewTxtChange;

  @UiThread
  public ItemRecommUserView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_change, "field 'mChangeTxt' and method 'onViewClicked'");
    target.mChangeTxt = Utils.castView(view, R.id.txt_change, "field 'mChangeTxt'", TextView.class);
    viewTxtChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        target.onViewClicked(view);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Each binding can be unbound once; a second call throws, because target is set to null at the
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mChangeTxt = null;

    // Removing the listener drops the anonymous class's captured reference to target along with
    // the click handling.
    viewTxtChange.setOnClickListener(null);
    viewTxtChange = null;

    this.target = null;
  }
}
