/*
 * Binds the six view fields of a DianCarWashListAdapter.ViewHolder to the child views of its item
 * layout and clears them again on unbind. The constructor does every lookup at once against the
 * given source view. Each binding object can be unbound only once.
 */
package com.ralvadex.carservice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.widget.CornerImageView;

public class DianCarWashListAdapter$ViewHolder_ViewBinding<T extends DianCarWashListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DianCarWashListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source layout or the view is not
    // of the requested class, naming the field in the message.
    target.mStoreIv = Utils.findRequiredViewAsType(source, R.id.carservice_store_iv, "field 'mStoreIv'", CornerImageView.class);
    target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.carservice_store_name_tv, "field 'mStoreNameTv'", TextView.class);
    target.mMarkTv = Utils.findRequiredViewAsType(source, R.id.carservice_mark_tv, "field 'mMarkTv'", TextView.class);
    target.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.carservice_order_num_tv, "field 'mOrderNumTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.carservice_address_tv, "field 'mAddressTv'", TextView.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.carservice_distance_tv, "field 'mDistanceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must not unbind twice.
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
