package com.drarono.autoeasy.tools;

import io.reactivex.functions.Consumer;


import android.app.Activity;
import android.content.Intent;

import com.drarono.router.Router;

import io.reactivex.Observable;

public class AppServiceRouter {

    public static int getUserId() {
        Integer id = (Integer) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account")
                .setMethodValue("getUserId")
                .execute();
        return id != null ? id : -1;
    }

    public static String getUserName() {
        String userName = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account")
                .setMethodValue("getUserName")
                .execute();
        return userName != null ? userName : "";
    }

    public static boolean isLoggedIn() {
        Boolean isLoggedIn = (Boolean) Router.callMethod().setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("checkLogin")
                .execute();
        return isLoggedIn != null && isLoggedIn;
    }

    public static Observable<Intent> loginGuideResult(Activity activity) {
        return (Observable<Intent>) Router.callMethod().setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("goLoginGuideResult")
                .addMethodParams("activity", activity)
                .execute();
    }

    public static void openPushSettings(Activity activity) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("openPushAll")
                .addMethodParams("activity", activity)
                .execute();
    }

    public static void showUpgradePop(Activity activity) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("showForUpgradePop")
                .addMethodParams("activity", activity)
                .execute();
    }

    public static boolean isPushEnabled(Activity activity) {
        return (Boolean) Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("isPushEnable")
                .addMethodParams("context", activity)
                .execute();
    }

    public static void setHomeTabChangeListener(Consumer<Boolean> consumer) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onHomeTabChangeEvent")
                .addMethodParams("consumer", consumer)
                .execute();
    }

    public static void requestHomeRefresh(boolean isNeedRefresh) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("callHomeFragmentRefresh")
                .addMethodParams("isNeedRefresh", isNeedRefresh)
                .execute();
    }

    public static Observable<Boolean> shouldShowSharePacket() {
        return (Observable<Boolean>) Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("needShowShareRedPacket")
                .execute();
    }

    public static void showShareRedPacket(Activity activity) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("showShareRedPacket")
                .addMethodParams("activity", activity)
                .execute();
    }

    public static void checkShowShareRedPacket(Activity activity) {
        Observable<Boolean> shouldShow = shouldShowSharePacket();
        if (shouldShow != null) {
            shouldShow.subscribe(
                    new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean b) throws Exception {
                            if (b) {
                                showShareRedPacket(activity);
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    }
            );
        }
    }

    public static void setNotificationClosed(boolean isNews) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("userCloseNotification")
                .addMethodParams("isNews", isNews)
                .execute();
    }
}
