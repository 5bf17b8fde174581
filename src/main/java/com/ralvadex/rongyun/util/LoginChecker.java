/*
 * Reports login as true only when an account service exists and the router's checkLogin call
 * returns Boolean true; a null result counts as logged out.
 */
package com.ralvadex.rongyun.util;

import com.ralvadex.libcommon.services.UserService;
import com.drarono.router.Router;

public class LoginChecker {

    public static boolean isLoggedIn() {
        Boolean checkResult = (Boolean) Router.callMethod().setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("checkLogin")
                .execute();
        return UserService.getAccountService() != null && checkResult != null && checkResult.booleanValue();
    }

}
