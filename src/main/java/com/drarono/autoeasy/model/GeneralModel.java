/*
 * Feed item of a mixed media stream, where type tells apart news, videos, live rooms, forum
 * topics, topic replies and user posts. Through IYCMeidaType an adapter asks it for a view type
 * and whether it holds the payload its type needs. Other helpers derive a display title and a
 * payload id, and map payload type codes to the local TYPE_* values. transfor2Publish rewrites the
 * type of a clone, and convert2GeneralModel wraps a HeadNews as a TYPE_USER item.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.model.LiveModel;
import android.text.TextUtils;

import com.drarono.autoeasy.db.model.VideoHomeModel;
import com.drarono.autoeasy.module.news.adapter.YCMeidaAdapterPositionManager;
import com.drarono.autoeasy.module.news.view.ycmediaitemview.IYCMeidaType;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.model.circles.ShareModel;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GeneralModel implements IYCMeidaType, Serializable, Cloneable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 9085773736907033225L;
    public static final int TYPE_MEDIANEWS = 1; //媒体头条
    public static final int TYPE_YAOWENNEWS = 2;//要闻头条
    public static final int TYPE_PUBLISHNEWS = 3;//要闻类
    public static final int TYPE_YCVIDEO = 4;
    public static final int TYPE_FORUMVIDEO = 5;//发表v言视频
    public static final int TYPE_LIVE = 6;
    public static final int TYPE_FORUM = 7;
    public static final int TYPE_FORUMREPLY = 8;
    public static final int TYPE_USER = 9;

    public static final int SOURCE_DYNAMIC = 1;
    public int recommendId;
    /**
     * 类型，见 TYPE_* 常量
     */
    public int type;
    /**
     * 是否是转发
     */
    public boolean isForward;
    public String createTime;
    public int feedId;

    /**
     * 主创人
     */
    public UserMsg user;
    /**
     * 原创用户信息
     */
    public UserMsg originalUser;

    public String content;//原文内容 展示在cell当中
    public List<UserMsg> contentUsers;

    public boolean isAgree;
    public int agreeCount;
    public int forwardCount;
    public int replyCount;
    public int viewCount;
    public long followNewFeedId;

    /**
     * 来源
     */
    public int source;
    public List<String> images;
    public int imageCount;
    public int positionInList;
    public int positionInYw;

    public HeadNews news;
    /**
     * yw ID 不是 stid
     */
    public String newsIdInYW;
    public VideoHomeModel video;

    public LiveModel live;

    public CheyouList topic;

    public CheyouComment topicReply;

    public GeneralModel feedInfo;

    /**
     * 新闻专用的分享数据实体
     */
    public ShareModel ShareData;

    /**
     * In the feature and focus positions, news type "23" or "3" gives 1, a cover with several
     * ';'-separated pictures gives 0, and anything else gives 11. Elsewhere "23" or "3" gives 1
     * and the rest 0; with no news the result is 0.
     */
    private int getNewsType(YCMeidaAdapterPositionManager dataMediaPosition) {

        if (news != null) {
            if(dataMediaPosition == YCMeidaAdapterPositionManager.POSITION_YC_FEATURE || dataMediaPosition == YCMeidaAdapterPositionManager.POSITION_YC_FOCUS){
                if (StringUtils.isEqual(news.getType(), "23")) {
                    return 1;
                }
                if (StringUtils.isEqual(news.getType(), "3")) {
                    return 1;
                }

                // For example, the cover "a.jpg;b.jpg" contains ';' and yields 0, while a single
                // "a.jpg" falls through to 11.
                if (!StringUtils.isEmpty(news.getPicCover()) && news.getPicCover().contains(";")) {
                    return 0;
                }
                return 11;
            }else{
                if (StringUtils.isEqual(news.getType(), "23")) {
                    return 1;
                }
                if (StringUtils.isEqual(news.getType(), "3")) {
                    return 1;
                }
                return 0;
            }
        }
        return 0;
    }


    /**
     * Any forwarded item returns 10 whatever its type. Otherwise news goes through getNewsType,
     * videos give 2, live 3, forum topics 4, 5 or 6, topic replies 8, user posts 9, and unknown
     * types 0.
     */
    @Override
    public int getViewType(YCMeidaAdapterPositionManager dataMediaPosition) {
        switch (type) {
            case TYPE_MEDIANEWS:
                return isForward ? 10 : getNewsType(dataMediaPosition);
            case TYPE_YAOWENNEWS:
                return isForward ? 10 : getNewsType(dataMediaPosition);
            case TYPE_PUBLISHNEWS:
                return isForward ? 10 : getNewsType(dataMediaPosition);
            case TYPE_YCVIDEO:
                return isForward ? 10 : 2;
            case TYPE_FORUMVIDEO:
                return isForward ? 10 : 2;
            case TYPE_LIVE:
                return isForward ? 10 : 3;
            // topicMode 3 maps to 6 and topicMode 4 to 5; a null topic or any other mode gives 4.
            case TYPE_FORUM: {
                if (topic != null) {
                    if (((CheyouList) topic).topicMode == 3) {
                        return isForward ? 10 : 6;
                    }
                    if (((CheyouList) topic).topicMode == 4) {
                        return isForward ? 10 : 5;
                    }
                }
                return isForward ? 10 : 4;
            }
            case TYPE_FORUMREPLY:
                return isForward ? 10 : 8;
            case TYPE_USER:
                return isForward ? 10 : 9;
            default:
                return isForward ? 10 : 0;
        }
    }

    /**
     * Each type requires its own payload, so news, video, live or topicReply must be non-null. A
     * forum topic with topicMode 3 also needs shareData, and a user post fails only when it is
     * forwarded without feedInfo. Unknown types are never available.
     */
    @Override
    public boolean isAvailable() {
        switch (type) {
            case TYPE_MEDIANEWS:
                return (news != null);
            case TYPE_YAOWENNEWS:
                return (news != null);
            case TYPE_PUBLISHNEWS:
                return (news != null);
            case TYPE_YCVIDEO:
                return (video != null);
            case TYPE_FORUMVIDEO:
                return (video != null);
            case TYPE_LIVE:
                return (live != null);
            case TYPE_FORUM:
                if (topic != null) {
                    if (((CheyouList) topic).topicMode == 3 && topic.shareData == null) {
                        return false;
                    }
                    return true;
                }
                return false;
            case TYPE_FORUMREPLY:
                return (topicReply != null);
            case TYPE_USER:
                if (isForward && feedInfo == null) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getFeedId() {
        return feedId;
    }

    /**
     * Forwarded items show their own content as the title; otherwise the payload's title is used,
     * or "" when the payload is missing. User posts always show content, which may be null.
     */
    public String getItemViewTitle() {
        switch (type) {
            case TYPE_MEDIANEWS:
                return isForward ? content : (news == null ? "" : news.getTitle());
            case TYPE_YAOWENNEWS:
                return isForward ? content : (news == null ? "" : news.getTitle());
            case TYPE_PUBLISHNEWS:
                return isForward ? content : (news == null ? "" : news.getTitle());
            case TYPE_YCVIDEO:
                return isForward ? content : (video == null ? "" : video.title);
            case TYPE_FORUMVIDEO:
                return isForward ? content : (video == null ? "" : video.title);
            case TYPE_LIVE:
                return isForward ? content : (live == null ? "" : live.title);
            case TYPE_FORUM:
                return isForward ? content : getForumViewTimeTitle();
            case TYPE_FORUMREPLY:
                // A reply takes its title from the parent topic, not from topicReply.
                return isForward ? content : (topic == null ? "" : ((CheyouList) topic).title);
            case TYPE_USER:
                return content;
            default:
                return "";
        }
    }

    /**
     * 最后一个_ID
     */
    public int queryLastFeedId() {
        // A forwarded item returns its own feedId. Otherwise the first non-null payload wins, in
        // the order news, video, live, topic, then feedId. News and video ids are parsed from
        // strings, so a non-numeric id such as "abc" leaves 0.
        if (isForward) {
            return feedId;
        }
        int tmp = 0;
        try {
            tmp = news != null ? Integer.parseInt(news.getNewsId()) : video != null ? Integer.parseInt(video.videoid) : live != null ? live.liveid : topic != null ? topic.topicId : feedId;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return tmp;
    }

    /**
     * Uses the topic's title when it is non-empty. Otherwise it joins koubei.car's master, serial
     * and car names with spaces, as in "A B C", and a blank join yields "".
     */
    private String getForumViewTimeTitle() {
        if (topic == null) {
            return "";
        }
        if (!StringUtils.isEmpty(((CheyouList)topic).title)) {
            return ((CheyouList)topic).title;
        }
        if (topic.koubei != null && topic.koubei.car != null) {
            String carName = topic.koubei.car.masterName + " " + topic.koubei.car.serialName + " " + topic.koubei.car.carName;
            return ResourceUtils.isBlank(carName) ? "" : carName;
        }
        return "";
    }

    /**
     * Maps payload type codes to local types: 2 gives TYPE_YCVIDEO, 4 gives TYPE_FORUMVIDEO, 9
     * gives TYPE_LIVE, 20 gives TYPE_PUBLISHNEWS, and 21, 23 or 31 give TYPE_MEDIANEWS. Any other
     * code gives -1.
     */
    public static int getGeneralType(int type) {
        switch (type) {
            case 2:
                return GeneralModel.TYPE_YCVIDEO;
            case 4:
                return GeneralModel.TYPE_FORUMVIDEO;
            case 9:
                return GeneralModel.TYPE_LIVE;
            case 20:
                return GeneralModel.TYPE_PUBLISHNEWS;
            case 21:
                return GeneralModel.TYPE_MEDIANEWS;
            case 23:
                return GeneralModel.TYPE_MEDIANEWS;
            case 31:
                return GeneralModel.TYPE_MEDIANEWS;
            default:
                return -1;
        }
    }

    /**
     * Shallow clone in which payload objects and lists stay shared with the source, so changing
     * them affects both.
     */
    public GeneralModel copyMyself() throws CloneNotSupportedException {
        return (GeneralModel) super.clone();
    }


    /**
     * Builds the published form on a clone, leaving the caller's type unchanged. Forwarded items,
     * user posts and page types 1002 or 1004 become TYPE_USER with source 1. Other items take
     * their payload's own type code and pass it through getGeneralType, so a video whose type is 4
     * becomes TYPE_FORUMVIDEO.
     */
    public static GeneralModel transfor2Publish(GeneralModel model, int pageType) throws Exception {
        GeneralModel publish = model.copyMyself();
        if (publish.isForward || publish.type == GeneralModel.TYPE_USER || pageType == 1002 || pageType == 1004) {
            publish.type = GeneralModel.TYPE_USER;
            publish.source = 1;
        } else {
            switch (publish.type) {
                case TYPE_MEDIANEWS:
                    // A non-numeric news type throws NumberFormatException and a missing news
                    // payload throws NullPointerException; both propagate to the caller.
                    publish.type = Integer.parseInt(publish.news.getType());
                    break;
                case TYPE_YAOWENNEWS:
                    publish.type = Integer.parseInt(publish.news.getType());
                    break;
                case TYPE_PUBLISHNEWS:
                    publish.type = Integer.parseInt(publish.news.getType());
                    break;
                case TYPE_YCVIDEO:
                    publish.type = publish.video.type;
                    break;
                case TYPE_FORUMVIDEO:
                    publish.type = publish.video.type;
                    break;
                case TYPE_LIVE:
                    publish.type = publish.live.type;
                    break;
                case TYPE_FORUM:
                    publish.type = -1;
                    break;
                case TYPE_FORUMREPLY:
                    publish.type = -1;
                    break;
            }
            // Forum topics and replies were set to -1, which the default case keeps as -1; a
            // payload code such as 23 becomes TYPE_MEDIANEWS.
            publish.type = getGeneralType(publish.type);
        }
        return publish;
    }

    public static class YCViewContentModel {
        public int mCommentCount;
        public String mTitle;
        public String mContent;
        public int mGreeCount;
        public int mForwardCount;
        public String mCreateTime;
        public UserMsg mUser;
        public boolean mIsAgree;
    }


    /**
     * 将头条新闻转换为用户类型（TYPE_USER）的 GeneralModel
     */
    public static GeneralModel convert2GeneralModel(HeadNews item, int dataMediaPosition) {
        GeneralModel tmp = new GeneralModel();
        tmp.content = item.getTitle();
        tmp.newsIdInYW = item.getNewsId();
        tmp.type = GeneralModel.TYPE_USER;
        tmp.imageCount = item.imageCount;
        tmp.createTime = item.getPublishTime();
        tmp.feedId = item.getFeedId();
        tmp.agreeCount = item.getAgreeCount();
        tmp.forwardCount = item.getForwardCount();
        tmp.positionInYw = dataMediaPosition;

        try {
            // A non-numeric or null comment count leaves replyCount at 0 while the rest still
            // converts.
            tmp.replyCount = Integer.parseInt(item.getCommentCount());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        tmp.isAgree = StringUtils.isEqual("true", item.getIsAgree());
        tmp.ShareData = item.shareData;

        // A ';'-separated cover such as "a.jpg;b.jpg" gives two images and a single cover gives a
        // one-element list. An empty cover leaves images null.
        if (!TextUtils.isEmpty(item.getPicCover())) {
            String[] tmps = null;
            ArrayList<String> tmpss = new ArrayList<String>();
            if (item.getPicCover().contains(";")) {
                tmps = item.getPicCover().split(";");
                for (String ttt : tmps) {
                    tmpss.add(ttt);
                }
            } else {
                tmpss.add(item.getPicCover());
            }
            tmp.images = tmpss;
        }
        tmp.user = item.user;
        return tmp;
    }
}
