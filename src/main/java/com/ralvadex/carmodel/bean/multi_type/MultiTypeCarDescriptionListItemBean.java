package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.common.CarCommonUserBean;

import java.util.List;

public class MultiTypeCarDescriptionListItemBean {
    private String author;
    private int commentCount;
    private List<String> cover;
    private boolean followed;
    private int newsId;
    private MultiTypeCarDescriptionListItemBean.ShareDataBean shareData;
    private int supportCount;
    private int supportStatus;
    private String title;
    private CarCommonUserBean user;

    public String getAuthor() {
        return author;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<String> getCover() {
        return cover;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public int getNewsId() {
        return newsId;
    }

    public MultiTypeCarDescriptionListItemBean.ShareDataBean getShareData() {
        return shareData;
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

    public String getTitle() {
        return title;
    }

    public CarCommonUserBean getUser() {
        return user;
    }

    public static class ShareDataBean {
        private String content;
        private String img;
        private String link;
        private String title;

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }
    }
}
