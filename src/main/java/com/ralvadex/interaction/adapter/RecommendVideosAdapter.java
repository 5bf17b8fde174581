/*
 * Holds a mixed feed in which each VideoData's type picks one of five holders: video, task, topic,
 * ad or a fallback. Lists arrive from a VideoList and either replace or extend both the feed and a
 * separate list of operations. insertVideo, promoteVideo and removeVideoById edit the feed in
 * place. The item type drives getItemViewType, onCreateViewHolder and onBindViewHolder alike, so
 * all three must map types to holders the same way or the casts in binding fail. The getters
 * filter the feed down to plain video items for callers.
 */
package com.ralvadex.interaction.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.adapter.viewholder.ADViewHolder;
import com.ralvadex.interaction.adapter.viewholder.OtherViewHolder;
import com.ralvadex.interaction.adapter.viewholder.TaskViewHolder;
import com.ralvadex.interaction.adapter.viewholder.TopicViewHolder;
import com.ralvadex.interaction.adapter.viewholder.VideoViewHolder;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.database.model.VideoOperation;
import com.ralvadex.interaction.model.VideoList;
import com.ralvadex.libcommon.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecommendVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = RecommendVideosAdapter.class.getSimpleName();
    public static final int PAGE_SIZE = 50;
    private List<VideoData> videos = new ArrayList<>();
    /**
     * Kept alongside the feed but not shown by this adapter; only setVideoList, appendVideoList
     * and getVideoOperations touch it.
     */
    private List<VideoOperation> operations = new ArrayList<>();
    private OnVideoClickListener clickListener;

    public RecommendVideosAdapter() {
    }

    public void setVideoList(VideoList videoList) {
        List<VideoData> videoItems = videoList.getListWithOperation();
        List<VideoOperation> videoOperations = videoList.getListVideoOperation();
        // Both lists are emptied before refilling, so a VideoList with empty or null lists leaves
        // an empty feed.
        videos.clear();
        operations.clear();
        if (!CollectionUtils.isEmpty(videoItems)) {
            videos.addAll(videoItems);
        }
        if (!CollectionUtils.isEmpty(videoOperations)) {
            operations.addAll(videoOperations);
        }
        notifyDataSetChanged();
    }

    public void appendVideoList(VideoList videoList) {
        List<VideoData> videoItems = videoList.getListWithOperation();
        List<VideoOperation> videoOperations = videoList.getListVideoOperation();
        if (!CollectionUtils.isEmpty(videoItems)) {
            int prev = videos.size();
            videos.addAll(videoItems);
            // Only the appended range is announced; the operations list grows without any
            // notification because it drives no rows.
            notifyItemRangeInserted(prev, videoItems.size());
        }
        if (!CollectionUtils.isEmpty(videoOperations)) {
            operations.addAll(videoOperations);
        }
    }

    public void insertVideo(VideoData video, int position) {
        // Nothing is inserted into an empty feed.
        if (video == null || CollectionUtils.isEmpty(videos)) {
            return;
        }
        // position is one-based: with 10 items, position 3 inserts at index 2 and notifies 2;
        // position 15 exceeds the size, so the video is appended at index 10 and min(15, 11) - 1 =
        // 10 is notified.
        if (videos.size() >= position) {
            videos.add(position - 1, video);
        } else {
            videos.add(video);
        }
        notifyItemInserted(Math.min(position, videos.size()) - 1);
    }

    public List<VideoData> getVideoItems() {
        List<VideoData> result = new ArrayList<>();
        for (VideoData item : videos) {
            if (item.getType() == VideoData.Type.VIDEO.ordinal()) {
                result.add(item);
            }
        }

        return result;
    }

    public List<VideoData> getVideosKeepAt(int position) {
        List<VideoData> result = new ArrayList<>();
        // Keeps video-type items that are not ads; the item at position stays even if it is an ad.
        for (int i = 0, size = videos.size(); i < size; i++) {
            VideoData item = videos.get(i);
            if (item.getType() == VideoData.Type.VIDEO.ordinal() && (i == position || !item.isAd())) {
                result.add(item);
            }
        }

        return result;
    }

    public List<VideoData> getNonAdVideos() {
        List<VideoData> result = new ArrayList<>();
        for (VideoData item : videos) {
            if (item.getType() == VideoData.Type.VIDEO.ordinal() && !item.isAd()) {
                result.add(item);
            }
        }
        return result;
    }

    public List<VideoOperation> getVideoOperations() {
        return operations;
    }

    public void promoteVideo(VideoData video) {
        if (video == null) {
            return;
        }

        video.currentPageNum = 1;
        // Every non-video item is pulled out first so that the promoted video can take index 0
        // without shifting them.
        List<VideoData> videoOperations = new ArrayList<>();
        for (VideoData item : videos) {
            if (item.getType() != VideoData.Type.VIDEO.ordinal()) {
                videoOperations.add(item);
            }
        }
        this.videos.removeAll(videoOperations);
        this.videos.add(0, video);
        // put non-video items back at their own positions
        for (VideoData item : videoOperations) {
            // Items go back in feed order at getPosition() - 1. Positions below 1 are skipped, and
            // the first item whose index would exceed the list size ends the loop, dropping it and
            // the rest. For example, five videos plus a topic at position 3 become the promoted
            // video, then the first video, then the topic at index 2.
            if (item.getPosition() < 1) {
                continue;
            }
            if (item.getPosition() - 1 > videos.size()) {
                break;
            }
            this.videos.add(item.getPosition() - 1, item);
        }

        notifyDataSetChanged();
    }

    public void removeVideoById(long id) {
        // Non-positive ids are ignored. Otherwise only the first item with that id is removed, and
        // all rows refresh even when nothing matched.
        if (id <= 0) {
            return;
        }
        for (Iterator<VideoData> it = videos.iterator(); it.hasNext(); ) {
            VideoData item = it.next();
            if (item.getId() == id) {
                it.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setClickListener(OnVideoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the raw value from getType(), compared with the Type ordinals; any other
        // value gets OtherViewHolder.
        if (viewType == VideoData.Type.VIDEO.ordinal()) {
            return new VideoViewHolder(inflateItem(parent, R.layout.interaction_adapter_recommend_videos));
        } else if (viewType == VideoData.Type.TASK.ordinal()) {
            return new TaskViewHolder(inflateItem(parent, R.layout.interaction_adapter_recommend_task));
        } else if (viewType == VideoData.Type.TOPIC.ordinal()) {
            return new TopicViewHolder(inflateItem(parent, R.layout.interaction_adapter_recommend_topic));
        } else if (viewType == VideoData.Type.AD.ordinal()) {
            return new ADViewHolder(inflateItem(parent, R.layout.interaction_adapter_recommend_ad));
        } else {
            return new OtherViewHolder(inflateItem(parent, R.layout.interaction_adapter_recommend_other));
        }
    }

    private View inflateItem(ViewGroup parent, int layoutId) {
        // Inflating with the parent but without attaching lets the item layout's own layout params
        // apply.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoData data = videos.get(position);
        if (data.getType() == VideoData.Type.VIDEO.ordinal()) {
            ((VideoViewHolder) holder).bind(position, data, clickListener);
        } else if (data.getType() == VideoData.Type.TASK.ordinal()) {
            ((TaskViewHolder) holder).bind(position, data, clickListener);
        } else if (data.getType() == VideoData.Type.TOPIC.ordinal()) {
            ((TopicViewHolder) holder).bind(position, data, clickListener);
        } else if (data.getType() == VideoData.Type.AD.ordinal()) {
            ((ADViewHolder) holder).bind(position, data, clickListener);
        } else {
            ((OtherViewHolder) holder).bind(position, data, clickListener);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        VideoData data = videos.get(position);
        return data.getType();
    }

    public List<VideoData> getVideos() {
        return videos;
    }

    public interface OnVideoClickListener {

        void onVideoClick(View v, int position);

    }
}
