/*
 * Binds the three views of SelectCarReputationRankListFragment by id onto its fields, and clears
 * them again on unbind. The constructor looks each view up in the source view and checks the
 * refresh layout and recycler view against their classes. unbind nulls the fields and the stored
 * target, so calling it a second time throws IllegalStateException.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

public class SelectCarReputationRankListFragment_ViewBinding<T extends SelectCarReputationRankListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectCarReputationRankListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type raises an error that names the
    // field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", YCRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.refresh_empty, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
