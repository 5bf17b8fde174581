/*
 * Binds the map, back and location views of the car wash dealer map activity from its inflated
 * layout. On unbind it nulls them and then the target, so a second unbind throws.
 */
package com.drarono.autoeasy.module.usecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.drarono.autoeasy.R;

public class CarWashDealerDetailMapActivity_ViewBinding<T extends CarWashDealerDetailMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarWashDealerDetailMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    // MapView is looked up by id just like the two image views; this binding only stores it and
    // sets no listener.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mIvBack = null;
    target.mIvLocation = null;

    this.target = null;
  }
}
