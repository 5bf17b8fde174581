/*
 * Wraps calls to other app modules made through Router service paths: opening a car-series
 * summary, placing a phone call with lead details, and reading the current user's name and id.
 * Each call sets a service path and method name, adds keyed parameters and executes; the user
 * getters skip the router and return defaults when no account service exists.
 */
package com.ralvadex.rongyun.util;

import android.app.Activity;

import com.ralvadex.libcommon.commentsystem.util.EmptyCheckUtil;
import com.ralvadex.libcommon.services.UserService;
import com.drarono.router.Router;

public class RouterNavigator {
    public static void openSummarize(Activity activity, String serialId, String serialName) {
        openSummarizeCore(activity, serialId, serialName);

    }

    public static void openSummarizeCore(Activity activity, String serialId, String serialName) {
        try {
            // Any exception from the routed call is caught and printed, so a failure here does not
            // reach the caller.
            Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core")
                    .setMethodValue("openSummarize")
                    .addMethodParams("key_activity", activity)
                    .addMethodParams("key_serialId", serialId)
                    .addMethodParams("key_serialName", serialName)
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 直拨电话
     */
    public static void callPhone(Activity activity, String serialId, String carId, int type,
                                 String id, String salerId, String phone, String pfrom, String crgn, String ptitle) {
        // Unlike openSummarizeCore, this call has no try block, so exceptions from the router
        // reach the caller; every string parameter goes through EmptyCheckUtil.checkEmpty while
        // type is passed as is.
        Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("callPhone")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", EmptyCheckUtil.checkEmpty(serialId))
                .addMethodParams("key_carId", EmptyCheckUtil.checkEmpty(carId))
                .addMethodParams("key_type", type)
                .addMethodParams("key_id", EmptyCheckUtil.checkEmpty(id))
                .addMethodParams("key_salerId", EmptyCheckUtil.checkEmpty(salerId))
                .addMethodParams("key_phone", EmptyCheckUtil.checkEmpty(phone))
                .addMethodParams("key_pfrom", EmptyCheckUtil.checkEmpty(pfrom))
                .addMethodParams("key_crgn", EmptyCheckUtil.checkEmpty(crgn))
                .addMethodParams("key_ptitle", EmptyCheckUtil.checkEmpty(ptitle))
                .execute();
    }

    public static String getUserName() {
        String UserName = "";
        // Without an account service the router is not called and the empty name is returned.
        if (UserService.getAccountService() != null) {
            UserName = (String) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserName")
                    .execute();
        }
        return UserName;
    }

    public static int getUserId() {
        int UserId = 0;
        // The router result is cast to Integer and unboxed into the int, while 0 is kept when
        // there is no account service.
        if (UserService.getAccountService() != null) {
            UserId = (Integer) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserId").execute();
        }
        return UserId;
    }
}
