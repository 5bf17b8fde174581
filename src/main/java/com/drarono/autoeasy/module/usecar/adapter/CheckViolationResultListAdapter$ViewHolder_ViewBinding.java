/*
 * Connects the views of a violation-result row to a CheckViolationResultListAdapter.ViewHolder and
 * later disconnects them. The constructor looks up eleven views in the row by id and stores them
 * in the holder's fields. unbind sets those same fields to null and drops the holder, so the two
 * lists must stay in step when a field is added or removed.
 */
package com.drarono.autoeasy.module.usecar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class CheckViolationResultListAdapter$ViewHolder_ViewBinding<T extends CheckViolationResultListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CheckViolationResultListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not found under source, and the message carries the
    // quoted field description. A layout missing one of these ids therefore fails here, when the
    // row is bound, rather than later on use.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.txt_plate = Utils.findRequiredViewAsType(source, R.id.txt_plate, "field 'txt_plate'", TextView.class);
    target.txt_car_name = Utils.findRequiredViewAsType(source, R.id.txt_car_name, "field 'txt_car_name'", TextView.class);
    // The verification label field is filled from the id txt_1, not from an id matching its name.
    target.txt_verification_status = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt_verification_status'", TextView.class);
    target.arrow = Utils.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.img_photo = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'img_photo'", ImageView.class);
    target.layout_violation = Utils.findRequiredView(source, R.id.layout_violation, "field 'layout_violation'");
    target.txt_unhandle = Utils.findRequiredViewAsType(source, R.id.txt_unhandle, "field 'txt_unhandle'", TextView.class);
    target.txt_points = Utils.findRequiredViewAsType(source, R.id.txt_points, "field 'txt_points'", TextView.class);
    target.txt_fine = Utils.findRequiredViewAsType(source, R.id.txt_fine, "field 'txt_fine'", TextView.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the bindings were cleared, fails fast instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.txt_plate = null;
    target.txt_car_name = null;
    target.txt_verification_status = null;
    target.arrow = null;
    target.img_photo = null;
    target.layout_violation = null;
    target.txt_unhandle = null;
    target.txt_points = null;
    target.txt_fine = null;
    target.txt_error = null;

    this.target = null;
  }
}
