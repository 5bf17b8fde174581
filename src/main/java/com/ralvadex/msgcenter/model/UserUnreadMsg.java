package com.ralvadex.msgcenter.model;

/**
 * One message group of the user's message centre with its unread count and latest message
 * (getUserUnreadMsgCount).
 */
public class UserUnreadMsg {
    public int msgGroup;
    public String groupName;
    public int unReadCount;
    public String content;
    public long createTime;
}
