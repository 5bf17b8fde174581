/*
 * Shows a user's videos in a RecyclerView, one row per video with a cover image and either a play
 * count or an audit label. Callers set or append the list. Binding reads it by position. A click
 * turns the whole current list into an id array and a page count, and passes them to
 * VideoDetailLauncher with the clicked position.
 */
package com.ralvadex.interaction.adapter;

import presenter.VideoListPresenter;
import common.VideoStatistics;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.R2;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.videodetail.VideoDetailLauncher;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InteractionPersonalAdapter extends RecyclerView.Adapter<InteractionPersonalAdapter.InteractionPersonalHolder> {

    /**
     * setVideos stores the caller's list itself, so clearVideos, addVideos and removeVideo later
     * change that same list.
     */
    private List<VideoData> videos = new ArrayList<>();
    private Activity activity;
    private Listener listener;

    private long[] videoIds;
    private int pageCount;
    private String lastImageUrl = "";
    private String pageTag;

    public InteractionPersonalAdapter(Activity activity,String tag) {
        this.activity = activity;
        pageTag = tag;
    }

    @Override
    public InteractionPersonalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_personal_item, null);
        return new InteractionPersonalHolder(view);
    }

    public void setVideos(List<VideoData> list) {
        if (list != null) {
            this.videos = list;
            notifyDataSetChanged();
        }
    }

    public void clearVideos() {
        if (this.videos != null) {
            this.videos.clear();
        }
    }

    public void addVideos(List<VideoData> list) {
        if (list != null) {
            this.videos.addAll(list);
            notifyDataSetChanged();
        }
    }

    public int getVideoCount() {
        return this.videos != null ? this.videos.size():0;
    }

    public List<VideoData> getVideos() {
        return videos;
    }

    public void removeVideo(int index) {
        if (this.videos != null && this.videos.size() > index) {
            this.videos.remove(index);
            // After the removal, every row from 0 is rebound so that each click listener captures
            // its new position; without this, rows below the removed one would keep their old
            // positions.
            notifyItemRemoved(index);
            this.notifyItemRangeChanged(0, videos.size());
        }
    }

    @Override
    public void onBindViewHolder(final InteractionPersonalHolder holder, final int position) {
        // A null or empty list binds nothing.
        if (videos == null || videos.size() == 0) {
            return;
        }

        final VideoData data = videos.get(position);

        if (data.getImageUrl() != null) {
            com.drarono.root.image.ImageLoader.load(data.getImageUrl()).setCornerRadius(ResourceUtils.dp2px(16.0f)).into(holder.ivBase);
        }
        // Audited videos hide the play count and show the audit label; other videos show the view
        // count as formatted by ResourceUtils.formatCount.
        if (data.isAudit()) {
            holder.tvPlayTimes.setVisibility(View.GONE);
            holder.tvAudit.setVisibility(View.VISIBLE);
        }else {
            holder.tvPlayTimes.setVisibility(View.VISIBLE);
            holder.tvAudit.setVisibility(View.GONE);
            String video = "" + data.getViewNumber();
            holder.tvPlayTimes.setText(ResourceUtils.formatCount(video));
        }

        // The listener captures this bind's position and data, which is why removeVideo rebinds
        // all rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                VideoStatistics.onVideoClick(data.getId(), position,pageTag);

                if (!CollectionUtils.isEmpty(videos)) {
                    // The id array is rebuilt from the whole list on each click, in list order, so
                    // its indexes match the clicked position passed to the launcher.
                    videoIds = new long[videos.size()];
                    for (int i = 0, size = videos.size(); i < size; i++) {
                        videoIds[i] = Long.valueOf(videos.get(i).getId());
                    }
                    // Integer division: a partly filled last page is not counted, and fewer items
                    // than PAGE_SIZE give 0.
                    pageCount = videos.size() / VideoListPresenter.PAGE_SIZE;
                }
                if (videos != null) {
                    if (videos != null && videos.size() > position && videos.get(position).getImageUrl() != null) {
                        // Remembers the clicked row's image URL, or the empty string when that row
                        // has none or the position is out of range.
                        lastImageUrl = videos.get(position).getImageUrl();
                    } else {
                        lastImageUrl = "";
                    }

                    // When the list is empty, videoIds and pageCount keep the values from an
                    // earlier click, or their defaults.
                    VideoDetailLauncher.getInstance()
                            .setVideoList("3", -1, pageCount, position, videoIds)
                            .setEnabled(true)
                            .launch(activity, "3", "", 0, null);

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }

    public interface Listener {
        void onSelectedAt(String id, int position);

        void onSelected(String id);
    }

    class InteractionPersonalHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_base)
        ImageView ivBase;
        @BindView(R2.id.tv_play_times)
      TextView tvPlayTimes;

        @BindView(R2.id.tv_audit)
        TextView tvAudit;

        InteractionPersonalHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills ivBase, tvPlayTimes and tvAudit through
            // InteractionPersonalAdapter$InteractionPersonalHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
        }
    }
}
