/*
 * Binds each topic row of a list: a topic title, a count label and a horizontal RecyclerView of
 * that topic's videos, driven by a fresh TopicItemAdapter. Tapping the title or the count opens
 * the topic's video list screen and records a topic click. Tapping a video inside the row comes
 * back through onVideoClick, which opens the video detail screen over a copy of the topic's list
 * at the tapped position. Every row's inner list draws from one shared view pool.
 */
package com.ralvadex.interaction.adapter;

import common.VideoStatistics;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.activity.TopicVideoListActivity;
import com.ralvadex.interaction.model.TopicVideo;
import com.ralvadex.interaction.model.VideoList;
import com.ralvadex.interaction.videodetail.VideoDetailLauncher;
import com.ralvadex.interaction.widget.supperadapter.ItemClickListener;
import com.ralvadex.interaction.widget.supperadapter.SuperAdapter;
import com.ralvadex.interaction.widget.supperadapter.SuperViewHolder;

import java.util.ArrayList;

public class TopicVideoAdapter extends SuperAdapter<TopicVideo> implements ItemClickListener{

    /**
     * Shared by every row's inner RecyclerView, so video item views that scroll off in one topic
     * row can be reused by another row instead of being inflated again.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Set by onVideoClick to the tapped video's firstFrame, or to empty when its list check fails.
     */
    private String currentFirstFrame = "";
    public TopicVideoAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override public void bindItem(SuperViewHolder holder, int viewType, int position, final TopicVideo topic) {
        Context context = holder.itemView.getContext();
        // skip the header row when one is present
        int posinHot = hasHeader(0) ? position - 1 : position;
        // Reads from items by the adjusted index rather than using the topic argument; a null
        // entry returns early and leaves the row's views as its last binding set them.
        TopicVideo topicVideo = this.items.get(posinHot);
        if (topicVideo==null){
            return;
        }
        // A new inner adapter is built on every bind, so a recycled row never keeps the videos of
        // the topic it showed before.
        TopicItemAdapter topicItemAdapter = new TopicItemAdapter(getContext(), R.layout.interaction_adapter_topic_item);

        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.rv_short_video);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setAdapter(topicItemAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        topicItemAdapter.setTopicVideo(topicVideo);
        topicItemAdapter.setOnItemClickListener(this);

        holder.setText(R.id.tv_topic, topicVideo.topicName);
        // The count label is 全部 followed by the total, so a total of 12 shows 全部12.
        holder.setText(R.id.tv_count, "全部"+topicVideo.totalNumber);
        TextView tv_count = holder.findView(R.id.tv_count);
        TextView tv_topic = holder.findView(R.id.tv_topic);
        tv_topic.setTag(topicVideo);
        tv_count.setTag(topicVideo);
        // The listener captures this binding's topicVideo, so it is created on each bind; one
        // shared listener would open whichever topic was bound last.
        View.OnClickListener onClickListener =new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Opens the topic list with its name, 0 and its id, then records the topic click.
                TopicVideoListActivity.launch(getContext(),topicVideo.topicName,0,topicVideo.topicId);
                VideoStatistics.onTopicClick(topicVideo.topicId);
            }
        };

        tv_topic.setOnClickListener(onClickListener);
        tv_count.setOnClickListener(onClickListener);

    }

    @Override public void onVideoClick(View v, int viewType, int position) {

        // Acts only when the clicked view carries a TopicVideo tag; any other tag makes the tap do
        // nothing.
        if (v.getTag() instanceof TopicVideo) {
            TopicVideo topicVideo = (TopicVideo) v.getTag();
            VideoList videoList = new VideoList();
            // The detail screen gets its own ArrayList, so changes it makes to that list leave
            // this topic's list unchanged.
            videoList.setList(new ArrayList<>(topicVideo.list));
            if (topicVideo.list!=null&&topicVideo.list.size()>=position){
                currentFirstFrame = topicVideo.list.get(position).firstFrame;
            }else {
                currentFirstFrame = "";
            }

            // Auto-play is turned off and the source carries the topic id and the tapped position,
            // so the detail screen starts on the video that was tapped.
            VideoDetailLauncher.getInstance()
                    .setAutoPlay(false).withSource(
                    "6", topicVideo.topicId, 1, position).withVideoList(videoList)
                    .start(getContext(), "6", "",0,null);
            VideoStatistics.trackTopicVideoClick(topicVideo);
        }
    }
}
