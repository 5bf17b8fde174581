/*
 * Shows auto-show items of mixed kinds in a staggered grid, building each row's view from its
 * item's view type through a factory. When a holder attaches to the window, the same view type
 * decides whether the row spans all columns or takes one. Binding passes the position, the item
 * and the shared listener to the holder. The data list is public and held by reference, and
 * updateFollowType edits items inside it in place.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.autoshow.AutoShowExpertsVideo;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.widget.autoshow.AutoShowItemView;
import com.ralvadex.news.widget.autoshow.AutoShowItemViewFactory;
import com.ralvadex.news.widget.autoshow.ItemViewAutoDefault;
import com.ralvadex.news.widget.item.AutoShowListener;
import com.ralvadex.news.widget.item.AutoShowViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新车展adapter
 */

public class NewAutoShowAdapter<T extends IAutoShowData> extends RecyclerView.Adapter {
    /**
     * setData replaces this list with the caller's own list, which then becomes the adapter's
     * backing store.
     */
    public List<T> data = new ArrayList<>();

    private AutoShowListener itemListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AutoShowViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAutoShowViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The cast inside applyFullSpan requires the RecyclerView to use a
        // StaggeredGridLayoutManager, since only that manager supplies this LayoutParams type.
        applyFullSpan((AutoShowViewHolder) holder);
    }

    public AutoShowViewHolder createAutoShowViewHolder(ViewGroup parent, int viewType) {
        AutoShowItemView itemView;
        try {
            // Any exception from the factory leads to the default item view instead, so a holder
            // is always returned.
            itemView = AutoShowItemViewFactory.create(parent.getContext(), viewType);
        } catch (Exception e) {
            itemView = new ItemViewAutoDefault(parent.getContext());
            e.printStackTrace();
        }

        return new AutoShowViewHolder<>(itemView);
    }

    public void applyFullSpan(@NonNull AutoShowViewHolder holder) {
        // The base attach hook is called here because the override in this class forwards to this
        // method instead of calling super.
        super.onViewAttachedToWindow(holder);
        // The type is read at the current layout position. For example, types 6 and 12, or -1 for
        // a null item, fall to the default branch and take one column, while 17 spans the full
        // width.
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
            case 17:
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
                break;
            default:
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(false);
                break;
        }
    }

    public void bindItem(@NonNull AutoShowViewHolder holder, int position) {
        // The listener is passed as it is and stays null until setItemListener is called.
        holder.bindData(position, data.get(position), itemListener);
    }

    @Override
    public int getItemViewType(int position) {
        // A null element reports -1, a type that the full-span switch does not list.
        return data == null || data.get(position) == null ? -1 : data.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void appendData(List<T> list) {
        // Appends only when the list already holds items; with an empty list, the call changes
        // nothing.
        if (!CollectionUtils.isEmpty(data)) {
            data.addAll(list);
            // The insert starts at the old size: with 10 items plus 5 new ones, positions 10 to 14
            // are announced.
            notifyItemRangeInserted(data.size() - list.size(), list.size());
        }
    }

    public void setData(@NonNull List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void setItemListener(AutoShowListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 更新数据中的某个uid的对应的user的关注状态
     */
    public void updateFollowType(int uid, int followType) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        // Every item whose user matches the uid is updated and refreshed, not just the first
        // match.
        for (int i = 0; i < data.size(); i++) {
            IAutoShowData data1 = data.get(i);
            if (data1 instanceof AutoShowExpertsVideo.VideoItem) {
                AutoShowExpertsVideo.VideoItem videoItem = (AutoShowExpertsVideo.VideoItem) data1;
                if (videoItem.user != null && videoItem.user.uid == uid) {
                    videoItem.user.followType = followType;
                    notifyItemChanged(i);
                }
            }
        }
    }
}
