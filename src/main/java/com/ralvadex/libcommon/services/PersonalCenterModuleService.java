package com.ralvadex.libcommon.services;

/**
 * The personal center module: its main tab.
 */
public interface PersonalCenterModuleService extends MainTabService {

    /**
     * The kinds of draft in the draft box.
     */
    enum TYPE_DRAFTBOX {
        VIDEO, ARTICLE, COMMENT, LIVESTATE, MICROPOST
    }

}
