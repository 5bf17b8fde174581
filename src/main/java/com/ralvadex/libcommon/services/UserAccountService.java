package com.ralvadex.libcommon.services;

/**
 * The signed-in user's account.
 */
public interface UserAccountService extends IModuleService {

    /**
     * The kind of verified ("big V") account a user has.
     */
    enum BigVip {
        NONE, AUTHOR, BLUE, GOLD
    }

    /**
     * Whether the user is a gold member.
     */
    enum GoldVip {
        NONE, GOLD
    }

    int getUserId();
}
