package com.ralvadex.welfare.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.welfare.R;

/**
 * Binds the views of ProductSkuDialog's layout.
 */
public class ProductSkuDialog_ViewBinding implements Unbinder {
  private ProductSkuDialog target;

  @UiThread
  public ProductSkuDialog_ViewBinding(ProductSkuDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSkuDialog_ViewBinding(ProductSkuDialog target, View source) {
    this.target = target;

    target.llProductAttributesContent = Utils.findRequiredViewAsType(source, R.id.ll_product_attributes_content, "field 'llProductAttributesContent'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvCoinsPrice = Utils.findRequiredViewAsType(source, R.id.tv_coins_price, "field 'tvCoinsPrice'", TextView.class);
    target.tvCoinPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_coin_price_unit, "field 'tvCoinPriceUnit'", TextView.class);
    target.tvCorssedPrice = Utils.findRequiredViewAsType(source, R.id.tv_corssed_price, "field 'tvCorssedPrice'", TextView.class);
    target.tvRmbPriceDivider = Utils.findRequiredViewAsType(source, R.id.tv_rmb_price_divider, "field 'tvRmbPriceDivider'", TextView.class);
    target.tvRmbPrice = Utils.findRequiredViewAsType(source, R.id.tv_rmb_price, "field 'tvRmbPrice'", TextView.class);
    target.tvSelectProductAttr = Utils.findRequiredViewAsType(source, R.id.tv_select_product_attr, "field 'tvSelectProductAttr'", TextView.class);
    target.tvSkuNumber = Utils.findRequiredViewAsType(source, R.id.tv_sku_number, "field 'tvSkuNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSkuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llProductAttributesContent = null;
    target.ivClose = null;
    target.tvSubmit = null;
    target.ivCover = null;
    target.tvCoinsPrice = null;
    target.tvCoinPriceUnit = null;
    target.tvCorssedPrice = null;
    target.tvRmbPriceDivider = null;
    target.tvRmbPrice = null;
    target.tvSelectProductAttr = null;
    target.tvSkuNumber = null;
  }
}
