package com.drarono.autoeasy.module.user.source;

import com.drarono.autoeasy.module.user.model.ConversationModel;

/**
 * 会话仓库: the chats of the message screen, as the IM keeps them.
 */
public abstract class ConversationRepository {

    public abstract void loadConversationList(ConversationListRepository.ConversationListCallback callback);

    public abstract void removePrivateConversation(String conversationId, ConversationListRepository.ConversationRemoveCallback callback);

    public abstract void removeGroupConversation(String conversationId, ConversationListRepository.ConversationRemoveCallback callback);

    /** Marks that the screen was opened from an IM push, so the next load reconnects first. */
    public abstract void setPushMessage(boolean b);

    public abstract ConversationModel getConversationModel(String targetId);

}
