/*
 * Holds one group chat's IDs, name, logo and creation time as strings.
 */
package com.drarono.autoeasy.model;

/**
 * 加入的群聊model
 */
public class JoinedGroupChatModel {

    public String groupId;
    public String groupName;
    public String groupLogo;
    public String createTime;
    public String shortId;

}
