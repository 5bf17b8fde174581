/*
 * Binds a topic-ranking or buying-guide row: a module title, a background chosen by the data type,
 * and a horizontal nested list of topics. Each bind creates a fresh QaHomeTopicAdapter and stores
 * it on the holder. Its item clicks open the matching topic screen and then send a tracking event
 * through reportClick.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.activity.TopicDetailActivity;
import com.ralvadex.libinteraction_qa.model.QaHomeTopSortData;
import com.ralvadex.libinteraction_qa.model.QaHomeTopSortDetail;

/**
 * 话题排行 Item 绑定器 — 绑定话题排行榜/购车指南数据
 */
class TopSortItemBinder {

    /**
     * 绑定话题排行数据
     */
    static void bindTopSort(Context context, FCommonRecyclerViewHolder holder,
                            int position, QaHomeTopSortData data) {
        final ViewGroup fl_container = (ViewGroup) holder.getView(R.id.fl_container);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.qa_rv_home_buy_car_guide);
        TextView tv_module_name = (TextView) holder.getView(R.id.tv_module_name);
        tv_module_name.setText(data.name);
        // Type 3 gets the buying-guide drawable as background. Any other type gets plain white,
        // which also replaces a drawable left from an earlier bind.
        if (data.type == 3) {
            fl_container.setBackground(ResourceUtils.getDrawable(R.drawable.interaction_qa_home_item_buy_car_bg));
        } else {
            fl_container.setBackgroundColor(ResourceUtils.getColor(R.color.interaction_qa_ffffff));
        }
        // A new horizontal layout manager and adapter are set on each bind, so the nested list
        // always shows this row's data.list.
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Keeping the adapter on the holder lets the click handler read items from whichever
        // adapter the holder holds when tapped.
        holder.adapter = new QaHomeTopicAdapter(context, data.list);
        recyclerView.setAdapter(holder.adapter);
        holder.adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The handler's position parameter shadows the outer row position and indexes the
                // nested adapter's data.
                if (holder.adapter instanceof QaHomeTopicAdapter) {
                    QaHomeTopSortDetail qaHomeTopSortDetail = ((QaHomeTopicAdapter) holder.adapter)
                            .getData().get(position);
                    if (qaHomeTopSortDetail != null) {
                        // topicType 2 opens the reward-topic screen with an extra argument of 1,
                        // and any other type opens a normal topic. Each branch sends its own event
                        // name.
                        if (qaHomeTopSortDetail.topicType == 2) {
                            TopicDetailActivity.startRewardTopic(context, qaHomeTopSortDetail.id + "", "1");
                            reportClick("xuanshanwendahuati", position);
                        } else {
                            TopicDetailActivity.startTopic(context, qaHomeTopSortDetail.id + "");
                            reportClick("gouwuchezhinanhuati", position);
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
    }

    /**
     * 上报话题点击事件
     */
    static void reportClick(String pageCode, int position) {
        // Any exception from building or sending the event is swallowed, so tracking cannot
        // interrupt the navigation that was already started.
        try {
            // The reported position is one-based: the first topic, at index 0, is sent as 1.
            new EventTracker.EventBuilder().setEventName(pageCode)
                    .setPosition((position + 1) + "")
                    .build().send();
        } catch (Exception ignored) {
        }
    }
}
