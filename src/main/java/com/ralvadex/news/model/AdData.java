/*
 * Holds advertising-related values in one process-wide object. instance() creates it on the first
 * call and returns that same object on every later call, so a value stored through any setter is
 * what every later getter call sees. Fields stay null, or zero for statusBar, until something sets
 * them. Nothing here loads or clears them.
 */
package com.ralvadex.news.model;

/**
 * Function：广告相关数据缓存实体类
 */
public class AdData {
    private int statusBar;
    private static AdData mInstance;
    private String headerImageUrl;
private String headerJumpUrl;
    private String adTextColor;
private String refreshFloorTitle;
    private String twoLevelImageUrl;
private String twoLevelJumpUrl;
    /**
     * Private so that instance() is the only way to obtain an object, which keeps the cache to a
     * single shared copy.
     */
    private AdData() {
    }
    public static AdData instance() {
        // The first call finds the static field null and creates the object; later calls skip this
        // and reuse it.
        if (mInstance == null) {
            mInstance = new AdData();
        }
        return mInstance;
    }

    public String getRefreshFloorTitle() {
        return refreshFloorTitle;
    }

    public void setRefreshFloorTitle(String refreshFloorTitle) {
        this.refreshFloorTitle = refreshFloorTitle;
    }

    public int getStatusBar() {
        return statusBar;
    }

    public void setStatusBar(int statusBar) {
        this.statusBar = statusBar;
    }

    public String getTwoLevelJumpUrl() {
        return twoLevelJumpUrl;
    }

    public String getTwoLevelImageUrl() {
        return twoLevelImageUrl;
    }

    public void setTwoLevelImageUrl(String twoLevelImageUrl) {
        this.twoLevelImageUrl = twoLevelImageUrl;
    }

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public void setHeaderImageUrl(String headerImageUrl) {
        this.headerImageUrl = headerImageUrl;
    }

    public void setTwoLevelJumpUrl(String twoLevelJumpUrl) {
        this.twoLevelJumpUrl = twoLevelJumpUrl;
    }

    public String getHeaderJumpUrl() {
        return headerJumpUrl;
    }

    public void setHeaderJumpUrl(String headerJumpUrl) {
        this.headerJumpUrl = headerJumpUrl;
    }

    public String getAdTextColor() {
        return adTextColor;
    }

    public void setAdTextColor(String adTextColor) {
        this.adTextColor = adTextColor;
    }
}
