/*
 * Holds the operations-configured group chat settings: a master enabled switch plus the group's id
 * and name.
 */
package com.drarono.autoeasy.model;

/**
 * 运营配置群信息
 */

public class YunYingChatGroup {

    public static final String CHAT_GROUP_NAME = "chat_group_name";

    public ChatGroupState groupChat;

    public static class ChatGroupState {

        public boolean enabled;//true 总开关开启

        public String groupId;//群ID

        public String groupName;//群名称
    }
}
