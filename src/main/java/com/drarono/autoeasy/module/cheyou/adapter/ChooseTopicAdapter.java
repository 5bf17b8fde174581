/*
 * Backs a RecyclerView list of video topics held in an internal list. onCreateVH inflates
 * item_choose_topic into a ViewHolder, and onBindVH fills it with the topic at that position.
 * setTopics replaces the whole list and addTopics appends to it, and both redraw the full list
 * through notifyDataSetChanged. getItemCount and getTopic read the same list, so positions refer
 * to its current contents.
 */
package com.drarono.autoeasy.module.cheyou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.VideoTopicModel;
import com.drarono.autoeasy.module.shortvideo.editor.common.widget.BaseRecyclerAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class ChooseTopicAdapter extends BaseRecyclerAdapter {
    /**
     * Owned by the adapter; elements from callers are added into it, and the caller's list object
     * itself is never kept.
     */
    private List<VideoTopicModel> topics = new ArrayList<>();

    @Override
    public void onBindVH(RecyclerView.ViewHolder holder, int position) {
        bindTopic((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateVH(ViewGroup parent, int viewType) {
        return createTopicHolder(parent, viewType);
    }
    public void setTopics(List<VideoTopicModel> list) {
        // Cleared first, so passing an empty list leaves the adapter with no items and
        // getItemCount() at 0.
        topics.clear();
        if (!CollectionUtils.isEmpty(list)) {
            topics.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addTopics(List<VideoTopicModel> list) {
        // An empty list changes nothing and skips the redraw.
        if (!CollectionUtils.isEmpty(list)) {
            topics.addAll(list);
            notifyDataSetChanged();
        }
    }

    public VideoTopicModel getTopic(int position) {
        return topics.get(position);
    }

    public void bindTopic(ViewHolder holder, int position) {
        VideoTopicModel topic = topics.get(position);
        ImageLoader2.getInstance().displayImage(topic.imageUrl, holder.ivIcon);
        // The name is wrapped in hash marks, e.g. topicName "car" shows as "#car#".
        holder.tvName.setText("#" + topic.topicName + "#");
        holder.tvSummary.setText(topic.content);
    }

    public ViewHolder createTopicHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so layout params on the item layout's root element are not
        // resolved against the RecyclerView.
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_choose_topic, null));
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon) ImageView ivIcon;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_summary) TextView tvSummary;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding fills ivIcon, tvName and tvSummary before the adapter uses them in
            // bindTopic.
            ButterKnife.bind(this, itemView);
        }
    }
}
