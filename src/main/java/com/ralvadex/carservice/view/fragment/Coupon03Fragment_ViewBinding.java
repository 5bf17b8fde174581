/*
 * Assigns the three view fields of a Coupon03Fragment from an inflated layout, and on unbind sets
 * them back to null.
 */
package com.ralvadex.carservice.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class Coupon03Fragment_ViewBinding<T extends Coupon03Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Coupon03Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of another type, so a layout mismatch
    // surfaces while binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.carservice_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.carservice_bp_refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.carservice_cl_content, "field 'mClContent'", ViewGroup .class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind after the bindings were cleared throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mClContent = null;

    // Clearing target releases the fragment and marks this binding as already unbound for the
    // check above.
    this.target = null;
  }
}
