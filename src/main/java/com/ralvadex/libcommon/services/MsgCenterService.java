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

    /** The chat with a dealer's salesperson about a car. */
    void openSalerChat(Activity activity, String chatId, String sCid, String scName, String scMobile, String vendorId,
                       String tag, String userAvatar, String popular, String seriesName, String seriesId, String carId);
}
