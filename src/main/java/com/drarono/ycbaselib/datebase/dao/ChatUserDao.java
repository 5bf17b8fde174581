package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.ChatUserModel;

/**
 * The users met in chats, kept on the device (table chat_user): one row per chat target id.
 */
public class ChatUserDao extends BaseDao<ChatUserModel> {

    private static final String WHERE_TARGET = ChatUserModel.TARGET_ID + "=?";

    private static final ChatUserDao INSTANCE = new ChatUserDao();

    private ChatUserDao() {
        super(ChatUserModel.class);
    }

    public static ChatUserDao getInstance() {
        return INSTANCE;
    }

    /** Adds or replaces the user of this chat target. */
    public synchronized void saveChatUser(ChatUserModel model) {
        if (model == null) {
            return;
        }
        deleteRows(WHERE_TARGET, model.targetId);
        insertRow(model);
    }

    /** Null when the target is unknown. */
    public ChatUserModel findByTargetId(String targetId) {
        return queryFirst(WHERE_TARGET, targetId);
    }
}
