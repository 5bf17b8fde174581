package com.ralvadex.carmodel.bean;

import com.ralvadex.libcommon.BPBaseFragment;

public class IndexFragmentInfo {
    private BPBaseFragment fragment;
    private int tabIntBgColor;
    private int tabTextColor;
    private int tabTitleBgColor;
    private int tabType;
    private String title;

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
