/*
 * Shows a feed of short video cards, each with a cover sized from the video's image proportions, a
 * title, a round author avatar, the author name, an audit label and a play count. The adapter owns
 * its list: setList replaces it by copying, and appendList extends it with a ranged insert
 * notification. Each bind stores the row position as a keyed tag on the item view, and the holder
 * reads that tag back on click to report the position to the registered OnItemClickListener.
 */
package com.ralvadex.shortvideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;
import com.ralvadex.interaction.database.model.VideoData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LittleVideoAdapter extends RecyclerView.Adapter {

    /**
     * Horizontal spacing in dp that is subtracted from the screen width before the remainder is
     * halved into the card width.
     */
    private static final int SPACING_DP = 50;
    private List<VideoData> videos = new ArrayList<>();
    private boolean loadMore;
    private OnItemClickListener itemClickListener = null;

    /**
     * Copies into the adapter's own list; a null or empty list clears it, and both cases refresh
     * the whole list.
     */
    public void setList(List<VideoData> list) {
        if (CollectionUtils.isEmpty(list)) {
            videos.clear();
        } else {
            videos.clear();
            videos.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void appendList(List<VideoData> list) {
        if (!CollectionUtils.isEmpty(list)) {
            // The start index is read before addAll, so with 20 existing items and 5 new ones the
            // notification covers positions 20 through 24.
            int startAt = videos.size();
            videos.addAll(list);
            notifyItemRangeInserted(startAt, list.size());
        }
    }

    public List<VideoData> getList() {
        return videos;
    }

    public void setLoadMore(boolean more) {
        this.loadMore = more;
    }

    public boolean hasVideos() {
        return !CollectionUtils.isEmpty(videos);
    }

    public void clearList() {
        videos.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVideoHolder((VideoViewHolder) holder, position);
    }

    @NBSInstrumented
    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivBase;
        TextView tvCar;
        TextView tvDesc;
        TextView tvPlayTimes;
        ImageView civUser;
        TextView tvName;
        TextView tvAudit;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ivBase = (ImageView) itemView.findViewById(R.id.iv_base);
            tvCar = (TextView) itemView.findViewById(R.id.tv_car);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            tvPlayTimes = (TextView) itemView.findViewById(R.id.tv_play_times);
            civUser = (ImageView) itemView.findViewById(R.id.civ_user);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvAudit = (TextView) itemView.findViewById(R.id.tv_audit);
            // Registered here once; bindVideoData registers the same holder again on every bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (itemClickListener != null) {
                // The position comes from the keyed tag set in bindVideoHolder, so it is the
                // position from this row's last bind.
                itemClickListener.onItemClick(v, (Integer) v.getTag(R.id.position_key));
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }


    public VideoViewHolder createVideoHolder(ViewGroup parent, int viewType) {
        View view = DensityUtils2.inflate(parent.getContext(), R.layout.shortvideo_cicle_adapter_video, null);
        return new VideoViewHolder(view);
    }

    public void bindVideoHolder(VideoViewHolder holder, int posi) {
        VideoData data = null;
        data = videos.get(posi);
        // Keyed tag read back in the holder's onClick; the unkeyed setTag in bindVideoData holds
        // the VideoData itself.
        holder.itemView.setTag(R.id.position_key, posi);
        bindVideoData(holder, posi, data);

    }

    private void bindVideoData(VideoViewHolder holder, int position, VideoData videoData) {
        layoutImage(holder, videoData);
        holder.tvDesc.setText(videoData.getTitle());
        ImageLoader.load(videoData.getUserImage())
                .setHolderRes(R.drawable.shortvideo_base_user_avator_holder)
                .setCircleCrop(true)
                .into(holder.civUser);
        holder.tvName.setText(videoData.getUserName());
        // The audit label and the play count are handled separately: ads hide the play count, and
        // audited videos show the label whether or not they are ads.
        holder.tvAudit.setVisibility(videoData.isAudit() ? View.VISIBLE : View.GONE);
        if (videoData.isAd()) {
            holder.tvPlayTimes.setVisibility(View.GONE);
        } else {
            holder.tvPlayTimes.setVisibility(View.VISIBLE);
            holder.tvPlayTimes.setText(DensityUtils2.formatCount("" + videoData.getViewNumber()));
        }
        holder.itemView.setTag(videoData);
        holder.itemView.setOnClickListener(holder);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int posi);
    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }

    private void layoutImage(VideoViewHolder holder, VideoData videoData) {
        // The cast requires the cover's parent in the item layout to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.ivBase.getLayoutParams();
        Context context = holder.ivBase.getContext();
        // Example: on a 1080 px screen where the 50 dp spacing comes to 150 px, the width is (1080
        // - 150) / 2 = 465 px.
        layoutParams.width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, SPACING_DP)) / 2;
        boolean fitCenter = false;
        // Missing or zero image dimensions fall through to the 16:9-tall default further down.
        if (videoData.getImageWidth() > 0 && videoData.getImageHight() > 0) {
            float ratio = 1f * videoData.getImageWidth() / videoData.getImageHight();
            // Images narrower than 9:16, such as 500×1000 with a ratio of 0.5, get a frame capped
            // at 465 * 16 / 9 = 826 px with integer division, and the overflow is cropped.
            if (ratio < 9f / 16) {
                layoutParams.height = layoutParams.width * 16 / 9;
                holder.ivBase.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (ratio > 1) {
                layoutParams.height = layoutParams.width * 4 / 3;
                holder.ivBase.setScaleType(ImageView.ScaleType.FIT_CENTER);
                fitCenter = true;
            } else {
                // Between 9:16 and square, the frame follows the image: 720×960 gives 465 * 960 /
                // 720 = 620 px, with the multiplication done before the integer division.
                layoutParams.height = layoutParams.width * videoData.getImageHight() / videoData.getImageWidth();
                holder.ivBase.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        } else {
            layoutParams.height = layoutParams.width * 16 / 9;
            holder.ivBase.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.ivBase.setLayoutParams(layoutParams);
        // Fit-center covers are loaded with no crop or corner radius; all others get center crop
        // and the shared corner radius.
        if (fitCenter) {
            ImageLoader.load(videoData.getImageUrl()).into(holder.ivBase);
        } else {
            ImageLoader.load(videoData.getImageUrl())
                    .centerCrop(true)
                    .setCornerRadius((int) DensityUtils2.getDimension(R.dimen.shortvideo_main_radius))
                    .into(holder.ivBase);
        }
    }
}
