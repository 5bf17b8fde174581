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
 * Butter Knife binding for ServiceNewsFragment.
 * A required view missing from the layout, or of another type, fails at bind time.
 */
public class ServiceNewsFragment_ViewBinding<T extends ServiceNewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceNewsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_fragment_list_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mBPRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_fragment_list_refresh, "field 'mBPRefreshLayout'", BPRefreshLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.FL_Loading, "field 'mLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mBPRefreshLayout = null;
    target.mLayout = null;

    this.target = null;
  }
}
