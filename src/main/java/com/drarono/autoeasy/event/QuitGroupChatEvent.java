package com.drarono.autoeasy.event;

//通知群聊页面退出群聊
public class QuitGroupChatEvent {
}
