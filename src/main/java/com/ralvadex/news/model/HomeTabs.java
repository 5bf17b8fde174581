package com.ralvadex.news.model;

import java.util.List;

/**
 * The news home page's tabs: those shown, the others the user can add, and the city tabs.
 */
public class HomeTabs {
    public String cover;
    public List<TabBean> tabs;
    public List<TabBean> otherTabs;
    public List<String> cityIds;
}
