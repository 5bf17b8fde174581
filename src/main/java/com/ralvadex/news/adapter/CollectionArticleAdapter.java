package com.ralvadex.news.adapter;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.widget.item.NewsItemActions;

import java.util.List;

/**
 * The collected-articles list: rows made by the item view factory from each item's view type.
 */
public class CollectionArticleAdapter extends BaseNewsAdapter<INewsData> {

    public void setItemAction(NewsItemActions itemAction) {
        setActions(itemAction);
    }

    /** The live list. Changes made through it need a notify from the caller. */
    public List<INewsData> getData() {
        return items;
    }

    /** Replaces all rows with list. */
    public void setData(List<INewsData> list) {
        items.clear();
        if (!CollectionUtils.isEmpty(list)) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends list after the current rows. */
    public void addData(List<INewsData> list) {
        appendItemsRange(list);
    }

    /** Notifies a row the caller has already taken out of the list; rows after it shift up. */
    public void onItemRemoved(int position) {
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position);
    }

    public void updateCommentCount(int commentCount, int position) {
        if (position >= 0 && position < items.size() && items.get(position) instanceof News) {
            ((News) items.get(position)).commentCount = commentCount;
            notifyItemChanged(position);
        }
    }
}
