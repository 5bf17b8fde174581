/*
 * Shows a list of News items as fixed-size cards, each with a cover image, a title and an optional
 * play icon. The constructor computes the card width and height once from the screen width and
 * passes them to every ViewHolder it creates. Binding stores the row position as the item view's
 * tag. A single adapter-wide click handler reads that tag back to find the News item, notify the
 * listener and mark the title as read.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ItemProgramListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<News> news = new ArrayList<>();
    private float imageWidth;
    private float imageHeight;
    private ProgramItemClickListener itemClickListener;

    /**
     * The list is kept by reference, not copied, and must not be null because getItemCount calls
     * size() on it.
     */
    public void setNews(List<News> news) {
        this.news = news;
        notifyDataSetChanged();
    }

    public ItemProgramListAdapter() {
        // card width: the free screen width split into about 2.57 cards, 132:74 aspect ratio
        imageWidth = (DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(20.0F) - DensityUtils2.dp2px(8.0F) * 2) / 2.5681818F;
        // Example at 3x density on a 1080 px screen: (1080 - 60 - 2*24) / 2.5681818 ≈ 378.5 px
        // wide, and 378.5 / 132 * 74 ≈ 212.2 px high. The int casts in ViewHolder later truncate
        // these to 378 x 212.
        imageHeight = imageWidth / 132 * 74;
    }

    public ItemProgramListAdapter setItemClickListener(ProgramItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = DensityUtils2.inflate(parent.getContext(), R.layout.news_adapter_item_program_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, imageWidth, imageHeight);
        // One listener, this adapter, serves all rows, and the row is identified later through the
        // position tag set in bindHolder.
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    public void bindHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(news.get(position));
        // The tag is rewritten on every bind, so a recycled view always carries the position it
        // was last bound to.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (null == tag) {
            return;
        }
        // The tag is the Integer set in bindHolder; views without a tag were never bound and are
        // ignored above.
        int position = (int) tag;
        News item = news.get(position);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item, position);
        }
        ((MarkReadTextView) v.findViewById(R.id.news_adapter_item_program_list_title)).markAsRead();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever it moves in the list.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131493595)
        RelativeLayout mImageLayout;
        @BindView(2131493594)
        ImageView mImageView;
        @BindView(2131493596)
        TextView mTitleTv;
        @BindView(2131493597)
        ImageView mPlayIv;

        ViewHolder(View itemView, float imageWidth, float imageHeight) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) imageWidth, (int) imageHeight);
            mImageLayout.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((int) imageWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            mTitleTv.setLayoutParams(layoutParams1);
        }

        public void bind(News news) {
            // A null item returns before any view is touched, so a recycled holder keeps what it
            // showed before.
            if (news == null) {
                return;
            }
            // Types 2 and 4 show the play icon; GONE for the others also frees the icon's layout
            // space.
            if (news.getType() == 2 || news.getType() == 4) {
                mPlayIv.setVisibility(View.VISIBLE);
            } else {
                mPlayIv.setVisibility(View.GONE);
            }
            if (!CollectionUtils.isEmpty(news.coverImgs)) {
                ImageLoader.loadRounded(NewsTools.compressImageUrl(news.coverImgs.get(0), 380), DensityUtils2.dp2px(0.0F), mImageView);
            } else {
                ImageLoader.loadRounded("", DensityUtils2.dp2px(0.0F), mImageView);
            }
            mTitleTv.setText(news.getTitle());
        }
    }

    public interface ProgramItemClickListener {
        void onItemClick(News news, int position);
    }
}
