/*
 * Fills a RelatedCarAdapter.ViewHolder with the picture, name and price views of an inflated row.
 * unbind clears them and the target, so a repeat unbind throws IllegalStateException.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class RelatedCarAdapter$ViewHolder_ViewBinding<T extends RelatedCarAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RelatedCarAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of another type there.
    target.mAdapterImg = Utils.findRequiredViewAsType(source, R.id.adapter_related_cars_img, "field 'mAdapterImg'", ImageView.class);
    target.mAdapterNameText = Utils.findRequiredViewAsType(source, R.id.adapter_related_cars_name, "field 'mAdapterNameText'", TextView.class);
    target.mAdapterPriceText = Utils.findRequiredViewAsType(source, R.id.adapter_related_cars_price, "field 'mAdapterPriceText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAdapterImg = null;
    target.mAdapterNameText = null;
    target.mAdapterPriceText = null;

    this.target = null;
  }
}
