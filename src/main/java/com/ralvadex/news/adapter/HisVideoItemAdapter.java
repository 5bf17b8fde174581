/*
 * Lists HisVideoBean entries as rows with a cover, duration and title, and reports taps to an
 * OnVideoClickListener. The adapter itself is the click listener for every row. onBindViewHolder
 * stores the bound bean as the row's tag, and onClick reads it back from that tag. setSelected
 * records which contentId to highlight, and the row whose contentId matches it gets its title
 * marked selected.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.HisVideoBean;
import com.ralvadex.news.untils.TimeFormatter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class HisVideoItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<HisVideoBean> videos;
    private String selectedId;
    private OnVideoClickListener itemClickListener;
    private int mode;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_video_by_ta_item, null);
        ViewHolder holder = new ViewHolder(view);
        // One listener instance, the adapter, serves all rows; the tapped video is identified by
        // the view's tag, not by the holder.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        // The list must be non-null here; getItemCount returns 0 for a null or empty list, so no
        // bind happens then.
        holder1.bind(videos.get(position), selectedId, mode);
        holder1.itemView.setTag(videos.get(position));
    }

    @Override
    public int getItemCount() {
        return !CollectionUtils.isEmpty(videos) ? videos.size() : 0;
    }

    /**
     * This only stores the list, as setSelected only stores state; the caller must notify the
     * RecyclerView for rows to refresh.
     */
    public void setVideos(List<HisVideoBean> videos) {
        this.videos = videos;
    }

    public void setSelected(String id, int mode) {
        selectedId = id;
        this.mode = mode;
    }

    public List<HisVideoBean> getVideos() {
        return videos;
    }

    public HisVideoItemAdapter setItemClickListener(OnVideoClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The tag is the HisVideoBean set in onBindViewHolder for this row.
        HisVideoBean bean = (HisVideoBean) v.getTag();
        if (itemClickListener != null) {
            itemClickListener.onVideoClick(bean);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_video_bg)
        ImageView mIvVideoBg; // 视频封面
        @BindView(R.id.tv_video_time)
        TextView mTvVideoTime; // 视频时长
        @BindView(R.id.tv_title)
        TextView mTvTitle; // 标题

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(HisVideoBean item, String selectedId, int mode) {
            mTvTitle.setText(item.title);
            mTvVideoTime.setText(TimeFormatter.formatDuration(item.duration));
            // TextUtils.equals treats two nulls as equal, so with no selectedId a bean whose
            // contentId is null is still marked selected.
            boolean selected = TextUtils.equals(selectedId, item.contentId);
            mTvTitle.setSelected(selected);
            // The first cover URL is used when the cover list is non-empty and that entry is
            // non-empty; otherwise the loader is still called, with an empty URL and the same 6 dp
            // value.
            if (!CollectionUtils.isEmpty(item.cover) && !TextUtils.isEmpty(item.cover.get(0))) {
                ImageLoader.loadImage(item.cover.get(0), DensityUtils2.dp2px(6), mIvVideoBg);
            } else {
                ImageLoader.loadImage("", DensityUtils2.dp2px(6), mIvVideoBg);
            }
        }
    }

    public interface OnVideoClickListener {

        void onVideoClick(HisVideoBean item);
    }
}
