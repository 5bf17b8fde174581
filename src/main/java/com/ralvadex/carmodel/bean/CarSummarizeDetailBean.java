package com.ralvadex.carmodel.bean;

import com.drarono.viewmodel.user.model.Roles;

import java.util.List;

/**
 * The serial's news and video feed: articles, videos, lives, VR and real photos (type tells
 * which), each with its author and share data. clickConcern is set by the app.
 */
public class CarSummarizeDetailBean {
    private List<Infos> list;

    public List<Infos> getList() {
        return list;
    }

    public static class Infos {
        private int id;
        private int type;
        private String title;
        private String serialId;
        private String editorName;
        private String duration;
        private String date;
        private String videoUrl;
        private int status;
        private int commentCount;
        private int supportCount;
        private int supportStatus;
        private int imgCount;
        private List<String> coverImgs;
        private List<ImagesBean> images;
        private ColorBean color;
        private ColorBean innerColor;
        private User user;
        private ShareData shareData;
        public int clickConcern;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getSerialId() {
            return serialId;
        }

        public String getEditorName() {
            return editorName;
        }

        public String getDuration() {
            return duration;
        }

        public String getDate() {
            return date;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getStatus() {
            return status;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getSupportCount() {
            return supportCount;
        }

        public void setSupportCount(int supportCount) {
            this.supportCount = supportCount;
        }

        public int getSupportStatus() {
            return supportStatus;
        }

        public void setSupportStatus(int supportStatus) {
            this.supportStatus = supportStatus;
        }

        public int getImgCount() {
            return imgCount;
        }

        public List<String> getCoverImgs() {
            return coverImgs;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public ColorBean getColor() {
            return color;
        }

        public ColorBean getInnerColor() {
            return innerColor;
        }

        public User getUser() {
            return user;
        }

        public ShareData getShareData() {
            return shareData;
        }
    }

    public static class ImagesBean {
        private int id;
        private String url;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * A colour of the pictured car: its name and its RGB values ("r,g,b" lists).
     */
    public static class ColorBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    public static class User {
        private int uid;
        private String showname;
        private String avatarpath;
        private int followType;
        private Roles roles;

        public int getUid() {
            return uid;
        }

        public String getShowname() {
            return showname;
        }

        public String getAvatarpath() {
            return avatarpath;
        }

        public int getFollowType() {
            return followType;
        }

        public Roles getRoles() {
            return roles;
        }
    }

    public static class ShareData {
        private String title;
        private String content;
        private String link;
        private String img;
        public String appletid;
        public String appletlink;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }

        public String getImg() {
            return img;
        }
    }
}
