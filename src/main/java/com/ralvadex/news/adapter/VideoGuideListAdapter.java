package com.ralvadex.news.adapter;

import presenter.VideoGuideListener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.model.VideoGuide;

import java.util.ArrayList;
import java.util.List;

/**
 * The video guide list: one row per guide group, each a horizontal strip of its videos. Groups of
 * type 1 (instruction videos, with commentary) open by videoId; groups of type 3 (standard
 * videos, no commentary) open by their short video id.
 */
public class VideoGuideListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_COMMENTARY = 1;
    private static final int TYPE_NO_COMMENTARY = 3;

    private final List<VideoGuide> items = new ArrayList<>();
    private String pageTag;
    private OnVideoGuideClickListener listener;

    public interface OnVideoGuideClickListener {
        void onShortVideoClick(int position, VideoGuide.VideoGuideBean bean, long shortVideoId, String name);

        void onVideoClick(String tag, int position, String id, VideoGuide.VideoGuideBean bean);
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public void setOnVideoGuideClickListener(OnVideoGuideClickListener listener) {
        this.listener = listener;
    }

    /** Replaces all groups. */
    public void setData(List<VideoGuide> guides) {
        items.clear();
        if (!CollectionUtils.isEmpty(guides)) {
            items.addAll(guides);
        }
        notifyDataSetChanged();
    }

    /** Appends guides after the current groups. */
    public void addData(List<VideoGuide> guides) {
        if (CollectionUtils.isEmpty(guides)) {
            return;
        }
        int start = items.size();
        items.addAll(guides);
        notifyItemRangeInserted(start, guides.size());
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type == TYPE_NO_COMMENTARY ? TYPE_NO_COMMENTARY : TYPE_COMMENTARY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView strip = new RecyclerView(parent.getContext());
        strip.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        strip.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        if (viewType == TYPE_NO_COMMENTARY) {
            return new VideoGuideNoCommentaryHolder(strip);
        }
        return new VideoGuideHolder(strip);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoGuide guide = items.get(position);
        if (holder instanceof VideoGuideHolder) {
            ((VideoGuideHolder) holder).bind(guide);
        } else if (holder instanceof VideoGuideNoCommentaryHolder) {
            ((VideoGuideNoCommentaryHolder) holder).bind(guide);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Reports each video of guide as shown, with its 1-based place in the group. */
    private void reportShown(VideoGuide guide) {
        if (guide == null || CollectionUtils.isEmpty(guide.videos)) {
            return;
        }
        for (int i = 0; i < guide.videos.size(); i++) {
            VideoGuide.VideoGuideBean bean = guide.videos.get(i);
            String id = guide.type == TYPE_NO_COMMENTARY ? bean.shortVideoId : String.valueOf(bean.videoId);
            NewsAnalytics2.reportEvent(id, i + 1, NewsTypeNames.videoTypeName(guide.type), pageTag, null);
        }
    }

    /** A group of instruction videos; a tap opens the video by its videoId. */
    public class VideoGuideHolder extends RecyclerView.ViewHolder implements VideoGuideListener {
        private final VideoGuideItemAdapter adapter = new VideoGuideItemAdapter();
        private VideoGuide guide;

        VideoGuideHolder(RecyclerView strip) {
            super(strip);
            adapter.setOnItemClickListener(this);
            strip.setAdapter(adapter);
        }

        void bind(VideoGuide guide) {
            this.guide = guide;
            adapter.setItems(guide.videos == null ? new ArrayList<VideoGuide.VideoGuideBean>() : guide.videos);
        }

        public void onVisible() {
            reportShown(guide);
        }

        @Override
        public void onVideoGuideSelected(VideoGuide.VideoGuideBean video) {
            if (listener != null && guide != null) {
                listener.onVideoClick(pageTag, guide.videos.indexOf(video) + 1, guide.serialId, video);
            }
        }
    }

    /** A group of standard videos; a tap opens the short video by its id. */
    public class VideoGuideNoCommentaryHolder extends RecyclerView.ViewHolder implements VideoGuideListener {
        private final VideoGuideItemNoAdapter adapter = new VideoGuideItemNoAdapter();
        private VideoGuide guide;

        VideoGuideNoCommentaryHolder(RecyclerView strip) {
            super(strip);
            adapter.setOnItemClickListener(this);
            strip.setAdapter(adapter);
        }

        void bind(VideoGuide guide) {
            this.guide = guide;
            adapter.setItems(guide.videos);
        }

        public void onVisible() {
            reportShown(guide);
        }

        @Override
        public void onVideoGuideSelected(VideoGuide.VideoGuideBean video) {
            if (listener == null || guide == null || video == null) {
                return;
            }
            long shortVideoId = 0L;
            if (!TextUtils.isEmpty(video.shortVideoId)) {
                try {
                    shortVideoId = Long.parseLong(video.shortVideoId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            listener.onShortVideoClick(guide.videos.indexOf(video) + 1, video, shortVideoId, guide.serialId);
        }
    }
}
