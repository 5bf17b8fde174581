/*
 * Nested event types for the news, video, media-account, dynamic feed and live sections. Each one
 * either holds the values its constructor receives in public fields or carries nothing, when only
 * the type matters, as for the refresh, completion and click markers. Two define int constants for
 * their fields: NetChangeEvent uses 0, 1 and 2 for no network, mobile and Wi-Fi, and
 * ArticleFavEvent uses 1 and 0 for adding and removing a favourite.
 */
package com.drarono.autoeasy.event;

import com.drarono.autoeasy.module.live.model.LiveChatMsg;
import com.drarono.ycbaselib.datebase.model.HeadNewsCommentModle;
import com.drarono.ycbaselib.datebase.model.PublishDynamicMessageModel;

public class NewsEvent {

    // 判断网络是否发生变化
    public static class NetChangeEvent {
        /**
         * Constants for netType; the constructor stores any int without checking it against them.
         */
        public static final int WIFI = 2;
        public static final int MOBILE = 1;
        public static final int UNAVAILABLE = 0;

        public NetChangeEvent(int netType) {
            this.netType = netType;
        }

        public int netType;
    }

    public static class VideoCommentSuccessEvent {
        public VideoCommentSuccessEvent(int id) {
            this.id = id;
        }

        public int id;
    }

    public static class NewsCommentEvent {
        public NewsCommentEvent(boolean isComment) {
            this.mIsComment = isComment;
        }

        public boolean mIsComment;
    }

    public static class ArticleFavEvent {
        public static final int ADD = 1;
        public static final int REMOVE = 0;

        /**
         * status takes ADD (1) or REMOVE (0), while type is a free string stored unchanged.
         */
        public ArticleFavEvent(String newsID, String type, int status) {
            this.newsId = newsID;
            this.type = type;
            this.status = status;//收藏状态值; 1代表收藏; 0代表取消收藏
        }

        public String newsId;
        //新闻Id
        public String type;
        //类型
        public int status;
    }

    public static class FocusEvent {  //媒体号的关注
        public FocusEvent(boolean isfocus) {
            focus = isfocus;
        }

        public boolean focus;
    }

    public static class WeMediaFocusEvent {
        /**
         * Unlike FocusEvent, this event names the media account by id along with the focus flag.
         */
        public WeMediaFocusEvent(int mediaId, boolean isfocus) {
            this.mediaId = mediaId;
            this.focus = isfocus;
        }

        public boolean focus;
        public int mediaId;
    }

    public static class NewsRefreshEvent {
        /**
         * The tab name is stored as a string, while NewsTabRefreshEvent identifies a tab by int
         * index.
         */
        public NewsRefreshEvent(String newTab) {
            mNewTab = newTab;
        }

        public String mNewTab;

    }

    public static class NewsTabRefreshEvent {
        public NewsTabRefreshEvent(int tabIndex) {
            currentTabIndex = tabIndex;
        }

        public int currentTabIndex;
    }

    public static class NewsAutoRefreshEvent { //点击底下资讯tab之后，进行定时刷新

    }

    public static class NewsRefreshCompleteEvent {  //汽车资讯刷新 结束时进行发通知

    }

    public static class TabNewEvent {

    }

    /**
     * Three forms: the no-argument one leaves index 0 and isScrollTop false, the one-argument form
     * sets only the index, and the two-argument form sets both.
     */
    public static class NewsTabEvent {
        public int currentTabIndex;
        public boolean isScrollTop;

        public NewsTabEvent(int tabIndex) {
            currentTabIndex = tabIndex;
        }

        public NewsTabEvent(int tabIndex, boolean scrollTop) {
            currentTabIndex = tabIndex;
            isScrollTop = scrollTop;
        }

        public NewsTabEvent() {
        }
    }

    public static class TabEvent {
        /**
         * The short argument names map in order to checked, isMainTabChanged, mIsScrollTop and
         * mIsNewTab.
         */
        public TabEvent(boolean isChecked, boolean isM, boolean isT, boolean isN) {
            checked = isChecked;
            isMainTabChanged = isM;
            mIsScrollTop = isT;
            mIsNewTab = isN;
        }

        public boolean checked, isMainTabChanged, mIsScrollTop, mIsNewTab;
    }


    /**************************动态【start】********************************/
    //本次更新是否启用动态
    public static class DynamicConfig {
        public DynamicConfig(boolean show) {
            showDynamicTab = show;
        }

        public boolean showDynamicTab;

    }

    public static class GetDynamicNewsEvent {
        public GetDynamicNewsEvent(boolean start) {
            needStart = start;
        }

        public boolean needStart;
    }

    //动态点赞事件
    public static class DynamicItemViewZan {
        /**
         * feedId is a long here, while DynamicDetailComment and DynamicItemViewDelete hold int
         * ids.
         */
        public DynamicItemViewZan(long feedId, boolean isSupport) {
            this.feedId = feedId;
            this.isZan = isSupport;
        }

        public long feedId;
        public boolean isZan;
    }

    public static class DynamicDetailComment {
        public DynamicDetailComment(int feedId) {
            this.feedId = feedId;
        }
        public int feedId;//定位评论item
    }

    public static class DynamicItemViewDelete {

        /**
         * The parameter is named topicId but is stored as feedId.
         */
        public DynamicItemViewDelete(int topicId) {
            feedId = topicId;
        }

        public int feedId;
    }

    //动态评论完成
    public static class DynamicCommentEvent {
        /**
         * The no-argument form leaves comment null, so receivers get the signal without a comment
         * model.
         */
        public DynamicCommentEvent() {

        }

        public DynamicCommentEvent(HeadNewsCommentModle comment) {
            this.comment = comment;
        }

        public HeadNewsCommentModle comment;
    }

    //写动态
    public static class PublishDynamicMessageEvent {
        public PublishDynamicMessageEvent(PublishDynamicMessageModel model) {
            mModel = model;
        }

        public PublishDynamicMessageModel mModel;
    }
    /**************************动态【end】********************************/


    public static class VideoonCompleteEvent {
        public VideoonCompleteEvent(int position) {
            this.position = position;
        }

        public int position;
    }

    public static class VideoInYVColumnCickEvent {

    }

    //发布直播完成 事件
    public static class PublishNewLiveFinishEvent {
    }

    public static class WatchLiveCommentAddEvent {
        public LiveChatMsg comment;

        /**
         * Holds the live chat message model passed in, under the field name comment.
         */
        public WatchLiveCommentAddEvent(LiveChatMsg liveChatMsgModel) {
            this.comment = liveChatMsgModel;
        }
    }

    public static class WatchLiveCommentSendEvent {
        public WatchLiveCommentSendEvent(String content) {
            this.content = content;
        }

        public String content;
    }

    public static class NewsDetailAuthorAvatarClickEvent {

    }

    /*****视频详情 点击收藏事件****/
    public static class VideoDetailFavEvent {

    }
}
