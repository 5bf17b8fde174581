/*
 * Binds the fragment's RecyclerView and refresh layout by id from the inflated view. Binding fails
 * when either view is missing or has another type. unbind clears both fields and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;

public class CarModelNewsChildFragment_ViewBinding<T extends CarModelNewsChildFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarModelNewsChildFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.carmodel_rv_deatils_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.carmodel_sd_container_smart, "field 'mRefreshLayout'", BPRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CarModelNewsChildFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
