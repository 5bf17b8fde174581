package com.ralvadex.libcommon.commentsystem.util;

import android.app.Activity;
import android.content.Intent;

import io.reactivex.Observable;
import presenter.ModuleRouter;

/**
 * The calls the comment system makes into other modules: the login state and dialog, the
 * signed-in user, and the personal homepage.
 */
public class ModelServiceUtil {

    public static boolean isLogin() {
        return ModuleRouter.isLoggedIn();
    }

    /**
     * Whether the user is signed in; if not, the login guide is opened and false returned.
     */
    public static boolean isLoginAndGoLogin(Activity activity) {
        return ModuleRouter.checkLoginWithGuide(activity);
    }

    /**
     * Opens the login dialog; the Intent comes when the user has signed in. Null without the login
     * module.
     */
    public static Observable<Intent> doLoginDialogWithResult(Activity activity) {
        return ModuleRouter.showGoLoginDialogResult(activity);
    }

    public static boolean isSelf(int userId) {
        return ModuleRouter.isCurrentUserId(userId);
    }

    public static int getUserId() {
        return ModuleRouter.getUserId();
    }

    public static String getNickName() {
        return ModuleRouter.getUserNickname();
    }

    public static String getUserAvatar() {
        return ModuleRouter.getUserAvatar();
    }

    public static void openPersonalHomepageActivity(Activity activity, int from, int userId) {
        ModuleRouter.openPersonalHomepage(activity, from, userId);
    }
}
