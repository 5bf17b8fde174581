/*
 * Binds each topic row of a list: a topic name, an "All N" count and a horizontal nested
 * RecyclerView of that topic's videos, filled by a TopicItemAdapter. Tapping the name or the count
 * opens the topic's video list screen and records an analytics event. Tapping a video in the
 * nested row calls back into onItemClick here, which copies the topic's videos into a VideoList
 * and starts playback through the UserSession singleton. Every nested row shares one
 * RecycledViewPool, so video item views can be reused across topic rows.
 */
package com.ralvadex.shortvideo.adapter;

import presenter.ActivityAnalytics;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.activity.TopicVideoListActivity;
import com.ralvadex.interaction.model.TopicVideo;
import com.ralvadex.interaction.model.VideoList;
import com.ralvadex.shortvideo.videodetail.UserSession;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemClickListener;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;

public class TopicVideoAdapter extends SuperAdapter<TopicVideo> implements ItemClickListener {
    /**
     * First-frame URL of the most recently tapped video, set in onItemClick; it starts empty.
     */
    private String firstFrameUrl = "";
    private RecyclerView.RecycledViewPool viewPool;

    public TopicVideoAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        // Made once for the adapter's lifetime and handed to every nested horizontal list bound in
        // convert.
        viewPool = new RecyclerView.RecycledViewPool();
    }
    @Override
    public void convert(SuperViewHolder holder, int viewType, final int position, final TopicVideo item) {
        Context context = holder.itemView.getContext();
        // convert gets the item's index in the data, headers not counted.
        TopicVideo videoTopicItem = item;
        // A null item is skipped, and nothing in the row is bound.
        if(videoTopicItem==null) {
            return;
        }
        // A new inner adapter and layout manager are made on every bind, so the nested list is
        // rebuilt each time; only the shared view pool carries over between binds.
        TopicItemAdapter topicItemAdapter = new TopicItemAdapter(this.getContext(), R.layout.shortvideo_adapter_topic_item);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_short_video);
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setAdapter(topicItemAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        topicItemAdapter.setTopicVideo(videoTopicItem);
        // Taps on nested videos come back to onItemClick below, with position being the video's
        // index inside this topic.
        topicItemAdapter.setOnItemClickListener(this);

        holder.setText(R.id.tv_topic,videoTopicItem.topicName);
        holder.setText(R.id.tv_count,"全部"+videoTopicItem.totalNumber);
        TextView tvCount = (TextView)holder.getView(R.id.tv_count);
        TextView tvTopic = (TextView)holder.getView(R.id.tv_topic);
        // Both views are tagged with the topic, but the listener below reads the captured final
        // variable rather than the tag.
        tvTopic.setTag(videoTopicItem);
        tvCount.setTag(videoTopicItem);
        final TopicVideo finalVideoTopicItem = videoTopicItem;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Starts the topic list screen with the topic name and id; the third argument is
                // passed as 0.
                TopicVideoListActivity.start(getContext(), finalVideoTopicItem.topicName, 0,finalVideoTopicItem.topicId);
                ActivityAnalytics.trackTopicClick(finalVideoTopicItem.topicId);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        tvTopic.setOnClickListener(listener);
        tvCount.setOnClickListener(listener);
    }

    @Override
    public void onItemClick(View view, int viewType, int position) {
        // Depends on the inner adapter tagging the clicked view with its TopicVideo; a view with
        // any other tag is ignored.
        if(!(view.getTag() instanceof TopicVideo))
            return;
        TopicVideo topicVideo = (TopicVideo) view.getTag();

        //提供视频列表fragment数据
        VideoList videoList = new VideoList();
        // The copy means later changes to topicVideo.list do not reach the VideoList handed to
        // playback.
        videoList.setList(new ArrayList<>(topicVideo.list));

        //提供当前点击视频的第一帧图片
        if(topicVideo.list!= null && topicVideo.list.size()>=position) {
            firstFrameUrl = topicVideo.list.get(position).firstFrame;
        } else {
            firstFrameUrl = "";
        }

        // Turns autoplay off, tracks the tap with source "6", the topic id, 1 and the tapped
        // position, then starts the player with the copied list.
        UserSession.getInstance().setAutoPlay(false).track("6", topicVideo.topicId, 1, position)
                .setVideoList(videoList)
                .start(getContext(), "6", "",0, null);

        ActivityAnalytics.trackVideoClick(topicVideo);
    }
}
