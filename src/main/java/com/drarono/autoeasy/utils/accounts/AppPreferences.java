package com.drarono.autoeasy.utils.accounts;

import android.text.TextUtils;

import com.drarono.autoeasy.tool.PreferenceUtil;

/**
 * Texts of the community screens that the server config sets (input hints, menu labels, tips),
 * kept in the preferences. Each getter falls back to the app's own text while none is set.
 */
public class AppPreferences {

    private static final String KEY_TOPIC_TEXT = "config_topic_text";
    private static final String KEY_ASK_TEXT = "config_ask_text";
    private static final String KEY_BUY_CAR_TEXT = "config_buy_car_text";
    private static final String KEY_POST_COMMENT_TEXT = "config_post_comment_text";
    private static final String KEY_POST_TOPIC_REPLY_TEXT = "config_post_topic_reply_text";
    private static final String KEY_ASK_TOPIC_TEXT = "config_ask_topic_text";
    private static final String KEY_POST_TOPIC_TEXT = "config_post_topic_text";
    private static final String KEY_FORUM_CLOSE_TEXT = "config_forum_close_text";
    private static final String KEY_POST_FEED_TEXT = "config_post_feed_text";
    private static final String KEY_FORWARD_FEED_TEXT = "config_forward_feed_text";
    private static final String KEY_FOLLOW_RECOMMEND_TEXT = "config_follow_recommend_text";
    private static final String KEY_FOLLOW_RECOMMEND_INDEX = "config_follow_recommend_index";
    private static final String KEY_FOLLOW_RECOMMEND_CYCLE = "config_follow_recommend_cycle";
    private static final String KEY_SEARCH_BOX_TIPS = "config_search_box_tips";
    private static final String KEY_NEWS_RECOMMEND_TEXT = "config_news_recommend_text";

    private AppPreferences() {
    }

    private static String get(String key, String defValue) {
        String value = PreferenceUtil.getString(key, "");
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    // ---- set from the app config ----

    public static void setTopicText(String text) {
        PreferenceUtil.put(KEY_TOPIC_TEXT, text);
    }

    public static void setAskText(String text) {
        PreferenceUtil.put(KEY_ASK_TEXT, text);
    }

    public static void setBuyCarText(String text) {
        PreferenceUtil.put(KEY_BUY_CAR_TEXT, text);
    }

    public static void setPostCommentText(String text) {
        PreferenceUtil.put(KEY_POST_COMMENT_TEXT, text);
    }

    public static void setPostTopicReplyText(String text) {
        PreferenceUtil.put(KEY_POST_TOPIC_REPLY_TEXT, text);
    }

    public static void setAskTopicText(String text) {
        PreferenceUtil.put(KEY_ASK_TOPIC_TEXT, text);
    }

    public static void setPostTopicText(String text) {
        PreferenceUtil.put(KEY_POST_TOPIC_TEXT, text);
    }

    public static void setForumCloseText(String text) {
        PreferenceUtil.put(KEY_FORUM_CLOSE_TEXT, text);
    }

    public static void setPostFeedText(String text) {
        PreferenceUtil.put(KEY_POST_FEED_TEXT, text);
    }

    public static void setForwardFeedText(String text) {
        PreferenceUtil.put(KEY_FORWARD_FEED_TEXT, text);
    }

    public static void setFollowRecommendText(String text) {
        PreferenceUtil.put(KEY_FOLLOW_RECOMMEND_TEXT, text);
    }

    public static void setFollowRecommendIndex(int index) {
        PreferenceUtil.put(KEY_FOLLOW_RECOMMEND_INDEX, index);
    }

    public static void setFollowRecommendCycle(int cycle) {
        PreferenceUtil.put(KEY_FOLLOW_RECOMMEND_CYCLE, cycle);
    }

    public static void setSearchBoxTips(String tips) {
        PreferenceUtil.put(KEY_SEARCH_BOX_TIPS, tips);
    }

    public static void setNewsRecommendText(String text) {
        PreferenceUtil.put(KEY_NEWS_RECOMMEND_TEXT, text);
    }

    // ---- read by the screens ----

    /** Hint of the comment box. */
    public static String getCommentHint() {
        return get(KEY_POST_COMMENT_TEXT, "写评论...");
    }

    /** Hint of the reply box under a forum post. */
    public static String getReplyHint() {
        return get(KEY_POST_TOPIC_REPLY_TEXT, "写评论...");
    }

    /** Hint of a new forum post. */
    public static String getPostHint() {
        return get(KEY_POST_TOPIC_TEXT, "说点什么吧...");
    }

    /** Hint of a new question. */
    public static String getTextPostHint() {
        return get(KEY_ASK_TOPIC_TEXT, "说说你的问题...");
    }

    /** Hint of a new feed post. */
    public static String getPublishHint() {
        return get(KEY_POST_FEED_TEXT, "分享新鲜事...");
    }

    /** Shown when a post can't be sent because its forum is closed. */
    public static String getRequestErrorMessage() {
        return get(KEY_FORUM_CLOSE_TEXT, "发布失败，请稍后重试");
    }

    /** Title of the recommended-forums block; "" while the config gave none. */
    public static String getRecommendForumTitle() {
        return get(KEY_FOLLOW_RECOMMEND_TEXT, "");
    }

    public static String getPostLabel() {
        return get(KEY_TOPIC_TEXT, "发主贴");
    }

    public static String getAskLabel() {
        return get(KEY_ASK_TEXT, "问大家");
    }

    public static String getShareLabel() {
        return get(KEY_BUY_CAR_TEXT, "晒新车");
    }

    /** Name of the signed-in account. */
    public static String getUserName() {
        return UserInfo2.getShowName();
    }

    public static String getLastAccount() {
        return UserInfo2.getUserName();
    }
}
