/*
 * Binds ZongHeCePingCardView's seven view fields to views found by id in a source view and clears
 * them on unbind, which may run only once. The binding must exist before the card's methods touch
 * these fields.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class ZongHeCePingCardView_ViewBinding<T extends ZongHeCePingCardView> implements Unbinder {
  protected T target;

  @UiThread
  public ZongHeCePingCardView_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so the layout has to hold all seven ids with these exact view
    // types or construction throws.
    target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_card_logo, "field 'ivCardLogo'", ImageView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvCardTitle'", TextView.class);
    target.viewPingceGraphic = Utils.findRequiredViewAsType(source, R.id.view_pingce_graphic, "field 'viewPingceGraphic'", CePingGraphicView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvFuelCost = Utils.findRequiredViewAsType(source, R.id.tv_fuel_cost, "field 'tvFuelCost'", TextView.class);
    target.tvBaoxianCost = Utils.findRequiredViewAsType(source, R.id.tv_baoxian_cost, "field 'tvBaoxianCost'", TextView.class);
    target.tvBaoyangCost = Utils.findRequiredViewAsType(source, R.id.tv_baoyang_cost, "field 'tvBaoyangCost'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the card's references to its child views.
    target.ivCardLogo = null;
    target.tvCardTitle = null;
    target.viewPingceGraphic = null;
    target.tvCarName = null;
    target.tvFuelCost = null;
    target.tvBaoxianCost = null;
    target.tvBaoyangCost = null;

    this.target = null;
  }
}
