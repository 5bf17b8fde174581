/*
 * Data model for a recommendation feed section. It holds a list of keyed recommendation groups and
 * a list of interaction cards, and the whole section reports group type 1. Each RecommendGroup
 * picks its item view type from its key string. Each Recommend can hold more Recommend entries in
 * its own list, so the data forms a tree. RecommendInteraction always reports view type 10, the
 * same number a group with an unknown key falls back to.
 */
package com.ralvadex.news.model;

import java.util.List;

public class RecommendModel implements IGroupNewsData{

    public List<RecommendGroup> list;
    public List<RecommendInteraction> activityList;

    @Override
    public int getViewGroupType() {
        return 1;
    }

    public static class RecommendGroup extends INewsData{
        public int id;
        public String title;
        public String key;

        public List<Recommend> list;
        public String urlSchema;

        @Override
        public int getViewType() {
            // The key field, not the title, picks the view type. A null key makes the string
            // switch throw NullPointerException.
            return getItemViewTypeByTitle(key);
        }

        private int getItemViewTypeByTitle(String title){
            // Example: key "live" returns 8, "shortVideoTopic" returns 11, and any other string
            // such as "topic" returns 10.
            switch (title){
                case IRecommend.ACTIVITY:
                    return 6;
                case IRecommend.PUSH:
                    return 12;
                case IRecommend.LIVE:
                    return 8;
                case IRecommend.SHORT_VIDEO:
                    return 11;
                default:
                    return 10;
            }
        }
    }

    public static class RecommendInteraction extends INewsData{

        /**
         * 直播催化剂id
         */
        public int id;

        /**
         * 描述
         */
        public String describe;

        /**
         * 标题
         */
        public String title;

        /**
         * 是否展现关闭按钮
         */
        public boolean isShowclose;

        /**
         * 点赞内容
         */
        public String content;

        /**
         * 结束时间
         */
        public String endTime;

        /**
         * 选项数据
         */
        public List<InteractionViewModel.Interaction.OptionAl> list;

        /**
         * 是否奖励金币
         */
        public boolean coin;

        @Override
        public int getViewType() {
            return 10;
        }

        public static class OptionAl {
            /**
             * 选项id
             */
            public int optionsId;

            /**
             * 选项内容
             */
            public String optionsTitle;

            /**
             * 参与人数
             */
            public int takePartNumber;
        }
    }

    public static class Recommend {
        public int id;
        public int topicId;
        public int position;
        public int type;
        public int totalVisit;
        public int digsCount;
        public int commentCount;
        public String picCover;
        public String title;
        public UserInfo user;
        public String urlSchema;
        public String[] headImgs;
        public int status;
        /**
         * Children have the same type, so entries can nest to any depth.
         */
        public List<Recommend> list;
    }
}
