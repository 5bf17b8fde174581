/*
 * Holds one item of a news feed as public fields, filled either field by field or through the long
 * constructor, and works out which list view type shows it. getViewType switches on type and uses
 * styleType, videoLevel or the ad type of adBean to narrow the choice. For image-based types it
 * also pads or trims coverImgs in place, so the chosen layout gets the number of images it needs.
 * Because that edit changes the stored list, coverImgs read after a getViewType call may hold
 * "default" placeholder entries. dataList lets one item carry further News items.
 */
package com.ralvadex.news.model;

import com.ralvadex.lib.player.bean.VideoQuality;
import com.drarono.ssp.ad.bean.AdBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * As a Serializable, serializing an instance also writes every non-transient object it references,
 * so non-null values such as adBean, user, hotTopic and the nested News in dataList must be
 * serializable too. getViewType overrides the INewsData version.
 */
public class News extends INewsData implements Serializable {


    public int legibility;
    public String createTime;
    public boolean stick;
    public float mCurrentProgress;
    /**
     * 是否是自己的动态
     */
    public boolean isMyDynamic;
    /**
     * 话题id
     */
    public int forumId;
    /**
     * 点击时的位置
     */
    public int sortNum;
    public int haveShortVideo;
    public String position;
    public String pfromRgn;
    /**
     * 文章id
     */
    public String id;
    public String title;
    /**
     * 资讯中文章的创建时间
     */
    public String publishTime;

    /**
     * Keeping this value fixed lets compatible changes to the fields still read older serialized
     * forms; changing it makes those forms fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -5809782578272943999L;
    public static final int STATUS_ADVANCE = 1;
    public static final int STATUS_LIVE = 2;
    //转换中
    public static final int STATUS_TRANSFORM = 3;
    //播放中
    public static final int STATUS_PLAY = 4;

    /**
     * Values for the type field. getViewType gives each listed one its own view type, and any type
     * it does not list falls to the ad-based default branch.
     */
    public static final int type_1000 = 1000;
    //图集
    public static final int type_20 = 20;
    //视频
    public static final int type_2 = 2;
    //直播
    public static final int type_4 = 4;
    public static final int type_5 = 5;
    public static final int type_6 = 6;

    public static final int type_1001 = 1001;
    //说车小视频
    public static final int type_9 = 9;
    //抽奖贴
    public static final int type_30 = 30;
    //资源位
    public static final int type_33 = 33;
    //资源位混排广告资源位
    public static final int type_34 = 34;

    //美图频道GIF
    public static final int type_23 = 23;
    public static final int type_21 = 21;
    //3D_Big_图
    public static final int type_39 = 39;
    //WEB动态
    public static final int type_36 = 36;
    //3大图
    public static final int type_38 = 38;
    //视频集
    public static final int type_37 = 37;
    //QA留言
    public static final int type_40 = 40;
    //视频投票
    public static final int type_41 = 41;
    //文字专题
    public static final int type_42 = 42;
    //图文投票
    public static final int type_43 = 43;
    //Curve 详情大图
    public static final int type_44 = 44;

    /**
     * 动态默认卡片页
     */
    public static final int type_45 = 45;

    //评测G
    public static final int type_46 = 46;
    //相似车款
    public static final int type_49 = 49;
    //车系
    public static final int type_51 = 51;
    //转发
    public static final int type_53 = 53;
    //动态
    public static final int type_56 = 56;
    //好车啦
    public static final int type_58 = 58;
    //组图
    public static final int type_59 = 59;
    //视频动态
    public static final int type_57 = 57;

    //经销商名称使用新字段 区分之前的商家列表样式
    public static final int type_68 = 68;

    //Small video
    public static final int type_62 = 62;

    //音频
    public static final int type_66 = 66;

    //样式1 1大图
    public static final int STYLE_ONE = 1;

    //样式2 3小图
    public static final int STYLE_TWO = 2;

