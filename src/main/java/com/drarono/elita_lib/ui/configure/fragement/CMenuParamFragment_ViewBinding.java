/*
 * Binds the twelve specification labels of CMenuParamFragment to views found by id under the given
 * root, and clears them again on unbind. Each lookup requires the view and checks that it is a
 * TextView. A layout that lacks one of these ids, or uses another widget type, therefore fails in
 * the constructor with a message naming the field. unbind drops its own reference first and then
 * nulls every field, so the fragment no longer holds the views; a second call throws.
 */
package com.drarono.elita_lib.ui.configure.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.elita_lib.R;

public class CMenuParamFragment_ViewBinding implements Unbinder {
  private CMenuParamFragment target;

  /**
   * The quoted field description only feeds the error message; when a label is renamed, its id,
   * field and description must be changed together.
   */
  @UiThread
  public CMenuParamFragment_ViewBinding(CMenuParamFragment target, View source) {
    this.target = target;

    // The fields are assigned directly from this class in the same package, so they must not be
    // made private in CMenuParamFragment.
    target.TextView_parameter_moduleName_value = Utils.findRequiredViewAsType(source, R.id.TextView_parameter_moduleName_value, "field 'TextView_parameter_moduleName_value'", TextView.class);
    target.TextView_parameter_price_measure_value = Utils.findRequiredViewAsType(source, R.id.TextView_parameter_price_measure_value, "field 'TextView_parameter_price_measure_value'", TextView.class);
    target.TextView_parameter_minPrice_value = Utils.findRequiredViewAsType(source, R.id.TextView_parameter_minPrice_value, "field 'TextView_parameter_minPrice_value'", TextView.class);
    target.TextView_parameter_year_value = Utils.findRequiredViewAsType(source, R.id.TextView_parameter_year_value, "field 'TextView_parameter_year_value'", TextView.class);
    target.TextView_parameter_fuelGearBoxType_value = Utils.findRequiredViewAsType(source, R.id.TextView_parameter_fuelGearBoxType_value, "field 'TextView_parameter_fuelGearBoxType_value'", TextView.class);
    target.TextView_parameter_oil100km_value = Utils.findRequiredViewAsType(source, R.id.TextView_parameter_oil100km_value, "field 'TextView_parameter_oil100km_value'", TextView.class);
    target.TextView_parameter_warranty_value = Utils.findRequiredViewAsType(source, R.id.TextView_parameter_warranty_value, "field 'TextView_parameter_warranty_value'", TextView.class);
    target.TextView_parameter_body_wheelbase_value = Utils.findRequiredViewAsType(source, R.id.TextView_parameter_body_wheelbase_value, "field 'TextView_parameter_body_wheelbase_value'", TextView.class);
    target.TextView_parameter_seats_num_value = Utils.findRequiredViewAsType(source, R.id.TextView_parameter_seats_num_value, "field 'TextView_parameter_seats_num_value'", TextView.class);
    target.TextView_parameter_drivemode_value = Utils.findRequiredViewAsType(source, R.id.TextView_parameter_drivemode_value, "field 'TextView_parameter_drivemode_value'", TextView.class);
    target.TextView_parameter_frontSuspensionType_value = Utils.findRequiredViewAsType(source, R.id.TextView_parameter_frontSuspensionType_value, "field 'TextView_parameter_frontSuspensionType_value'", TextView.class);
    target.TextView_parameter_rearSuspensionType_value = Utils.findRequiredViewAsType(source, R.id.TextView_parameter_rearSuspensionType_value, "field 'TextView_parameter_rearSuspensionType_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CMenuParamFragment target = this.target;
    // Throwing makes a second unbind visible instead of letting it pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding gives up its reference to the fragment
    // even though the fields are reached through the local copy.
    this.target = null;

    // Every field assigned in the constructor is nulled here; a label added to one list must be
    // added to the other as well.
    target.TextView_parameter_moduleName_value = null;
    target.TextView_parameter_price_measure_value = null;
    target.TextView_parameter_minPrice_value = null;
    target.TextView_parameter_year_value = null;
    target.TextView_parameter_fuelGearBoxType_value = null;
    target.TextView_parameter_oil100km_value = null;
    target.TextView_parameter_warranty_value = null;
    target.TextView_parameter_body_wheelbase_value = null;
    target.TextView_parameter_seats_num_value = null;
    target.TextView_parameter_drivemode_value = null;
    target.TextView_parameter_frontSuspensionType_value = null;
    target.TextView_parameter_rearSuspensionType_value = null;
  }
}
