/*
 * Binds QaHomeTopSortDetail topics and picks the layout by topicType: 1 gets the plain topic
 * layout, 2 gets the reward layout, and any other value takes the superclass view type and then
 * the plain layout. Titles get a leading icon through a CenteredImageSpan. The reward label
 * appears only for type 2 with a positive coin count.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.QaHomeTopSortDetail;
import com.ralvadex.libinteraction_qa.utils.CenteredImageSpan;

import java.util.List;

public class QaHomeTopicAdapter extends CommonRecycleViewAdapter<QaHomeTopSortDetail> {
    /**
     * The values equal the topicType codes, so getDataItemViewType can return them directly and
     * getLayoutId can compare against them.
     */
    public static int TYPE_TOPIC = 1;
    public static int TYPE_REWARD_TOPIC = 2;

    /**
     * This is the same list object given to the superclass constructor. getDataItemViewType
     * indexes it by position, so it must stay in step with the rows the base adapter shows.
     */
    List<QaHomeTopSortDetail> topics;

    QaHomeTopicAdapter(Context context, List<QaHomeTopSortDetail> datas) {
        super(context, datas);
        this.topics = datas;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, QaHomeTopSortDetail item) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_ask_amount = (TextView) holder.getView(R.id.tv_ask_amount);
        TextView tv_reward = (TextView) holder.getView(R.id.tv_reward);

        int type = item.topicType;
        // tv_reward is looked up in whichever layout the row uses, and it is only touched when
        // that lookup finds it.
        if (tv_reward != null) {
            // A type-2 topic with coin 0 or less hides the label, just like a plain topic.
            if (type == 2 && item.coin > 0) {
                tv_reward.setVisibility(View.VISIBLE);
                tv_reward.setText("悬赏" + item.coin + "车币");
            } else {
                tv_reward.setVisibility(View.GONE);
            }
        }
        String title = item.title;
        // With a null or empty title, tv_title is cleared.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(buildTitleSpan(title));
        } else {
            tv_title.setText("");
        }
        tv_ask_amount.setText(item.questionCount + "个提问");
    }

    private static SpannableString buildTitleSpan(String title) {
        // Two spaces are prepended, and the span covers only index 0. The first space is drawn as
        // the icon and the second separates it from the text: for "Hi", index 0 is the icon, index
        // 1 a space, and "Hi" starts at index 2.
        String newTitle = "  " + title;
        SpannableString spannableString = new SpannableString(newTitle);
        Drawable drawable = DensityUtils2.getDrawable(R.drawable.interaction_qa_home_topic);
        // The drawable keeps its minimum width, but its bounds are 4 pixels shorter than its
        // minimum height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() - 4);
        spannableString.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public int getDataItemViewType(int position) {
        if (topics.get(position).topicType == 1) {
            return TYPE_TOPIC;
        } else if (topics.get(position).topicType == 2) {
            return TYPE_REWARD_TOPIC;
        }
        // An unknown topicType defers to the superclass, and getLayoutId then falls back to the
        // plain topic layout.
        return super.getDataItemViewType(position);
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_TOPIC) {
            return R.layout.interaction_qa_home_topic_item;
        }
        if (viewType == TYPE_REWARD_TOPIC) {
            return R.layout.interaction_qa_home_reward_topic_item;
        }
        return R.layout.interaction_qa_home_topic_item;
    }
}
