/*
 * Shows video guide entries as cards sized so that about two and a half fit across the screen,
 * each with a title and a background image loaded from the entry's picture. setItems measures the
 * titles against the card width and sets a flag if any title is wider. Holders created after that
 * give their title a minimum of two lines instead of one. Each row's view carries its entry as a
 * tag, and a click passes that entry to the VideoGuideListener.
 */
package com.ralvadex.news.adapter;

import presenter.VideoGuideListener;

import android.graphics.Paint;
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
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.VideoGuide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class VideoGuideItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {
    private List<VideoGuide.VideoGuideBean> items;
    private VideoGuideListener clickListener;
    /**
     * Set by setItems and read only when a holder is created.
     */
    private boolean hasLongTitle;
    private int itemWidth;

    /**
     * For example, on a 1080px screen at 3x density with a 10px split width, the gap is 60 + 2 ×
     * 10 = 80, so each card is (1080 − 80) / 2.5 = 400px.
     */
    private static int computeItemWidth() {
        int screenW = DensityUtils2.getScreenWidth();
        // 左右padding和两个item分割的宽度
        float fixedGap = DensityUtils2.dp2px(20.0F) + 2 * DensityUtils2.getDimensionPixelSize(
                R.dimen.news_video_guide_item_splite_width);
        // 留出0.5的余量，各个item不会充满一屏
        return (int) ((screenW - fixedGap) / 2.5f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_video_guide_item_view, null);
        itemWidth = computeItemWidth();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Inflating with a null root leaves the view without layout params, so this branch builds
        // them; the width is then forced in either case.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = itemWidth;
        view.setLayoutParams(layoutParams);
        // The minimum line count is fixed here, so holders made before a later setItems keep the
        // old count.
        ViewHolder viewHolder = new ViewHolder(view, hasLongTitle);
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(items.get(position));
        // The tag is reset on each bind so that a click on a recycled view reports its current
        // entry.
        viewHolder.itemView.setTag(items.get(position));
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    public void setItems(List<VideoGuide.VideoGuideBean> items) {
        // Titles are measured with a default Paint whose only setting is a 14dp text size.
        Paint paint = new Paint();
        paint.setTextSize(DensityUtils2.dp2px(14.0F));
        // items must be non-null here, unlike in getItemCount. itemWidth is computed in pixels, as
        // onCreateViewHolder does.
        itemWidth = computeItemWidth();
        hasLongTitle = false;
        for (VideoGuide.VideoGuideBean guide : items) {
            // For example, with a 400px card, a title measuring 430px sets the flag and ends the
            // scan.
            if (paint.measureText(guide.title) > itemWidth) {
                // The flag is recomputed for each list.
                hasLongTitle = true;
                break;
            }
        }
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<VideoGuide.VideoGuideBean> getItems() {
        return items;
    }

    public VideoGuideItemAdapter setOnItemClickListener(VideoGuideListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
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


        ViewHolder(View itemView, boolean hasLongTitle) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This is only a minimum; it does not cap the line count.
            mTvTitle.setMinLines(hasLongTitle ? 2 : 1);
        }

        public void bind(VideoGuide.VideoGuideBean item) {
            mTvTitle.setText(item.title);
            ImageLoader.loadImage(item.picture, 0,
                    mIvVideoBg);
        }
    }
}
