/*
 * Feed item carrying the entries for the original-tab banner, with view type 1005.
 */
package com.ralvadex.news.model;

import java.util.List;

public class TabOriginalBannerModel extends INewsData {
    public List<TabOriginalBannerBean> mList;

    @Override
    public int getViewType() {
        return 1005;
    }
}
