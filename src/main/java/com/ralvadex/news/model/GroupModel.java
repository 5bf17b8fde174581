/*
 * Holds a list of chat groups. Each entry carries ids, name, logo, notice, counts, status and a
 * creator.
 */
package com.ralvadex.news.model;

import java.util.List;

public class GroupModel {

    public List<GroupItemModel> groupInfoList;

    public static class GroupItemModel{

        public String brandId;
        public int chatType;
        /**
         * createTime is kept as a string, not parsed.
         */
        public String createTime;
        public CreatorBean creator;
        public String groupId;
        public String groupLogo;
        public String groupName;
        public String modelId;
        public String notice;
        public boolean recommended;
        public String shortId;
        public int status;
        public int totalCount;
        public int userCount;
        public int userId;

        /**
         * Creator profile embedded in each group: avatarPath, rongId, showName and userId.
         */
        public static class CreatorBean {

            public String avatarPath;
            public String rongId;
            public String showName;
            public int userId;
        }
    }
}
