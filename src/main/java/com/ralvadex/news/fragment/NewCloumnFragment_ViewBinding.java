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
 * Butter Knife binding for NewCloumnFragment.
 * A required view missing from the layout, or of another type, fails at bind time.
 */
public class NewCloumnFragment_ViewBinding<T extends NewCloumnFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewCloumnFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBPRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mBPRefreshLayout'", BPRefreshLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_fragment_news, "field 'mLayout'", FrameLayout.class);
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
