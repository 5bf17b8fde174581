/*
 * Reads and stores a contact phone number and name by trying sources in turn: a router call to the
 * clues service, then a bundle-scoped CacheManager entry, then the logged-in account. The save
 * methods write the same cache keys that the getters read in their second step, and also pass the
 * value on through AccountRouter. A saved value is therefore found by a later get even when the
 * router call returns nothing.
 */
package com.ralvadex.taoche.utils;

import android.app.Activity;

import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.taoche.TaoCheBundle;
import com.drarono.router.Router;

public class ContactInfoProvider {
    private ContactInfoProvider() {
    }

    /**
     * 优先级1：获取线索缓存的手机号
     * 优先级2：获取CacheManager中保存的手机号
     * 优先级3：获取登录之后账号中心手机号
     * 优先级4：获取失败返回空
     */
    public static String getPhone(Activity activity) {
        // The router result is cast straight to String. A null result falls through to the cache
        // lookup below.
        String phone = (String) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("getCluesSaveMobile")
                .addMethodParams("key_activity", activity)
                .execute();
        if (!StringUtils.isEmpty(phone)) {
            return phone;
        }
        phone = CacheManager.getInstance(TaoCheBundle.class).getString("YCTaoChe_CAR_PARAMS_MOBILE");
        if (!StringUtils.isEmpty(phone)) {
            return phone;
        }
        // Account data is asked for only when a user is logged in.
        if (AccountRouter.isLoggedIn()) {
            phone = AccountRouter.getMobileNum();
            if (!StringUtils.isEmpty(phone)) {
                return phone;
            }
        }
        // Every path returns either a non-empty value or an empty string, never null.
        return "";
    }

    /**
     * 优先级1：获取公用接口缓存的联系人名称
     * 优先级2：获取CacheManager中保存的联系人名称
     * 优先级3：获取登录之后账号中心联系人名称
     * 优先级4：获取失败返回空
     */
    public static String getUserName(Activity activity) {
        String userName = (String) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("getCluesSaveUserName")
                .addMethodParams("key_activity", activity)
                .execute();
        if (!StringUtils.isEmpty(userName)) {
            return userName;
        }
        userName = CacheManager.getInstance(TaoCheBundle.class).getString("YCTaoChe_CAR_PARAMS_CALL");
        if (!StringUtils.isEmpty(userName)) {
            return userName;
        }
        if (AccountRouter.isLoggedIn()) {
            userName = AccountRouter.getUserSalutation();
            if (!StringUtils.isEmpty(userName)) {
                return userName;
            }
        }
        return "";
    }


    public static void savePhone(Activity activity, String mobile) {
        // Only non-empty values of exactly 11 characters are stored. For example, a 10-character
        // input returns without touching the cache or the account.
        if (StringUtils.isEmpty(mobile) || mobile.length() != 11) {
            return;
        }

        CacheManager cacheManager = CacheManager.getInstance(TaoCheBundle.class);
        cacheManager.putString("YCTaoChe_CAR_PARAMS_MOBILE", mobile);
        cacheManager.commit();

        AccountRouter.setCluesPhone(activity, mobile);
    }


    public static void saveUserName(Activity activity, String userName) {
        // Unlike savePhone, any non-empty name is accepted, with no length rule.
        if (StringUtils.isEmpty(userName)) {
            return;
        }
        CacheManager cacheManager = CacheManager.getInstance(TaoCheBundle.class);
        cacheManager.putString("YCTaoChe_CAR_PARAMS_CALL", userName);
        cacheManager.commit();

        AccountRouter.setCluesUserName(activity, userName);
    }
}
