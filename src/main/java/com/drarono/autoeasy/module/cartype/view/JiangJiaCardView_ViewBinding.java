/*
 * Copies the nine annotated views of JiangJiaCardView's inflated layout into the card's fields,
 * and unbind clears them again. The constructor must run first, and unbind may run only once.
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

public class JiangJiaCardView_ViewBinding<T extends JiangJiaCardView> implements Unbinder {
  protected T target;

  @UiThread
  public JiangJiaCardView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type. The layout must therefore hold all nine ids with matching view classes.
    target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_card_logo, "field 'ivCardLogo'", ImageView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.tvLibao = Utils.findRequiredViewAsType(source, R.id.tv_libao, "field 'tvLibao'", TextView.class);
    target.tvActPrice = Utils.findRequiredViewAsType(source, R.id.tv_act_price, "field 'tvActPrice'", TextView.class);
    target.tvFavPrice = Utils.findRequiredViewAsType(source, R.id.tv_fav_price, "field 'tvFavPrice'", TextView.class);
    target.tvReferPrice = Utils.findRequiredViewAsType(source, R.id.tv_refer_price, "field 'tvReferPrice'", TextView.class);
    target.tvSaleRegion = Utils.findRequiredViewAsType(source, R.id.tv_sale_region, "field 'tvSaleRegion'", TextView.class);
    target.tvActDate = Utils.findRequiredViewAsType(source, R.id.tv_act_date, "field 'tvActDate'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any card code that still touches these views meets null references.
    target.ivCardLogo = null;
    target.tvCardTitle = null;
    target.tvLibao = null;
    target.tvActPrice = null;
    target.tvFavPrice = null;
    target.tvReferPrice = null;
    target.tvSaleRegion = null;
    target.tvActDate = null;
    target.tvCarName = null;

    // The binding holds no reference to the card from here on.
    this.target = null;
  }
}
