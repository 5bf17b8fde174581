/*
 * Connects FilterCarItemView's annotated fields to the views in its inflated layout. The
 * constructor looks up each id in source and writes it into the target's package-visible field.
 * unbind sets every one of those fields back to null and drops the target reference, so bind and
 * unbind form a single pair for each instance.
 */
package com.ralvadex.carmodel.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.flowlayout.TagFlowLayout;

public class FilterCarItemView_ViewBinding<T extends FilterCarItemView> implements Unbinder {
  /**
   * Holds the bound view until unbind runs, and is null after that.
   */
  protected T target;

  @UiThread
  public FilterCarItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is not under source or the view has another type. The quoted
    // text names the field in that error message.
    target.carmodelMarketNewcarModeltag = Utils.findRequiredViewAsType(source, R.id.carmodel_market_newcar_modeltag, "field 'carmodelMarketNewcarModeltag'", TagFlowLayout.class);
    target.ivCarImage = Utils.findRequiredViewAsType(source, R.id.iv_car_image, "field 'ivCarImage'", ImageView.class);
    target.tvTagGoPublicSerialLatest = Utils.findRequiredViewAsType(source, R.id.tv_tag_go_public_serial_latest, "field 'tvTagGoPublicSerialLatest'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_price_desc, "field 'tvPriceDesc'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    target.tvOnSale = Utils.findRequiredViewAsType(source, R.id.tv_on_sale, "field 'tvOnSale'", TextView.class);
    target.tvCarTypeList = Utils.findRequiredViewAsType(source, R.id.tv_car_type_list, "field 'tvCarTypeList'", TextView.class);
    target.matchesNumber = Utils.findRequiredViewAsType(source, R.id.matches_number, "field 'matchesNumber'", TextView.class);
    // divider is looked up as a plain View, so no type check is done for it.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.mLlAdvert = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_advert, "field 'mLlAdvert'", LinearLayout.class);
    target.mAdvertTip = Utils.findRequiredViewAsType(source, R.id.carmodel_advert_tip, "field 'mAdvertTip'", ImageView.class);
    target.mAdvertValue = Utils.findRequiredViewAsType(source, R.id.carmodel_advert_value, "field 'mAdvertValue'", TextView.class);
    target.mAdvertNews = Utils.findRequiredViewAsType(source, R.id.carmodel_textview_news, "field 'mAdvertNews'", TextView.class);
    target.mCarNameTag = Utils.findRequiredViewAsType(source, R.id.tv_car_tag, "field 'mCarNameTag'", TextView.class);
    target.mLlItemElectricRange = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_item_electric_range, "field 'mLlItemElectricRange'", LinearLayout.class);
    target.mTextValueElectricRange = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_electric_range_value, "field 'mTextValueElectricRange'", TextView.class);
    target.mAskPriceView = Utils.findRequiredViewAsType(source, R.id.carmodel_ask_price_text, "field 'mAskPriceView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of clearing fields on a target that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carmodelMarketNewcarModeltag = null;
    target.ivCarImage = null;
    target.tvTagGoPublicSerialLatest = null;
    target.tvCarName = null;
    target.tvPriceDesc = null;
    target.tvCarPrice = null;
    target.tvOnSale = null;
    target.tvCarTypeList = null;
    target.matchesNumber = null;
    target.divider = null;
    target.mLlAdvert = null;
    target.mAdvertTip = null;
    target.mAdvertValue = null;
    target.mAdvertNews = null;
    target.mCarNameTag = null;
    target.mLlItemElectricRange = null;
    target.mTextValueElectricRange = null;
    target.mAskPriceView = null;

    // Clearing the reference last lets the unbind call above detect that it has already run.
    this.target = null;
  }
}
