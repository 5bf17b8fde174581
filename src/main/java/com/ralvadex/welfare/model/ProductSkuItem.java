package com.ralvadex.welfare.model;

import java.util.List;

/**
 * A SKU of a product: the attribute values it is made of, its stock and prices.
 */
public class ProductSkuItem {

    public String skuId;
    public int skuType;
    public int stockNumber;
    public long replenishLeftTime;
    public int salePrice;
    public String cashPrice;
    public int maxUsedCoin;
    public String deductionCashPrice;
    public List<ProductDetailAttributesItemValue> attributes;
}
