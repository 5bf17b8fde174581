package com.ralvadex.libcommon.services;

import android.app.Activity;

/**
 * The message center: group and one-to-one chats.
 */
public interface MsgCenterService {

    void openGroupChat(Activity activity, String groupId);

    void openGroupDetail(Activity activity, String groupId);

    void openChat(Activity activity, String foreignId, String leadIds, String reason);

    void openConsultChat(Activity activity, String serialId, String cityId, String from);
}
