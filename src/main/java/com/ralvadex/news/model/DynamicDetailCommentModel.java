/*
 * A comment listing for a detail page: a total count plus two lists of comments, hot and all. Each
 * entry holds author, text, praise count and floor.
 */
package com.ralvadex.news.model;

import java.util.List;

public class DynamicDetailCommentModel {

    public int totalCount;
    public List<CommentModel> listHot;
    public List<CommentModel> listAll;

    public static class CommentModel {
        public String id;
        /**
         * Defaults to the string "1" when no value is supplied.
         */
        public String head = "1"; // 头像
        public String userUrl;
        public String userName;
        public String content;
        public int praiseNumber;
        public int userId;
        public String floor;
        public int rankAuto;    // 认证
        public String createTime;
    }
}
