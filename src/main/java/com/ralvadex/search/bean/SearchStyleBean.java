package com.ralvadex.search.bean;

/**
 * One car style (model) in the series card's style list.
 */
public class SearchStyleBean {
    public String id;
    public String name;
    /**
     * Transmission and gear count, e.g. "自动 6挡".
     */
    public String tranAndGearNum;
    public String minPrice;
    public String enquirySchema;
    //0 在售 1 待售 2 停售
    public int saleStatus;
    /**
     * Whether the row draws its bottom line; the list turns it off for its last row.
     */
    public boolean showDivider = true;

    public boolean isOnSale() {
        return saleStatus == 0;
    }

    public boolean isStopSelling() {
        return saleStatus == 2;
    }
}
