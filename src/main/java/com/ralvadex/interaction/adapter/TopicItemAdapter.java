/*
 * Shows the videos of one TopicVideo as cards with a rounded cover, a formatted play count and a
 * title. setTopicVideo stores the topic and loads its list into the adapter; each bind tags the
 * row with that topic and reports the video as shown.
 */
package com.ralvadex.interaction.adapter;

import common.VideoStatistics;

import android.content.Context;
import android.widget.ImageView;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.model.TopicVideo;
import com.ralvadex.interaction.widget.supperadapter.SuperAdapter;
import com.ralvadex.interaction.widget.supperadapter.SuperViewHolder;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.drarono.root.image.ImageLoader;

public class TopicItemAdapter extends SuperAdapter<VideoData> {

    private TopicVideo topicVideo;

    public TopicItemAdapter(Context context, int res) {
        super(context, res);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VideoData item) {
        VideoData videoData = mData.get(layoutPosition);

        ImageLoader.load(videoData.getImageUrl()).setCornerRadius(ResourceUtils.dp2px(16.0f)).into((ImageView)holder.getView(R.id.img_base));
        holder.setText(R.id.txt_played_times, ResourceUtils.formatCount("" + videoData.getViewNumber()));
        holder.setText(R.id.txt_title,videoData.getTitle());

        // Every row carries the same TopicVideo tag, so a click handler that reads it gets the
        // topic, not the single video.
        holder.itemView.setTag(topicVideo);
        // Runs on every bind, so a video scrolled back into view is reported again.
        VideoStatistics.onVideoShown(videoData.getId());
    }

    public void setTopicVideo(TopicVideo topicVideo) {
        this.topicVideo = topicVideo;

        if (topicVideo == null) {
            return;
        }
        // Only a non-empty list is passed to replaceAll; otherwise the current items stay as they
        // are.
        if (!CollectionUtils.isEmpty(topicVideo.list)) {
            replaceAll(topicVideo.list);
        }
    }
}
