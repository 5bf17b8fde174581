/*
 * Binds ChooseDateYMDPopup's three annotated view fields from the inflated dialog view, and clears
 * them again on unbind. The constructor looks up each id and casts it; a missing view or one of
 * the wrong type fails with an exception that names the field. unbind nulls the fields and may run
 * only once.
 */
package com.ralvadex.carservice.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.ralvadex.carmodel.common.widget.view.wheelpicker.widgets.WheelDatePicker;

public class ChooseDateYMDPopup_ViewBinding<T extends ChooseDateYMDPopup> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseDateYMDPopup_ViewBinding(T target, View source) {
    this.target = target;

    target.carmodelCancel = Utils.findRequiredViewAsType(source, R.id.carmodel_cancel, "field 'carmodelCancel'", TextView.class);
    target.carmodelMakeSure = Utils.findRequiredViewAsType(source, R.id.carmodel_make_sure, "field 'carmodelMakeSure'", TextView.class);
    target.carmodelWheelDatePicker = Utils.findRequiredViewAsType(source, R.id.carmodel_wheel_date_picker, "field 'carmodelWheelDatePicker'", WheelDatePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carmodelCancel = null;
    target.carmodelMakeSure = null;
    target.carmodelWheelDatePicker = null;

    this.target = null;
  }
}
