package com.ralvadex.interaction.database.model;

import com.drarono.ssp.ad.bean.AdBean;
import com.ralvadex.interaction.model.VideoDetAlertBean;

import java.io.Serializable;

/**
 * One item of the short-video lists and the video detail pages: the video, who posted it, its
 * counts and share data, the car it is about, and what the lists mark on it while showing it
 * (ad, pop-up, page numbers).
 */
public class VideoData implements Serializable {

    /** What an item of a list is; getType() holds the ordinal. */
    public enum Type {
        VIDEO, TASK, TOPIC, AD
    }

    private long id;
    private int type;
    private String title;
    private String videoUrl;
    private String downloadUrl;
    private String imageUrl;
    private int imageWidth;
    private int imageHight;
    private int videoWidth;
    private int videoHight;
    private String shareUrl;
    private ShareData shareData;
    private int userId;
    private String userName;
    private String userImage;
    private int topicId;
    private String topicName;
    private int praiseNumber;
    private int commentNumber;
    private int viewNumber;
    private boolean praise;
    private boolean attention;
    private boolean ad;
    private boolean audit;
    private String modelId;
    private String modelName;
    private String modelImage;
    private String urlschema;
    private String image;
    private String hintLanguage;
    private String buttonName;
    private String backgroundcolour;
    private boolean onlyId;
    private boolean needLogin;
    private int position;

    public int carId;
    public int sourceType;
    public int videoDuration;
    public long createrTime;
    public int fansCount;
    public String firstFrame;
    public String adUrl;
    public String pid;
    public String exposureTp;
    public String clickTp;
    public boolean is5Th;
    /** The detail answer's audit flag (setVideoDetail copies it into audit). */
    public boolean auditStatus;

    /** Set by the lists while they show the item. */
    public transient AdBean adBean;
    public transient VideoDetAlertBean.VideoDetAlert videoDetAlert;
    public transient boolean isShowChuChuang;
    public transient boolean hadShowChuChuang;
    public transient boolean hideChuChuang;
    public transient boolean isAgingShowChuChuang;
    public transient boolean mAskPrice;
    public transient boolean mConenectPhone;
    public transient int videoFromType;
    public transient int currentPageNum;
    public transient int tempPageNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHight() {
        return imageHight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHight() {
        return videoHight;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public ShareData getShareData() {
        return shareData;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getViewNumber() {
        return viewNumber;
    }

    public void setViewNumber(int viewNumber) {
        this.viewNumber = viewNumber;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public boolean isAudit() {
        return audit;
    }

    public void setAudit(boolean audit) {
        this.audit = audit;
    }

    public String getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelImage() {
        return modelImage;
    }

    public String getUrlschema() {
        return urlschema;
    }

    public void setUrlschema(String urlschema) {
        this.urlschema = urlschema;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHintLanguage() {
        return hintLanguage;
    }

    public void setHintLanguage(String hintLanguage) {
        this.hintLanguage = hintLanguage;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getBackgroundcolour() {
        return backgroundcolour;
    }

    public void setBackgroundcolour(String backgroundcolour) {
        this.backgroundcolour = backgroundcolour;
    }

    public boolean isOnlyId() {
        return onlyId;
    }

    public void setOnlyId(boolean onlyId) {
        this.onlyId = onlyId;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** What a share of the video sends: title, text, picture, link and the mini program's. */
    public static class ShareData implements Serializable {
        private String title;
        private String content;
        private String img;
        private String link;
        private String appletid;
        private String appletlink;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public String getAppletid() {
            return appletid;
        }

        public String getAppletlink() {
            return appletlink;
        }
    }
}
