/*
 * Binds a video row of the recommended video list: a cover sized for a two-column grid with a
 * height taken from the image's ratio, the title, a round user avatar and name, an optional topic
 * link, an audit tag, a formatted play count and an ad tag. bind stores the position, data and
 * listener that onClick later uses to tag the view and report the tap. Tapping the topic label
 * opens that topic's video list.
 */
package com.ralvadex.interaction.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.activity.TopicVideoListActivity;
import com.ralvadex.interaction.adapter.RecommendVideosAdapter;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.libcommon.tools.DisplayUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.drarono.root.image.ImageLoader;

public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private RecommendVideosAdapter.OnVideoClickListener listener;
    private ImageView cover;
    private TextView car;
    private TextView desc;
    private TextView playTimes;
    private ImageView userAvatar;
    private TextView topic;
    private TextView userName;
    /**
     * Looked up once in the constructor; bind only switches its visibility.
     */
    private final View adTag;

    private int position;
    private VideoData videoData;
    private TextView auditTag;

    public VideoViewHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.iv_base);
        car = itemView.findViewById(R.id.tv_car);
        desc = itemView.findViewById(R.id.tv_desc);
        playTimes = itemView.findViewById(R.id.tv_play_times);
        userAvatar = itemView.findViewById(R.id.civ_user);
        topic = itemView.findViewById(R.id.tv_topic);
        userName = itemView.findViewById(R.id.tv_name);
        adTag = itemView.findViewById(R.id.tv_ad);
        auditTag = itemView.findViewById(R.id.tv_audit);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            v.setTag(videoData);
            listener.onVideoClick(v, position);
        }
    }

    public void bind(int position, VideoData videoData, RecommendVideosAdapter.OnVideoClickListener listener) {
        this.position = position;
        this.videoData = videoData;
        this.listener = listener;
        itemView.setTag(videoData);
        itemView.setOnClickListener(this);

        // The cover gets its size before the image is requested, so the loader draws into the
        // final frame.
        adjustCoverSize(this, videoData);

        ImageLoader.load(videoData.getImageUrl())
                .centerCrop(true)
                .setCornerRadius(ResourceUtils.dp2px(16))
                .into(cover);

        desc.setText(videoData.getTitle());

        ImageLoader.load(videoData.getUserImage())
                .setCircleCrop(true)
                .into(userAvatar);

        userName.setText(videoData.getUserName());

        topic.setText(videoData.getTopicName());
        // A topic id of 0 means no topic, so the label is hidden; its text is still set.
        topic.setVisibility(videoData.getTopicId() == 0 ? View.GONE : View.VISIBLE);
        // A new listener is made on each bind so it captures this row's videoData instead of a
        // previously bound one.
        topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicVideoListActivity.launch(topic.getContext(), videoData.getTopicName(), 0, videoData.getTopicId());
            }
        });
        // Each flag-driven view is set explicitly both ways, so a recycled row never keeps a tag
        // from its previous item.
        auditTag.setVisibility(videoData.isAudit() ? View.VISIBLE : View.GONE);

        playTimes.setVisibility(View.VISIBLE);
        // The view count is turned into a string and passed to ResourceUtils.formatCount for
        // display.
        playTimes.setText(ResourceUtils.formatCount(videoData.getViewNumber() + ""));
        if (videoData.isAd()) {
            adTag.setVisibility(View.VISIBLE);
        } else {
            adTag.setVisibility(View.GONE);
        }

    }

    private void adjustCoverSize(VideoViewHolder holder, VideoData videoData) {
        // The cover's parent must be a FrameLayout, or this cast throws.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.cover.getLayoutParams();
        Context context = holder.cover.getContext();
        // Same column width as the other rows: 465px on a 1080px screen at density 3.
        layoutParams.width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 50)) / 2;
        // keep the cover between 9:16 and 3:4, otherwise follow the image's own ratio
        if (videoData.getImageWidth() > 0 && videoData.getImageHight() > 0) {
            // Multiplying by 1.0f forces float division, so 720 by 1080 gives 0.667 instead of
            // integer 0.
            float ratio = (videoData.getImageWidth() * 1.0f) / (videoData.getImageHight());
            // With a 465px column, ratios below 0.5625 give 465 * 16 / 9 = 826 high, and ratios
            // above 0.75 give 465 * 4 / 3 = 620.
            if (ratio < 0.5625f) {
                layoutParams.height = layoutParams.width * 16 / 9;
            } else if (ratio > 0.75f) {
                layoutParams.height = layoutParams.width * 4 / 3;
            } else {
                // Within range the image's own shape is kept: a 720x1080 image in a 465px column
                // gives 465 * 1080 / 720 = 697 high.
                layoutParams.height = layoutParams.width * videoData.getImageHight() / videoData.getImageWidth();
            }
        } else {
            // With no usable dimensions the cover falls back to the tallest 9:16 shape, 826px high
            // in a 465px column.
            layoutParams.height = layoutParams.width * 16 / 9;
        }
        // Setting the params again is what makes the new width and height take effect.
        holder.cover.setLayoutParams(layoutParams);
    }
}
