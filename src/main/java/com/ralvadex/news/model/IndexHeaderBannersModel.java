package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;
import java.util.List;
import java.util.Map;

/**
 * The home header's banners as a feed item (row type NewsItemView.TYPE_AUTO_BANNER).
 */
public class IndexHeaderBannersModel extends INewsData {
    public List<IndexHeaderBannerBean> list;
    public Map<Integer, Integer> pidToIndexMap;
    public boolean showSpace;
    public boolean isAutoShow;
    public boolean stick;
    public int pageType;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_AUTO_BANNER;
    }
}
