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
            AnalyticsLogger.record(name);
        }

        public void onEvent() {
            AnalyticsLogger.record(name);
        }

        public void log() {
            AnalyticsLogger.record(name);
        }

        public void record() {
            AnalyticsLogger.record(name);
        }

        public void onEvent(String userName) {
            AnalyticsLogger.record(name, "username", userName);
        }

        public void log(String userName) {
            AnalyticsLogger.record(name, "username", userName);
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

    /** Comment events of a post: opening the comment box (topic mode, topic, where from), sorting. */
    public static class CommentEvents {
        public void report(int topicMode, int topicId, int from) {
            CommentStart.report(topicMode, topicId, from);
        }

        public void logClick(int topicMode, int topicId, int from) {
            CommentStart.report(topicMode, topicId, from);
        }

        public void onSortClick(int topicId) {
            record("comment_sort_click", "topicid", topicId);
        }

        public void logCommentSort(int topicId) {
            onSortClick(topicId);
        }

        /** A post's comment button clicked in a forum list. */
        public void report(int topicId) {
            record("comment_click", "topicid", topicId);
        }
    }

    /** What the user did in the comment box of a topic. */
    public static class CommentUserEvents {
        public void report(int topicId, int action) {
            CommentUserAction.report(topicId, action);
        }

        public void logUserAction(int topicId, int action) {
            CommentUserAction.report(topicId, action);
        }
    }

    /** A topic shared successfully (platform, topic). */
    public static class ShareEvents {
        public void report(int platform, int topicId) {
            ShareSuccess.report(platform, topicId);
        }

        public void logShare(int platform, int topicId) {
            ShareSuccess.report(platform, topicId);
        }

        public void onShareSuccess(int platform, int topicId) {
            ShareSuccess.report(platform, topicId);
        }
    }

    /** The publish menu: its entry (where it was opened) and the item chosen. */
    public static class PublishEvents {
        public void onPublishEntryClick(String from) {
            record("publish_entry_click", "from", from);
        }

        public void onEntryClick(String from) {
            onPublishEntryClick(from);
        }

        public void onRecordVideoClick(String from) {
            record("publish_video_click", "from", from);
        }

        public void onVideoClick(String from) {
            onRecordVideoClick(from);
        }

        public void onPublishPostClick() {
            record("publish_post_click");
        }

        public void onPublishReputationClick() {
            record("publish_reputation_click");
        }

        public void onPublishAskClick() {
            record("publish_ask_click");
        }
    }

    /** A talk (topic #name#) page: loaded, or its name clicked in a post. */
    public static class TalkEvents {
        public void onTalkLoaded(String name, int id) {
            record("talk_loaded", "topic", name, "topicid", id);
        }

        public void log(String name, int id) {
            topicList.onTopicClick(name, id);
        }
    }

    /** An item of a list (list id, item, type). */
    public static class ListItemEvents {
        public void report(int listId, int id, int type) {
            record("forum_item_event", "list", listId, "id", id, "type", type);
        }
    }

    /** A forum page opened (name, id). */
    public static class ForumEvents {
        public void report(String forumName, int forumId) {
            record("forum_view", "forumname", forumName, "forumid", forumId);
        }
    }

    /** A user's avatar clicked in a forum (user, forum). */
    public static class UserHeadEvents {
        public void trackHead(int userId, int forumId) {
            record("user_head_click", "userid", userId, "forumid", forumId);
        }
    }

    public static final CommentEvents commentClick = new CommentEvents();
    public static final CommentEvents topicComment = commentClick;
    public static final CommentEvents commentEvents = commentClick;
    public static final CommentEvents shared = commentClick;
    public static final CommentUserEvents commentAction = new CommentUserEvents();
    public static final CommentUserEvents commentUser = commentAction;
    public static final ShareEvents shareSuccess = new ShareEvents();
    public static final ShareEvents topicShare = shareSuccess;
    public static final ShareEvents shareEvents = shareSuccess;
    public static final PublishEvents forumPublish = new PublishEvents();
    public static final PublishEvents publish = forumPublish;
    public static final TalkEvents talkEvents = new TalkEvents();
    public static final TalkEvents topicLink = talkEvents;
    public static final ListItemEvents forumItemEvent = new ListItemEvents();
    public static final UserHeadEvents userHead = new UserHeadEvents();
    public static final SimpleEvent forumEvent = new SimpleEvent("hot_forum_click");
    public static final ForumEvents forumEvents = new ForumEvents();
    public static final SimpleEvent forumEntry = new SimpleEvent("forum_entry_click");
    public static final SimpleEvent answerPublishSuccess = new SimpleEvent("answer_publish_success");
    public static final SimpleEvent questionFollow = new SimpleEvent("question_follow");

    /** The avatar in a post's header clicked (topic, topic mode). */
    public static final class AvatarClick {
        private AvatarClick() {
        }

        public static void log(int topicId, int topicMode) {
            record("avatar_click", "topicid", topicId, "topicmode", topicMode);
        }
    }

    /** Following the author of a post (topic mode, topic, acty: 14 follow, 13 unfollow). */
    public static final class FollowAction {
        private FollowAction() {
        }

        public static void log(int topicMode, int topicId, int acty) {
            record("follow_action", "topicmode", topicMode, "topicid", topicId, "acty", acty);
        }
    }

    /** Where a follow was made from. */
    public static final class FollowSource {
        private FollowSource() {
        }

        public static void log(int source) {
            record("follow_source", "source", source);
        }
    }

    /** A follow made from the personal page. */
    public static final class FollowStat {
        private FollowStat() {
        }

        public static void log(int source) {
            record("follow_stat", "source", source);
        }
    }

    public static final class CommentEntry {
        private CommentEntry() {
        }

        public static void report(int topicMode, int topicId, int from) {
            CommentStart.report(topicMode, topicId, from);
        }
    }

    public static final class CommentAction {
        private CommentAction() {
        }

        public static void report(int topicId, int action) {
            CommentUserAction.report(topicId, action);
        }
    }

    /** The active users row of the forum list clicked. */
    public static final class ForumActiveUsers {
        private ForumActiveUsers() {
        }

        public static void logClick() {
            record("forum_active_users_click");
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

        /** A topic opened from a list: the list (page id), an id and a type or source. */
        public static void report(int listId, int id, int type) {
            record("topic_event", "list", listId, "id", id, "type", type);
        }

        public static void trackTopic(int listId, int id, int type) {
            report(listId, id, type);
        }

        public static void reportTopicStart(int listId, int id, int type) {
            report(listId, id, type);
        }

        public static void log(int listId, int id, int type) {
            report(listId, id, type);
        }

        public static void onEvent(int listId, int id, int type) {
            report(listId, id, type);
        }

        public static void trackTopicDetail(int listId, int id, int type) {
            report(listId, id, type);
        }

        public static void logDetail(int listId, int id, int type) {
            report(listId, id, type);
        }
    }
}
