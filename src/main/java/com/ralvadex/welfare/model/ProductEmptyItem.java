package com.ralvadex.welfare.model;

/**
 * The placeholder row of an empty product list (type 2).
 */
public class ProductEmptyItem implements SubjectDetailItemData {

    @Override
    public int typeInSubjectDetail() {
        return 2;
    }

    @Override
    public String getLastItemId() {
        return "";
    }
}
