package com.ralvadex.news.model;

import android.support.v4.app.Fragment;

/**
 * One page of the news home pager: the tab and the fragment that shows it.
 */
public class HomeTabWrapper {
    private TabBean tabBean;
    private Fragment fragment;

    public HomeTabWrapper(TabBean tabBean, Fragment fragment) {
        this.tabBean = tabBean;
        this.fragment = fragment;
    }

    public TabBean getTabBean() {
        return tabBean;
    }

    public void setTabBean(TabBean tabBean) {
        this.tabBean = tabBean;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
