/*
 * Shows video guide entries, each as a title and a background image loaded from the entry's
 * picture, with no sizing of the card width or title lines. setItems replaces the list and
 * refreshes. Each bind tags the row's view with its entry, and a click reads that tag and passes
 * the entry to the VideoGuideListener if one is set.
 */
package com.ralvadex.news.adapter;

import presenter.VideoGuideListener;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.VideoGuide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class VideoGuideItemNoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {
    /**
     * Kept by reference; a null or empty list gives zero rows, so no bind runs without a list.
     */
    private List<VideoGuide.VideoGuideBean> items;
    private VideoGuideListener clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_video_guide_no_commentary_item_view, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // A single handler, the adapter itself, serves all rows.
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(items.get(position));
        // The tag is reset on each bind so that a click on a recycled view yields the entry it now
        // shows.
        viewHolder.itemView.setTag(items.get(position));
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    public void setItems(List<VideoGuide.VideoGuideBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the stored list itself.
     */
    public List<VideoGuide.VideoGuideBean> getItems() {
        return items;
    }

    public VideoGuideItemNoAdapter setOnItemClickListener(VideoGuideListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The entry comes from the tag set in onBindViewHolder; with no listener set, the click
        // does nothing.
        VideoGuide.VideoGuideBean selectItem = (VideoGuide.VideoGuideBean) v.getTag();
        if (this.clickListener != null) {
            this.clickListener.onVideoGuideSelected(selectItem);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video_bg)
        ImageView mIvVideoBg;

        @BindView(R.id.tv_title)
        TextView mTvTitle;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(VideoGuide.VideoGuideBean item) {
            // The image load starts before the title is set, and both are redone on every bind.
            ImageLoader.loadImage(item.picture, 0,mIvVideoBg);
            mTvTitle.setText(item.title);
        }
    }
}
