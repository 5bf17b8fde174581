package com.ralvadex.taoche.widget.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.carmodel.common.widget.view.wheelpicker.widgets.WheelDatePicker;
import com.ralvadex.taoche.R;

public class ChooseDateYMDPopup_ViewBinding<T extends ChooseDateYMDPopup> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseDateYMDPopup_ViewBinding(T target, View source) {
    this.target = target;

    target.carmodelCancel = Utils.findRequiredViewAsType(source, R.id.taoche_cancel, "field 'carmodelCancel'", TextView.class);
    target.carmodelWheelDatePicker = Utils.findRequiredViewAsType(source, R.id.taoche_wheel_date_picker, "field 'carmodelWheelDatePicker'", WheelDatePicker.class);
    target.carmodelMakeSure = Utils.findRequiredViewAsType(source, R.id.taoche_make_sure, "field 'carmodelMakeSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carmodelCancel = null;
    target.carmodelWheelDatePicker = null;
    target.carmodelMakeSure = null;

    this.target = null;
  }
}
