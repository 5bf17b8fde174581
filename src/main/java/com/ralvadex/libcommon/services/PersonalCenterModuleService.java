package com.ralvadex.libcommon.services;

import android.app.Activity;


/**
 * The personal center module: its main tab and the chats it opens.
 */
public interface PersonalCenterModuleService extends MainTabService {

    /**
     * The kinds of draft in the draft box.
     */
    enum TYPE_DRAFTBOX {
        VIDEO, ARTICLE, COMMENT, LIVESTATE, MICROPOST
    }


    void openGroupChat(Activity activity, String groupId);

    void openSalerChat(Activity activity, String chatId, String sCid, String scName, String scMobile,
                       String vendorId, String tag, String userAvatar, String popular, String seriesName,
                       String seriesId, String carId);
}