    //样式3 3大图
    public static final int STYLE_THREE = 3;
    public String mp3Link;

    /**
     * Leaves every field at its Java default, so type is 0 and coverImgs is null until set. Both
     * cases are handled by getViewType: 0 goes to the default branch, and a null list is replaced
     * where images are needed.
     */
    public News() {
    }

    /**
     * Returns a view type number and, for some types, rewrites coverImgs as a side effect. Calling
     * it again on the same object gives the same result, because the padded or trimmed list no
     * longer triggers further edits.
     */
    @Override
    public int getViewType() {
        switch (type) {
            case type_9:
                return 5;
            case type_34:
                return 3;
            case type_1000:
                return 1000;
            case type_37:
                return 51;
            case type_66:
                return 61;
            case type_42:
                return 45;
            case type_5:
                return 14;
            case type_6:
                // The new empty ArrayList is stored back into the field, so coverImgs is non-null
                // for this type after the call.
                coverImgs = coverImgs == null ? new ArrayList<String>() : coverImgs;
                // STYLE_ONE needs only one cover. An empty list gets a single "default" entry, and
                // the result is 66.
                if (styleType == News.STYLE_ONE) {
                    if (coverImgs.size() == 0) {
                        coverImgs.add("default");
                    }
                    return 66;
                } else if (styleType == News.STYLE_TWO) {
                    // pad with placeholders so three images are always shown
                    if (coverImgs.size() == 0) {
                        coverImgs.add("default");
                        coverImgs.add("default");
                        coverImgs.add("default");
                    } else if (coverImgs.size() == 1) {
                        // Example: ["a"] becomes ["a","default","default"]. With two entries only
                        // index 2 is filled, and lists of three or more are left unchanged.
                        coverImgs.add(1, "default");
                        coverImgs.add(2, "default");
                    } else if (coverImgs.size() == 2) {
                        coverImgs.add(2, "default");
                    }
                    return 67;
                } else {
                    // Any styleType other than STYLE_ONE and STYLE_TWO lands here, including
                    // STYLE_THREE and the default 0. An empty list gets one placeholder, and the
                    // result is 17.
                    if (coverImgs.size() == 0) {
                        coverImgs.add("default");
                    }
                    return 17;
                }
            case type_36:
                return 44;
            case type_51:
                return 37;
            case type_2:
            case type_4:
                // A videoLevel of 1 selects 65 for both video and live items. Any other level,
                // including the default 0, gives 2.
                if (videoLevel == 1) {
                    return 65;
                }
                return 2;
            case type_23:
                // Pads to at least three covers, the same way as the STYLE_TWO branch of type_6,
                // but returns 15.
                coverImgs = coverImgs == null ? new ArrayList<String>() : coverImgs;
                if (coverImgs.size() == 0) {
                    coverImgs.add("default");
                    coverImgs.add("default");
                    coverImgs.add("default");
                } else if (coverImgs.size() == 1) {
                    coverImgs.add(1, "default");
                    coverImgs.add(2, "default");
                } else if (coverImgs.size() == 2) {
                    coverImgs.add(2, "default");
                }
                return 15;
            case type_20:
            case type_21:
            case type_43:
                // Picture sets get 14 when there are zero to two covers and 15 from three up.
                // Example: ["a","b"] loses "b", becomes ["a"] and returns 14. ["a","b","c","d"] is
                // left intact and returns 15.
                coverImgs = coverImgs == null ? new ArrayList<String>() : coverImgs;
                if (coverImgs.size() == 0) {
                    coverImgs.add("default");

                    return 14;
                } else if (coverImgs.size() == 1) {
                    return 14;
                } else if (coverImgs.size() == 2) {
                    // Removing index 1 leaves one cover, so a later call sees size 1 and still
                    // returns 14.
                    coverImgs.remove(1);
                    return 14;
                } else {
                    return 15;
                }
            case type_1001:
                return 1001;
            case type_30:
            case type_39:
                // These two types only make sure the list is non-null, never pad it, and always
                // return 1.
                coverImgs = coverImgs == null ? new ArrayList<String>() : coverImgs;
                return 1;
            case type_38:
                coverImgs = coverImgs == null ? new ArrayList<String>() : coverImgs;
                // Zero or one cover gives 14, and an empty list first gets a placeholder. Two
                // covers are padded to three and fall through to 15. Example: ["a","b"] becomes
                // ["a","b","default"] and returns 15, while three or more covers return 15
                // unchanged.
                if (coverImgs.size() == 0) {
                    coverImgs.add("default");
                    return 14;
                } else if (coverImgs.size() == 1) {
                    return 14;
                } else if (coverImgs.size() == 2) {
                    coverImgs.add(2, "default");
                }
                return 15;
            case type_58:
                return 58;
            case type_59:
                return 59;
            case type_53:
                return 55;
            case type_56:
                return 42;
            case type_33:
                return 4;
            case type_46:
                return 50;
            case type_44:
                return 43;
            // Gives 2, the same view type as a video item whose videoLevel is not 1.
            case type_45:
                return 2;
            case type_49:
                return 52;
            case type_57:
                return 57;
            case type_40:
                return 40;
            case type_41:
                return 41;
            case type_62:
                return 60;
            case type_68:
                return 68;
            default:
                // Unlisted types use the ad instead. Ad types 3, 1, 2, 0 and 50 map to 30, 31, 32,
                // 33 and 34. With no adBean, or with any other ad type, the result is 0.
                if (null != adBean) {
                    if (adBean.getType() == 3) {
                        return 30;
                    }else if (adBean.getType() == 1) {
                        return 31;
                    }else if (adBean.getType() == 2) {
                        return 32;
                    }else if (adBean.getType() == 0) {
                        return 33;
                    }else if (adBean.getType() == 50) {
                        return 34;
                    }
                }
                return 0;
        }
    }


