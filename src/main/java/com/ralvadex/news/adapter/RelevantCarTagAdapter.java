/*
 * Fills the tag-chip row inside a related-car card. setTags swaps the list and refreshes it. Each
 * chip shows the tag's value text, and its selected state is off only for id 9, so the chip's
 * selector drawable can style that tag differently.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.itemmodel.RelevantCar;

import java.util.List;

public class RelevantCarTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RelevantCar.ModelTag> tags;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so the root layout params from the XML are
        // dropped and the layout manager supplies default ones.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_relevant_car_tag, null);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagViewHolder viewHolder = (TagViewHolder) holder;
        viewHolder.bind(tags.get(position));
    }

    @Override
    public int getItemCount() {
        return !CollectionUtils.isEmpty(tags) ? tags.size() : 0;
    }

    public void setTags(List<RelevantCar.ModelTag> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_filter)
        TextView mTvFilter;

        TagViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(RelevantCar.ModelTag tag) {
            mTvFilter.setText(tag.value);
            // Example: a tag with id 9 is unselected, while ids such as 3 or 10 are selected.
            if (tag.id == 9) {
                mTvFilter.setSelected(false);
            } else {
                mTvFilter.setSelected(true);
            }

        }
    }
}
