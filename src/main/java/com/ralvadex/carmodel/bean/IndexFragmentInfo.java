package com.ralvadex.carmodel.bean;

import com.ralvadex.libcommon.BPBaseFragment;

/**
 * One tab of the car model home: its type, title, page and colours.
 */
public class IndexFragmentInfo {
    private BPBaseFragment fragment;
    private int tabIntBgColor;
    private int tabTextColor;
    private int tabTitleBgColor;
    private int tabType;
    private String title;

    public IndexFragmentInfo(int tabType, String title, BPBaseFragment fragment, int tabTextColor, int tabTitleBgColor, int tabIntBgColor) {
        this.tabType = tabType;
        this.title = title;
        this.fragment = fragment;
        this.tabTextColor = tabTextColor;
        this.tabTitleBgColor = tabTitleBgColor;
        this.tabIntBgColor = tabIntBgColor;
    }

    public BPBaseFragment getFragment() {
        return fragment;
    }

    public int getTabIntBgColor() {
        return tabIntBgColor;
    }

    public int getTabTextColor() {
        return tabTextColor;
    }

    public int getTabTitleBgColor() {
        return tabTitleBgColor;
    }

    public int getTabType() {
        return tabType;
    }

    public String getTitle() {
        return title;
    }
}
