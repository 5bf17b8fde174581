/*
 * Guards login actions behind a null check on UserService.getLoginService(). When the service is
 * missing, isLoggedIn and logout show a toast, log an error and return early, with false or no
 * navigation; otherwise they delegate to ModuleRouter.
 */
package com.ralvadex.carmodel.utils;

import android.content.Context;
import android.util.Log;

import com.ralvadex.libcommon.services.LoginService;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.ToastUtils;

public class LoginServiceHelper {
    public static boolean isLoggedIn(Context context) {
        if (UserService.getLoginService() == null) {
            ToastUtils.show("获取不到LoginService");
            Log.e("rain", "LoginModuleService is null! ");
            return false;
        }
        return ModuleRouter.isLoggedIn();
    }

    public static void logout(Context context) {
        if (UserService.getLoginService() == null) {
            ToastUtils.show("获取不到LoginService");
            Log.e("rain", "LoginModuleService is null! ");
            return;
        }
        ModuleRouter.goLoginGuide(context);
    }

    /**
     * Returns the service directly, with no toast or logging when it is null.
     */
    public static LoginService getLoginService(Context context) {
        return UserService.getLoginService();
    }
}
