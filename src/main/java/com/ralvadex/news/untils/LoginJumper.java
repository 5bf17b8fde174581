package com.ralvadex.news.untils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.msgcenter.activity.CreateGroupChatActivity;
import com.ralvadex.news.model.News;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.drarono.router.Router;

import io.reactivex.Observable;

/**
 * Where the news home header and the personal pages lead: login, search, web pages, a user's
 * pages and lists, the chats, the violation page and a news item by its type.
 */
public class LoginJumper {

    private LoginJumper() {
    }

    public static void login(Activity activity) {
        NewsRouter.showGoLoginDialog(activity);
    }

    /** The login dialog; the Observable gives the login result (null when none opens). */
    public static Observable<Intent> loginForResult(Activity activity) {
        return NewsRouter.showGoLoginDialogForResult(activity);
    }

    public static void openSearch(Activity activity, String defaultWord) {
        NewsRouter.openSearchWithDefaultWord(activity, defaultWord);
    }

    public static void openWebPage(Context context, String url) {
        NewsRouter.openWebView(context, url);
    }

    /** The authentication page, a web address or a scheme of the app. */
    public static void openAuthUrl(Context context, String url) {
        NewsRouter.openUrlWithContext(url, context);
    }

    public static void openViolation(Context context) {
        if (context instanceof Activity) {
            AppRouter.skipViolationCandy((Activity) context);
        }
    }

    /** The series of a certified car owner. */
    public static void jumpToCarMaster(Context context, String serialId, String serialName) {
        NewsRouter.openSummarize(context, serialId, serialName);
    }

    public static void openOrgPage(Context context, int from, int orgUserId) {
        NewsRouter.openPersonalHomepage(context, from, orgUserId);
    }

    /** A user's follow or fans list ("follow", "fans"). */
    public static void openUserList(Activity activity, String tabName, int userId) {
        NewsRouter.openMyRelation(activity, tabName, userId);
    }

    public static void openChat(Context context, String chatId, String name, String avatar) {
        if (context instanceof Activity) {
            ModuleRouter.openSingleChat((Activity) context, chatId, name, avatar);
        }
    }

    public static void openGroupChat(Context context, String groupId) {
        if (context instanceof Activity) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/msgcenter.core")
                    .setMethodValue("openGroupChat")
                    .addMethodParams("activity", context)
                    .addMethodParams("groupId", groupId)
                    .execute();
        }
    }

    public static void openCreateChat(Context context) {
        CreateGroupChatActivity.start(context);
    }

    /** Opens a news item by its type. */
    public static void jump(Context context, int type, int from, String newsId, int clickType, News news) {
        NewsRouter.openNewsByType(context, type, from, newsId, clickType, news);
    }
}