    public int cutPriceEnoughDay;
    public String schema;
    public String imageGifUrl;
    public String answerId;
    public int auditStatus;
    public boolean answerSignGood = false;
    public String firstFrame;
    public AnswerUser answerUser;
    public String questionContent;
    public String url;
    /**
     * Read by getViewType only for type_2 and type_4, where the value 1 selects a separate view
     * type.
     */
    public int videoLevel;
    //收藏,关注,点赞状态
    public int attentionStatus;
    public int status;
    public int followType;
    public int carId;
    public NewsCarModel carModel;
    public String mp4Link;
    public String newsDetail;
    /**
     * Selects the branch in getViewType by comparison with the type_ constants; any other value is
     * decided by adBean.
     */
    public int type;
    public ProgramInfo program;
    public int imgCount;
    public String duration;
    public int liveScreenType;
    public int topicNum;
    public String content;
    /**
     * Consulted by getViewType only when type matches none of its cases.
     */
    public AdBean adBean;
    public int adBeanIndex;
    public String beginTime;
    public List<VideoQuality> resource;
    //1大图，2小图，3三大图
    public int styleType;
    public int carType;
    //点赞数
    public int supportCount;
    public int supportStatus;
    public String description;
    //直播状态
    public int liveStatus;
    //是否是日报
    public int isDaily;
    public int invoiceCount;
    public int uniquePosterNum;
    public String price;
    public UserInfo user;
    public int answersCount;
    public String coverImgUrl;
    public String tabId;
    /**
     * getViewType may replace this list when it is null, add "default" entries to it or remove an
     * entry. So a non-null list must allow add and remove whenever one of those branches runs.
     */
    public List<String> coverImgs;
    //评论数
    public int commentCount;
    public int saleState;
    public NewsHotTopic hotTopic;
    //网友口碑的评分
    public int rating;
    public String forumName;
    public int publishMode;
    //详情分享的数据实体
    public ShareData shareData;
    public String vendorName;
    public String latitude;
    public String longitude;
    public String latestTime;
    public LinkData linkData;
    public int postType;
    public Map<String, String> rc_para;
    public int serialId;
    public String uniqueId;
    //子频道name
    public String channelName;
    public String scity;
    //终端类型
    public int source;
    //卡片的展示数字
    public int visitCount;
    public boolean isLocalPrice;
    //最小车价描述
    public String minCarPriceText;
    public String dealerName;
    public String urlSchema;
    //实际降价金额
    public String reducePrice;
    //实际成交价格
    public String purchasePrice;
    public String serialName;
    public List<TopicListBean> topicList;
    public int isOfferAReward;
    public String fuelValue;
    public String rewardCountDesc;
    //几期拼单
    public int totalPeriodCount;
    public long dataCreateTime;

