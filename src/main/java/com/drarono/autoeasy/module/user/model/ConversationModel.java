/*
 * Data for one row in a conversation list. It holds the target's id, avatar, name and car, the
 * last message and when it arrived, the unread count (kept as a String), group, mention and
 * notification flags, and the last message's send status as the IM library's Message.SentStatus.
 */
package com.drarono.autoeasy.module.user.model;

import io.rong.imlib.model.Message;

public class ConversationModel {

    /**
     * 目标Id
     */
    public String targetId;
    /**
     * 用户的头像
     */
    public String userPic;
    /**
     * 用户的名称
     */
    public String userName;
    /**
     * 最后一条消息
     */
    public String lastMessage;
    /**
     * 最后一条消息接收的时间
     */
    public String lastTime;
    /**
     * 用户接收的未读消息数量
     */
    public String unreadMessageCount;
    /**
     * 用户的车型
     */
    public String userCar;
    /**
     * SCID
     */
    public String SCId;
    public boolean isNotification;
    /**
     * 是否是群聊
     */
    public boolean isGroup;
    /**
     * 群聊人数
     */
    public int groupUserNum;
    /**
     * 是否被@
     */
    public boolean isMentioned;
    /**
     * 供应商
     */
    public String vendor;


    /**
     * 消息的状态
     */
    public Message.SentStatus sentStatus;
}
