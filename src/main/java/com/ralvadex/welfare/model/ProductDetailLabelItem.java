package com.ralvadex.welfare.model;

/**
 * A label of the product detail: its text and background colour (hex without '#').
 */
public class ProductDetailLabelItem {

    public String name;
    public String bgColor;
}
