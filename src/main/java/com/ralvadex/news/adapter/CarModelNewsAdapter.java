package com.ralvadex.news.adapter;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.widget.item.NewsItemActions;

import java.util.ArrayList;
import java.util.List;

/**
 * The news list of a car model page: rows made by the item view factory from each item's view
 * type, with the page's item actions.
 */
public class CarModelNewsAdapter extends BaseNewsAdapter<INewsData> {

    public void setHeaderItem(NewsItemActions headerItem) {
        setActions(headerItem);
    }

    /**
     * With top true the list is put before the current rows (pinned news); otherwise it replaces
     * them.
     */
    public void setItems(List<? extends INewsData> list, boolean top) {
        if (!top) {
            setItems(list);
            return;
        }
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        List<INewsData> merged = new ArrayList<>(list);
        merged.addAll(items);
        items.clear();
        items.addAll(merged);
        notifyDataSetChanged();
    }
}
