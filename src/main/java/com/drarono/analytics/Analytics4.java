package com.drarono.analytics;

import com.drarono.autoeasy.module.shortvideo.model.VideoData;

import java.util.HashMap;
import java.util.Map;

/**
 * The short-video events: the list pages, their activity banner, and the player's toolbar
 * (author, follow, title, topic, comments, share, praise), recorded through AnalyticsTracker with
 * the video id.
 */
public class Analytics4 {

    private static final String PAGE = "shortvideo";

    private Analytics4() {
    }

    private static void video(String event, long videoId, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put("videoid", videoId);
        if (value != null) {
            params.put("value", value);
        }
        AnalyticsTracker.record(event, PAGE, params);
    }

    public static void onPageStart() {
        AnalyticsTracker.record("video_list_show", PAGE, null);
    }

    public static void onVideoClick(VideoData videoData) {
        video("video_list_click", videoData.getId(), null);
    }

    public static void reportVideoRecommendList() {
        AnalyticsTracker.record("video_recommend_list", PAGE, null);
    }

    public static void reportVideoActivityList() {
        AnalyticsTracker.record("video_activity_list", PAGE, null);
    }

    public static void trackActivityBannerClick(int activityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("activityid", activityId);
        AnalyticsTracker.record("video_activity_banner_click", PAGE, params);
    }

    public static void trackActivityVideoShown() {
        AnalyticsTracker.record("video_activity_show", PAGE, null);
    }

    public static void trackUserClick(long videoId) {
        video("video_user_click", videoId, null);
    }

    public static void trackAttentionClick(long videoId) {
        video("video_attention_click", videoId, null);
    }

    public static void trackTitleClick(long videoId) {
        video("video_title_click", videoId, null);
    }

    public static void trackTopicClick(long videoId) {
        video("video_topic_click", videoId, null);
    }

    public static void trackCommentClick(long videoId) {
        video("video_comment_click", videoId, null);
    }

    public static void trackShareClick(long videoId) {
        video("video_share_click", videoId, null);
    }

    public static void trackPraiseClick(long videoId, boolean praise) {
        video("video_praise_click", videoId, String.valueOf(praise));
    }
}
