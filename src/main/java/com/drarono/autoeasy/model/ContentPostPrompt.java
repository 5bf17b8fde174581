/*
 * Nests small configuration holders under two top-level fields. The nested classes are static, so
 * each can be created without an outer instance. Strings left unset stay null and booleans stay
 * false.
 */
package com.drarono.autoeasy.model;

public class ContentPostPrompt {
    /**
     * The field has the same name as its type, so a bare CarWash inside an expression refers to
     * this field, not to the nested class.
     */
    public CarWash CarWash;
    public PostTipConfig PostTipConfig;

    public static class CarWash {
        /**
         * Defaults to false when it is never set.
         */
        public boolean CarWashTicket;
    }

    public static class PostTipConfig {
        public String koubeiPostTip;
        public String searchBoxTips;
        public ForumFloatLayer forumFloatLayer;
        public PostTopicConfig postTopicConfig;
        public PostCommentConfig postCommentConfig;
        public ForumFollowRecommendTips forumFollowRecommendTips;
        public NewsRecommandContent NewsRecommand;
    }

    public static class ForumFollowRecommendTips {
        public String text;
        public int cycle;
        public int index;
    }

    public static class PostTopicConfig {
        public String fowardFeedText;//转发文本
        public String askTopicText;//提问话题文本
        public String postTopicText;//发表话题文本
        public String postFeedText;
        public String forumCloseText;//停办论坛描述
    }

    public static class NewsRecommandContent {
        public String text;
    }

    public static class PostCommentConfig {
        /**
         * Defaults to false, which leaves images allowed unless it is set.
         */
        public boolean disableTopicReplyImage;
        public String postTopicReplyText;
        public String postCommentText;
    }

    public static class ForumFloatLayer {
        public String topicTxt;
        public String askTxt;
        public String buyCarTxt;
    }
}
