package com.ralvadex.search.bean;

/**
 * The "see more" row under a tab of the series card: its text and the tab it opens, with the
 * series and search it belongs to.
 */
public class SearchLookMoreBean {
    public String serialName;
    public String serialId;
    public String srh_type;
    public String srh_keyword;
    private String title;
    /**
     * 1 styles, 2 configuration, 3 reviews, 4 dealers, 5 used cars, 6 sellers.
     */
    private int tab;

    public SearchLookMoreBean(String serialName, String serialId, String srhType, String srhKeyword) {
        this.serialName = serialName;
        this.serialId = serialId;
        this.srh_type = srhType;
        this.srh_keyword = srhKeyword;
    }

    public void setTabAndTitle(String title, int tab) {
        this.title = title;
        this.tab = tab;
    }

    public String getTitle() {
        return title;
    }

    public int getTab() {
        return tab;
    }
}
