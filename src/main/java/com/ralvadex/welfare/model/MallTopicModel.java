package com.ralvadex.welfare.model;

import java.util.List;

/**
 * A topic of the mall index with its products.
 */
public class MallTopicModel {

    private String topicName;
    private List<ProductItem> prodcutList;

    public String getTopicName() {
        return topicName;
    }

    public List<ProductItem> getProdcutList() {
        return prodcutList;
    }
}
