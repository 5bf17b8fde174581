/*
 * Carries a numeric code, a message and the affected group id.
 */
package com.drarono.autoeasy.module.cartype.model;

/**
 * 创建 加入群聊
 */
public class GroupJoinModel  {
    public int code;
    public String msg;
    public String groupId;
}
