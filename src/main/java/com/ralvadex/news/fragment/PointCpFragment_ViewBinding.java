package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;

/**
 * Butter Knife binding for PointCpFragment.
 * A required view missing from the layout, or of another type, fails at bind time.
 */
public class PointCpFragment_ViewBinding<T extends PointCpFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PointCpFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cpRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartContainer = Utils.findRequiredViewAsType(source, R.id.cpSmartContainer, "field 'mSmartContainer'", BPRefreshLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.cpRootLayout, "field 'mRootLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSmartContainer = null;
    target.mRootLayout = null;

    this.target = null;
  }
}
