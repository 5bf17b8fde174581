/*
 * Shows topic groups as a list of tags and reports which group was tapped. onBindViewHolder puts
 * the group name in each tag and stores the adapter position as the item view's tag. onClick reads
 * that Integer back and looks the group up in the current list before calling
 * OnGroupClickListener, and the adapter registers itself as the click listener for every item.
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
import com.ralvadex.news.model.TopicGroupBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class TopicGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    private OnGroupClickListener clickListener;

    private List<TopicGroupBean> groups;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                               .inflate(R.layout.news_item_topic_group_tag, null);

        RecyclerView.ViewHolder holder = new TagViewHolder(v);
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TagViewHolder) holder).bind(groups.get(position));
        ((TagViewHolder) holder).itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero items.
        return !CollectionUtils.isEmpty(groups) ? groups.size() : 0;
    }

    /**
     * Replaces the list and rebuilds every row, so the stored position tags match the new list.
     */
    public void setGroups(List<TopicGroupBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * Returns this for chaining.
     */
    public TopicGroupAdapter setOnGroupClickListener(OnGroupClickListener listener) {
        clickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        // The tag is the bound position, so it indexes groups as they were when that row was last
        // bound.
        int position = (int) v.getTag();
        if (clickListener != null) {
            clickListener.onGroupClicked(groups.get(position));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnGroupClickListener {
        void onGroupClicked(TopicGroupBean group);
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131494103)
        TextView mTvFilter;

        TagViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(TopicGroupBean bean) {
            mTvFilter.setText(bean.groupName);
        }
    }
}
