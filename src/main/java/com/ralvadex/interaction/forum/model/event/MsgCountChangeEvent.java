package com.ralvadex.interaction.forum.model.event;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Unread message counts, parsed from the bundle message's JSON (code 2002).
 */
public class MsgCountChangeEvent {
    public int sysMsgCount;
    public int userMsgCount;

    /**
     * Reads sysMsgCount and userMsgCount; false when the message is not such JSON.
     */
    public boolean parese(String message) {
        try {
            JsonObject json = new JsonParser().parse(message).getAsJsonObject();
            if (!json.has("sysMsgCount") && !json.has("userMsgCount")) {
                return false;
            }
            sysMsgCount = json.has("sysMsgCount") ? json.get("sysMsgCount").getAsInt() : 0;
            userMsgCount = json.has("userMsgCount") ? json.get("userMsgCount").getAsInt() : 0;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
