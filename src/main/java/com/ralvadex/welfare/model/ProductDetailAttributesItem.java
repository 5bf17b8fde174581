package com.ralvadex.welfare.model;

/**
 * One value of a product attribute.
 */
public class ProductDetailAttributesItem {

    public int attrValueId;
    public String attrValue;
}
