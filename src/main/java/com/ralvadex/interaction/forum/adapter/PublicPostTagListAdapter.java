/*
 * Shows a list of TagBean names and hands a tap on any row to an OnTagClickListener, together with
 * that row's tag. onCreateViewHolder and onBindViewHolder call the public createTagViewHolder and
 * bindViewHolder. Those inflate the tag item layout, set the name and set the click handler.
 * setTags swaps the list reference and refreshes every row.
 */
package com.ralvadex.interaction.forum.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class PublicPostTagListAdapter extends RecyclerView.Adapter {
    public OnTagClickListener listener;
    /**
     * The list starts empty, so getItemCount is 0 before setTags. After setTags(null), the null
     * check in getItemCount also gives 0.
     */
    private List<TagBean> tags = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only TagViewHolder instances.
        bindViewHolder((TagViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagViewHolder(parent, viewType);
    }

    public void setTags(List<TagBean> tags){
        this.tags = tags;
        notifyDataSetChanged();
    }


    public PublicPostTagListAdapter.TagViewHolder createTagViewHolder(ViewGroup parent, int viewType) {
        View view = DensityUtils2.inflate(parent.getContext(),
                R.layout.interaction_forum_public_post_tag_item, parent, false);
        return new PublicPostTagListAdapter.TagViewHolder(view);
    }

    public void bindViewHolder(final PublicPostTagListAdapter.TagViewHolder holder, int position) {
        final TagBean tag = this.tags.get(position);
        holder.bind(tag);
        // The click handler holds the TagBean itself, not the position, so a tap reports the tag
        // this row was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Taps are ignored until setOnTagClickListener has been called.
                if (listener != null) {
                    listener.onTagClick(tag);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        TagViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.interaction_community_topic_name);
        }

        void bind(TagBean tag) {
            nameView.setText(tag.name);
        }
    }

    @Override
    public int getItemCount() {
        return tags != null ? tags.size() : 0;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public interface OnTagClickListener {
        void onTagClick(TagBean tag);
    }
}
