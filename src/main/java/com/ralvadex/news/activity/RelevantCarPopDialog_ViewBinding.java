/*
 * Binds RelevantCarPopDialog's RecyclerView field and attaches debounced click listeners to the
 * view_other and iv_close views, each calling the dialog's onViewClicked. unbind nulls the field,
 * removes both listeners and clears the target. A second unbind call throws.
 */
package com.ralvadex.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RelevantCarPopDialog_ViewBinding<T extends RelevantCarPopDialog> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners, which capture target.
   */
  private View viewOther;

  private View viewClose;

  @UiThread
  public RelevantCarPopDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // view_other has no field on the dialog; it is looked up only to receive the listener, yet
    // binding still fails if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.view_other, "method 'onViewClicked'");
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than dereferencing
    // the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    // Removing each listener releases its captured reference to the dialog before the view
    // references are dropped.
    viewOther.setOnClickListener(null);
    viewOther = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}
