package com.drarono.analytics;

import com.drarono.autoeasy.module.news.model.NewsLiveModel;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.HashMap;
import java.util.Map;

/**
 * The news, comment, live and user events of the content pages, recorded through
 * AnalyticsTracker. News events carry the news id, its position in the list (-1 when not in a
 * list), the news type and the place it was opened from.
 */
public class Analytics2 {

    private static String sCurrentTab;

    private Analytics2() {
    }

    /** An event put together step by step and recorded with send(). */
    public static class AnalyticsEvent {

        private final HashMap<String, Object> params = new HashMap<>();
        private String name;
        private String page;

        public AnalyticsEvent setName(String name) {
            this.name = name;
            return this;
        }

        public AnalyticsEvent event(String name) {
            return setName(name);
        }

        public AnalyticsEvent action(String action) {
            params.put("action", action);
            return this;
        }

        public AnalyticsEvent setAction(String action) {
            return action(action);
        }

        public AnalyticsEvent setType(String type) {
            return action(type);
        }

        public AnalyticsEvent page(String page) {
            this.page = page;
            return this;
        }

        public AnalyticsEvent setPage(String page) {
            return page(page);
        }

        public AnalyticsEvent category(String category) {
            return page(category);
        }

        public AnalyticsEvent eventId(int eventId) {
            params.put("eventid", eventId);
            return this;
        }

        public AnalyticsEvent setEventId(int eventId) {
            return eventId(eventId);
        }

        public AnalyticsEvent label(String label) {
            params.put("label", label);
            return this;
        }

        public AnalyticsEvent setLabel(String label) {
            return label(label);
        }

        public AnalyticsEvent setTab(String tab) {
            params.put("tab", tab);
            return this;
        }

        public AnalyticsEvent setTarget(String target) {
            params.put("target", target);
            return this;
        }

        public AnalyticsEvent setCode(int code) {
            params.put("code", code);
            return this;
        }

        public AnalyticsEvent column(String column) {
            params.put("column", column);
            return this;
        }

        public AnalyticsEvent element(String element) {
            params.put("element", element);
            return this;
        }

        public AnalyticsEvent module(String module) {
            params.put("module", module);
            return this;
        }

        public AnalyticsEvent viewType(String viewType) {
            params.put("viewtype", viewType);
            return this;
        }

        public AnalyticsEvent setObjectId(int objectId) {
            params.put("objectid", objectId);
            return this;
        }

        public AnalyticsEvent setModuleId(int moduleId) {
            params.put("moduleid", moduleId);
            return this;
        }

        public AnalyticsEvent desc(String desc) {
            params.put("desc", desc);
            return this;
        }

        public AnalyticsEvent newsId(String newsId) {
            params.put("newsid", newsId);
            return this;
        }

        public AnalyticsEvent newsType(String newsType) {
            params.put("newstype", newsType);
            return this;
        }

        public AnalyticsEvent title(String title) {
            params.put("title", title);
            return this;
        }

        public AnalyticsEvent setPosition(int position) {
            params.put("position", position);
            return this;
        }

        /** Records the event; it can be sent again (e.g. with another position). */
        public void send() {
            Object eventId = params.get("eventid");
            String type = name != null ? name : eventId != null ? String.valueOf(eventId) : String.valueOf(params.get("action"));
            AnalyticsTracker.record(type, page, params);
        }
    }

    /** Exposure (shown in a list) of news items. */
    public static class NewsExposureTracker {

        private NewsExposureTracker() {
        }

        public static void trackExposure(String newsId, String type, int position, String newsType, boolean isRecommend) {
            Map<String, Object> params = new HashMap<>();
            params.put("newsid", newsId);
            params.put("type", type);
            params.put("position", position);
            params.put("newstype", newsType);
            params.put("isrec", isRecommend ? 1 : 0);
            AnalyticsTracker.record("news_exposure", sCurrentTab, params);
        }

        /** A news item of a list shown, with the kind of data source. */
        public static void trackExposure(HeadNews news, int position, int source) {
            if (news != null) {
                trackExposure(news.getNewsId(), String.valueOf(source), position, news.getType(), false);
            }
        }

        /** A live item clicked in a list. */
        public static void onLiveClick(NewsLiveModel.Video video, int position) {
            Map<String, Object> params = new HashMap<>();
            params.put("liveid", video == null ? 0 : video.liveid);
            params.put("position", position);
            AnalyticsTracker.record("live_click", sCurrentTab, params);
        }
    }

    // ------------------------------------------------------------------ news

