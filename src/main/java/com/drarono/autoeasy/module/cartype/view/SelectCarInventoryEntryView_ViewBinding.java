/*
 * Fills SelectCarInventoryEntryView's fields from views found under a source view, and clears them
 * again. Each required lookup fails with the quoted field name if its id is missing or, for the
 * images, is not an ImageView. The argument order in listOf fixes the slot order that setData
 * relies on. unbind nulls the three fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class SelectCarInventoryEntryView_ViewBinding<T extends SelectCarInventoryEntryView> implements Unbinder {
  protected T target;

  @UiThread
  public SelectCarInventoryEntryView_ViewBinding(T target, View source) {
    this.target = target;

    target.selectCarInventorySerialContainer = Utils.findRequiredView(source, R.id.select_car_inventory_serial_container, "field 'selectCarInventorySerialContainer'");
    target.selectCarInventoryNoSerial = Utils.findRequiredView(source, R.id.select_car_inventory_no_serial, "field 'selectCarInventoryNoSerial'");
    target.circleImageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.select_car_inventory_circle_image_1, "field 'circleImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.select_car_inventory_circle_image_2, "field 'circleImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.select_car_inventory_circle_image_3, "field 'circleImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.select_car_inventory_circle_image_4, "field 'circleImageViews'", ImageView.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectCarInventorySerialContainer = null;
    target.selectCarInventoryNoSerial = null;
    target.circleImageViews = null;

    this.target = null;
  }
}
