package com.ralvadex.welfare.model;

/**
 * One detail image row.
 */
public class ProductDetailImageDescItemData implements ProductDetailItemData {

    public ProductDetailImage detailImage;

    @Override
    public int getProductDetailType() {
        return 600;
    }
}
