package com.ralvadex.welfare.model;

/**
 * A row of the product detail list; its type picks the holder (200 info, 300 related products,
 * 500 detail title, 600 detail image).
 */
public interface ProductDetailItemData {

    int getProductDetailType();
}
