/*
 * Shows hot topics as fixed-size tiles with a title, visit count and a background colour that
 * cycles by position, and reports taps through HotTopicClickListener. The constructor computes the
 * tile size once from the screen width. Each new holder applies that size to its root layout and
 * gets this adapter as its click listener. Each bind stores the row position as the view tag, and
 * onClick maps that position back into the current items list.
 */
package com.ralvadex.news.adapter;

import presenter.StrUtils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.News;

import java.util.ArrayList;
import java.util.List;

public class ItemHotTopicListAdapter extends RecyclerView.Adapter<ItemHotTopicListAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;

    private List<News> items = new ArrayList<>();

    private HotTopicClickListener clickListener;
    /**
     * Measured in pixels from the constructor's computations; they are not updated for later
     * screen changes.
     */
    private int screenWidth;
    private int itemWidth;
    private int itemHeight;
    private int itemSpacing;
    private boolean loaded;

    public void setItems(List<News> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ItemHotTopicListAdapter setClickListener(HotTopicClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public ItemHotTopicListAdapter(Context context) {
        this.context = context;
        screenWidth = DensityUtils2.getScreenWidth();
        // Three items per row, height keeps a 95:104 width-to-height ratio
        itemWidth = (screenWidth - DensityUtils2.dp2px(24f + 20f * 2)) / 3;
        // For example, on a 1080 px screen where dp2px(64) returns 192, the width is (1080 - 192)
        // / 3 = 296 and the height is 296 * 104 / 95 ≈ 324.06, truncated to 324.
        itemHeight = (int) (1f * itemWidth * 104f / 95f);
        itemSpacing = DensityUtils2.dp2px(6f);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = DensityUtils2.inflate(viewGroup.getContext(), R.layout.news_adapter_item_hot_topic_list, viewGroup, false);
        ViewHolder holder = new ViewHolder(view, itemWidth, itemHeight, itemSpacing);
        // The listener is attached once per holder; the per-row data comes from the tag set in
        // onBindViewHolder.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position),position);

        // The tag is the boxed position int, which onClick casts back to int to look up the item.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the adapter position as the id, so ids follow positions and not the items
        // themselves.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.news_adapter_hot_topic_list_item_bg)
        ImageView mTopicBg;
        @BindView(R2.id.news_adapter_hot_topic_list_item_name)
        TextView mTopicName;
        @BindView(R2.id.news_adapter_hot_topic_list_item_count)
        TextView mTopicVisitCount;
        @BindView(R2.id.news_adapter_hot_topic_list_item_root)
        RelativeLayout mRoot;

        ViewHolder(View itemView, int width, int height, int spacing) {
            super(itemView);
            // ButterKnife must bind the fields first; mRoot is null until then.
            ButterKnife.bind(this, itemView);

            // Overrides the root's layout size with the precomputed tile width and height, so
            // every tile has the same size.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            mRoot.setLayoutParams(layoutParams);
        }

        public void bind(News item,int position) {
            // A null item leaves the title and count views unchanged, so a recycled holder keeps
            // its earlier text.
            if (item != null) {
                String title = StrUtils.nullToEmpty(item.getTitle());
                mTopicName.setText(title);
                // The visit count is converted to a string before the null check, so the label is
                // built from whatever that value prints as.
                String visitCountStr = StrUtils.nullToEmpty(item.getVisitCount()+"");
                mTopicVisitCount.setText(visitCountStr + "次围观");
            }
            // Colours repeat every three positions: 0 blue, 1 yellow, 2 red, so position 4 is
            // yellow.
            if (position % 3 == 0) {
                mTopicBg.setBackgroundResource(R.drawable.news_list_hot_topic_blue_bg);
            } else if (position % 3 == 1) {
                mTopicBg.setBackgroundResource(R.drawable.news_list_hot_topic_yellow_bg);
            } else {
                mTopicBg.setBackgroundResource(R.drawable.news_list_hot_topic_red_bg);
            }
        }

    }

    public static interface HotTopicClickListener {
        public void onTopicClick(News item,int position);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag == null) return;
        int index = (int)tag;
        News newsItem = items.get(index);
        if (clickListener != null) {
            clickListener.onTopicClick(newsItem,index);
        }
    }
}
