package com.ralvadex.welfare.model;

/**
 * A banner or detail image of a product; index is its position in the detail images (set on the
 * client).
 */
public class ProductDetailImage {

    public String imgUrl;
    public int width;
    public int height;
    public int index;
}
