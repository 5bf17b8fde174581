package com.ralvadex.search.bean;

/**
 * An operation (editorial) card of the results.
 */
public class OperationInformation {
    public String id;
    public int type;
    public long contentId;
    public String title;
    public String label;
    public String coverImageUrl;
    public String authorName;
    public String publishDate;
    public String urlSchema;

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getLabel() {
        return label;
    }
}
