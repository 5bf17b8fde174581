/*
 * ButterKnife binding for SortPopupWindow. It looks up the sort RecyclerView and the content
 * container in the inflated view, assigns them to the popup's fields and routes content clicks to
 * the popup's onClick. unbind clears these references and the listener.
 */
package com.ralvadex.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.search.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SortPopupWindow_ViewBinding<T extends SortPopupWindow> implements Unbinder {
  protected T target;

  private View contentView;

  @UiThread
  public SortPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onClick'");
    target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    contentView = view;
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // triggers onClick once.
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
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.llContent = null;

    contentView.setOnClickListener(null);
    contentView = null;

    this.target = null;
  }
}