    public long[] shortVideoIdList;
    public long publishTimestamp;
    public List<GIFPhotoBean> photos;
    //视频专用属性
    public int imageWidth;
    public int imageHeight;
    /**
     * Nested items of the same class, each with its own type and therefore its own getViewType
     * result.
     */
    public List<News> dataList;

    /**
     * Lets a topic name and id travel inside a serialized News through hotTopic. It declares no
     * serialVersionUID, so the JVM computes one from the class shape.
     */
    public static class NewsHotTopic implements Serializable {
        public String topicName;
        public String topicId;
    }



    /**
     * Copies twenty-one values into the matching fields without checks. coverImgs and resource
     * keep the caller's references, so padding done later by getViewType also shows up in the
     * caller's list. Fields not passed here, such as styleType, videoLevel and adBean, keep their
     * defaults.
     */
    public News(String id, String title, List<String> coverImgs, int type, int publishMode, int imgCount, int commentCount, int supportCount, int supportStatus, int visitCount, String mp4Link, List<VideoQuality> resource, String duration, String newsDetail, String description, ShareData shareData, UserInfo user, String tabId, int imageWidth, int imageHeight, long dataCreateTime) {
        this.id = id;
        this.title = title;
        this.coverImgs = coverImgs;
        this.type = type;
        this.publishMode = publishMode;
        this.imgCount = imgCount;
        this.commentCount = commentCount;
        this.supportCount = supportCount;
        this.supportStatus = supportStatus;
        this.visitCount = visitCount;
        this.mp4Link = mp4Link;
        this.resource = resource;
        this.duration = duration;
        this.newsDetail = newsDetail;
        this.description = description;
        this.shareData = shareData;
        this.user = user;
        this.tabId = tabId;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.dataCreateTime = dataCreateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the live field, not a copy, so its contents depend on whether getViewType has
     * already run.
     */
    public List<String> getCoverImgs() {
        return coverImgs;
    }

    public void setCoverImgs(List<String> coverImgs) {
        this.coverImgs = coverImgs;
    }

    public int getType() {
        return type;
    }

    /**
     * Changing type after getViewType has run does not undo any padding or trimming already
     * applied to coverImgs.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getPublishMode() {
        return publishMode;
    }

    public void setPublishMode(int publishMode) {
        this.publishMode = publishMode;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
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

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public String getMp4Link() {
        return mp4Link;
    }

    public void setMp4Link(String mp4Link) {
        this.mp4Link = mp4Link;
    }

    public List<VideoQuality> getResource() {
        return resource;
    }

    public void setResource(List<VideoQuality> resource) {
        this.resource = resource;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getNewsDetail() {
        return newsDetail;
    }

    public void setNewsDetail(String newsDetail) {
        this.newsDetail = newsDetail;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ShareData getShareData() {
        return shareData;
    }

    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public long getDataCreateTime() {
        return dataCreateTime;
    }

    public void setDataCreateTime(long dataCreateTime) {
        this.dataCreateTime = dataCreateTime;
    }

    /**
     * Width and height are plain stored values; nothing in this class checks them or ties them to
     * coverImgs.
     */
    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

}
