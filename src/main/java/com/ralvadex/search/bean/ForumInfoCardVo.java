package com.ralvadex.search.bean;

/**
 * The forum card of the results with one post of it.
 */
public class ForumInfoCardVo {
    public long forumId;
    public String forumName;
    public String imagePath;
    public int topicNum;
    public ForumPost forumPost;

    public static class ForumPost {
        public long id;
        public String title;
        public String posterName;
        public boolean digest;
        public int repliesNum;
        public String[] coverImgs;
        public int postType;
        public int isDaily;
    }
}
