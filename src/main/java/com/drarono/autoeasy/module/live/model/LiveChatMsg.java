/*
 * Plain data holder for one live-room message or event, with public mutable fields and integer
 * code constants for the chat type, the action and the stream style; toString shows only the
 * display name, content and action.
 */
package com.drarono.autoeasy.module.live.model;

public class LiveChatMsg {
    //聊天类型 文本
    public static final int TYPE_COMMENT = 0;

    //关注进入
    public static final int ACTION_JOIN = 0;
    //直播开始
    public static final int ACTION_START = 1;
    //点赞
    public static final int ACTION_LIKE = 2;
    //评论
    public static final int ACTION_COMMENT = 3;
    //直播停止
    public static final int ACTION_STOP = 4;
    //答题结束
    public static final int ACTION_ANSWER_END = 8;
    //在线人数更新
    public static final int ACTION_ONLINE_COUNT = 7;

    // 入会聊天类型 成员进入退出信息
    public static final int MEMBER_ENTER_OUT = 1;

    //直播流编码方式 (1为高级直播 2为直播  3为转码  4为转播)
    public static final int STYLE_ADVANCE = 1;
    public static final int STYLE_LIVE = 2;
    public static final int STYLE_TRANSCODE = 3;
    public static final int STYLE_REBROADCAST = 4;

    /**
     * The no-arg constructor leaves showName and content null, so toString prints them as "null"
     * until they are assigned.
     */
    public LiveChatMsg(){};
    public LiveChatMsg(String showName, String content) {
        this.showName = showName;
        this.content = content;
    }
    //聊天类型
    public int type = TYPE_COMMENT;

    //动作，取值见 ACTION_* 常量，-1 表示未设置
    public int action = -1;

    /**
     * The name shown with the message, set by the two-argument constructor and printed first by
     * toString.
     */
    public String showName;

    public String content;

    //姓名
    public String userName = "达文西";

    //用户的ID
    public int userid;

    //动作类型
    public int action_type;

    //点赞数 (当前已有多少个赞)
    public int likes;

    public int id;

    //在线人数
    public int online;

    //入会聊天类型 成员的id
    public String guid;

    @Override
    public String toString() {
        // The type, user, count and id fields are left out, so two messages with the same name,
        // content and action print the same.
        return "LiveChatMsg{" +
                "showName='" + showName + '\'' +
                ", content='" + content + '\'' +
                ", action=" + action +
                '}';
    }
}
