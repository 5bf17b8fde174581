/*
 * Shows car tags as red-styled text chips and passes taps to an OnTagClickListener. Binding builds
 * a TagFlowClickListener from this adapter, the position and the tag, and onTagClick forwards to
 * whatever listener is held at tap time, so a listener set after binding still receives clicks.
 * setTags refreshes the list, and both setters return the adapter for chaining.
 */
package com.ralvadex.carmodel.adapter;

import presenter.StringUtils2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.cardao.bean.CarTag;
import com.ralvadex.carmodel.R;

import java.util.List;

public class TagFlowAdapter extends RecyclerView.Adapter<TagFlowAdapter.TagViewHolder> {

    private List<CarTag> tags;
    private Context context;

    private OnTagClickListener listener;

    public TagFlowAdapter(Context context, List<CarTag> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public TagViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        View view = View.inflate(context, R.layout.carmodel_layout_item_tag_flow,null);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position){
        bindTagItem(holder,position);
    }

    public void bindTagItem(TagViewHolder holder, int position) {
        final CarTag tag = tags.get(position);
        // A null tag returns early, leaving whatever a recycled holder showed before.
        if (tag == null) return;

        // A null tag value is shown as an empty string.
        holder.tagText.setText(StringUtils2.safeString(tag.getValue()));
        // Background and text color are set on every bind, so each chip looks the same whatever
        // the holder showed before.
        holder.tagText.setBackgroundDrawable(context.getResources().
                getDrawable(R.drawable.carmodel_rectangle_market_flowlayout_tag_red_bg));
        holder.tagText.setTextColor(context.getResources().getColor(R.color.carmodel_c_FF5D4E));
        holder.tagText.setOnClickListener(new TagFlowClickListener(this, position, tag));
    }

    final void onTagClick(int position, CarTag tag, View v) {
        // Taps are ignored while no listener is set.
        if (listener != null) {
            listener.onTagClick(position, tag);
        }
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    public List<CarTag> getTags() {
        return tags;
    }

    public TagFlowAdapter setTags(List<CarTag> tags) {
        this.tags = tags;
        // notifyDataSetChanged redraws every row; getItemCount returns 0 for a null list.
        notifyDataSetChanged();
        return this;
    }

    public OnTagClickListener getListener() {
        return listener;
    }

    public TagFlowAdapter setListener(OnTagClickListener listener) {
        this.listener = listener;
        // No refresh is needed here, since the listener field is only read when a tag is tapped.
        return this;
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagText;

        public TagViewHolder(View itemView) {
            super(itemView);
            tagText = (TextView) itemView.findViewById(R.id.carmodel_tv_tag_flow);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(int position, CarTag tag);
    }
}
