/*
 * Connects a car-wash store row's six views to a DianCarWashListAdapter.ViewHolder and later
 * disconnects them. The constructor finds each view by id, checked against its expected type, and
 * stores it in the holder. unbind nulls the same fields and then the target, so both lists must
 * match.
 */
package com.drarono.autoeasy.module.usecar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.ralvadex.carservice.widget.CornerImageView;

public class DianCarWashListAdapter$ViewHolder_ViewBinding<T extends DianCarWashListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DianCarWashListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The store image must be a CornerImageView. A missing id or a view of another type throws,
    // naming the field.
    target.mStoreIv = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'mStoreIv'", CornerImageView.class);
    target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreNameTv'", TextView.class);
    target.mMarkTv = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'mMarkTv'", TextView.class);
    target.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mOrderNumTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mDistanceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStoreIv = null;
    target.mStoreNameTv = null;
    target.mMarkTv = null;
    target.mOrderNumTv = null;
    target.mAddressTv = null;
    target.mDistanceTv = null;

    this.target = null;
  }
}
