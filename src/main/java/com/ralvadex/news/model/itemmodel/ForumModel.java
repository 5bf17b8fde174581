package com.ralvadex.news.model.itemmodel;

import com.ralvadex.news.model.UserInfo;

import java.util.List;

/**
 * Forums shown under a news page, each with some of its posts; dataSource 1 means forums related
 * to the article, any other value forums the user may like.
 */
public class ForumModel {
    public int dataSource;
    public List<ListBean> list;

    /**
     * A forum with its posts.
     */
    public static class ListBean {
        public ForumBean forum;
        public List<PostVoListBean> postVoList;

        public static class ForumBean {
            public int id;
            public String name;
            public String imageUrl;
            public int topicNum;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class PostVoListBean {
            public int id;
            public int forumId;
            public int postType;
            public boolean daily;
            public boolean digest;
            public String title;
            public int repliesNum;
            public UserInfo user;
            public List<ImageListBean> imageList;

            public static class ImageListBean {
                public String fullPath;
            }
        }
    }
}
