package com.ralvadex.ych.bean;

import java.util.List;

/** The parts of a product that change with the city (get_product_detail). */
public class DetailBean {
    private List<String> productContent;
    private List<SaleBean> promotionList;

    public List<String> getProductContent() {
        return productContent;
    }

    public List<SaleBean> getPromotionList() {
        return promotionList;
    }
}
