/*
 * Binds the fragment's five annotated view fields by finding each view by id in the inflated
 * layout, and clears them again on unbind. The constructor needs the root view from onCreateView,
 * and unbind may run only once per binding.
 */
package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class RankEnduranceFragment_ViewBinding<T extends RankEnduranceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RankEnduranceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // type; the quoted field name is used in that error text.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.carmodel_endurance_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBPRefreshLayout = Utils.findRequiredViewAsType(source, R.id.carmodel_endurance_container_smart, "field 'mBPRefreshLayout'", BPRefreshLayout.class);
    target.mFlListcontent = Utils.findRequiredViewAsType(source, R.id.carmodel_endurance_fl_listcontent, "field 'mFlListcontent'", FrameLayout.class);
    target.mIvSaleTip = Utils.findRequiredViewAsType(source, R.id.carmodel_endurance_iv_sale_tip, "field 'mIvSaleTip'", ImageView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mBPRefreshLayout = null;
    target.mFlListcontent = null;
    target.mIvSaleTip = null;
    target.mTvCount = null;

    // Dropping the target ends the binding, so the fragment is no longer referenced from here.
    this.target = null;
  }
}
