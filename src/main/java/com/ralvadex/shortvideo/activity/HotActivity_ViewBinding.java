/*
 * Binds the hot activity's publish button, refresh layout and topic list to its fields and sends
 * publish taps to onClick. The constructor looks up each view by id and stores it on the target.
 * unbind nulls those fields, removes the click listener and clears the target, so calling it twice
 * throws.
 */
package com.ralvadex.shortvideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.shortvideo.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class HotActivity_ViewBinding<T extends HotActivity> implements Unbinder {
  protected T target;

  private View publishClickView;

  /**
   * Each required lookup throws an exception naming the field when the id is missing from source,
   * so all three views must exist in the layout.
   */
  @UiThread
  public HotActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fab_publish, "field 'mIvPublish' and method 'onClick'");
    target.mIvPublish = Utils.castView(view, R.id.fab_publish, "field 'mIvPublish'", ImageView.class);
    // Kept so unbind can remove the listener set just below.
    publishClickView = view;
    // The debouncing listener ignores rapid repeat taps, and the handler wraps onClick in the
    // tracing agent's enter and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mYcRefreshLayout = Utils.findRequiredViewAsType(source, R.id.container_smart, "field 'mYcRefreshLayout'", BPRefreshLayout.class);
    target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'mRvTopic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPublish = null;
    target.mYcRefreshLayout = null;
    target.mRvTopic = null;

    // Clearing the listener releases the anonymous handler, which holds the target.
    publishClickView.setOnClickListener(null);
    publishClickView = null;

    this.target = null;
  }
}
