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
 * Butter Knife binding for AllNewsFragment.
 * A required view missing from the layout, or of another type, fails at bind time.
 */
public class AllNewsFragment_ViewBinding<T extends AllNewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AllNewsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'mLayout'", FrameLayout.class);
    target.mBPRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bp_layout, "field 'mBPRefreshLayout'", BPRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mLayout = null;
    target.mBPRefreshLayout = null;

    this.target = null;
  }
}
