package com.ralvadex.welfare.model;

/**
 * An attribute value that a SKU is made of.
 */
public class ProductDetailAttributesItemValue {

    public int attrId;
    public int attrValueId;
}
