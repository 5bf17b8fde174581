/*
 * Binds the list, refresh layout, content frame, cover image and back button of
 * ShortVideoDetailFragment from a source view, and wires the back button to the fragment's back
 * method. unbind clears every bound field, removes the click listener and drops the target, so it
 * may run only once.
 */
package com.ralvadex.interaction.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.interaction.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ShortVideoDetailFragment_ViewBinding<T extends ShortVideoDetailFragment> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public ShortVideoDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFrameLayout'", FrameLayout.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    // findRequiredView throws if the layout lacks iv_back; the same view is kept in backView so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackIv' and method 'back'");
    target.mBackIv = Utils.castView(view, R.id.iv_back, "field 'mBackIv'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so back runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.back();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mFrameLayout = null;
    target.mIvCover = null;
    target.mBackIv = null;

    // Removing the listener stops the back view from keeping a reference to the fragment through
    // the anonymous class.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
