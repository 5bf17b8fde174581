/*
 * Base RecyclerView adapter that holds a list of news items, builds each row's view from the
 * item's view type and binds items to holders with one shared actions object. Row creation goes
 * through ItemViewFactory, falls back to ItemViewDefault if the factory throws, and then applies a
 * list selector background unless the mode or view type excludes it. The mutator methods replace,
 * append or clear the list and notify the RecyclerView, either fully or for a range. The actions
 * object is passed both when a view is created and on every bind.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.widget.item.ItemViewDefault;
import com.ralvadex.news.widget.item.ItemViewFactory;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.item.NewsItemView;
import com.ralvadex.news.widget.item.NewsViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseNewsAdapter<T extends INewsData> extends RecyclerView.Adapter {

    /**
     * Public, and getItems returns this same list, so changes made through either reference send
     * no adapter notifications.
     */
    public List<T> items = new ArrayList<>();
    /**
     * Only written by setItemsWithMore and only read through getHasMore.
     */
    private boolean hasMore;
    private NewsItemActions actions;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((NewsViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemWithPayloads((NewsViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * 根据细分不同类型创建View，也可自定义View创建过程及加载数据过程
     */
    public NewsViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        NewsItemView itemView;

        try {
            // Any exception from the factory is caught, so every view type still gets a row.
            itemView = ItemViewFactory.createItemView(viewType, parent.getContext(), actions);
        } catch (Exception e) {
            itemView = new ItemViewDefault(parent.getContext());
            e.printStackTrace();
        }

        applyBackground(itemView, viewType);

        return new NewsViewHolder(itemView);
    }

    private void applyBackground(NewsItemView itemView, int viewType) {
        try {
            // 类型为1118时不设置列表点击背景
            if (actions != null && actions.getMode() == NewsItemActions.MODE_1118) {
                return;
            }

            if (itemView.getView() != null) {
                // Inquiry, refresh-bar and quick car selection rows keep their own background
                // instead of the selector.
                if (viewType != NewsItemView.TYPE_INQUIRY
                        && viewType != NewsItemView.TYPE_REFRESH_BAR
                        && viewType != NewsItemView.TYPE_QUICK_CAR_SELECTION) {
                    itemView.getView().setBackgroundResource(R.drawable.news_list_selector);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindItem(NewsViewHolder holder, int position) {

        // A position past the end of the list binds nothing, so the holder keeps whatever it
        // showed before.
        if (!CollectionUtils.isEmpty((Collection) items) && items.size() > position) {
            holder.bind(position, items.get(position), actions);
        }
    }

    public void bindItemWithPayloads(NewsViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            bindItem(holder, position);
        } else {
            // A non-empty payload list still binds the whole item; the payload contents are never
            // read, and this path skips bindItem's size check.
            holder.bind(position, items.get(position), actions);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry yields type -1, which is then passed to createItemViewHolder like any other
        // type.
        if (items != null && items.get(position) != null) {
            return items.get(position).getViewType();
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty((Collection) items) ? 0 : items.size();
    }

    public void setItems(List<? extends T> list) {
        // A null or empty list is ignored, so this cannot empty the adapter; clearItems does that.
        if (CollectionUtils.isEmpty((Collection) list)) {
            return;
        }

        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 替换全部数据，只刷新从startPosition开始的条目
     */
    public void replaceItems(List<? extends T> list, int startPosition) {
        if (CollectionUtils.isEmpty((Collection) list)) {
            return;
        }

        items.clear();
        items.addAll(list);
        // Only positions from startPosition to the end of the new list are refreshed: with 10 new
        // items and startPosition 3, positions 3 to 9 (count 7) are notified.
        notifyItemRangeChanged(startPosition, list.size() - startPosition);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void setItemsWithMore(List<T> items, boolean moreOne) {
        // hasMore is stored before the empty check, so it updates even when the list is left
        // unchanged.
        this.hasMore = moreOne;
        if (CollectionUtils.isEmpty((Collection) items)) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void appendItems(List<? extends T> list) {
        if (CollectionUtils.isEmpty((Collection) list)) {
            return;
        }

        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 只刷新新增加的Item
     */
    public void appendItemsRange(List<? extends T> list) {
        if (CollectionUtils.isEmpty((Collection) list)) {
            return;
        }

        if (items == null) {
            items = new ArrayList<>();
        }
        // New items are reported as inserted after the old ones: with 20 existing and 5 appended,
        // the notified range starts at 20 with count 5.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Rows that were already created keep the actions object they were built with, but later binds
     * pass this new one.
     */
    public void setActions(NewsItemActions actions) {
        this.actions = actions;
    }
}
