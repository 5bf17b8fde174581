package com.ralvadex.clues.utils;

import android.app.Activity;
import android.content.Intent;

import com.drarono.router.Router;

import io.reactivex.Observable;

/**
 * Sign-in state and the user's details through the login module, and the pickers (sign-in, city,
 * car style) that the clue forms open in other modules. The pickers answer with an Observable of
 * their result intent, or null when the route could not be called.
 */
public class LoginHelper {

    private static final String LOGIN_CORE = "ralvadex://draronoApp/login.core";
    private static final String LOGIN_ACCOUNT = "ralvadex://draronoApp/login.account";
    private static final String AUTOMODEL_CORE = "ralvadex://draronoApp/automodel.core";

    private LoginHelper() {
    }

    public static boolean isLoggedIn() {
        Boolean login = call(LOGIN_CORE, "checkLogin");
        return login != null && login;
    }

    public static int getUserId() {
        Integer userId = call(LOGIN_ACCOUNT, "getUserId");
        return userId == null ? -1 : userId;
    }

    public static String getUserName() {
        return valueOf(LoginHelper.<String>call(LOGIN_ACCOUNT, "getUserName"));
    }

    public static String getMobile() {
        return valueOf(LoginHelper.<String>call(LOGIN_ACCOUNT, "getMobileNum"));
    }

    /**
     * How the user is addressed: the surname with 女士 (gender 0) or 先生, "" without a surname.
     */
    public static String getLoginCallSource() {
        String surname = call(LOGIN_ACCOUNT, "getUserSurname");
        if (surname == null || surname.length() == 0) {
            return "";
        }
        Integer gender = call(LOGIN_ACCOUNT, "getUserGender");
        return surname + (gender != null && gender == 0 ? "女士" : "先生");
    }

    /**
     * Opens the sign-in guide; the observable emits its result.
     */
    public static Observable<Intent> startLogin(Activity activity) {
        try {
            return Router.callMethod().setServicePath(LOGIN_CORE)
                    .setMethodValue("goLoginGuideResult")
                    .addMethodParams("activity", activity)
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens the sign-in dialog; its result comes to the activity's onActivityResult.
     */
    public static void login(Activity activity, int requestCode) {
        try {
            Router.callMethod().setServicePath(LOGIN_CORE)
                    .setMethodValue("showGoLoginDialogWithIntent")
                    .addMethodParams("activity", activity)
                    .addMethodParams("requestCode", requestCode)
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the city picker; paramKey names the extra of the result that holds the city.
     */
    public static Observable<Intent> selectCity(Activity activity, String from, String paramKey) {
        try {
            return Router.callMethod().setServicePath(AUTOMODEL_CORE)
                    .setMethodValue("openCity")
                    .addMethodParams("key_activity", activity)
                    .addMethodParams("key_from", from)
                    .addMethodParams("key_paramKey", paramKey)
                    .addMethodParams("key_type", 0)
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens the car style picker of a series.
     */
    public static Observable<Intent> selectCar(Activity activity, String serialId, String from, String paramKey,
                                               String saleState, String source, String serialName) {
        try {
            return Router.callMethod().setServicePath(AUTOMODEL_CORE)
                    .setMethodValue("openSelectCarByData")
                    .addMethodParams("key_activity", activity)
                    .addMethodParams("key_serialId", serialId)
                    .addMethodParams("key_serialName", serialName)
                    .addMethodParams("key_from", from)
                    .addMethodParams("key_paramKey", paramKey)
                    .addMethodParams("key_saleState", saleState)
                    .addMethodParams("key_source", source)
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static <T> T call(String path, String method) {
        try {
            return Router.callMethod().setServicePath(path).setMethodValue(method).execute();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