    private static void news(String event, String newsId, int position, String type, int from,
                             Boolean isRecommend, Map<String, String> extra) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsid", newsId);
        params.put("position", position);
        params.put("newstype", type);
        params.put("from", from);
        if (isRecommend != null) {
            params.put("isrec", isRecommend ? 1 : 0);
        }
        if (extra != null) {
            params.putAll(extra);
        }
        AnalyticsTracker.record(event, sCurrentTab, params);
    }

    public static void trackNewsClick(String newsId, int position, String type, int from) {
        news("news_click", newsId, position, type, from, null, null);
    }

    public static void trackNewsClick(String newsId, int position, String type, int from, Map<String, String> recommendData) {
        news("news_click", newsId, position, type, from, null, recommendData);
    }

    public static void trackNewsClick(String newsId, int position, String type, int from, boolean isRecommend) {
        news("news_click", newsId, position, type, from, isRecommend, null);
    }

    public static void trackNewsClick(String newsId, int position, String type, int from, boolean isRecommend,
                                      Map<String, String> recommendData) {
        news("news_click", newsId, position, type, from, isRecommend, recommendData);
    }

    public static void trackClickWithRecommend(String newsId, int position, String type, int from, Map<String, String> recommendData) {
        trackNewsClick(newsId, position, type, from, recommendData);
    }

    public static void reportClick(String newsId, int position, String type, int from, Map<String, String> recommendData) {
        trackNewsClick(newsId, position, type, from, recommendData);
    }

    /** A news opened from a share, with where it was shared from. */
    public static void trackNews(String newsId, String type, int from) {
        news("news_open", newsId, -1, type, from, null, null);
    }

    public static void trackListClick(String newsId, int position, String type, int from, String pid) {
        Map<String, String> extra = new HashMap<>();
        extra.put("pid", pid);
        news("news_click", newsId, position, type, from, null, extra);
    }

    public static void trackNewsAction(String newsId, String type, int action, int from) {
        Map<String, String> extra = new HashMap<>();
        extra.put("action", String.valueOf(action));
        news("news_action", newsId, -1, type, from, null, extra);
    }

    public static void trackItemPosition(String newsId, int position) {
        news("news_position", newsId, position, null, 0, null, null);
    }

    public static void trackVideoPlay(String videoId, String type, int from, int action) {
        Map<String, String> extra = new HashMap<>();
        extra.put("action", String.valueOf(action));
        news("video_play", videoId, -1, type, from, null, extra);
    }

    // ------------------------------------------------------------------ comments, favourites, shares

    private static void onNews(String event, String newsId, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsid", newsId);
        if (value != null) {
            params.put("value", value);
        }
        AnalyticsTracker.record(event, sCurrentTab, params);
    }

    public static void trackComment(String newsId, String value) {
        onNews("comment", newsId, value);
    }

    public static void onCommentClick(String newsId, String type) {
        onNews("comment_click", newsId, type);
    }

    public static void onCommentClick(String newsId) {
        onNews("comment_click", newsId, null);
    }

    public static void trackClick(String newsId) {
        onNews("comment_click", newsId, null);
    }

    public static void onCommentMenuClick(String newsId, String menu) {
        onNews("comment_menu", newsId, menu);
    }

    public static void onCommentMoreClick(String newsId) {
        onNews("comment_more", newsId, null);
    }

    public static void trackTag(String newsId) {
        onNews("comment_tag", newsId, null);
    }

    public static void trackCommentHeaderShow(String newsId) {
        onNews("comment_header_show", newsId, null);
    }

    public static void trackFavorite(String newsId, String type) {
        onNews("favorite", newsId, type);
    }

    public static void onShare(String newsId, String type, int platform) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsid", newsId);
        params.put("newstype", type);
        params.put("platform", platform);
        AnalyticsTracker.record("share", sCurrentTab, params);
    }

    // ------------------------------------------------------------------ live

    public static void track(String liveId, String type) {
        onNews("live", liveId, type);
    }

    public static void trackLiveType(String type, String liveId) {
        onNews("live_type", liveId, type);
    }

    public static void trackIntroductionTab(String liveId) {
        onNews("live_introduction_tab", liveId, null);
    }

    public static void onLiveSubscribe(String liveId) {
        onNews("live_subscribe", liveId, null);
    }

    public static void onLiveLike(String liveId) {
        onNews("live_like", liveId, null);
    }

    public static void trackLiveColumnClick(String position, String columnName) {
        onNews("live_column_click", position, columnName);
    }

    public static void trackLiveFocusShow(int position, String liveId) {
        onNews("live_focus_show", liveId, String.valueOf(position));
    }

    public static void trackLiveFocusClick(String position, String liveId) {
        onNews("live_focus_click", liveId, position);
    }

    // ------------------------------------------------------------------ users

    /** A user (follow button, avatar) acted on, from the given place. */
    private static void user(String event, int from, UserMsg user) {
        Map<String, Object> params = new HashMap<>();
        params.put("from", from);
        if (user != null) {
            params.put("userid", user.userId);
            params.put("followtype", user.followType);
        }
        AnalyticsTracker.record(event, sCurrentTab, params);
    }

    public static void trackFollow(int from, UserMsg user) {
        user("follow", from, user);
    }

    public static void onFollowClick(int from, UserMsg user) {
        user("follow", from, user);
    }

    public static void onFollowUser(int from, UserMsg user) {
        user("follow", from, user);
    }

    public static void onClickEvent(int from, UserMsg user) {
        user("user_click", from, user);
    }

    public static void logEvent(int from, UserMsg user) {
        user("user_click", from, user);
    }

    public static void onUserEvent(int from, UserMsg user) {
        user("user_click", from, user);
    }

    // ------------------------------------------------------------------ tabs and headers

    /** The news tab now shown; later events carry it as their page. */
    public static void setCurrentTab(String tab) {
        sCurrentTab = tab;
    }

    public static void trackIcon(int position, String title) {
        Map<String, Object> params = new HashMap<>();
        params.put("position", position);
        params.put("title", title);
        AnalyticsTracker.record("icon_click", sCurrentTab, params);
    }

    public static void trackMoreClick() {
        AnalyticsTracker.record("more_click", sCurrentTab, null);
    }

    /** The current tab was shown again. */
    public static void track() {
        AnalyticsTracker.record("tab_show", sCurrentTab, null);
    }
}
