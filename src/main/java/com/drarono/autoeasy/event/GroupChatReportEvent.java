/*
 * Event pairing a chat text message with a UI message from the chat library, both stored as given.
 */
package com.drarono.autoeasy.event;

import io.rong.imkit.model.UIMessage;
import io.rong.message.TextMessage;

public class GroupChatReportEvent {
    public GroupChatReportEvent(TextMessage content, UIMessage message) {
        this.content = content;
        this.message = message;
    }

    public io.rong.message.TextMessage content;
    public UIMessage message;

}
