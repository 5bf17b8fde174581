/*
 * Binds one topic's videos into cells through the SuperAdapter base, filling in a cover with
 * rounded corners, a formatted play count and a title. setTopicVideo stores the topic and hands
 * its video list to the base adapter's addAll. Each convert call also reports an exposure for the
 * bound video's id.
 */
package com.ralvadex.shortvideo.adapter;

import presenter.EditorTracker;

import android.content.Context;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.model.TopicVideo;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.root.image.ImageLoader;

public class TopicItemAdapter extends SuperAdapter<VideoData> {

    private TopicVideo topicVideo;

    public TopicItemAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, VideoData item) {
        VideoData videoData = item;
        ImageLoader.load(videoData.getImageUrl())
                .setCornerRadius(DensityUtils2.getDimensionPixelSize(R.dimen.shortvideo_main_radius))
                .into((ImageView) holder.getView(R.id.img_base));
        holder.setText(R.id.txt_played_times,DensityUtils2.formatCount("" + videoData.getViewNumber()));
        holder.setText(R.id.txt_title, videoData.getTitle());
        // Every cell is tagged with the whole topic, not with its own VideoData.
        holder.itemView.setTag(topicVideo);
        // This runs on every bind, so a cell that scrolls back into view reports its exposure
        // again.
        EditorTracker.onVideoExposure(videoData.getId());
    }

    public void setTopicVideo(TopicVideo topicVideo) {
        this.topicVideo = topicVideo;
        // A null topic or an empty list adds nothing, but the topic is still stored.
        if (this.topicVideo != null && !CollectionUtils.isEmpty(this.topicVideo.list)) {
            addAll(this.topicVideo.list);
        }
    }
}
