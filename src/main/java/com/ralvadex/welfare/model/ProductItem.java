package com.ralvadex.welfare.model;

import java.util.List;

/**
 * A product of the mall index and of a category list. A ProductItem that carries only a topic name
 * is the title row of that topic (type 3); any other is a product (type 1).
 */
public class ProductItem implements SubjectDetailItemData {

    public String id;
    public String name;
    public String cover;
    public String coins;
    public String price;
    public List<Label> labels;
    /** Set on the client only: the topic title row's text. */
    public String topic;
    /** Set on the client only: the item keeps its gap on the right side. */
    public boolean right;

    public void isRight() {
        right = true;
    }

    @Override
    public int typeInSubjectDetail() {
        return topic != null ? 3 : 1;
    }

    @Override
    public String getLastItemId() {
        return id;
    }
}
