package com.ralvadex.welfare.model;

/**
 * A text or image block of a subject page (type 4 in its list).
 */
public class SubjectDesc implements SubjectDetailItemData {

    public String text;
    public String imgUrl;
    public int width;
    public int height;

    @Override
    public int typeInSubjectDetail() {
        return 4;
    }

    @Override
    public String getLastItemId() {
        return "";
    }
}
