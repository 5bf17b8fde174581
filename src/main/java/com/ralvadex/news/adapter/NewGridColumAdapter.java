/*
 * Shows column items of several kinds in a staggered grid. A factory builds each row view from the
 * item's view type and falls back to a default view on any exception. When a row attaches, view
 * types 1 to 5, 7 to 11 and 13 to 16 span every column, and all others take one. The data list is
 * public; setData replaces it, and appendData extends it.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.widget.ColumItemData;
import com.ralvadex.news.widget.colum.ColumItemListener;
import com.ralvadex.news.widget.colum.ColumItemView;
import com.ralvadex.news.widget.colum.ColumItemViewFactory;
import com.ralvadex.news.widget.colum.ColumViewHodler;
import com.ralvadex.news.widget.colum.ItemColumViewDefault;

import java.util.ArrayList;
import java.util.List;

public class NewGridColumAdapter<T extends ColumItemData> extends RecyclerView.Adapter {
    public List<T> data = new ArrayList<>();

    /**
     * Handed to each holder on bind, and null until setListener is called.
     */
    private ColumItemListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ColumViewHodler) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createColumViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The cast inside applyFullSpan works only when the RecyclerView uses a
        // StaggeredGridLayoutManager.
        applyFullSpan((ColumViewHodler) holder);
    }

    public ColumViewHodler createColumViewHolder(ViewGroup parent, int viewType) {
        ColumItemView itemView;
        try {
            itemView = ColumItemViewFactory.create(parent.getContext(), viewType);
        } catch (Exception e) {
            itemView = new ItemColumViewDefault(parent.getContext());
            e.printStackTrace();
        }

        return new ColumViewHodler<>(itemView);
    }

    public void applyFullSpan(@NonNull ColumViewHodler holder) {
        // The base attach hook is called here, since the override above forwards to this method.
        super.onViewAttachedToWindow(holder);
        // For example, types 6, 12 and 17, and -1 for a null item, each take a single column.
        switch (getItemViewType(holder.getLayoutPosition())) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
                break;
            default:
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(false);
                break;
        }
    }

    public void bindItem(@NonNull ColumViewHodler holder, int position) {
        holder.bindData(position, data.get(position), listener);
    }

    @Override
    public int getItemViewType(int position) {
        // A null element reports -1, which the span switch treats as single-column.
        return data == null || data.get(position) == null ? -1 : data.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void appendData(List<T> list) {
        // Appends only to a list that already has items; otherwise the new items are not added.
        if (!CollectionUtils.isEmpty(data)) {
            data.addAll(list);
            // Example: with 8 existing items, 4 new ones are inserted at positions 8 to 11.
            notifyItemRangeInserted(data.size() - list.size(), list.size());
        }
    }

    public void setData(@NonNull List<T> data) {
        // Keeps the caller's list itself, so later changes to it by either side affect the other.
        this.data = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void setListener(ColumItemListener listener) {
        this.listener = listener;
    }
}
