/*
 * Shows a list of tags as rows that each carry one name label, and passes row taps to an optional
 * listener. setTags swaps in a new list and redraws every row. Binding reads the tag at a
 * position, fills the label and sets a click handler that holds that tag.
 */
package com.ralvadex.interaction.forum.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class CommunityTopicListAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so the count is 0 before setTags is called. setTags keeps the caller's list
     * reference, and that reference may be null.
     */
    private List<TagBean> tagList = new ArrayList<>();
    public ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setTags(List<TagBean> tagList) {
        this.tagList = tagList;
        // A full refresh is used because the new list may differ from the old one in any way.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public TopicViewHolder inflateViewHolder(ViewGroup parent, int type) {
        View view = ResourceUtils.inflate(parent.getContext(),
                R.layout.interaction_forum_item_topic_list_layout, parent, false);
        return new TopicViewHolder(view);
    }

    /**
     * Each bind replaces the row's click listener, so a recycled row reports the tag it shows now.
     * The listener field is checked only at click time, so a listener set after binding still
     * receives taps.
     */
    public void bindTopic(TopicViewHolder holder, int position) {
        TagBean tag = tagList.get(position);
        holder.bind(tag);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(tag);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list from setTags counts as zero rows instead of throwing.
        return tagList != null ? tagList.size() : 0;
    }

    static class TopicViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        TopicViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.interaction_community_topic_name);
        }

        void bind(TagBean tag) {
            this.nameView.setText(tag.name);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTopic((TopicViewHolder) holder, position);
    }

    public interface ItemClickListener {
        void onItemClick(TagBean tag);
    }

}
