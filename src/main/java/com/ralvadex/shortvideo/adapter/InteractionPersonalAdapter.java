/*
 * Shows a user's own short videos as RecyclerView thumbnail cells, each with either an audit label
 * or a formatted play count, and opens the video detail flow when a cell is tapped. Callers change
 * the list with setList, appendList, clearList and removeItem, and bindHolder reads from that same
 * list. Each cell's click handler hands a copy of the whole list, the tapped position and a page
 * count to the shared UserSession, then starts it from the stored Activity.
 */
package com.ralvadex.shortvideo.adapter;

import presenter.EditorTracker;
import presenter.UserVideoPresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.R2;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.model.VideoList;
import com.ralvadex.shortvideo.videodetail.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InteractionPersonalAdapter extends RecyclerView.Adapter {
    /**
     * Backing list for every count and bind; setList can replace it with the caller's own list
     * object, so later changes made here also reach that list.
     */
    private List<VideoData> videos = new ArrayList<>();
    /**
     * Recomputed on each click from the list size and the presenter's page size, and not updated
     * anywhere else.
     */
    private int pageCount;
    private long[] selectedIds;
    private Activity activity;
    private String source;
    private String firstFrame = "";

    public InteractionPersonalAdapter(Activity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((InteractionPersonalHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public InteractionPersonalHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout attributes in the item layout are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shortvideo_personal_item, null);
        return new InteractionPersonalHolder(view);
    }

    /**
     * A null list is ignored and the current contents stay; otherwise the list reference itself is
     * adopted, not copied.
     */
    public void setList(List<VideoData> list) {
        if (null != list) {
            videos = list;
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        // Clears in place and sends no change notification here; after setList the caller's list
        // is emptied too.
        if (videos != null) {
            videos.clear();
        }
    }

    public void appendList(List<VideoData> list) {
        if (!CollectionUtils.isEmpty(list)) {
            videos.addAll(list);
            notifyDataSetChanged();
        }
    }

    public int getCount() {
        if (null != videos) {
            return videos.size();
        }
        return 0;
    }

    public List<VideoData> getList() {
        return videos;
    }

    class InteractionPersonalHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_base)
        ImageView ivBase;
        @BindView(R2.id.tv_audit)
        TextView tvAudit;
        @BindView(R2.id.tv_play_times)
        TextView tvPlayTimes;

        InteractionPersonalHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public void removeItem(int position) {
        // Positions at or past the end are ignored; the position must not be negative.
        if (videos != null && videos.size() > position) {
            videos.remove(position);
            notifyItemRemoved(position);
            // Rebinding every remaining row makes bindHolder capture each row's current position
            // again in its click listener, because positions after the removed one have moved down
            // by one.
            notifyItemRangeChanged(0, videos.size());
        }
    }

    public void bindHolder(InteractionPersonalHolder holder, final int position) {
        // An empty list returns before get(position), leaving the holder's previous image and
        // labels as they were.
        if (videos == null || videos.size() == 0) {
            return;
        }
        final VideoData videoData = videos.get(position);
        // With a null URL nothing is loaded, so a recycled cell keeps its previous cover.
        if (videoData.getImageUrl() != null) {
            ImageLoader.load(videoData.getImageUrl()).setCornerRadius(DensityUtils2.getDimensionPixelOffset(R.dimen.shortvideo_main_radius)).into(holder.ivBase);
        }
        // Both visibilities are set on every bind so that a recycled cell drops the state of the
        // video it showed before.
        if (videoData.isAudit()) {
            holder.tvPlayTimes.setVisibility(View.GONE);
            holder.tvAudit.setVisibility(View.VISIBLE);
        } else {
            holder.tvPlayTimes.setVisibility(View.VISIBLE);
            holder.tvAudit.setVisibility(View.GONE);
            holder.tvPlayTimes.setText(DensityUtils2.formatCount("" + videoData.getViewNumber()));
        }

        // position and videoData are captured at bind time, so a click uses the values from this
        // row's last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit instrumentation calls bracket the whole handler, including
                // the case where the list is empty and nothing is started.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EditorTracker.onVideoClick(videoData.getId(), position, source);
                if (!CollectionUtils.isEmpty(videos)) {
                    // Pages are rounded up: with a page size of 10 and 23 videos, 23 / 10 gives 2,
                    // and the remainder of 3 raises it to 3.
                    pageCount = videos.size() / UserVideoPresenter.pageSize;
                    if (videos.size() % UserVideoPresenter.pageSize > 0) {
                        pageCount++;
                    }
                    VideoList videoList = new VideoList();
                    // A snapshot copy, so later setList, appendList or removeItem calls here do
                    // not change the list the detail flow received.
                    videoList.setList(new ArrayList<>(videos));
                    // Takes the tapped item's first frame, or an empty string when the position is
                    // no longer inside the list.
                    if (videos != null && videos.size() > position) {
                        firstFrame = videos.get(position).firstFrame;
                    } else {
                        firstFrame = "";
                    }
                    // Chained calls on the session singleton turn auto-play off and pass the page
                    // count and tapped position to track. They then set the snapshot list before
                    // start opens the detail screen from the stored activity.
                    UserSession.getInstance().setAutoPlay(false)
                            .track("3", -1, pageCount, position)
                            .setVideoList(videoList).start(activity, "3", firstFrame, 0, null);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public interface OnActionListener {
        void onAction(String action);

        void onActionWithIndex(String action, int index);
    }

    private OnActionListener actionListener;

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }
}
