package com.ralvadex.carmodel.bean.carsummarizeintroduce;

import java.util.List;

/**
 * A hot post of the serial's forum. pos and serialId are set by the app for the click report.
 */
public class ForumBean {
    private String id;
    private int forumId;
    private String title;
    private int postType;
    private boolean daily;
    private boolean digest;
    private int repliesNum;
    private int imageCount;
    private List<ImageListBean> imageList;
    private List<ContentListBean> contentList;
    private UserBean user;
    public int pos;
    public String serialId;

    public String getId() {
        return id;
    }

    public int getForumId() {
        return forumId;
    }

    public String getTitle() {
        return title;
    }

    public int getPostType() {
        return postType;
    }

    public boolean isDaily() {
        return daily;
    }

    public boolean isDigest() {
        return digest;
    }

    public int getRepliesNum() {
        return repliesNum;
    }

    public int getImageCount() {
        return imageCount;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public List<ContentListBean> getContentList() {
        return contentList;
    }

    public UserBean getUser() {
        return user;
    }

    public static class ImageListBean {
        private String fullPath;

        public String getFullPath() {
            return fullPath;
        }
    }

    public static class ContentListBean {
        private String message;

        public String getMessage() {
            return message;
        }
    }

    public static class UserBean {
        private String showname;

        public String getShowname() {
            return showname;
        }
    }
}
