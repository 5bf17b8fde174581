/* Stand-in for the RongCloud IM SDK (not served): lets the app's calls run; there is no IM server, so it never connects. */
package io.rong.imkit;

import android.content.Context;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/** Never connected: every server operation reports IPC_DISCONNECT to its callback. */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up without the IM service. */
    public static void init(Context context) {
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public void disconnect() {
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (callback != null) {
            callback.onError(message, RongIMClient.ErrorCode.IPC_DISCONNECT);
        }
    }

    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        fail(callback);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus, MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        fail(callback);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        fail(callback);
    }

    public void setMessageExtra(int messageId, String value, RongIMClient.ResultCallback<Boolean> callback) {
        fail(callback);
    }

    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        if (callback != null) {
            callback.onError(RongIMClient.ErrorCode.IPC_DISCONNECT);
        }
    }

    public void removeFromBlacklist(String userId, RongIMClient.OperationCallback callback) {
        if (callback != null) {
            callback.onError(RongIMClient.ErrorCode.IPC_DISCONNECT);
        }
    }

    public void getBlacklistStatus(String userId, RongIMClient.ResultCallback<RongIMClient.BlacklistStatus> callback) {
        fail(callback);
    }

    public void getBlacklist(RongIMClient.GetBlacklistCallback callback) {
        fail(callback);
    }

    public void enableNewComingMessageIcon(boolean enable) {
    }

    public void enableUnreadMessageIcon(boolean enable) {
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    private static void fail(RongIMClient.ResultCallback<?> callback) {
        if (callback != null) {
            callback.onError(RongIMClient.ErrorCode.IPC_DISCONNECT);
        }
    }
}
