/*
 * Looks up the three views that FootPrintsQaFragment marks with @BindView in the inflated layout
 * and writes them into its fields, then clears those fields again when unbinding.
 */
package com.ralvadex.personalcenter.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;

public class FootPrintsQaFragment_ViewBinding<T extends FootPrintsQaFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FootPrintsQaFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // field name goes into that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bp_refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws. Clearing the fields lets the fragment drop its views, and the null
    // checks on mRefreshLayout in the fragment depend on it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLlContent = null;

    this.target = null;
  }
}
