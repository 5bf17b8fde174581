/*
 * Shows videos as two-column cards with a cover, title, author avatar and name, audit label and
 * play count. The adapter keeps its own list and copies callers' items into it. Each bind sizes
 * the cover from the screen width and the image's aspect ratio, and stores the position as a view
 * tag. The holder's click handler reads that tag back and reports the position to the
 * OnItemClickListener.
 */
package com.ralvadex.interaction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LittleVideoAdapter extends RecyclerView.Adapter<LittleVideoAdapter.VideoViewHolder> {

    public interface OnItemClickListener {

        void onItemClick(View v, int position);

    }

    /**
     * Total horizontal space in dp taken from the screen width before the rest is split into two
     * cover columns.
     */
    private static final int PADDING_DP = 50;

    /**
     * Owned by the adapter: setVideos and addVideos copy items into it, while getVideos hands out
     * this same list.
     */
    private List<VideoData> videos = new ArrayList<>();
    private boolean enabled ;

    private OnItemClickListener listener = null;

    public LittleVideoAdapter() {
    }

    public void setVideos(List<VideoData> videos) {
        // A null or empty argument just empties the list; either way every row is refreshed.
        if (CollectionUtils.isEmpty(videos)) {
            this.videos.clear();
        } else {
            this.videos.clear();
            this.videos.addAll(videos);
        }
        notifyDataSetChanged();
    }

    public void addVideos(List<VideoData> videos) {
        if (!CollectionUtils.isEmpty(videos)) {
            // The size before appending is the first new index, so only the inserted range is
            // announced; for example, 10 items plus 6 notifies positions 10 through 15.
            int prev = this.videos.size();
            this.videos.addAll(videos);
            notifyItemRangeInserted(prev, videos.size());
        }
    }

    public List<VideoData> getVideos() {
        return this.videos;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public boolean hasVideos() {
        return !CollectionUtils.isEmpty(this.videos);
    }

    public void clearVideos() {
        this.videos.clear();
        notifyDataSetChanged();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ResourceUtils.inflate(parent.getContext(), R.layout.interaction_cicle_adapter_video, null);
        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {

        VideoData data = videos.get(position);
        // The position tag is what VideoViewHolder.onClick reports, so it must be set on every
        // bind to stay current when a holder is reused.
        holder.itemView.setTag(R.id.position_key, position);

        bindVideo(holder, position, data);
    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }

    private void bindVideo(VideoViewHolder videoHolder, int position, VideoData video) {

        resizeCover(videoHolder, video);

        ImageLoader.load(video.getImageUrl())
                .centerCrop(true)
                .setCornerRadius(ResourceUtils.dp2px(16.0f))
                .into(videoHolder.cover);
        videoHolder.descText.setText(video.getTitle());

        ImageLoader.load(video.getUserImage())
                .setHolderRes(R.drawable.interaction_base_user_avator_holder)
                .setCircleCrop(true)
                .into(videoHolder.avatar);
        videoHolder.userName.setText(video.getUserName());
        videoHolder.auditLabel.setVisibility(video.isAudit() ? View.VISIBLE : View.GONE);

        // Ads hide the play count; other items show the view number as formatted by
        // ResourceUtils.formatCount.
        if (video.isAd()) {
            videoHolder.playTimes.setVisibility(View.GONE);
        } else {
            videoHolder.playTimes.setVisibility(View.VISIBLE);
            String view = "" + video.getViewNumber();
            videoHolder.playTimes.setText(ResourceUtils.formatCount(view));
        }

        // The unkeyed tag holds the bound VideoData, separate from the position_key tag; the click
        // listener is set again here to the same holder.
        videoHolder.itemView.setTag(video);
        videoHolder.itemView.setOnClickListener(videoHolder);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    private void resizeCover(VideoViewHolder videoHolder, VideoData video) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoHolder.cover.getLayoutParams();
        Context context = videoHolder.cover.getContext();
        // Half of what remains after the padding: a 1080 px screen with 50dp at 3x density (150
        // px) gives (1080 - 150) / 2 = 465 px.
        lp.width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, PADDING_DP)) / 2;
        if (video.getImageWidth() <= 0 || video.getImageHight() <= 0) {
            // Without usable dimensions the cover gets a 9:16 portrait box, for example 465 * 16 /
            // 9 = 826 px after integer division.
            lp.height = lp.width * 16 / 9;
        } else {
            float ratio = video.getImageWidth() * 1.0f / video.getImageHight();
            // Images narrower than 9:16 (0.5625) are capped at 16/9 of the width.
            // Images wider than 3:4 (ratio above 0.75) get 4/3 of the width.
            if (ratio < 0.5625f) {
                lp.height = lp.width * 16 / 9;
            } else if (ratio > 0.75f) {
                lp.height = lp.width * 4 / 3;
            } else {
                // Ratios inside the range keep the image's own proportions; for example, a
                // 720x1080 image at width 465 gets 465 * 1080 / 720 = 697 px.
                lp.height = lp.width * video.getImageHight() / video.getImageWidth();
            }
        }
        videoHolder.cover.setLayoutParams(lp);
    }

    @NBSInstrumented
    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

      ImageView cover;
      TextView carName;
      TextView descText;
      TextView playTimes;
      ImageView avatar;
      TextView userName;
      TextView auditLabel;

        public VideoViewHolder(View itemView) {
            super(itemView);

            this.cover = (ImageView) itemView.findViewById(R.id.iv_base);
            this.carName = (TextView) itemView.findViewById(R.id.tv_car);
            this.descText = (TextView) itemView.findViewById(R.id.tv_desc);
            this.playTimes = (TextView) itemView.findViewById(R.id.tv_play_times);
            this.avatar = (ImageView) itemView.findViewById(R.id.civ_user);
            this.userName = (TextView) itemView.findViewById(R.id.tv_name);
            this.auditLabel = (TextView) itemView.findViewById(R.id.tv_audit);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (listener != null) {
                // Reads the position that onBindViewHolder stored on the item view; with no
                // listener set, a click does nothing beyond the instrumentation calls.
                listener.onItemClick(v, (int) v.getTag(R.id.position_key));
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
