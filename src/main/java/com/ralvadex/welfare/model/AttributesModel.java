package com.ralvadex.welfare.model;

import java.util.List;

/**
 * An attribute of a product (colour, size ...) with its values.
 */
public class AttributesModel {

    public int attrId;
    public String attrName;
    public List<ProductDetailAttributesItem> values;
}
