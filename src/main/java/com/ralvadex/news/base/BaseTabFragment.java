/*
 * Abstract lazy-loading tab fragment with a public selection flag, a required onTabLoad hook and
 * an empty refresh hook.
 */
package com.ralvadex.news.base;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public abstract class BaseTabFragment extends LazyFragment {

    public boolean isTabSelected;

    public abstract void onTabLoad();

    public void onRefreshData(RefreshLayout refreshLayout, String playSeriesTag) {

    }

}
