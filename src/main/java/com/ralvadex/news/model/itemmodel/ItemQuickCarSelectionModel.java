package com.ralvadex.news.model.itemmodel;

import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.NewsItemQuickCarSelectionBean;
import com.ralvadex.news.widget.item.NewsItemView;
import java.util.List;

/**
 * The quick car selection card of the recommend feed.
 */
public class ItemQuickCarSelectionModel extends INewsData {
    public List<NewsItemQuickCarSelectionBean> list;

    public List<NewsItemQuickCarSelectionBean> getList() {
        return list;
    }

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_QUICK_CAR_SELECTION;
    }
}
