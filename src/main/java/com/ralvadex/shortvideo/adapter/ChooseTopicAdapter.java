/*
 * Lists topics to choose from in a RecyclerView, showing each topic's name, description, join
 * count and reward badge. The untyped createItem and bindItem hooks of BaseRecyclerAdapter are
 * forwarded to the typed inflateViewHolder and bindItem here. Clicks arrive through the base class
 * with a position that getTopic can resolve. setTopics replaces the list and addTopics appends to
 * it, and both copy into the adapter's own list.
 */
package com.ralvadex.shortvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.R2;
import com.ralvadex.interaction.model.VideoTopicModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseTopicAdapter extends BaseRecyclerAdapter {
    /**
     * The adapter's own list; a null or empty argument to setTopics leaves it empty.
     */
    private List<VideoTopicModel> topics = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder createItem(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder)holder, position);
    }

    public void setTopics(List<VideoTopicModel> topics) {
        this.topics.clear();
        if (!CollectionUtils.isEmpty(topics)) {
            this.topics.addAll(topics);
        }
        notifyDataSetChanged();
    }

    public void addTopics(List<VideoTopicModel> topics) {
        // Null or empty input is ignored, and no refresh is triggered.
        if (!CollectionUtils.isEmpty(topics)) {
            this.topics.addAll(topics);
            notifyDataSetChanged();
        }
    }

    public VideoTopicModel getTopic(int position) {
        return topics.get(position);
    }

    public void bindItem(ViewHolder holder, int position) {
        VideoTopicModel data = topics.get(position);
        holder.tvName.setText(data.topicName);
        holder.tvContent.setText(data.content);
        holder.tvJoinNum.setText(String.format(DensityUtils2.getString(R.string.activity_join_num), formatCount(data.getJoinNum())));
        holder.tvReward.setVisibility(data.hasReward() ? View.VISIBLE : View.GONE);

        int tvNameWidth = DensityUtils2.getScreenWidth();
        //屏幕宽度减去左右各20dp和73dp的占位，有奖励金时再减去54dp奖励金宽
        tvNameWidth = tvNameWidth - DensityUtils2.dp2px(20) * 2 - DensityUtils2.dp2px(43 + 30)
            - (data.hasReward() ? DensityUtils2.dp2px(54) : 0);
        // Example: a 1080 px screen at density 3 gives 1080 - 120 - 219 = 741 px, or 579 px when
        // the 162 px reward badge is shown.
        holder.tvName.setMaxWidth(tvNameWidth);

    }

    private String formatCount(int joinNum) {
        // Example: 9999 is printed as is; 12345 becomes the float 1.2345 and is printed followed
        // by 万.
        if(joinNum < 10000) {
            return String.valueOf(joinNum);
        } else {
            return joinNum*1.0f/10000 + "万";
        }
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.shortvideo_adapter_choose_topic, null));
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_content)
        TextView tvContent;
        @BindView(R2.id.tv_join_num)
        TextView tvJoinNum;
        @BindView(R2.id.tv_reward)
        TextView tvReward;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
