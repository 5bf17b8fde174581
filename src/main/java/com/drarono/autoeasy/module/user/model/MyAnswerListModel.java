/*
 * A list of a user's answers together with the UserMsg they belong to. Each MyAnswerBean holds
 * reply and topic ids, title, content, like and reply counts, publish time, an image list and a
 * separate image count.
 */
package com.drarono.autoeasy.module.user.model;

import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

public class MyAnswerListModel {
    public List<MyAnswerBean> list;
    public UserMsg user;
    public static class MyAnswerBean {
        public int replyId;
        public int topicId;
        public String title;
        public String content;
        public int likeCount;
        public int replyCount;// 回复数量
        public String publishTime;
        public List<String> imageList;
        public int imageCount;

    }
}
