package com.ralvadex.libcommon.tools;

import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.services.UserService;

/**
 * The signed-in user's id, read from the account service; -1 when nobody is signed in or the
 * account module is not there.
 */
public final class UserUtils {

    private UserUtils() {
    }

    public static int getUserId() {
        Object service;
        try {
            service = UserService.getAccountService();
        } catch (RuntimeException e) {
            return -1;
        }
        if (service instanceof UserAccountService) {
            int id = ((UserAccountService) service).getUserId();
            return id > 0 ? id : -1;
        }
        return -1;
    }

    public static int getCurrentUserId() {
        return getUserId();
    }

    public static boolean isLogin() {
        return getUserId() != -1;
    }
}
