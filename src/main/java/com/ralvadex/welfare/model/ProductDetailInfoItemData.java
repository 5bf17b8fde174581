package com.ralvadex.welfare.model;

/**
 * The product info row; attributesValue is the selected SKU's attributes.
 */
public class ProductDetailInfoItemData implements ProductDetailItemData {

    public ProductDetailModel goodsDetailModel;
    public String attributesValue;

    @Override
    public int getProductDetailType() {
        return 200;
    }
}
