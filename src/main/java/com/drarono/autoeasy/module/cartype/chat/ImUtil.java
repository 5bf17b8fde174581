package com.drarono.autoeasy.module.cartype.chat;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.drarono.ycbaselib.datebase.dao.ChatUserDao;
import com.drarono.ycbaselib.datebase.model.ChatUserModel;
import com.drarono.ycbaselib.model.user.UserMsg;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * Helpers around the RongCloud IM SDK used by the chat pages.
 */
public class ImUtil {

    private ImUtil() {
    }

    public static void initRongIM(Context context) {
        try {
            RongIM.init(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the conversation's messages read.
     */
    public static void clearUnreadStatus(String targetId, Conversation.ConversationType type) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Remembers the user a private chat is opened with (name and avatar for the chat page and the
     * conversation list), locally and in the IM user cache.
     */
    public static void saveTargetUser(String targetId, UserMsg user) {
        if (TextUtils.isEmpty(targetId) || user == null) {
            return;
        }
        ChatUserModel model = new ChatUserModel();
        model.targetId = targetId;
        model.userId = String.valueOf(user.userId);
        model.userName = UserMsg.getNickName(user);
        model.userPic = user.userAvatar;
        ChatUserDao.getInstance().saveChatUser(model);
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(targetId, model.userName,
                TextUtils.isEmpty(model.userPic) ? null : Uri.parse(model.userPic)));
    }
}
