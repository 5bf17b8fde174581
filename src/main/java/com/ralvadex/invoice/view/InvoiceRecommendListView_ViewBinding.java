/*
 * Fills the view's RecyclerView field from the inflated layout and clears it again on unbind. The
 * constructor fails at once if the view with that id is missing or is not a RecyclerView, and the
 * error names the quoted field. unbind may run only once per binding, because a second call finds
 * target null and throws.
 */
package com.ralvadex.invoice.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.invoice.R;

public class InvoiceRecommendListView_ViewBinding<T extends InvoiceRecommendListView> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceRecommendListView_ViewBinding(T target, View source) {
    this.target = target;

    target.mRlvRecommend = Utils.findRequiredViewAsType(source, R.id.carmodel_rlv_car_recommend, "field 'mRlvRecommend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlvRecommend = null;

    this.target = null;
  }
}
