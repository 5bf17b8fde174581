/*
 * Account and JSON helpers: Gson parsing through the instrumentation wrapper, login and user-id
 * lookups through Router service calls guarded by UserService.getAccountService(), and building
 * the reply input hint.
 */
package com.ralvadex.msgcenter.utils;

import android.text.TextUtils;

import com.ralvadex.libcommon.services.UserService;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.router.Router;

@NBSInstrumented
public class UserUtils {
    public static <T> T parseJson(String json, java.lang.Class<T> clazz) {
        Gson gson = new Gson();
        // Parsing goes through NBSGsonInstrumentation with a new Gson each call, rather than
        // gson.fromJson directly.
        return NBSGsonInstrumentation.fromJson(gson, json, clazz);
    }

    public static boolean isUserLoggedIn() {
        Boolean isLogin = (Boolean) Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("checkLogin").execute();
        // The user counts as logged in only if an account service exists and checkLogin returned a
        // non-null true. A null result gives false.
        return UserService.getAccountService() != null && isLogin != null && isLogin;
    }

    public static int getCurrentUserId() {
        if (UserService.getAccountService() != null) {
            // The router result is cast to int, so a null result throws. -1 is returned only when
            // there is no account service.
            return (int) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserId").execute();
        }
        return -1;
    }

    /**
     * objectName only decides whether to use the default hint. An empty objectName or an empty
     * nickName yields "我来说说", otherwise the nickName is used, as in "对 Tom说:".
     */
    public static String buildReplyHint(String objectName, String nickName) {
        if (TextUtils.isEmpty(objectName)) {
            return "我来说说";
        }
        if (TextUtils.isEmpty(nickName)) {
            return "我来说说";
        }
        return "对 " + nickName + "说:";
    }
}
