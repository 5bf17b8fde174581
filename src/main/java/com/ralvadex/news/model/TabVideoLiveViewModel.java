package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The live banner of the video tab.
 */
public class TabVideoLiveViewModel extends INewsData {
    public List<TabLiveBean> liveList;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_VIDEO_LIVE_BANNER;
    }
}
