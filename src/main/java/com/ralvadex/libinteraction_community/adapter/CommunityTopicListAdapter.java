/*
 * Shows a list of topic tags in a RecyclerView, one text row per TagBean showing its name, and
 * reports the bean of a tapped row to one optional listener. Callers replace the whole list
 * through setTags, which redraws every row. Each bind attaches a new click handler that captures
 * that row's bean.
 */
package com.ralvadex.libinteraction_community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_community.R;
import com.ralvadex.libinteraction_community.model.TagBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class CommunityTopicListAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list, not null; setTags can still store null, which getItemCount reports
     * as zero rows.
     */
    private List<TagBean> tags;
    public OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(TagBean tagBean);
    }
    public CommunityTopicListAdapter() {
        tags = new ArrayList<>();
    }

    public void setTags(List<TagBean> tagList) {
        // The caller's list is stored as is, not copied, so binds read whatever that list holds at
        // the time.
        tags = tagList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(DensityUtils2.inflate(parent.getContext(), R.layout.interaction_community_item_topic_list_layout, parent, false));
    }

    @Override
    public int getItemCount() {
        return tags != null ? tags.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is below getItemCount, so tags is not null here.
        TagBean bean = tags.get(position);
        TagViewHolder v = (TagViewHolder) holder;
        v.bind(bean);
        // A new handler is set on every bind, so a recycled row reports the bean it shows now, not
        // one it showed before.
        v.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The field is read at click time, so a listener set or cleared after binding
                // still takes effect; with no listener the tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        TagViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.interaction_community_topic_name);
        }

        void bind(TagBean bean) {
            // Only the bean's name is shown in the row.
            nameView.setText(bean.name);
        }
    }
}
