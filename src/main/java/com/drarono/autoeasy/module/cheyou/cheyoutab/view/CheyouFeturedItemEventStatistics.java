/*
 * Sends analytics for forum item actions in the featured list by overriding the
 * ForumItemBaseMVP.ForumItemEventStatistics callbacks. Each callback either builds a parameter map
 * for AnalyticsTracker.trackEvent or calls an AnalyticsLogger helper. The fragment creates one
 * instance in initData and hands it to the forum item views it builds and to the cache view.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.view;

import android.content.Context;

import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.item.ForumItemBaseMVP;

import java.util.HashMap;

/**
 * 统计事件
 */
public class CheyouFeturedItemEventStatistics extends ForumItemBaseMVP.ForumItemEventStatistics {


    public CheyouFeturedItemEventStatistics(Context context) {
        super(context);
    }

    @Override
    public void goShequ(int forumId, int postId) {
        EventTracker.onEvent(getContext(), "shequ-dingbulaiyuan-click");
        HashMap<String, Object> map = new HashMap<>();
        map.put("postid", postId);
        // Both map-based events in this class send source 1 for this list.
        map.put("source", 1);
        map.put("communityid", forumId);
        AnalyticsTracker.trackEvent("community_carcommunity", map);
    }

    @Override
    public void clickComment(int forumId, int topicId, int position) {
        // The third argument is the list position here, while goDetail passes topicId in the same
        // slot.
        AnalyticsLogger.ForumTopicEvents.trackTopic(4, forumId, position);
    }

    /**
     * Left empty, so a successful comment sends no event from this list.
     */
    @Override
    public void statisticCommentSucc(int forumId, int topicId, int position) {

    }

    @Override
    public void clickUserHeadImage(int userId, int forumId) {
        AnalyticsLogger.userHead.trackHead(userId, forumId);
    }

    @Override
    public void statisticJoinForumSucc(boolean forumId, int position) {
        HashMap<String, Object> map = new HashMap<>();
        // The int parameter is sent as communityid, and the boolean parameter picks acty: 14 when
        // true, 13 when false.
        map.put("communityid", position);
        map.put("source", 1);
        map.put("acty", forumId ? 14 : 13);
        AnalyticsTracker.trackEvent("community_community_interest", map);
    }


    @Override
    public void goDetail(int forumId, int topicId) {
        AnalyticsLogger.ForumTopicEvents.trackTopic(4, forumId, topicId);
    }


}
