/*
 * Fills the title, "more" and grid fields of a ServiceBuyCarView from a source view hierarchy, and
 * sets them back to null on unbind.
 */
package com.drarono.autoeasy.module.usecar.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.NoScrollGridView;

public class ServiceBuyCarView_ViewBinding<T extends ServiceBuyCarView> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceBuyCarView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type throws here instead of
    // leaving a null field for later use.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_service_buycar_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.item_service_buycar_tv_more, "field 'mTvMore'", TextView.class);
    target.mGvItems = Utils.findRequiredViewAsType(source, R.id.item_service_buycar_grid, "field 'mGvItems'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvMore = null;
    target.mGvItems = null;

    // Dropping the target reference lets a later unbind detect that the bindings are already
    // cleared.
    this.target = null;
  }
}
