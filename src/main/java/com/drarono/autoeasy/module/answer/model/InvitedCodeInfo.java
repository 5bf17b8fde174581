package com.drarono.autoeasy.module.answer.model;

import java.io.Serializable;

/**
 * Model for invited code info
 */
public class InvitedCodeInfo implements Serializable{
    /**
     * Every field type is Serializable, as Java serialization requires.
     */
    public boolean inviteCodeBindStatus;

    /**
     * 复活卡数量
     */
    public int reviveCardCount;

    /**
     * 当前用户的分享码
     */
    public String invitationCode;

}
