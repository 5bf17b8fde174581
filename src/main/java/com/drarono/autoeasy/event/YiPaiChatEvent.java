/*
 * Wraps one instant-messaging Message object so it can be passed on as a single typed event.
 */
package com.drarono.autoeasy.event;

import io.rong.imlib.model.Message;

/**
 * 易派聊天相关事件
 */

public class YiPaiChatEvent {

    public static class MessageEvent{
        public Message message;
        public MessageEvent(Message msg){
            message = msg;
        }
    }

}
