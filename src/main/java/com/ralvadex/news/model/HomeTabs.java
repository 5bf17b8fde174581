package com.ralvadex.news.model;

import java.io.Serializable;
import java.util.List;

/**
 * The news home page's tabs: those shown, the others the user can add, and the city tabs. cover
 * "1" means the server's order replaces the user's.
 */
public class HomeTabs implements Serializable {
    public String cover;
    public List<TabBean> tabs;
    public List<TabBean> otherTabs;
    public List<String> cityIds;

    public HomeTabs() {
    }

    public HomeTabs(List<TabBean> tabs, List<TabBean> otherTabs, List<String> cityIds, String cover) {
        this.tabs = tabs;
        this.otherTabs = otherTabs;
        this.cityIds = cityIds;
        this.cover = cover;
    }
}
