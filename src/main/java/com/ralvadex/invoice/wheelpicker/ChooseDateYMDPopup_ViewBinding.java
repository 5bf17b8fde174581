/*
 * Fills the popup's cancel, confirm and date picker fields from the inflated layout and clears
 * them on unbind. The constructor looks each one up by R id and fails if a view is missing or of
 * the wrong class. unbind nulls the three fields and then the target, so it can run only once.
 */
package com.ralvadex.invoice.wheelpicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.common.widget.view.wheelpicker.widgets.WheelDatePicker;
import com.ralvadex.carmodel.invoice.R;

public class ChooseDateYMDPopup_ViewBinding<T extends ChooseDateYMDPopup> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseDateYMDPopup_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so layout changes
    // surface at bind time.
    target.carmodelCancel = Utils.findRequiredViewAsType(source, R.id.carmodel_cancel, "field 'carmodelCancel'", TextView.class);
    target.carmodelMakeSure = Utils.findRequiredViewAsType(source, R.id.carmodel_make_sure, "field 'carmodelMakeSure'", TextView.class);
    target.carmodelWheelDatePicker = Utils.findRequiredViewAsType(source, R.id.carmodel_wheel_date_picker, "field 'carmodelWheelDatePicker'", WheelDatePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carmodelCancel = null;
    target.carmodelMakeSure = null;
    target.carmodelWheelDatePicker = null;

    this.target = null;
  }
}
