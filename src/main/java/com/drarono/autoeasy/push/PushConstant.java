/*
 * Shared string keys and values for push payloads. Most KEY_ constants name fields read from a
 * message's JSON content, and the MESSAGE_TYPE_ values are compared against the "mt" field to
 * choose how a message is handled.
 */
package com.drarono.autoeasy.push;

public class PushConstant {
    public static final String TAG_UMENG_PUSH = "umeng_push";
    public static final String TAG_MI_PUSH = "mipush";
    public static final String FROM_NOTIFICATION = "notification";
    public static final String PUSH_TYPE = "pushtype";
    /**当在通知栏收到消息的时候 这条消息的标识*/
    public static final String FEED_BACK_ID = "feedbackid";
    public static final String MESSAGE_ACTION = "message.action.v7.3";
    /***消息类型 mt*/
    public static final String KEY_MESSAGE_TYPE = "mt";
    /***跳转类型 行为*/
    public static final String KEY_ACTION = "action";
    /***跳转类型 ID*/
    public static final String KEY_ACTION_ID = "actionid";
    /**新闻ID*/
    public static final String KEY_NEWSID = "newsid";
    /**车友圈话题ID*/
    public static final String KEY_TOPICID = "topicid";
    /**视频ID*/
    public static final String KEY_VIDEOID = "videoid";
    /**活动ID*/
    public static final String KEY_SPECIALID = "specialid";
    /**消息类型*/
    public static final String KEY_TYPE = "type";
    /**
     * Read only for the h5 channel in MiPushMessageReceiver.setEventAgent, where it becomes the
     * channel URL passed to analytics.
     */
    public static final String KEY_AD_URL = "ad_url";
    /**询价订单ID*/
    public static final String KEY_OID = "oid";
    /**新询价单通知*/
    public static final String KEY_NEW = "new";
    /**询价单总数*/
    public static final String KEY_ALL = "all";
    /**
     * Total message count; in a type "2" message it is saved together with the headline, cheyou,
     * interaction and system counts.
     */
    public static final String KEY_MSGCOUNT = "msgcount";
    public static final String KEY_HEADLINE = "headline";
    public static final String KEY_CHEYOU = "cheyou";
    public static final String KEY_INTERACTION = "interaction";
    public static final String KEY_SYSTEM = "system";
    /**反馈ID*/
    public static final String KEY_FEEDBACKID = "feedbackid";
    public static final String KEY_FROM = "from";
    public static final String KEY_NAR_BAR = "navBar";
    public static final String KEY_TAB_BAR = "tabBar";
    /**车牌ID*/
    public static final String KEY_PLATE_NUMBER = "platenumber";
    /***1: 屏幕点亮时弹出消息对话框*/
    public static final String KEY_SHOWTYPE="showtype";

    /**
     * "2" routes to the message-count update and "3" to the PriceCountReporter branch; any other
     * value is ignored by the receiver.
     */
    public static final String MESSAGE_TYPE_SYSTEM = "2";
    public static final String MESSAGE_TYPE_PARTERNER = "3";
}
