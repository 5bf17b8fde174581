/*
 * Lists topics in a RecyclerView from its own list. setTopics replaces the contents and addTopics
 * appends, and each refreshes the whole list. Binding fills in the name, description and join
 * count, shows the reward label only for rewarded topics, and limits the name width so it fits
 * beside the other views.
 */
package com.ralvadex.interaction.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.model.VideoTopicModel;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseTopicAdapter extends BaseRecyclerAdapter<ChooseTopicAdapter.ViewHolder> {

    private List<VideoTopicModel> topics = new ArrayList<>();

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindItemViewHolder(ChooseTopicAdapter.ViewHolder holder, int position) {
        bindTopic(holder, position);
    }

    public void setTopics(List<VideoTopicModel> topics) {
        // The list is emptied first, so a null or empty argument clears the adapter. Items are
        // copied into the adapter's own list, so later changes to the caller's list are not seen.
        this.topics.clear();
        if (!CollectionUtils.isEmpty(topics)) {
            this.topics.addAll(topics);
        }
        notifyDataSetChanged();
    }

    public void addTopics(List<VideoTopicModel> topics) {
        // A null or empty list changes nothing and sends no refresh.
        if (!CollectionUtils.isEmpty(topics)) {
            this.topics.addAll(topics);
            notifyDataSetChanged();
        }
    }

    /**
     * Out-of-range positions throw from ArrayList.get.
     */
    public VideoTopicModel getItem(int position) {
        return topics.get(position);
    }

    public void bindTopic(ChooseTopicAdapter.ViewHolder holder, int position) {
        VideoTopicModel model = topics.get(position);
        holder.tvName.setText(model.topicName);
        holder.tvContent.setText(model.content);
        // The count is inserted into the activity_join_num format string as text.
        holder.tvJoinNum.setText(String.format(ResourceUtils.getString(R.string.activity_join_num), formatCount(model.getJoinNum())));
        holder.tvReward.setVisibility(model.hasReward() ? View.VISIBLE : View.GONE);
        //名字根据布局计算出可用的最大宽度
        int maxWidth = ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(20) * 2
                - ResourceUtils.dp2px(73) - (model.hasReward() ? ResourceUtils.dp2px(54) : 0);
        // The name gets the screen width less 20dp twice, less 73dp, and less 54dp when the reward
        // label shows. On a 1080px screen at 3x density with a reward, that is 1080 - 120 - 219 -
        // 162 = 579px.
        holder.tvName.setMaxWidth(maxWidth);
    }

    private String formatCount(int joinNum) {
        // Counts below 10000 are shown as they are. Larger counts are divided by 10000 as a float
        // and get the suffix 万: 12500 gives "1.25万" and 10000 gives "1.0万".
        return joinNum < 10000 ? String.valueOf(joinNum) : (joinNum * 1.0f / 10000) + "万";
    }


    public ChooseTopicAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseTopicAdapter.ViewHolder(View.inflate(parent.getContext(), R.layout.interaction_adapter_choose_topic, null));
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_join_num)
        TextView tvJoinNum;
        @BindView(R.id.tv_reward)
        TextView tvReward;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
