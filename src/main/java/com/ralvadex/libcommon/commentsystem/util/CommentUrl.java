package com.ralvadex.libcommon.commentsystem.util;

/**
 * 类名称：CommentUrl
 * 地址
 */

public class CommentUrl {
    /**
     * Built at class load, before the URL fields below. getScheme() works here only because
     * SCHEME_HTTPS is a compile-time constant. If it stopped being one, it would still be null at
     * this point and the host would start with "null".
     */
    private final static String HOST_NEWSAPI_DRARONO_COM = getScheme() + "newsapi.autonews.example/";

    /**
     * Must stay a constant expression; the host above depends on it.
     */
    private final static String SCHEME_HTTPS = "https://";

    private static String getScheme() {
        return SCHEME_HTTPS;
    }

    /**
     * 提交评论
     */
    public static String URL_SUBMIT_COMMENT_DATA = HOST_NEWSAPI_DRARONO_COM + "comment/app/syncsava";

    /**
     * 删除自己的评论
     */
    public static String URL_DELETE_COMMENT_DATA = HOST_NEWSAPI_DRARONO_COM + "comment/app/delete";

    /**
     * 赞评论
     */
    public static String URL_PRAISE_COMMENT_DATA = HOST_NEWSAPI_DRARONO_COM + "comment/app/like";

    /**
     * 举报评论
     */
    public static String URL_REPORT_COMMENT_DATA = HOST_NEWSAPI_DRARONO_COM + "comment/app/report";

    /**
     * 获取评论数据
     */
    public static String URL_GET_COMMENT_DATA = HOST_NEWSAPI_DRARONO_COM + "comment/app/getdata";


    /**
     * 举报并且删除评论
     */
    public static String URL_REPORT_AND_DELETE_COMMENT_DATA = HOST_NEWSAPI_DRARONO_COM + "comment/comment/delete";

    /**
     * 删除我的评论
     */
    public static String URL_DELETE_MY_COMMENT = HOST_NEWSAPI_DRARONO_COM + "comment/app/del/mycomment";

    /**
     * 话题之爱评论
     */
    public static String URL_GET_TOPIC_LIST_DATA = HOST_NEWSAPI_DRARONO_COM + "comment/app/gettoplist";

    /**
     * 获取回复列表
     */
    public static String URL_GETREPLY_LIST_DATA = HOST_NEWSAPI_DRARONO_COM + "comment/app/getreplylist";

    /**
     * 活动
     */
    public static String URL_GETACTVITIES_LIST_DATA = HOST_NEWSAPI_DRARONO_COM + "comment/app/getActivities";

    /**
     * 添加关注
     */
    public static String URL_ADD_ATTENTION_LIST_DATA = getScheme() + "appapi-gw.autonews.example/app-biz-svc/friend/addattention";


}
