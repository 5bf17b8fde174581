package com.ralvadex.shortvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.model.VideoList;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.adapter.viewholder.ADViewHolder;
import com.ralvadex.shortvideo.adapter.viewholder.OtherViewHolder;
import com.ralvadex.shortvideo.adapter.viewholder.TaskViewHolder;
import com.ralvadex.shortvideo.adapter.viewholder.TopicViewHolder;
import com.ralvadex.shortvideo.adapter.viewholder.VideoViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The recommended short-video feed: videos (ads among them), tasks, topics and other operation
 * items in one list; the view type is VideoData.getType(), an ordinal of VideoData.Type.
 */
public class RecommendVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<VideoData> items = new ArrayList<>();
    private OnVideoItemClickListener listener;

    /** A list of its own: replaces the items by the list's videos with their operation items. */
    public void setVideos(VideoList videoList) {
        items.clear();
        if (videoList != null && !CollectionUtils.isEmpty(videoList.getListWithOperation())) {
            items.addAll(videoList.getListWithOperation());
        }
        notifyDataSetChanged();
    }

    /** The next page: its videos with their operation items go after the items shown. */
    public void addVideos(VideoList videoList) {
        if (videoList == null || CollectionUtils.isEmpty(videoList.getListWithOperation())) {
            return;
        }
        int start = items.size();
        items.addAll(videoList.getListWithOperation());
        notifyItemRangeInserted(start, videoList.getListWithOperation().size());
    }

    /** position is 1-based (4 goes to index 3); past the end the item is appended; an empty list takes none. */
    public void insertItem(VideoData video, int position) {
        if (video == null || items.isEmpty()) {
            return;
        }
        if (items.size() >= position) {
            items.add(position - 1, video);
        } else {
            items.add(video);
        }
        notifyDataSetChanged();
    }

    /** The video just published goes first; operation items stay at their own 1-based positions. */
    public void addPublishedVideo(VideoData video) {
        if (video == null) {
            return;
        }
        video.currentPageNum = 1;
        List<VideoData> operations = new ArrayList<>();
        for (VideoData item : items) {
            if (item.getType() != VideoData.Type.VIDEO.ordinal()) {
                operations.add(item);
            }
        }
        items.removeAll(operations);
        items.add(0, video);
        for (VideoData item : operations) {
            if (item.getPosition() < 1) {
                continue;
            }
            if (item.getPosition() - 1 > items.size()) {
                break;
            }
            items.add(item.getPosition() - 1, item);
        }
        notifyDataSetChanged();
    }

    public void removeById(long id) {
        for (Iterator<VideoData> it = items.iterator(); it.hasNext(); ) {
            if (it.next().getId() == id) {
                it.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }

    /** Every item, in list order. */
    public List<VideoData> getAllItems() {
        return items;
    }

    /** The videos that play one after another: every video but the ads. */
    public List<VideoData> getVideos() {
        List<VideoData> result = new ArrayList<>();
        for (VideoData item : items) {
            if (item.getType() == VideoData.Type.VIDEO.ordinal() && !item.isAd()) {
                result.add(item);
            }
        }
        return result;
    }

    /** The videos to play from the ad at position: the other videos but the ads, and that ad. */
    public List<VideoData> getVideosForAd(int position) {
        List<VideoData> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            VideoData item = items.get(i);
            if (item.getType() == VideoData.Type.VIDEO.ordinal() && (i == position || !item.isAd())) {
                result.add(item);
            }
        }
        return result;
    }

    public void setOnItemClickListener(OnVideoItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VideoData.Type.VIDEO.ordinal()) {
            return new VideoViewHolder(inflate(parent, R.layout.shortvideo_adapter_recommend_videos));
        } else if (viewType == VideoData.Type.TASK.ordinal()) {
            return new TaskViewHolder(inflate(parent, R.layout.shortvideo_adapter_recommend_task));
        } else if (viewType == VideoData.Type.TOPIC.ordinal()) {
            return new TopicViewHolder(inflate(parent, R.layout.shortvideo_adapter_recommend_topic));
        } else if (viewType == VideoData.Type.AD.ordinal()) {
            return new ADViewHolder(inflate(parent, R.layout.shortvideo_adapter_recommend_ad));
        }
        return new OtherViewHolder(inflate(parent, R.layout.shortvideo_adapter_recommend_other));
    }

    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoData data = items.get(position);
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).bind(position, data, listener);
        } else if (holder instanceof TaskViewHolder) {
            ((TaskViewHolder) holder).bind(position, data, listener);
        } else if (holder instanceof TopicViewHolder) {
            ((TopicViewHolder) holder).bind(position, data, listener);
        } else if (holder instanceof ADViewHolder) {
            ((ADViewHolder) holder).bind(position, data, listener);
        } else {
            ((OtherViewHolder) holder).bind(position, data, listener);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /** Clicks on an item (its view tagged with its VideoData) and on a video's topic. */
    public interface OnVideoItemClickListener {

        void onItemClick(View view, int position);

        void onTopicClick(View view, int position);
    }
}
