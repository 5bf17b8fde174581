package com.drarono.autoeasy.module.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.shortvideo.model.VideoData;
import com.drarono.autoeasy.module.shortvideo.model.VideoList;
import com.drarono.autoeasy.module.shortvideo.play.ShortVideoView;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.shortvideo.datasource.VideoDataSource2;

import presenter.ApiCallback;
import presenter.HttpRequests;

import java.util.HashSet;
import java.util.Set;

/**
 * A short video of a list (route a_shortvideo_detail): the video at extra_video_num of the list
 * handed over in "model", played full screen by a ShortVideoView with its toolbar and comments.
 * Opened with only an "id" (a news item's video, a tap in the short-video module's lists) it asks
 * the server for that video.
 */
public class DetailActivity extends BaseFragmentActivity {

    /** Video addresses the player plays straight from the network, without its cache. */
    public static final Set<String> directPlayUrls = new HashSet<>();

    public int id;
    public int extraVideoNum;
    public int type;
    public int topicId;
    public VideoList model;
    public String from;
    public long userId;

    private boolean active;

    public static void start(Context context, int position, VideoList list) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("extra_video_num", position);
        intent.putExtra("model", list);
        context.startActivity(intent);
    }

    public static void start(Context context, int position, VideoList list, int type, long userId) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("extra_video_num", position);
        intent.putExtra("model", list);
        intent.putExtra("type", type);
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    public static void start(Context context, int position, int videoId, int type, int topicId) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("extra_video_num", position);
        intent.putExtra("id", videoId);
        intent.putExtra("type", type);
        intent.putExtra("topic_id", topicId);
        context.startActivity(intent);
    }

    public static void open(Context context, int id) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private ShortVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortvideo_detail);
        videoView = (ShortVideoView) findViewById(R.id.short_video_view);
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        VideoData video = null;
        if (model != null && model.getList() != null
                && extraVideoNum >= 0 && extraVideoNum < model.getList().size()) {
            video = model.getList().get(extraVideoNum);
        }
        if (video == null) {
            if (id != 0) {
                loadVideo(id);
            }
            return;
        }
        showVideo(video);
    }

    /** The video of this id from the server (the short-video module's detail request). */
    private void loadVideo(int videoId) {
        HttpRequests.subscribeResult(new VideoDataSource2().getVideoDetail(videoId),
                new ApiCallback<HttpResult<com.ralvadex.interaction.database.model.VideoData>>() {
                    @Override
                    public void onSuccess(HttpResult<com.ralvadex.interaction.database.model.VideoData> result) {
                        if (isFinishing() || result == null || !result.isSuccess() || result.data == null) {
                            return;
                        }
                        com.ralvadex.interaction.database.model.VideoData data = result.data;
                        VideoData video = new VideoData();
                        video.setId((int) data.getId());
                        video.setTitle(data.getTitle());
                        video.setVideoUrl(data.getVideoUrl());
                        video.setImageUrl(data.getImageUrl());
                        video.setShareUrl(data.getShareUrl());
                        video.setUserId(data.getUserId());
                        video.setUserName(data.getUserName());
                        video.setUserImage(data.getUserImage());
                        video.setTopicId(data.getTopicId());
                        video.setTopicName(data.getTopicName());
                        video.setPraiseNumber(data.getPraiseNumber());
                        video.setCommentNumber(data.getCommentNumber());
                        video.setViewNumber(data.getViewNumber());
                        video.setVideoWidth(data.getVideoWidth());
                        video.setVideoHight(data.getVideoHight());
                        video.setPraise(data.isPraise());
                        video.setAttention(data.isAttention());
                        video.setAd(data.isAd());
                        video.setAudit(data.isAudit());
                        showVideo(video);
                    }
                });
    }

    /** Hands the video to the player, which shows its cover and toolbar and starts playing it. */
    private void showVideo(VideoData video) {
        videoView.setData(video);
        videoView.playVideo();
    }

    @Override
    public void onBackPressed() {
        // An open comment list or description closes first.
        if (videoView != null && videoView.isControllerShowing()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stop();
            videoView.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        active = false;
        super.onPause();
    }

    /** Whether the page is in front, so that its players may play. */
    public boolean isActive() {
        return active;
    }
}
