package com.ralvadex.welfare.model;

/**
 * The title row above the detail images.
 */
public class ProductDetailDescTitleItemData implements ProductDetailItemData {

    @Override
    public int getProductDetailType() {
        return 500;
    }
}
