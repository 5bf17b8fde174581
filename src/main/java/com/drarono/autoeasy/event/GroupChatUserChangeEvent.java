package com.drarono.autoeasy.event;

/**
 * 群聊人员的变化包括加入和退出群
 */

public class GroupChatUserChangeEvent {

}
