package com.ralvadex.welfare.model;

import java.util.List;

/**
 * The related products row.
 */
public class ProductDetailRelatedItemData implements ProductDetailItemData {

    public List<ProductItem> relatedProducts;

    @Override
    public int getProductDetailType() {
        return 300;
    }
}
