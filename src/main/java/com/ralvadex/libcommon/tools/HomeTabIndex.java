package com.ralvadex.libcommon.tools;

/**
 * The main tabs (level1 is the tab's position: news, forum, car models, used cars, personal) and
 * the welfare page's own tabs (level1 -1). tab() starts as the tab's key ("news", "forum" ...);
 * setTab and setValue carry a sub-tab id and value along with it.
 */
public enum HomeTabIndex {
    NEWS("news", 0),
    FORUM("forum", 1),
    CARMODEL("carmodel", 2),
    USEDCAR("usedcar", 3),
    PERSONAL("personal", 4),
    CARCOIN("carcoin", -1),
    MALL("mall", -1),
    BUYCARWELFARE("buycarwelfare", -1);

    private String tab;
    private String value;
    private final int level1;

    HomeTabIndex(String tab, int level1) {
        this.tab = tab;
        this.level1 = level1;
    }

    public String tab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int level1() {
        return level1;
    }
}
