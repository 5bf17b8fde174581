package com.drarono.analytics.event;

import java.util.HashMap;
import java.util.Map;

/**
 * The community (cheyou) events, each recorded through the app's AnalyticsTracker under the
 * page "cheyou".
 */
public final class AnalyticsLogger {

    private static final String PAGE = "cheyou";

    private AnalyticsLogger() {
    }

    private static void record(String event, Object... keyValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        com.drarono.analytics.AnalyticsTracker.record(event, PAGE, params);
    }

    /** One named event without parameters. */
    public static class SimpleEvent {
        private final String name;

        SimpleEvent(String name) {
            this.name = name;
        }

        public void report() {
            record(name);
        }

        public void onEvent() {
            record(name);
        }

        public void log() {
            record(name);
        }

        public void onEvent(String userName) {
            record(name, "username", userName);
        }

        public void log(String userName) {
            record(name, "username", userName);
        }
    }

    /** A topic (#name#) clicked in a post. */
    public static class TopicListEvent {
        public void onTopicClick(String topic, int topicId) {
            record("topic_click", "topic", topic, "topicid", topicId);
        }
    }

    public static final TopicListEvent topicList = new TopicListEvent();
    public static final SimpleEvent followEvent = new SimpleEvent("answer_detail_follow");
    public static final SimpleEvent headEvent = new SimpleEvent("answer_detail_head");

    public static final SimpleEvent PublishAnswerClick = new SimpleEvent("publish_answer_click");
    public static final SimpleEvent ExpandClick = new SimpleEvent("expand_click");
    public static final SimpleEvent CommentListClick = new SimpleEvent("comment_list_click");
    public static final SimpleEvent AnswerAvatarClick = new SimpleEvent("answer_avatar_click");
    public static final SimpleEvent AnswerLikeClick = new SimpleEvent("answer_like_click");
    public static final SimpleEvent ActiveUserFollowClick = new SimpleEvent("active_user_follow_click");
    public static final SimpleEvent ActiveUserClick = new SimpleEvent("active_user_click");

    public static final class AnswerItemClick {
        private AnswerItemClick() {
        }

        public static void report(int topicId, int commentId) {
            record("answer_item_click", "topicid", topicId, "commentid", commentId);
        }
    }

    /** Writing a comment began (topic mode, topic, where from). */
    public static final class CommentStart {
        private CommentStart() {
        }

        public static void report(int topicMode, int topicId, int from) {
            record("comment_start", "topicmode", topicMode, "topicid", topicId, "from", from);
        }
    }

    public static final class CommentUserAction {
        private CommentUserAction() {
        }

        public static void report(int topicId, int action) {
            record("comment_user_action", "topicid", topicId, "action", action);
        }
    }

    public static final class ShareSuccess {
        private ShareSuccess() {
        }

        public static void report(int platform, int topicId) {
            record("share_success", "platform", platform, "topicid", topicId);
        }
    }

    /** Forum list clicks. */
    public static final class AnalyticsTracker {
        private AnalyticsTracker() {
        }

        public static void onForumItemClick() {
            record("forum_item_click");
        }

        public static void onForumClick() {
            record("forum_click");
        }
    }

    /** Topic list events: the list (page id), the item position and the topic. */
    public static final class ForumTopicEvents {
        private ForumTopicEvents() {
        }

        public static void onGoDetail(int listId, int position, int topicType) {
            record("topic_detail", "list", listId, "position", position, "topictype", topicType);
        }

        public static void logEvent(int listId, int position, int id) {
            record("topic_event", "list", listId, "position", position, "id", id);
        }
    }
}
