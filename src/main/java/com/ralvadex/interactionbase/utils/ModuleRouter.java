package com.ralvadex.interactionbase.utils;

import presenter.RequestCallback;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.config.finals.CommonMaterialLoader;
import com.ralvadex.libcommon.services.AppModuleService;
import com.ralvadex.libcommon.services.LoginModuleService;
import com.ralvadex.libcommon.services.PersonalCenterModuleService;
import com.ralvadex.libcommon.services.ShortVideoModuleService;
import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.ServiceOpListener;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.drarono.router.Router;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ModuleRouter {
    public static final int REQUEST_CODE = 11;

    /**
     * Returns true only when the login service exists and its checkLogin call reports a logged-in
     * user. When the user is not logged in, it asks the login module to open the login guide for
     * the given activity and then returns false at once, without waiting for the guide's outcome.
     * The caller should therefore stop its current action and let the user retry after logging in.
     * When the login service is absent, it shows a toast and returns false.
     */
    public static boolean ensureLoggedIn(Activity context) {
        if (UserService.getLoginService() != null) {
            // The cast to primitive boolean relies on checkLogin returning a non-null Boolean.
            // isLoggedIn below casts to the wrapper type instead, so that a null answer counts as
            // logged out.
            boolean isLoggedIn = (boolean) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("checkLogin").execute();
            if (isLoggedIn) {
                return true;
            }else {
                Observable<Intent> RxInt = (Observable<Intent>) Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/login.core")
                        .setMethodValue("goLoginGuideResult")
                        .addMethodParams("activity", context)
                        .execute();
            }
        } else {
            // Most login-core wrappers in this class show this same toast when the login service
            // is missing. isLoggedIn is the exception: it returns false silently.
            ToastUtils.show("未获取到LoginModuleService");
        }
        return false;
    }

    /**
     * Login check with no side effects: unlike ensureLoggedIn, it opens no UI and shows no toast.
     * It returns false both when the login service is missing and when checkLogin yields null or
     * false.
     */
    public static boolean isLoggedIn() {
        LoginModuleService service = UserService.getLoginService();
        if (service != null) {
            Boolean isLoggedIn = (Boolean) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("checkLogin").execute();
            // A null answer from the router counts as logged out. For example, null gives false,
            // Boolean.FALSE gives false and Boolean.TRUE gives true.
            return (isLoggedIn != null && isLoggedIn.booleanValue());
        }
        return false;
    }

    /**
     * Opens the login guide from any Context and returns nothing. Use goLoginGuideResult when the
     * caller needs the Observable<Intent> that the login module hands back.
     */
    public static void goLoginGuide(Context context) {
        if (UserService.getLoginService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goLoginGuide")
                    .addMethodParams("context", context)
                    .execute();
        } else {
            ToastUtils.show("未获取到LoginModuleService");
        }
    }

    /**
     * Counterpart of showGoLoginDialogResult with no return value: it asks the login module to
     * show its prompt on the given activity. When the login service is missing, only the toast
     * appears.
     */
    public static void showGoLoginDialog(Activity context) {
        if (UserService.getLoginService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("showGoLoginDialog")
                    .addMethodParams("activity", context)
                    .execute();
        } else {
            ToastUtils.show("未获取到LoginModuleService");
        }
    }

    /**
     * Returns the router's result cast to Observable<Intent>. When the login service is absent it
     * shows a toast and returns null, so callers must null-check before use.
     */
    public static Observable<Intent> showGoLoginDialogResult(Activity context) {
        if (UserService.getLoginService() != null) {
            return (Observable<Intent>)Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("showGoLoginDialogResult")
                    .addMethodParams("activity", context)
                    .execute();
        } else {
            ToastUtils.show("未获取到LoginModuleService");
        }
        return null;
    }

    /**
     * Forwards the listener to the login module's goLogout under the key serviceOpListener. When
     * the login service is missing, this method shows a toast and never calls the listener itself.
     */
    public static void logout(ServiceOpListener listener) {
        if (UserService.getLoginService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goLogout")
                    .addMethodParams("serviceOpListener", listener)
                    .execute();
        } else {
            ToastUtils.show("未获取到LoginModuleService");
        }
    }

    /**
     * Starts the login guide from an activity and returns the login module's Observable<Intent>.
     * After a toast, it returns null when the login service is missing, so callers must null-check
     * before subscribing.
     */
    public static Observable<Intent> goLoginGuideResult(Activity context) {
        if (UserService.getLoginService() != null) {
            // Only the raw Observable type is checked at runtime by this cast. The Intent type
            // argument is erased, so an Observable of another element type would only fail where
            // its items are used.
            return (Observable<Intent>)Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goLoginGuideResult")
                    .addMethodParams("activity", context)
                    .execute();
        } else {
            ToastUtils.show("未获取到LoginModuleService");
        }
        return null;
    }

    /**
     * Fragment-based variant of goLoginGuideResult. It sends the support-library Fragment under
     * the key fragment to the method goLoginGuideResultFragment, and it follows the same rule of
     * returning null after a toast when the login service is missing.
     */
    public static Observable<Intent> goLoginGuideResultFragment(Fragment fragment) {
        if (UserService.getLoginService() != null) {
            return (Observable<Intent>)Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goLoginGuideResultFragment")
                    .addMethodParams("fragment", fragment)
                    .execute();
        } else {
            ToastUtils.show("未获取到LoginModuleService");
        }
        return null;
    }

    /**
     * Opens the login module's phone-binding flow for the given activity. No result comes back to
     * the caller, and a missing login service only produces the toast.
     */
    public static void goBindPhone(Activity context) {
        if (UserService.getLoginService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goBindPhone")
                    .addMethodParams("activity", context)
                    .execute();
        } else {
            ToastUtils.show("未获取到LoginModuleService");
        }
    }

    /**
     * Opens the login module's password-reset flow. Like goBindPhone, it takes an Activity,
     * returns nothing and only shows the toast when the login service is missing.
     */
    public static void goResetPwd(Activity context) {
        if (UserService.getLoginService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goResetPwd")
                    .addMethodParams("activity", context)
                    .execute();
        } else {
            ToastUtils.show("未获取到LoginModuleService");
        }
    }

    /**
     * Returns the account module's user id, or -1 when the account service is missing. -1
     * therefore doubles as the value for "no account service", and isCurrentUser depends on this.
     */
    public static int getUserId() {
        if (UserService.getAccountService() != null) {
            // The (int) cast unboxes an Integer returned by execute(), so the account module must
            // answer getUserId with a non-null Integer.
            return (int)Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserId")
                    .execute();
        }
        return -1;
    }

    /**
     * The String getters that follow return an empty string rather than null when the account
     * service is missing, so callers can display or concatenate the result directly. A null
     * returned by the account module itself passes through the cast unchanged.
     */
    public static String getMobileNum() {
        if (UserService.getAccountService() != null) {
            return (String)Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getMobileNum")
                    .execute();
        }
        return "";
    }

    public static String getUserNickname() {
        if (UserService.getAccountService() != null) {
            return (String)Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserNickname")
                    .execute();
        }
        return "";
    }

    /**
     * Builds a surname-plus-honorific display name from two separate account calls: the surname
     * first and, only if it is non-empty, the gender. For example, surname Li with gender 0 gives
     * Li followed by the honorific used for women. Gender 1, or any value other than 0, gives Li
     * followed by the honorific used for men. An empty surname, as StringUtils.isEmpty judges it,
     * or a missing account service gives an empty string.
     */
    public static String getUserTitledName() {
        if (UserService.getAccountService() != null) {
            String userSurname = (String)Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserSurname")
                    .execute();
            // Checking the surname first skips the gender lookup when there is nothing to put the
            // honorific after.
            if (StringUtils.isEmpty(userSurname)) {
                return "";
            } else {
                // The (int) cast needs getUserGender to return a non-null Integer.
                int userGender = (int)Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/login.account")
                        .setMethodValue("getUserGender")
                        .execute();
                // Only the exact code 0 selects the first honorific. Every other gender code,
                // including unexpected values such as -1 or 2, falls to the second.
                if (userGender == 0) {
                    return userSurname + "女士";
                } else {
                    return userSurname + "先生";
                }
            }
        }
        return "";
    }

    /**
     * Returns the account module's user name, or an empty string when the account service is
     * missing.
     */
    public static String getUserName() {
        if (UserService.getAccountService() != null) {
            return (String)Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserName")
                    .execute();
        }
        return "";
    }

    /**
     * Returns the account module's avatar string, or an empty string when the account service is
     * missing. The value is passed through exactly as the account module returns it.
     */
    public static String getUserAvatar() {
        if (UserService.getAccountService() != null) {
            return (String)Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserAvatar")
                    .execute();
        }
        return "";
    }

    /**
     * Routes to the account method named isIdentification and returns its answer. It returns false
     * when the account service is missing, and the primitive cast needs a non-null Boolean from
     * the router.
     */
    public static boolean isIdentified() {
        if (UserService.getAccountService() != null) {
            return (boolean)Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("isIdentification")
                    .execute();
        }
        return false;
    }

    /**
     * Returns the account module's identification master id as a String, or an empty string when
     * the account service is missing.
     */
    public static String getIdentificationMasterId() {
        if (UserService.getAccountService() != null) {
            return (String)Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getIdentificationMasterId")
                    .execute();
        }
        return "";
    }

    /**
     * Returns the account module's UserAccountService.BigVip, or null when the account service is
     * missing. Unlike the String getters above, which fall back to empty strings, this result must
     * be null-checked.
     */
    public static UserAccountService.BigVip getBigV() {
        if (UserService.getAccountService() != null) {
            return (UserAccountService.BigVip)Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getBigV")
                    .execute();
        }
        return null;
    }

    /**
     * 唤起搜索页面
     * @param activity 当前的Activity对象
     * @param defSearchWord 默认搜索词
     */
    public static void openSearchWithDefWord(Activity activity, String defSearchWord) {
        // Does nothing, without a toast, when the search service is missing. openSearch further
        // down sends the same router method without this check, using an empty default word.
        if (UserService.getSearchService() != null) {

            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/search.core")
                    .setMethodValue("openSearchWithDefWord")
                    .addMethodParams("activity", activity)
                    .addMethodParams("defSearchWord", defSearchWord)
                    .execute();
        }
    }

    /**
     * Opens a video detail page through the news module. Nothing happens, not even a toast, when
     * the news service is missing.
     */
    public static void openVideoDetail(Context context, int from, int videoType, int type, long videoId,
                                       int clickType, int userId) {
        if (UserService.getNewsService() != null) {
            // The long videoId is sent as its decimal string, so an id such as 9000000001L arrives
            // as "9000000001" without being narrowed.
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/news.core")
                    .setMethodValue("openVideoDetailActivity")
                    .addMethodParams("context", context)
                    .addMethodParams("from", from)
                    .addMethodParams("type", type)
                    .addMethodParams("videoId", String.valueOf(videoId))
                    .addMethodParams("clickType", clickType)
                    .addMethodParams("videoType", videoType)
                    .addMethodParams("userId", userId)
                    .execute();
        }
    }

    /**
     * Like openVideoDetail, but it calls the FromService router method and returns the news
     * module's Observable<Intent>. It returns null when the news service is missing or the router
     * yields null. Here videoId is an int, and it is still sent as its decimal string.
     */
    public static Observable<Intent> openVideoDetailFromService(Context context, int from, int videoType, int type, int videoId,
                                                         int clickType, int userId, long videoSeek) {
        if (UserService.getNewsService() != null) {
            // videoSeek is narrowed from long to int before sending, so values above
            // Integer.MAX_VALUE wrap. For example, 5000000000L becomes 705032704, while a seek of
            // 90000 is sent unchanged.
            Observable<Intent> rx = (Observable<Intent>) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/news.core")
                    .setMethodValue("openVideoDetailActivityFromService")
                    .addMethodParams("context", context)
                    .addMethodParams("from", from)
                    .addMethodParams("type", type)
                    .addMethodParams("videoId", String.valueOf(videoId))
                    .addMethodParams("clickType", clickType)
                    .addMethodParams("videoType", videoType)
                    .addMethodParams("userId", userId)
                    .addMethodParams("videoSeek", (int) videoSeek)
                    .execute();
            // Returning rx here or falling through to null gives the same value, so both paths end
            // with null when the router yields nothing.
            if (rx != null) {
                return rx;
            }
        }
        return null;
    }

    /**
     * Opens a news article through the news module. The int newsId is sent as its decimal string,
     * for example 42 becomes "42", and nothing happens when the news service is missing.
     */
    public static void openNewsDetail(Context context, int type, int from, int newsId, int clickType) {
        if (UserService.getNewsService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/news.core")
                    .setMethodValue("openNewsDetailActivity")
                    .addMethodParams("context", context)
                    .addMethodParams("type", type)
                    .addMethodParams("newsId", String.valueOf(newsId))
                    .addMethodParams("clickType", clickType)
                    .addMethodParams("from", from)
                    .execute();
        }
    }

    /**
     * Opens a live page through the news module. Unlike most news wrappers, it shows a toast in
     * both failure cases: a zero id and a missing news service.
     */
    public static void openLiveDetail(Context context, int from, int liveId) {
        // Only 0 is rejected here; any other id, negative ones included, is converted with
        // String.valueOf and sent on.
        if (liveId == 0) {
            ToastUtils.show("VideoId为空");
            return;
        }
        if (UserService.getNewsService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/news.core")
                    .setMethodValue("openLiveDetailActivity")
                    .addMethodParams("context", context)
                    .addMethodParams("liveId", String.valueOf(liveId))
                    .addMethodParams("from", from)
                    .execute();
        } else {
            ToastUtils.show("NewsModuleService为空");
        }
    }

    /**
     * Opens a group chat in the message centre. An empty groupId is rejected with a toast before
     * any routing. There is no service-presence check, so every other call reaches the router.
     */
    public static void openGroupDetail(Activity activity, String groupId) {
        if (StringUtils.isEmpty(groupId)) {
            ToastUtils.show("groupId为空");
            return;
        }

        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/msgcenter.core")
                .setMethodValue("openGroupChat")
                .addMethodParams("activity", activity)
                .addMethodParams("groupId", groupId)
                .execute();
    }

    /**
     * Opens a user's homepage through the news module. A userId of 0 or below is rejected with a
     * toast, which also catches the -1 that getUserId returns when no account service exists.
     */
    public static void openPersonalHomepage(Context context, int from, int userId) {
        if (userId <= 0) {
            ToastUtils.show("userId为空");
            return;
        }
        if (UserService.getNewsService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/news.core")
                    .setMethodValue("openPersonalHomepageActivity")
                    .addMethodParams("context", context)
                    .addMethodParams("from", from)
                    .addMethodParams("userId", userId)
                    .execute();
        } else {

            // A missing news service is reported with a toast rather than ignored silently.
            ToastUtils.show("NewsModuleService为空");
        }
    }

    /**
     * The message centre's saler chat, as openSalerChat below, without a source.
     */
    public static void openMsgCenterChat(Activity activity, String chatId, String sCid, String scName, String scMobile,
                                         String vendorId, String tag, String userAvatar, String popular, String seriesName
            , String seriesId, String carId) {
        openSalerChat(activity, chatId, sCid, scName, scMobile, vendorId, tag, userAvatar, popular, seriesName, seriesId,
                carId, null);
    }

    /**
     * Sends all the chat fields to the message centre's openSalerChat with no validation and no
     * service check. The tag argument travels under the key shop and source under the key from;
     * source may be null, as it is when called through openMsgCenterChat.
     */
    public static void openSalerChat(Activity activity, String chatId, String sCid, String scName, String scMobile,
                                         String vendorId, String tag, String userAvatar, String popular, String seriesName
            , String seriesId, String carId, String source) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/msgcenter.core")
                .setMethodValue("openSalerChat")
                .addMethodParams("activity", activity)
                .addMethodParams("chatId", chatId)
                .addMethodParams("sCid", sCid)
                .addMethodParams("scName", scName)
                .addMethodParams("scMobile", scMobile)
                .addMethodParams("vendorId", vendorId)
                .addMethodParams("shop", tag)
                .addMethodParams("userAvatar", userAvatar)
                .addMethodParams("popular", popular)
                .addMethodParams("seriesName", seriesName)
                .addMethodParams("seriesId", seriesId)
                .addMethodParams("carId", carId)
                .addMethodParams("from", source)
                .execute();
    }

    /**
     * Returns the personal-centre module's app-level push flag, while isSystemPushEnable below
     * asks for the system-level one. Both return false when the personal-centre service is
     * missing, and both need a non-null Boolean from the router for the primitive cast.
     */
    public static boolean isPushEnable(Context context) {
        PersonalCenterModuleService service = UserService.getPersonalCenterModuleService();
        if (service != null) {
            return (boolean) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("isPushEnable")
                    .addMethodParams("context", context)
                    .execute();
        }
        return false;
    }

    /**
     * Same guard and fallback as isPushEnable, but it routes to isSystemPushEnable and passes the
     * context under the key context.
     */
    public static boolean isSystemPushEnable(Context context) {
        PersonalCenterModuleService service = UserService.getPersonalCenterModuleService();
        if (service != null) {
            return (boolean) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("isSystemPushEnable")
                    .addMethodParams("context", context)
                    .execute();
        }
        return false;
    }

    /**
     * Takes the Application instead of an Activity, so no screen context is handed to the
     * personal-centre module. The call is skipped silently when that service is missing.
     */
    public static void openAppPush(Application application) {
        PersonalCenterModuleService service = UserService.getPersonalCenterModuleService();
        if (service != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("openAppPush")
                    .addMethodParams("application", application)
                    .execute();
        }
    }

    /**
     * Returns the personal-centre module's Observable<Intent> for push settings, or null when that
     * service is missing. Callers must null-check before subscribing.
     */
    public static Observable<Intent> startPushSettingForResult(Activity context) {
        PersonalCenterModuleService service = UserService.getPersonalCenterModuleService();
        if (service != null) {
            return (Observable<Intent>)Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("startPushSettingForResult")
                    .addMethodParams("activity", context)
                    .execute();
        }
        return null;
    }

    /**
     * Returns UserService's AppModuleService as it is; the null check does not change the result.
     * A null return means the app module service is not available.
     */
    public static AppModuleService getAppModuleService() {
        AppModuleService service = UserService.getAppModuleService();
        if (service != null) {
            return service;
        }
        return null;
    }

    /**
     * Opens the short-video detail pager with no service check. A null bgImg is replaced with an
     * empty string before sending, and videoType is always sent as 0 whatever the caller wants.
     */
    public static void startVideoDetail(Context context, int contentType, String cityName, int selectPosition,
                                        long[] contentIds, String bgImg) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("startVideoDetail")
                .addMethodParams("context", context)
                .addMethodParams("page", contentType)
                .addMethodParams("from", cityName)
                .addMethodParams("selectPos", selectPosition)
                .addMethodParams("videoIds", contentIds)
                .addMethodParams("coverImage", bgImg == null ? "" : bgImg)
                .addMethodParams("videoType", 0)
                .execute();
    }

    public static BPBaseFragment getEmptyFragment(int pos, int wareType) {
        UserService.getAppModuleService();
        return null;
    }

    /**
     * Fetches the home fragment from the taoche module. The cast passes a null router result
     * through, so callers should check the fragment before adding it to a layout.
     */
    public static BPBaseFragment getHomeTaoCheFragment() {
        return (BPBaseFragment) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("getHomeTaoCheFragment")
                .execute();
    }

    /**
     * Forwards the four filter values under key_-prefixed names, with level travelling as
     * key_name. There is no service check before routing.
     */
    public static void openTaoCheTradeFilter(Activity activity, String key, String value, String level) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("openTaoCheTradeFilterActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_paramKey", key)
                .addMethodParams("key_paramValue", value)
                .addMethodParams("key_name", level)
                .execute();
    }

    public static void openTaoCheTradeDetail(Activity activity, String from, String tradeId, String disPrice) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("openTaoCheTradeDetailActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_tradeId", from)
                .addMethodParams("key_fullName", tradeId)
                .addMethodParams("key_disPrice", disPrice)
                .execute();
    }

    /**
     * Hands the URI string to the news module's video player page under the key url. There is no
     * service check or null handling.
     */
    public static void openVideoPlay(Context context, String videoResourceUri){
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("openVideoPlayActivity")
                .addMethodParams("context", context)
                .addMethodParams("url", videoResourceUri)
                .execute();
    }

    /**
     * Notifies the interaction module that its Q&A fragment was selected, passing that fragment
     * under the key key_fragment.
     */
    public static void onQaSelected(BPBaseFragment fragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("qaSelected")
                .addMethodParams("key_fragment", fragment)
                .execute();
    }

    /**
     * Opens the question editor for a car series through the router method
     * openSaveQuestionActivity2. serialId and serialName travel under key_serialId and
     * key_serialName.
     */
    public static void openSaveQuestion(Activity activity, String serialId, String serialName) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openSaveQuestionActivity2")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_serialName", serialName)
                .execute();
    }

    /**
     * The parameter order here is serialId first and the activity second, the reverse of most
     * wrappers in this class. Check call sites when adding arguments.
     */
    public static void openPublicTopic(String serialId, Activity context) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openPublicTopicActivity")
                .addMethodParams("context", context)
                .addMethodParams("serialId", serialId)
                .execute();
    }

    /**
     * Opens the point page with a numeric id parsed from text. Any parse failure sends 0 instead
     * of throwing: "123" gives 123, while "12a" or null gives 0.
     */
    public static void openPointCp(Context context, String id, String contentId, String contentType) {
        long id1;
        // Catching Exception covers the NumberFormatException that Long.parseLong throws for both
        // null and malformed input.
        try {
            id1 = Long.parseLong(id);
        } catch (Exception e) {
            id1 = 0;
        }
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("openPointCpActivity")
                .addMethodParams("context", context)
                .addMethodParams("id", id1)
                .addMethodParams("serialId", contentId)
                .addMethodParams("collectionId", contentType)
                .execute();
    }

    /**
     * Returns the news module's atlas fragment for a series, sending serialId under the key id. A
     * null router result comes back as null.
     */
    public static BPBaseFragment getVideoGuideAtlasFragment(String serialId) {
        return (BPBaseFragment) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("getVideoGuideAtlasFragment")
                .addMethodParams("id", serialId)
                .execute();
    }

    /**
     * Selection hook that forwards the selected fragment to the news module under key_fragment.
     * onVideoGuideSummarySelected and onNewsTabSelected follow the same shape.
     */
    public static void onVideoGuideAtlasSelected(BPBaseFragment fragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onVideoGuideAtlasSelected")
                .addMethodParams("key_fragment", fragment)
                .execute();
    }

    /**
     * Same key_fragment hook as above, routed to onVideoGuideSummarySelected.
     */
    public static void onVideoGuideSummarySelected(BPBaseFragment fragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onVideoGuideSummarySelected")
                .addMethodParams("key_fragment", fragment)
                .execute();
    }

    /**
     * Returns the news module's car-model fragment for a series, sending serialId under the key
     * serialId. The cast passes null through.
     */
    public static BPBaseFragment getCarModelAutoFragment(String serialId) {
        return (BPBaseFragment) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("getCarModelAutoFragment")
                .addMethodParams("serialId", serialId)
                .execute();
    }

    /**
     * Forwards an int state and a series id to the news module unchanged; the meaning of the state
     * values is defined by the receiving module.
     */
    public static void onUpdateFavCarState(int state, String serialId) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onUpdateFavCarState")
                .addMethodParams("serialId", serialId)
                .addMethodParams("state", state)
                .execute();
    }

    /**
     * Tab-selection hook that passes the fragment under key_fragment, like the video-guide hooks.
     */
    public static void onNewsTabSelected(BPBaseFragment fragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onNewsTabSelected")
                .addMethodParams("key_fragment", fragment)
                .execute();
    }

    /**
     * Asks the news module to prepare initial data for the given fragment. The fragment under
     * key_fragment is the only argument.
     */
    public static void processVideoGuideSummaryInitData(BPBaseFragment fragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("processVideoGuideSummaryInitData")
                .addMethodParams("key_fragment", fragment)
                .execute();
    }

    /**
     * Same shape as processVideoGuideSummaryInitData, routed to the news module's car-model news
     * initialiser.
     */
    public static void processCarModelNewsFragmentInitData(BPBaseFragment fragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("processCarModelNewsFragmentInitData")
                .addMethodParams("key_fragment", fragment)
                .execute();
    }

    /**
     * The interaction-module loaders use the key fragment, while the selection hooks above use
     * key_fragment. The key must match what the receiving module reads.
     */
    public static void loadQaFragmentData(BPBaseFragment fragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("loadQaFragmentData")
                .addMethodParams("fragment", fragment)
                .execute();
    }

    /**
     * Community counterpart of loadQaFragmentData, using the same plain fragment key.
     */
    public static void loadCommunityFragmentData(BPBaseFragment fragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("loadCommunityFragmentData")
                .addMethodParams("fragment", fragment)
                .execute();
    }

    /**
     * This news hook sends its fragment under fragment, not key_fragment as the other news
     * selection hooks do.
     */
    public static void onVideoCarModelSelected(BPBaseFragment fragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onVideoCarModelSelected")
                .addMethodParams("fragment", fragment)
                .execute();
    }

    /**
     * Opens car selection for a series in the car-model module and returns its Observable<Intent>.
     * Any exception thrown while routing or casting is printed and turned into null, so callers
     * must null-check.
     */
    public static Observable<Intent> openSelectCarBySerialId(Activity activity, String serialId, String from,
                                                         String paramKey, String saleState, String source) {
        try {
            return (Observable<Intent>) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/automodel.core")
                    .setMethodValue("openSelectCarBySerialId")
                    .addMethodParams("key_activity", activity)
                    .addMethodParams("key_serialId", serialId)
                    .addMethodParams("key_from", from)
                    .addMethodParams("key_paramKey", paramKey)
                    .addMethodParams("key_saleState", saleState)
                    .addMethodParams("key_source", source)
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same shape as openSelectCarBySerialId, with int level, saleState and source. Any failure is
     * printed and yields null in the same way.
     */
    public static Observable<Intent> openCarModel(Activity activity, String from, String paramKey, int level, int saleState, int source) {
        try {
            return (Observable<Intent>) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/automodel.core")
                    .setMethodValue("openCarModel")
                    .addMethodParams("key_activity", activity)
                    .addMethodParams("key_from", from)
                    .addMethodParams("key_paramKey", paramKey)
                    .addMethodParams("key_level", level)
                    .addMethodParams("key_saleState", saleState)
                    .addMethodParams("key_source", source)
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * City picker in the car-model module. type travels as key_type, and any failure is printed
     * and yields null.
     */
    public static Observable<Intent> openCity(Activity activity,String from,String paramKey,int type) {
        try {
            return (Observable<Intent>) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/automodel.core")
                    .setMethodValue("openCity")
                    .addMethodParams("key_activity", activity)
                    .addMethodParams("key_from",from)
                    .addMethodParams("key_paramKey",paramKey)
                    .addMethodParams("key_type",type)
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the other car-model wrappers, this one catches exceptions and discards them without
     * printing, so a failed route leaves no trace in the log.
     */
    public static void openSummarizeKobei(Activity activity, String serialId, String serialName) {
        try {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/automodel.core")
                    .setMethodValue("openSummarizeKobei")
                    .addMethodParams("key_activity", activity)
                    .addMethodParams("key_serialId", serialId)
                    .addMethodParams("key_serialName", serialName)
                    .execute();
        } catch (Exception e) {

        }
    }

    /**
     * Shorthand for openIntroduceActivityWithTagAndScrollType with scroll type 0.
     */
    public static void openIntroduceActivity(Activity activity, String serialId, String serialName, String from,
                                             String chooseTag) {
        openIntroduceActivityWithTagAndScrollType(activity, serialId, serialName, from, chooseTag, 0);
    }

    /**
     * Opens the introduce page only when the car-model service is present; otherwise it returns
     * silently. The from argument is sent as key_pfrom_rgn and the type as key_scrollType.
     */
    public static void openIntroduceActivityWithTagAndScrollType(Activity activity, String serialId, String serialName,
                                                                 String from, String chooseTag, int type) {
        if (UserService.getCarModelService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/automodel.core")
                    .setMethodValue("openIntroduceActivityWithTagAndScrollType")
                    .addMethodParams("key_activity", activity)
                    .addMethodParams("key_serialId", serialId)
                    .addMethodParams("key_serialName", serialName)
                    .addMethodParams("key_pfrom_rgn", from)
                    .addMethodParams("key_chooseTag", chooseTag)
                    .addMethodParams("key_scrollType", type)
                    .execute();
        }
    }

    /**
     * Compares uid with getUserId, which returns -1 when the account service is missing. In that
     * state isCurrentUser(-1) is true and any positive uid is false.
     */
    public static boolean isCurrentUser(int uid) {
        return ModuleRouter.getUserId() == uid;
    }

    /**
     * Passes a refresh marker to the personal-centre module's refreshComplete under the key from,
     * skipping the call when that service is missing. onPublicRefreshComplete does the same for
     * the news module.
     */
    public static void onPersonalRefreshComplete(String refreshComplete) {
        if (UserService.getPersonalCenterModuleService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("refreshComplete")
                    .addMethodParams("from", refreshComplete)
                    .execute();
        }
    }

    /**
     * The router method string is republicVideo. The receiving module is reached by that exact
     * string, not by the name of this method.
     */
    public static void republishVideo() {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("republicVideo")
                .execute();
    }

    public static void startVideoRecord(Activity activity, String cityName, String brief, String title, int pageType) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("startVideoRecord")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_from", pageType)
                .addMethodParams("key_serialName", cityName)
                .addMethodParams("key_serialId", brief)
                .addMethodParams("key_title", title)
                .execute();
    }

    /**
     * Passes the image URL list as given, including null. publishDynamicInfoToList, by contrast,
     * substitutes an empty list.
     */
    public static void openChatShareActivity(Activity activity, String contentId, String contentTitle,
                                             List<String> contentImageURLs, String contentType, String contentSummary) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/msgcenter.core")
                .setMethodValue("openChatShareActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_contentId", contentId)
                .addMethodParams("key_contentTitle", contentTitle)
                .addMethodParams("key_contentImageURLs", contentImageURLs)
                .addMethodParams("key_contentType", contentType)
                .addMethodParams("key_contentSummary", contentSummary)
                .execute();
    }

    /**
     * Sends the Context under key_context rather than context, since the key must match what the
     * message centre reads.
     */
    public static void openMsgListActivity(Context context) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/msgcenter.core")
                .setMethodValue("openMsgListActivity")
                .addMethodParams("key_context", context)
                .execute();
    }

    /**
     * Opens search with an empty default word. Unlike openSearchWithDefWord, it does not check
     * that the search service exists first.
     */
    public static void openSearch(Activity activity) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/search.core")
                .setMethodValue("openSearchWithDefWord")
                .addMethodParams("activity", activity)
                .addMethodParams("defSearchWord", "")
                .execute();
    }

    /**
     * Returns the car-model module's Observable<String> for the first car of a series. There is no
     * guard, so a null router result comes back as null.
     */
    public static Observable<String> getFirstCarBySerialId(String serialId) {
        return (Observable<String>) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("getFirstCarBySerialId")
                .addMethodParams("key_serialId", serialId)
                .execute();
    }

    /**
     * Reads the most recent draft of the given type from the personal-centre module. The id is
     * fixed at -1L, the same value that marks a new draft in saveDraft. It returns null when the
     * service is missing.
     */
    public static String queryRecentFromDraftBox(String draftBoxType) {
        PersonalCenterModuleService service = UserService.getPersonalCenterModuleService();
        if (service != null) {
            return (String) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("queryRecentFromDraftBox")
                    .addMethodParams("id", -1L)
                    .addMethodParams("draftBoxType", draftBoxType)
                    .execute();
        }
        return null;
    }

    /**
     * Same as queryRecentFromDraftBox, but narrowed by typeId; pair it with saveTypeIdDraft.
     */
    public static String queryTypeIdRecentFromDraftBox(String draftBoxType, String typeId) {
        PersonalCenterModuleService service = UserService.getPersonalCenterModuleService();
        if (service != null) {
            return (String) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("queryTypeIdRecentFromDraftBox")
                    .addMethodParams("id", -1L)
                    .addMethodParams("typeId", typeId)
                    .addMethodParams("draftBoxType", draftBoxType)
                    .execute();
        }
        return null;
    }

    /**
     * Inserts or updates a draft and returns the id to pass on the next save. An mId of -1 means
     * insert, and the personal-centre module's new id is returned: -1 in, for example 57 out. Any
     * other mId updates that draft and is returned unchanged. When the service is missing, nothing
     * is saved and mId comes back as passed, so -1 stays -1 and the next call will try to insert
     * again.
     */
    public static long saveDraft(long mId, String imageUrl, String title, String content, String draftContent,
                                 String draftBoxType) {

        PersonalCenterModuleService service = UserService.getPersonalCenterModuleService();
        // Only exactly -1 selects insert. 0 and other negative values are treated as existing ids
        // and go to the update call.
        boolean isInsert = (mId == -1);
        if (service != null) {
            if (isInsert) {

                // The (long) cast unboxes a Long from the router, so insertDataToDraftBox must
                // return a non-null Long. Each save stamps the current time with new Date() and
                // sends a fixed image count of 1.
                mId = (long) Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/personal.core")
                        .setMethodValue("insertDataToDraftBox")
                        .addMethodParams("draftBoxType", draftBoxType)
                        .addMethodParams("title", title)
                        .addMethodParams("imageUrl", imageUrl)
                        .addMethodParams("content", content)
                        .addMethodParams("date", new Date())
                        .addMethodParams("imageNum", 1)
                        .addMethodParams("jsonString", draftContent)
                        .execute();
            } else {
                // The update call's return value is ignored, and mId keeps the caller's id.
                Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/personal.core")
                        .setMethodValue("updateDataInDraftBox")
                        .addMethodParams("id", mId)
                        .addMethodParams("draftBoxType", draftBoxType)
                        .addMethodParams("title", title)
                        .addMethodParams("imageUrl", imageUrl)
                        .addMethodParams("content", content)
                        .addMethodParams("date", new Date())
                        .addMethodParams("imageNum", 1)
                        .addMethodParams("jsonString", draftContent)
                        .execute();
            }
        }
        return mId;
    }

    /**
     * typeId variant of saveDraft, with the same -1 insert rule and the same return value. It
     * routes to the TypeId insert and update methods and sends typeId with both.
     */
    public static long saveTypeIdDraft(long mId, String imageUrl, String title, String content, String draftContent,
                                       String draftBoxType, String typeId) {
        PersonalCenterModuleService service = UserService.getPersonalCenterModuleService();
        boolean isInsert = (mId == -1);
        if (service != null) {
            if (isInsert) {
                mId = (long) Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/personal.core")
                        .setMethodValue("insertTypeIdDataToDraftBox")
                        .addMethodParams("draftBoxType", draftBoxType)
                        .addMethodParams("title", title)
                        .addMethodParams("imageUrl", imageUrl)
                        .addMethodParams("content", content)
                        .addMethodParams("date", new Date())
                        .addMethodParams("imageNum", 1)
                        .addMethodParams("jsonString", draftContent)
                        .addMethodParams("typeId", typeId)
                        .execute();
            } else {
                Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/personal.core")
                        .setMethodValue("updateTypeIdDataInDraftBox")
                        .addMethodParams("id", mId)
                        .addMethodParams("draftBoxType", draftBoxType)
                        .addMethodParams("title", title)
                        .addMethodParams("imageUrl", imageUrl)
                        .addMethodParams("content", content)
                        .addMethodParams("date", new Date())
                        .addMethodParams("imageNum", 1)
                        .addMethodParams("jsonString", draftContent)
                        .addMethodParams("typeId", typeId)
                        .execute();
            }
        }
        return mId;
    }

    /**
     * Deletes a draft by id and returns nothing. Nothing happens when the personal-centre service
     * is missing, and the id is sent as given, -1 included.
     */
    public static void deleteDraft(long mId) {
        PersonalCenterModuleService service = UserService.getPersonalCenterModuleService();
        if (service != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("deleteDataFromDraftBox")
                    .addMethodParams("id", mId)
                    .execute();
        }
    }

    /**
     * Opens forum-scoped search with the forum id, name and carousel word under their own keys.
     * There is no service check.
     */
    public static void openSearchWithForum(Activity activity, String forumId, String forumName, String carouseWord) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/search.core")
                .setMethodValue("openSearchWithForum")
                .addMethodParams("activity", activity)
                .addMethodParams("forumId", forumId)
                .addMethodParams("forumName", forumName)
                .addMethodParams("carouseWord", carouseWord)
                .execute();
    }

    /**
     * Returns the short-video module's publish listener. It returns null when the router yields
     * nothing or an object of another type; the instanceof test alone already excludes null.
     */
    public static ShortVideoModuleService.VideoPublishListener getVideoPublishListener() {
        Object result = Router.callMethod()
                .setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("getVideoPublishListener")
                .execute();
        if (result != null && result instanceof ShortVideoModuleService.VideoPublishListener) {
            return (ShortVideoModuleService.VideoPublishListener) result;
        }
        return null;
    }

    /**
     * A null listener is not forwarded, so this method cannot be used to clear a listener that was
     * set earlier.
     */
    public static void setVideoPublishListener(ShortVideoModuleService.VideoPublishListener listener) {
        if (listener != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/shortVideo.core")
                    .setMethodValue("setVideoPublishListener")
                    .addMethodParams("listener", listener)
                    .execute();
        }
    }

    /**
     * Forwards a phone-call request to the clues module. Each String argument goes through
     * TextSanitizer.nullToEmpty before sending, type passes unchanged, and vendorId travels as
     * key_salerId.
     */
    public static void callPhone(Activity activity, String serialId, String carId,
                                 int type, String id, String vendorId, String phone,
                                 String pFrom, String cRgn, String pTitle) {
         Router.callMethod()
                 .setServicePath("ralvadex://draronoApp/clues.core")
                 .setMethodValue("callPhone")
                 .addMethodParams("key_activity", activity)
                 .addMethodParams("key_serialId", TextSanitizer.nullToEmpty(serialId))
                 .addMethodParams("key_carId", TextSanitizer.nullToEmpty(carId))
                 .addMethodParams("key_type", type)
                 .addMethodParams("key_id", TextSanitizer.nullToEmpty(id))
                 .addMethodParams("key_salerId", TextSanitizer.nullToEmpty(vendorId))
                 .addMethodParams("key_phone", TextSanitizer.nullToEmpty(phone))
                 .addMethodParams("key_pfrom", TextSanitizer.nullToEmpty(pFrom))
                 .addMethodParams("key_crgn", TextSanitizer.nullToEmpty(cRgn))
                 .addMethodParams("key_ptitle", TextSanitizer.nullToEmpty(pTitle))
                 .execute();
    }

    /**
     * Opens the clues module's price-ask dialog for the case with no dealer. Every String argument
     * goes through TextSanitizer.nullToEmpty.
     */
    public static void openPriceAskDialogActivityNoDealer(Activity activity, String serialId, String carId, String cTitle, String pTitle, String cRgn) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAskDialogActivityNoDealear")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", TextSanitizer.nullToEmpty(serialId))
                .addMethodParams("key_carId", TextSanitizer.nullToEmpty(carId))
                .addMethodParams("key_ctitle", TextSanitizer.nullToEmpty(cTitle))
                .addMethodParams("key_ptitle", TextSanitizer.nullToEmpty(pTitle))
                .addMethodParams("key_crgn", TextSanitizer.nullToEmpty(cRgn))
                .execute();
    }

    /**
     * Replaces each null String with an empty string before routing. For example, null, "A4",
     * null, null is sent as "", "A4", "", "".
     */
    public static void openInvoicePriceListActivity(Activity activity, String serialId, String serialName, String carId, String carName) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openInvoicePriceListActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId == null ? "" : serialId)
                .addMethodParams("key_serialName", serialName == null ? "" : serialName)
                .addMethodParams("key_carId", carId == null ? "" : carId)
                .addMethodParams("key_carName", carName == null ? "" : carName)
                .execute();
    }

    /**
     * Returns the car-model module's label text or a fixed default label. A String result goes
     * through TextSanitizer.defaultIfEmpty with that same default, and a null or non-String result
     * returns the default directly.
     */
    public static String getLizText() {
        Object result = Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("getLizText")
                .execute();
        // An object of another type, such as an Integer, fails the instanceof test and falls
        // through to the default just as null does.
        if (result != null && result instanceof String) {
            return TextSanitizer.defaultIfEmpty((String) result, "询底价");
        }
        return "询底价";
    }

    /**
     * A null answer from the router means false, so the focus tab is reported as shown only when
     * the news module answers true.
     */
    public static boolean isShowFocusTab() {
        Boolean isShow = (Boolean) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("isShowFocusTab")
                .execute();
        return isShow == null ? false : isShow;
    }

    /**
     * A null picture list is replaced with a fresh empty ArrayList, so the news module always
     * receives a list. id and title are sent unchanged.
     */
    public static void publishDynamicInfoToList(Context context, String id, String title, List<String> pictureList) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("publishDynamicInfoToList")
                .addMethodParams("context", context)
                .addMethodParams("id", id)
                .addMethodParams("title", title)
                .addMethodParams("list", pictureList == null ? new ArrayList<String>() : pictureList)
                .execute();
    }

    public static void openCarVideoMerge(Context context, long id, String clubId, String title, int source, int action) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("openCarVideoMergeActivity")
                .addMethodParams("context", context)
                .addMethodParams("id", id)
                .addMethodParams("serialId", clubId)
                .addMethodParams("imgUrl", title)
                .addMethodParams("type", source)
                .addMethodParams("from", action)
                .execute();
    }

    public static void carInfoViolationForResult(Activity activity, int cityId, int requestCode) {
        Observable<Intent> carInfoViolationForResult = (Observable<Intent>) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/autoservice.core")
                .setMethodValue("carInfoViolationForResult")
                .addMethodParams("activity", activity)
                .addMethodParams("ownerId", cityId)
                .addMethodParams("entrance", requestCode)
                .execute();
    }

    /**
     * Returns the search module's Observable of carousel hot words with no service check; callers
     * should be ready for null.
     */
    public static Observable<List<String>> getHotWordCarousel() {
        return (Observable<List<String>>) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/search.core")
                .setMethodValue("getHotWordCarousel")
                .execute();
    }

    /**
     * News-module counterpart of onPersonalRefreshComplete. It is skipped when the news service is
     * missing.
     */
    public static void onPublicRefreshComplete(String refreshComplete) {
        if (UserService.getNewsService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/news.core")
                    .setMethodValue("refreshComplete")
                    .addMethodParams("from", refreshComplete)
                    .execute();
        }
    }

    /**
     * Opens the news module's topic list, with type travelling as from and id as id. It is skipped
     * silently when the news service is missing.
     */
    public static void openTopicListNew(Context context, int type, String id) {
        if (UserService.getNewsService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/news.core")
                    .setMethodValue("openTopicListNewActivity")
                    .addMethodParams("context", context)
                    .addMethodParams("id", id)
                    .addMethodParams("from", type)
                    .execute();
        }
    }

    /**
     * Opens a one-to-one chat: the buyer id travels as chatId, the name as userName and the avatar
     * as userPic. There is no service check.
     */
    public static void openSingleChat(Activity activity, String buyerId, String buyerName, String buyerAvatar) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/msgcenter.core")
                .setMethodValue("openSingleChat")
                .addMethodParams("activity", activity)
                .addMethodParams("userName", buyerName)
                .addMethodParams("userPic", buyerAvatar)
                .addMethodParams("chatId", buyerId)
                .execute();
    }

    /**
     * Skipped when the news service is missing, in which case the publish button is not told to
     * change.
     */
    public static void setPublishButtonVisibility(boolean isShow) {
        if (UserService.getNewsService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/news.core")
                    .setMethodValue("setPublishButtonVisibility")
                    .addMethodParams("visible", isShow)
                    .execute();
        }
    }

    /**
     * Opens a forum page in the interaction module, sending fid as forumId together with forumName
     * and from. There is no service check.
     */
    public static void openForumDetailPage(Activity activity, int fid, String forumName, int from) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openForumDetailPage")
                .addMethodParams("key_activity", activity)
                .addMethodParams("forumId", fid)
                .addMethodParams("forumName", forumName)
                .addMethodParams("from", from)
                .execute();
    }

    /**
     * Forwards the post-detail arguments to the interaction module. goToType travels as postType,
     * isEssence as isChoice and flag as isComment, while detailBean is passed under postDetail as
     * given.
     */
    public static void openPostDetailPage(Activity activity, int fid, String postId, int goToType, int isEssence, boolean flag, int fromType, PostDetail detailBean) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openPostDetailPageDetail")
                .addMethodParams("key_activity", activity)
                .addMethodParams("forumId", fid)
                .addMethodParams("postId", postId)
                .addMethodParams("postType", goToType)
                .addMethodParams("isChoice", isEssence)
                .addMethodParams("isComment", flag)
                .addMethodParams("from", fromType)
                .addMethodParams("postDetail", detailBean)
                .execute();
    }

    /**
     * Sends the expand and animate flags to the car-model module's expandIntroduceAppBar for the
     * given activity. There is no service check.
     */
    public static void expandIntroduceAppBar(Activity activity, boolean expand, boolean animate) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("expandIntroduceAppBar")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_expand", expand)
                .addMethodParams("key_animate", animate)
                .execute();
    }

    /**
     * 展示指示线
     */
    public static void showNewsHomeTabLine(boolean isShow) {
        // Forwards the flag to the news module with no service check.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("showNewsHomeTabLine")
                .addMethodParams("isShow", isShow)
                .execute();
    }

    /**
     * 发布短视频
     */
    public static void publishShortVideoImmediately(Bundle publishParam, int from) {
        // The Bundle is handed to the short-video module as is, under publishParams, together with
        // the int from.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("publishShortVideoImmediately")
                .addMethodParams("publishParams", publishParam)
                .addMethodParams("from", from)
                .execute();
    }

    public static void publicZoneStateChange(int action, String from, ArrayList<String> imagePaths, String coverImage,
                                             String videoPath, String coreId, int state, String packageDate, String clubId, int imgWidth, int imgHeight) {
        // Notifies the news module of a zone publish state. Each String argument goes through
        // TextSanitizer.nullToEmpty, a null imagePaths becomes an empty ArrayList, and the int
        // values pass unchanged.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("publicZoneStateChange")
                .addMethodParams("type", action)
                .addMethodParams("content", TextSanitizer.nullToEmpty(from))
                .addMethodParams("photoList", imagePaths == null ? new ArrayList<String>() : imagePaths)
                .addMethodParams("videoImgPath", TextSanitizer.nullToEmpty(coverImage))
                .addMethodParams("videoPath", TextSanitizer.nullToEmpty(videoPath))
                .addMethodParams("videoId", TextSanitizer.nullToEmpty(coreId))
                .addMethodParams("state", state)
                .addMethodParams("errorInfo", TextSanitizer.nullToEmpty(packageDate))
                .addMethodParams("id", TextSanitizer.nullToEmpty(clubId))
                .addMethodParams("videoWidth",imgWidth)
                .addMethodParams("videoHeight",imgHeight)
                .execute();
    }

    /**
     * 跳转到指定tabId
     */
    public static void jump2NeedTab(Context from, int tabId){
        // Passes the caller's Context and the target tab id to the news module, which performs the
        // switch.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("jump2NeedTab")
                .addMethodParams("context", from)
                .addMethodParams("tabId",tabId)
                .execute();
    }

    /**
     * Returns the Intent produced by the clues module. Unlike openPriceAskTransactionExitDialog,
     * the strings are sent without any null replacement.
     */
    public static Intent openPriceAskTransactionDialog(Activity activity, String serialId, String carId, String ctitle, String ptitle, String crgn, String transactionPrice){
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAskTransactionDialogActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_ctitle", ctitle)
                .addMethodParams("key_ptitle", ptitle)
                .addMethodParams("key_crgn", crgn)
                .addMethodParams("key_transactionPrice", transactionPrice)
                .execute();
    }

    /**
     * Returns the Dialog created by the clues module, or null when the router yields null. Every
     * String argument goes through TextSanitizer.nullToEmpty first.
     */
    public static Dialog openPriceAskTransactionExitDialog(Activity activity, String serialId, String serialName, String carId, String transactionPrice, int sourcePage, String carName, String carYear){
        return (Dialog) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAskTransactionExitDialog")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", TextSanitizer.nullToEmpty(serialId))
                .addMethodParams("key_serialName", TextSanitizer.nullToEmpty(serialName))
                .addMethodParams("key_carId", TextSanitizer.nullToEmpty(carId))
                .addMethodParams("key_transactionPrice", TextSanitizer.nullToEmpty(transactionPrice))
                .addMethodParams("key_source", sourcePage)
                .addMethodParams("key_carName", TextSanitizer.nullToEmpty(carName))
                .addMethodParams("key_year", TextSanitizer.nullToEmpty(carYear))
                .execute();
    }

    /**
     * Opens the car-model module's rank list with the list type under key_type.
     */
    public static void openRankListActivity(Activity activity,int rankListType){
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openRankListActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_type", rankListType)
                .execute();
    }

    /**
     * 获取询价提示电话
     */
    public static String getCluesSaveMobile(Activity activity){
        return (String) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("getCluesSaveMobile")
                .addMethodParams("key_activity", activity)
                .execute();
    }

    /**
     * 储存询价提示电话
     */
    public static void setCluesSaveMobile(Activity activity, String mobile) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("setCluesSaveMobile")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_phone", mobile)
                .execute();
    }

    /**
     * Submits an ask-price request to the clues module. key_tag, key_pfrom and the three essay
     * keys are always sent as empty strings, and the RequestCallback travels as key_bpcallback.
     */
    public static void inquiryAddAskPrice(String otherVendorSerialId, String dealerId, String mobile, String providerName, String ticket, String convertPool, RequestCallback callback) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("inquiryAddAskPrice")
                .addMethodParams("key_serialId", otherVendorSerialId)
                .addMethodParams("key_tag", "")
                .addMethodParams("key_carId", dealerId)
                .addMethodParams("key_phone", mobile)
                .addMethodParams("key_ctitle", providerName)
                .addMethodParams("key_ptitle", ticket)
                .addMethodParams("key_crgn", convertPool)
                .addMethodParams("key_pfrom", "")
                .addMethodParams("key_essayId", "")
                .addMethodParams("key_essayType", "")
                .addMethodParams("key_essayAuthor", "")
                .addMethodParams("key_bpcallback", callback)
                .execute();
    }

    public static void openPriceAskSuccessActivity(Activity activity, String from) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAskSuccessActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", from)
                .execute();
    }

    /**
     * Opens the ask-price dialog by URI rather than by a method call. The query string is joined
     * with String.concat, which throws NullPointerException for a null argument, so every String
     * must be non-null. Values are inserted without encoding and must already be URI-safe.
     * Parameters appear in the order serialId, carId, dealerId, ctitle, ptitle, crgn, essayId,
     * essayType, source.
     */
    public static void openAskPriceDialog(Context context, String askPriceModel, String carId, String cityId, String essayId, String essayType, String source, String appraisalPrice, String error, String result) {
        Router.buildWithUri("ralvadex.yicheapp://drarono.app/xuanche.askpricedialog?serialId=".concat(askPriceModel).concat("&carId=").concat(carId).concat("&dealerId=").concat(cityId).concat("&ctitle=").concat(appraisalPrice).concat("&ptitle=").concat(error).concat("&crgn=").concat(result).concat("&essayId=").concat(essayId).concat("&essayType=").concat(essayType).concat("&source=").concat(source)
        ).go(context);
    }

    /**
     * Loads a config value as a list of string maps through CommonMaterialLoader. The anonymous
     * TypeToken subclass keeps the full generic type ArrayList<HashMap<String, String>> at
     * runtime, which Gson needs because a plain class literal loses the type arguments.
     */
    public static Observable<ArrayList<HashMap<String, String>>> parseJsonMapList(String configValue) {
        return CommonMaterialLoader.getMaterial(configValue, new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType());
    }

    public static void openDealerDetail(Activity activity, String serialId, int type, String dealerId) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openDealerDetailActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_type", 1)
                .addMethodParams("key_id", serialId)
                .addMethodParams("key_dealerId", type)
                .addMethodParams("key_cityId", dealerId)
                .execute();
    }
}
