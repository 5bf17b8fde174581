/*
 * Feeds short videos into a RecyclerView whose rows are ItemViewShortVideoList views built in
 * code, not inflated. Binding passes the row's position, its VideoData and the shared click
 * tracker to the item view's bindData. setList and appendList keep the adapter's own copy of the
 * list and send the matching notifications.
 */
package com.ralvadex.shortvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.shortvideo.widget.item.ItemViewShortVideoList;
import com.ralvadex.shortvideo.widget.item.VideoClickTracker;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VideoData> videos = new ArrayList<>();
    private VideoClickTracker itemListener;

    public class ShortVideoListViewHolder extends RecyclerView.ViewHolder {
        public ShortVideoListViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewShortVideoList view = new ItemViewShortVideoList(parent.getContext());
        return new ShortVideoListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View item = holder.itemView;
        // The guard leaves any holder whose view is not that item type unbound.
        if (item instanceof ItemViewShortVideoList) {
            ((ItemViewShortVideoList) item).bindData(position, videos.get(position), itemListener);
        }
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    public void setList(List<VideoData> list){
        // A null or empty list clears the adapter's list; otherwise the new items are copied in,
        // and the whole list is refreshed either way.
        if (CollectionUtils.isEmpty(list)) {
            videos.clear();
        } else {
            videos.clear();
            videos.addAll(list);
        }
        notifyDataSetChanged();
    }
    public void appendList(List<VideoData> list){
        if (!CollectionUtils.isEmpty(list)) {
            // The start index is read before addAll, so the insert notification covers only the
            // newly added positions.
            int startAt = videos.size();
            videos.addAll(list);
            notifyItemRangeInserted(startAt, list.size());
        }
    }
    public List<VideoData> getList() {
        return videos;
    }

    public void setItemListener(VideoClickTracker itemListener) {
        this.itemListener = itemListener;
    }
}
