/*
 * Forwards calls from the car-model screens to other app modules (login, account, news, search,
 * message centre, push settings, interaction, used-car trade, short video, clues and motorcycle)
 * by building Router calls from a fixed service path, a method name and named parameters. Many
 * helpers first ask UserService whether the matching module service exists. When it is missing
 * they show a toast or return a fallback value such as false, "", -1, null or true. Some methods
 * chain the others: requestPushSetting runs startPushSettingForResult, then isSystemPushEnabled
 * and openAppPush, and isCurrentUser builds on getUserId. The only mutable state is lastCallTime,
 * which callPhone uses to drop repeated calls.
 */
package com.ralvadex.carmodel.utils;

import presenter.PresenterObserver;
import presenter.RequestCallback;
import presenter.StringUtils2;
import presenter.GsonProvider2;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ralvadex.carmodel.CarModelApp;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeenComment;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.services.MsgCenterService;
import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.ServiceOpListener;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.router.Router;
import com.drarono.router.service.ServiceBuilder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Every member is static, and lastCallTime is the only mutable field, so any caller can use these
 * helpers without creating or holding an instance.
 */
@NBSInstrumented
public class ModuleRouter {

    /**
     * Returns true only when the login service is present and the checkLogin route reports a
     * logged-in user. When the user is not logged in, it calls goLoginGuideResult with the
     * activity and returns false straight away, without waiting for that result. A caller that
     * needs to know whether login then succeeded should use goLoginGuideResult and subscribe
     * itself. A missing login service gives a toast and false.
     */
    public static boolean ensureLogin(Activity activity) {
        if (UserService.getLoginService() != null) {
            // UserService.getLoginService() is only checked for presence here. The login check
            // itself goes through the login.core path with no parameters.
            boolean isLogin = Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("checkLogin").execute();
            if (isLogin) {
                return true;
            }
            Observable<Intent> observable2 = Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goLoginGuideResult")
                    .addMethodParams("activity", activity)
                    .execute();
            return false;
        } else {
            ToastUtils.show("未获取到LoginModuleService");
        }
        return false;
    }

    /**
     * Runs the same checkLogin route as ensureLogin but has no UI side effects: it shows no toast,
     * opens no guide and returns plain false when the login service is missing.
     */
    public static boolean isLoggedIn() {
        if (UserService.getLoginService() != null) {
            boolean isLogin = Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("checkLogin").execute();
            return isLogin;
        }
        return false;
    }

    /**
     * Fire-and-forget version of the login guide: it passes a Context rather than an Activity and
     * returns nothing. Use goLoginGuideResult when the outcome matters.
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
     * Asks the login module to show its prompt dialog for the activity. A missing login service
     * only produces a toast.
     */
    public static void showGoLoginDialog(Activity activity) {
        if (UserService.getLoginService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("showGoLoginDialog")
                    .addMethodParams("activity", activity)
                    .execute();
        } else {
            ToastUtils.show("未获取到LoginModuleService");
        }
    }

    /**
     * Returns the route's Observable<Intent> for the dialog outcome. It returns null, after a
     * toast, when the login service is absent, so callers must null-check before subscribing.
     */
    public static Observable<Intent> showGoLoginDialogResult(Activity activity) {
        if (UserService.getLoginService() != null) {
            Observable<Intent> observable = Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("showGoLoginDialogResult")
                    .addMethodParams("activity", activity)
                    .execute();
            return observable;
        } else {
            ToastUtils.show("未获取到LoginModuleService");
            return null;
        }
    }

    /**
     * The listener is passed to goLogout under the key serviceOpListener. When the login service
     * is absent the listener is never handed on, and only a toast appears.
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
     * Same route that ensureLogin calls, but here the Observable<Intent> is returned so the caller
     * can react when the guide finishes. It returns null after a toast when the login service is
     * missing.
     */
    public static Observable<Intent> goLoginGuideResult(Activity activity) {
        if (UserService.getLoginService() != null) {
            Observable<Intent> guideResultOb = Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goLoginGuideResult")
                    .addMethodParams("activity", activity)
                    .execute();
            return guideResultOb;
        } else {
            ToastUtils.show("未获取到LoginModuleService");
            return null;
        }
    }

    /**
     * Fragment variant of goLoginGuideResult. It routes to a separate method and sends the
     * fragment under the key fragment, and it also returns null after a toast when no login
     * service exists.
     */
    public static Observable<Intent> goLoginGuideResultFragment(Fragment fragment) {
        if (UserService.getLoginService() != null) {
            Observable<Intent> guideResultOb = Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goLoginGuideResultFragment")
                    .addMethodParams("fragment", fragment)
                    .execute();
            return guideResultOb;
        } else {
            ToastUtils.show("未获取到LoginModuleService");
            return null;
        }
    }

    /**
     * Opens phone binding for the activity. This check and the one in goResetPwd look at the login
     * service, even though both go through login.core.
     */
    public static void goBindPhone(Activity activity) {
        if (UserService.getLoginService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goBindPhone")
                    .addMethodParams("activity", activity)
                    .execute();
        } else {
            ToastUtils.show("未获取到LoginModuleService");
        }
    }

    public static void goResetPwd(Activity activity) {
        if (UserService.getLoginService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goResetPwd")
                    .addMethodParams("activity", activity)
                    .execute();
        } else {
            ToastUtils.show("未获取到LoginModuleService");
        }
    }

    /**
     * Reads the id through the login.account path. -1 is returned only when the account service is
     * missing, and isCurrentUser compares against whatever this returns, so isCurrentUser(-1) is
     * true in that case.
     */
    public static int getUserId() {
        if (UserService.getAccountService() != null) {
            int userId = Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserId")
                    .execute();
            return userId;
        } else {
            return -1;
        }
    }

    /**
     * This getter and the other string getters below return "" when the account service is absent,
     * so an empty result can mean either "no value" or "no account service".
     */
    public static String getMobileNum() {
        if (UserService.getAccountService() != null) {
            return Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getMobileNum")
                    .execute();
        }
        return "";
    }

    public static String getUserNickname() {

        if (UserService.getAccountService() != null) {

            return Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserNickname")
                    .execute();
        }
        return "";
    }

    /**
     * Builds a display name from two routed reads: the surname, then the gender value. With
     * surname "Li" and gender 0 the result is "Li" followed by the first honorific; with gender 1
     * it is "Li" followed by the second.
     */
    public static String getUserDisplayName() {

        if (UserService.getAccountService() != null) {

            String surname = Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserSurname")
                    .execute();
            // Checked before the gender route so that an empty surname yields "" rather than an
            // honorific alone; the second route call is skipped in that case.
            if (StringUtils.isEmpty(surname)) {
                return "";
            }
            int userGender = Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserGender")
                    .execute();
            // Only a gender value of exactly 0 selects the first suffix. Every other value,
            // including ones the account module might add later, falls into the else branch.
            if (userGender == 0) {
                return surname + "女士";
            } else {
                return surname + "先生";
            }
        }
        return "";
    }

    public static String getUserName() {
        if (UserService.getAccountService() != null) {

            return Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserName")
                    .execute();
        }
        return "";
    }

    public static String getUserAvatar() {

        if (UserService.getAccountService() != null) {

            return Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserAvatar")
                    .execute();
        }
        return "";
    }

    /**
     * The route method is named isIdentification while this helper is isIdentified. It falls back
     * to false without an account service.
     */
    public static boolean isIdentified() {
        if (UserService.getAccountService() != null) {
            return Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("isIdentification")
                    .execute();
        }
        return false;
    }

    /**
     * Returns the routed id as a String, or "" when the account service is absent.
     */
    public static String getIdentificationMasterId() {
        if (UserService.getAccountService() != null) {
            return Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getIdentificationMasterId")
                    .execute();
        }
        return "";
    }

    /**
     * Calls the getBigV route and returns its UserAccountService.BigVip object. It returns null
     * when the account service is missing, so callers must check before reading fields.
     */
    public static UserAccountService.BigVip getBigVip() {
        if (UserService.getAccountService() != null) {
            return Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getBigV")
                    .execute();
        }
        return null;
    }

    /**
     * Unlike the login helpers, this does nothing at all (no toast) when the search service is
     * missing. defSearchWord is passed on as given.
     */
    public static void openSearch(Activity activity, String defSearchWord) {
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
     * videoId is converted to its decimal String before routing (for example 305 becomes "305"),
     * while the other ints go through unchanged. uid travels under the key userId. Nothing happens
     * when the news service is absent.
     */
    public static void openVideoDetail(Context context, int from, int videoType, int type, int videoId, int clickType, int uid) {
        if (UserService.getNewsService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/news.core")
                    .setMethodValue("openVideoDetailActivity")
                    .addMethodParams("context", context)
                    .addMethodParams("from", from)
                    .addMethodParams("type", type)
                    .addMethodParams("videoId", String.valueOf(videoId))
                    .addMethodParams("clickType", clickType)
                    .addMethodParams("videoType", videoType)
                    .addMethodParams("userId", uid)
                    .execute();
        }
    }

    /**
     * Like openVideoDetail, but it returns the route's Observable<Intent>, or null when the news
     * service is absent. videoSeek is narrowed to int before routing, so values above
     * Integer.MAX_VALUE wrap around.
     */
    public static Observable<Intent> openVideoDetailFromService(Context context, int from, int videoType, int type, int videoId, int clickType, int uid, long videoSeek) {
        // Without the news service nothing is routed and null comes back, the same value the
        // caller sees when the route itself returns null.
        if (UserService.getNewsService() != null) {
            Observable<Intent> intentObservable = Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/news.core")
                    .setMethodValue("openVideoDetailActivityFromService")
                    .addMethodParams("context", context)
                    .addMethodParams("from", from)
                    .addMethodParams("type", type)
                    .addMethodParams("videoId", String.valueOf(videoId))
                    .addMethodParams("clickType", clickType)
                    .addMethodParams("videoType", videoType)
                    .addMethodParams("userId", uid)
                    .addMethodParams("videoSeek", (int) videoSeek)
                    .execute();
            return intentObservable == null ? null : intentObservable;
        }
        return null;
    }

    /**
     * newsId is sent as a String, like videoId in openVideoDetail. The from and type values keep
     * their int form, and a missing news service makes this a silent no-op.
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
     * Only liveId 0 is rejected with a toast; negative ids pass through to the route. behavior is
     * sent under the key from. openLiveDetailById skips both this check and the service check, and
     * fixes from at 0.
     */
    public static void openLiveDetail(final Context context, int behavior, int liveId) {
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
                    .addMethodParams("from", behavior)
                    .execute();
        } else {
            ToastUtils.show("NewsModuleService为空");
        }
    }

    /**
     * An empty groupId stops here with a toast.
     */
    public static void openGroup(Activity activity, String groupId) {
        if (StringUtils.isEmpty(groupId)) {
            ToastUtils.show("groupId为空");
            return;
        }

        // The msgcenter route is called without first checking for a module service, unlike the
        // news and login helpers.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/msgcenter.core")
                .setMethodValue("openGroupChat")
                .addMethodParams("activity", activity)
                .addMethodParams("groupId", groupId)
                .execute();
    }

    /**
     * Rejects any userId of 0 or less, so 0 and -5 both stop with a toast. This is stricter than
     * openLiveDetail, which rejects only 0.
     */
    public static void openPersonalHomepage(Activity context, int behavior, int userId) {
        if (userId <= 0) {
            ToastUtils.show("userId为空");
            return;
        }
        if (UserService.getNewsService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/news.core")
                    .setMethodValue("openPersonalHomepageActivity")
                    .addMethodParams("context", context)
                    .addMethodParams("from", behavior)
                    .addMethodParams("userId", userId)
                    .execute();
        } else {
            ToastUtils.show("NewsModuleService为空");
        }
    }

    /**
     * Passes the from string to the news module's refreshComplete route. It does nothing when the
     * news service is absent.
     */
    public static void refreshComplete(String from) {
        if (UserService.getNewsService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/news.core")
                    .setMethodValue("refreshComplete")
                    .addMethodParams("from", from)
                    .execute();
        }
    }

    // 消息界面跳转
    public static void openSalerChat(Activity activity, String chatId, String sCid, String scName, String scMobile, String vendorId, String shop, String userAvatar, String popular, String seriesName, String carId, String seriesId, String from) {
        // Each string argument goes through StringUtils2.nullToEmpty before being attached.
        // Nothing checks that the message-centre module is present before this route call.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/msgcenter.core")
                .setMethodValue("openSalerChat")
                .addMethodParams("activity", activity)
                .addMethodParams("chatId", StringUtils2.nullToEmpty(chatId))
                .addMethodParams("sCid", StringUtils2.nullToEmpty(sCid))
                .addMethodParams("scName", StringUtils2.nullToEmpty(scName))
                .addMethodParams("scMobile", StringUtils2.nullToEmpty(scMobile))
                .addMethodParams("vendorId", StringUtils2.nullToEmpty(vendorId))
                .addMethodParams("shop", StringUtils2.nullToEmpty(shop))
                .addMethodParams("userAvatar", StringUtils2.nullToEmpty(userAvatar))
                .addMethodParams("popular", StringUtils2.nullToEmpty(popular))
                .addMethodParams("seriesName", StringUtils2.nullToEmpty(seriesName))
                .addMethodParams("seriesId", StringUtils2.nullToEmpty(seriesId))
                .addMethodParams("from", StringUtils2.nullToEmpty(from))
                .addMethodParams("carId", StringUtils2.nullToEmpty(carId))
                .execute();
    }

    /**
     * The only helper here that calls a module service object directly instead of building a
     * Router call. It uses the MsgCenterService instance from UserService and shows a toast when
     * that is null.
     */
    public static void openMsgCenterChat(Activity activity, String foreignId, String leadIds, String reason) {
        MsgCenterService socialService = UserService.getMsgCenterService();
        if (socialService != null) {
            socialService.openChat(activity, foreignId, leadIds, reason);
        } else {
            ToastUtils.show("MsgCenterModuleService为空");
        }
    }

    /**
     * Routes to the personal module's isPushEnable method with the context.
     */
    public static boolean isPushEnabled(Context context) {
        if (UserService.getPersonalCenterModuleService() != null) {
            return Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("isPushEnable")
                    .addMethodParams("context", context)
                    .execute();
        }
        // Falls back to true when the personal-centre service is absent, which is the opposite
        // default from isSystemPushEnabled.
        return true;
    }

    /**
     * Falls back to false without the personal-centre service. requestPushSetting relies on this,
     * so without the service the follow-up openAppPush is never reached from there.
     */
    public static boolean isSystemPushEnabled(Context context) {
        if (UserService.getPersonalCenterModuleService() != null) {
            boolean pushEnable = Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("isSystemPushEnable")
                    .addMethodParams("context", context)
                    .execute();
            return pushEnable;
        }
        return false;
    }

    /**
     * Opens the push-settings screen for a result through startPushSettingForResult. When that
     * Observable delivers an item or an error, the system push state is read again, and if it is
     * now on, the app-level push switch is turned on through openAppPush. The activity starts the
     * screen, while the context is used only for the later re-check. A missing personal-centre
     * service gives a null Observable, and the method then returns without doing anything.
     */
    public static void requestPushSetting(Context context, Activity activity) {
        Observable<Intent> intentObservable = startPushSettingForResult(activity);
        if (intentObservable != null) {
            // handleSuccess casts its item to Intent and hands it to handleIntent. handleError
            // runs the same check as handleIntent, so success and failure of the settings screen
            // lead to the same outcome.
            intentObservable.subscribe(new PresenterObserver() {
                @Override
                public void handleError(Throwable e) {
                    // A null context, or system push still being off, ends the error path here.
                    // The Application comes from CarModelApp rather than from the activity.
                    if (context != null && isSystemPushEnabled(context)) {
                        Application application = CarModelApp.getInstance().getApplication();
                        if (application != null) {
                            openAppPush(application);
                        }
                    }
                }

                @Override
                public void handleSuccess(Object o) {
                    handleIntent((Intent) o);
                }

                // The Intent's contents are never read; only the current system push state decides
                // whether openAppPush runs.
                public void handleIntent(Intent o) {
                    if (context != null && isSystemPushEnabled(context)) {
                        Application application = CarModelApp.getInstance().getApplication();
                        if (application != null) {
                            openAppPush(application);
                        }
                    }
                }
            });
        }
    }

    /**
     * Routes openAppPush with the Application. It is a silent no-op when the personal-centre
     * service is absent.
     */
    public static void openAppPush(Application application) {
        if (UserService.getPersonalCenterModuleService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("openAppPush")
                    .addMethodParams("application", application)
                    .execute();
        }
    }

    /**
     * Returns the Observable<Intent> for the settings screen result, or null without the
     * personal-centre service. requestPushSetting null-checks this value before subscribing.
     */
    public static Observable<Intent> startPushSettingForResult(Activity activity) {
        if (UserService.getPersonalCenterModuleService() != null) {
            Observable<Intent> intentObservable = Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("startPushSettingForResult")
                    .addMethodParams("activity", activity)
                    .execute();
            return intentObservable;
        }
        return null;
    }


    /**
     * Argument names differ from the route keys: seriesId is sent as from and videoSeek as
     * selectPos. videoType is fixed at 0, and a null coverImage becomes "". No module presence
     * check is made.
     */
    public static void startVideoDetail(Context context, int page, String seriesId, int videoSeek, long[] videoIds, String coverImage) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("startVideoDetail")
                .addMethodParams("context", context)
                .addMethodParams("page", page)
                .addMethodParams("from", seriesId)
                .addMethodParams("selectPos", videoSeek)
                .addMethodParams("videoIds", videoIds)
                .addMethodParams("coverImage", coverImage == null ? "" : coverImage)
                .addMethodParams("videoType", 0)
                .execute();
    }

    /**
     * seriesId goes under serialId and the int serialName under masterId, and from is fixed at 0.
     * The result is the fragment the route returns, or null when the interaction service is
     * absent.
     */
    public static BPBaseFragment getQaPageInCarIntroduceFragment(int serialName, int seriesId, int carId, boolean cacheControl) {
        if (UserService.getInteractionService() != null) {
            BPBaseFragment baseFragment = Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/interaction.core")
                    .setMethodValue("getQaPageInCarIntroduceFragment")
                    .addMethodParams("serialId", seriesId)
                    .addMethodParams("carId", carId)
                    .addMethodParams("masterId", serialName)
                    .addMethodParams("from", 0)
                    .addMethodParams("cacheControl", cacheControl)
                    .execute();
            return baseFragment;
        }
        return null;
    }

    /**
     * carId is sent as serialId and baseUrl as serialsName. The city id is read from ServerConfig
     * at call time, and userId carries UserInfoHelper.getUserType() as a String (a type of 2
     * becomes "2"). skipLazy is always "1" and source always "".
     */
    public static BPBaseFragment getCacheControlEvaluationFragment(String carId, String baseUrl, boolean cacheControl) {
        if (UserService.getInteractionService() != null) {
            BPBaseFragment baseFragment = Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/interaction.core")
                    .setMethodValue("getCacheControlEvaluationFragment")
                    .addMethodParams("cityId", ServerConfig.getCityId())
                    .addMethodParams("serialId", carId)
                    .addMethodParams("serialsName", baseUrl)
                    .addMethodParams("skipLazy", "1")
                    .addMethodParams("source", "")
                    .addMethodParams("userId", UserInfoHelper.getUserType() + "")
                    .addMethodParams("cacheControl", cacheControl)
                    .execute();
            return baseFragment;
        }
        return null;
    }

    /**
     * No presence check: the route's result is returned as is, including null.
     */
    public static BPBaseFragment getHomeTaoCheFragment() {
        BPBaseFragment baseFragment = Router.callMethod()
                .setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("getHomeTaoCheFragment")
                .execute();
        return baseFragment;
    }

    /**
     * The key and value arguments become key_paramKey and key_paramValue. carId is sent under
     * key_name.
     */
    public static void openTaoCheTradeFilter(Activity activity, String key, String value, String carId) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("openTaoCheTradeFilterActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_paramKey", key)
                .addMethodParams("key_paramValue", value)
                .addMethodParams("key_name", carId)
                .execute();
    }

    public static void openTaoCheTradeFilterParam(Activity activity, String brandId, String cmProductName, String year) {
        // Builds a two-element JSON array by string concatenation. With cmProductName "12", year
        // "Y" and brandId "7" it becomes
        // [{"paramKey":"masterId","paramValue":"12"},{"paramKey":"brandid","name":"Y","paramValue":"7"}].
        // Java concatenation turns a null argument into the text null inside the quotes.
        String data = "[{\"paramKey\":\"masterId\",\"paramValue\":\"" + cmProductName + "\"}," +
                "{\"paramKey\":\"brandid\",\"name\":\"" + year + "\",\"paramValue\":\"" + brandId + "\"}]";

        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("openTaoCheTradeFilterParamActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_paramJson", data)
                .execute();
    }

    /**
     * ctitle is sent under key_fullName. Every string goes through StringUtils2.nullToEmpty before
     * routing.
     */
    public static void openTaoCheTradeDetail(Activity activity, String tradeId, String ctitle, String disPrice, String financialPrice, String source) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("openTaoCheTradeDetailActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_tradeId", StringUtils2.nullToEmpty(tradeId))
                .addMethodParams("key_fullName", StringUtils2.nullToEmpty(ctitle))
                .addMethodParams("key_disPrice", StringUtils2.nullToEmpty(disPrice))
                .addMethodParams("key_financialPrice", StringUtils2.nullToEmpty(financialPrice))
                .addMethodParams("key_source", StringUtils2.nullToEmpty(source))
                .execute();
    }

    /**
     * Passes the URL to the news module's video player route unchanged. There is no presence check
     * and no URL validation.
     */
    public static void openVideoPlay(Context context, String url) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("openVideoPlayActivity")
                .addMethodParams("context", context)
                .addMethodParams("url", url)
                .execute();
    }

    /**
     * The explicit BPBaseFragment cast means a route result of another type fails with
     * ClassCastException here. A null result passes through as null.
     */
    public static BPBaseFragment getForumInCarIntroduceFragment(int seriesId, boolean cacheControl, int from) {
        BPBaseFragment baseFragment = (BPBaseFragment) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("getForumInCarIntroduceFragment")
                .addMethodParams("serialId", seriesId)
                .addMethodParams("cacheControl", cacheControl)
                .addMethodParams("from", from)
                .execute();
        return baseFragment;
    }

    /**
     * Notifies the interaction module that the Q&A tab was selected, passing the fragment under
     * key_fragment. tabUnselected uses the same key.
     */
    public static void qaSelected(BPBaseFragment qaFragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("qaSelected")
                .addMethodParams("key_fragment", qaFragment)
                .execute();
    }

    /**
     * Sends the same key_fragment key as qaSelected but to the tabUnselected route, so the module
     * can pause the fragment it was given.
     */
    public static void tabUnselected(BPBaseFragment qaFragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("tabUnselected")
                .addMethodParams("key_fragment", qaFragment)
                .execute();
    }

    /**
     * This evaluation route takes its fragment under the key fragment, not key_fragment as the Q&A
     * routes do.
     */
    public static void evaluationSelected(BPBaseFragment mEvaluationFragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("evaluationSelected")
                .addMethodParams("fragment", mEvaluationFragment)
                .execute();
    }

    /**
     * Routes to onPublishEvaluation with the evaluation fragment under the key fragment.
     */
    public static void publishEvaluation(BPBaseFragment mEvaluationFragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("onPublishEvaluation")
                .addMethodParams("fragment", mEvaluationFragment)
                .execute();
    }

    /**
     * Routes to openSaveQuestionActivity2. The series id and name are passed under key_serialId
     * and key_serialName without null handling.
     */
    public static void openSaveQuestionActivity(Activity activity, String seriesId, String seriesName) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openSaveQuestionActivity2")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", seriesId)
                .addMethodParams("key_serialName", seriesName)
                .execute();
    }

    /**
     * Parses the id before routing: "15" opens the topic page, "0" or "-3" shows a toast, and null
     * or "abc" throws inside the try and shows the same toast.
     */
    public static void openPublicTopicWithForumId(String forumIdStr, Activity activity) {
        try {
            int forumId = Integer.parseInt(forumIdStr);
            if (forumId > 0) {
                Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/interaction.core")
                        .setMethodValue("openPublicTopicWithForumIdActivity")
                        .addMethodParams("activity", activity)
                        .addMethodParams("forumId", forumId)
                        .execute();
            } else {
                ToastUtils.show("论坛id不正确");
            }
        } catch (Exception e) {
            ToastUtils.show("论坛id不正确");
        }
    }

    /**
     * Applies the same id parsing and toasts as openPublicTopicWithForumId. forumName is passed
     * unchanged and from is fixed at 0.
     */
    public static void openMicroPublicPost(String forumIdStr, String forumName, Activity activity) {
        try {
            int forumId = Integer.parseInt(forumIdStr);
            if (forumId > 0) {
                Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/interaction.core")
                        .setMethodValue("openMicroPublicPostActivity")
                        .addMethodParams("key_activity", activity)
                        .addMethodParams("forumId", forumId)
                        .addMethodParams("forumName", forumName)
                        .addMethodParams("from", 0)
                        .execute();
            } else {
                ToastUtils.show("论坛id不正确");
            }
        } catch (Exception e) {
            ToastUtils.show("论坛id不正确");
        }
    }

    /**
     * collectionId is parsed as a long, and any parse failure leaves id at 0: "42" sends 42, while
     * "x" or null sends 0. couponId is then sent as serialId and layoutImg as collectionId.
     */
    public static void openPointCp(Context context, String collectionId, String couponId, String layoutImg) {
        long id = 0;
        try {
            id = Long.parseLong(collectionId);
        } catch (Exception e) {

        }
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("openPointCpActivity")
                .addMethodParams("context", context)
                .addMethodParams("id", id)
                .addMethodParams("serialId", couponId)
                .addMethodParams("collectionId", layoutImg)
                .execute();
    }

    /**
     * collectionId is sent as the string key id. The cast to BPBaseFragment applies here as in the
     * other fragment getters.
     */
    public static BPBaseFragment getVideoGuideSummaryFragment(String collectionId, boolean cacheControl) {
        BPBaseFragment baseFragment = (BPBaseFragment) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("getVideoGuideSummaryFragment")
                .addMethodParams("id", collectionId)
                .addMethodParams("cacheControl", cacheControl)
                .execute();
        return baseFragment;
    }

    /**
     * Like getVideoGuideSummaryFragment, but without the cacheControl parameter.
     */
    public static BPBaseFragment getVideoGuideAtlasFragment(String collectionId) {
        BPBaseFragment baseFragment = (BPBaseFragment) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("getVideoGuideAtlasFragment")
                .addMethodParams("id", collectionId)
                .execute();
        return baseFragment;
    }

    /**
     * Tells the news module the atlas tab was selected, using key_fragment.
     */
    public static void onVideoGuideAtlasSelected(BPBaseFragment mVideoGuideSummaryFragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onVideoGuideAtlasSelected")
                .addMethodParams("key_fragment", mVideoGuideSummaryFragment)
                .execute();
    }

    /**
     * Companion to onVideoGuideAtlasSelected for the summary tab. It also uses key_fragment.
     */
    public static void onVideoGuideSummarySelected(BPBaseFragment mVideoGuideSummaryFragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onVideoGuideSummarySelected")
                .addMethodParams("key_fragment", mVideoGuideSummaryFragment)
                .execute();
    }

    /**
     * serialId and the cache flag go to the news module. The result is cast to BPBaseFragment, so
     * null is returned when the route returns null.
     */
    public static BPBaseFragment getCarModelNewsFragment(String serialId, boolean shouldControlCache) {
        BPBaseFragment carModelNewsFragment = (BPBaseFragment) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("getCarModelNewsFragment")
                .addMethodParams("serialId", serialId)
                .addMethodParams("cacheControl", shouldControlCache)
                .execute();
        return carModelNewsFragment;
    }

    /**
     * Same as getCarModelNewsFragment but for the video tab. Here the series id is sent under the
     * key id rather than serialId.
     */
    public static BPBaseFragment getCarModelVideoFragment(String serialId, boolean shouldControlCache) {
        BPBaseFragment carModelVideoFragment = (BPBaseFragment) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("getCarModelVideoFragment")
                .addMethodParams("cacheControl", shouldControlCache)
                .addMethodParams("id", serialId)
                .execute();
        return carModelVideoFragment;
    }

    /**
     * scrollTop is sent under the key from, and the route is the short-video module's
     * getShortVideoTabFragmentInCarModel.
     */
    public static BPBaseFragment getShortVideoTabFragment(String serialId, boolean shouldControlCache, int scrollTop) {
        BPBaseFragment carModelVideoFragment = (BPBaseFragment) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("getShortVideoTabFragmentInCarModel")
                .addMethodParams("serialId", serialId)
                .addMethodParams("from", scrollTop)
                .addMethodParams("cacheControl", shouldControlCache)
                .execute();
        return carModelVideoFragment;
    }

    /**
     * carId is sent under the key serialId along with the int state.
     */
    public static void onUpdateFavCarState(int state, String carId) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onUpdateFavCarState")
                .addMethodParams("serialId", carId)
                .addMethodParams("state", state)
                .execute();
    }

    /**
     * Selection and deselection of the car-model news tab reach the news module as separate
     * routes. Both use the key fragment.
     */
    public static void onCarModelNewsSelected(BPBaseFragment baseFragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onCarModelNewsSelected")
                .addMethodParams("fragment", baseFragment)
                .execute();
    }

    /**
     * Counterpart of onCarModelNewsSelected, routed to onCarModelNewsUnSelected.
     */
    public static void onCarModelNewsUnSelected(BPBaseFragment baseFragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onCarModelNewsUnSelected")
                .addMethodParams("fragment", baseFragment)
                .execute();
    }

    /**
     * Forwards each vertical offset change to the news fragment through the route method
     * onCarModelOnOffsetChange.
     */
    public static void onCarModelOffsetChange(BPBaseFragment abstractNewsFragment, int verticalOffset) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onCarModelOnOffsetChange")
                .addMethodParams("fragment", abstractNewsFragment)
                .addMethodParams("verticalOffset", verticalOffset)
                .execute();
    }

    /**
     * Initial data for the summary fragment is triggered through the news module under
     * key_fragment.
     */
    public static void processVideoGuideSummaryInitData(BPBaseFragment summaryFragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("processVideoGuideSummaryInitData")
                .addMethodParams("key_fragment", summaryFragment)
                .execute();
    }

    /**
     * The route method name ForumInCarIntroduceFragmentInitView starts with an upper-case letter.
     * The fragment goes under the key fragment.
     */
    public static void initForumInCarIntroduceView(BPBaseFragment forumInCarIntroduceFragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("ForumInCarIntroduceFragmentInitView")
                .addMethodParams("fragment", forumInCarIntroduceFragment)
                .execute();
    }

    /**
     * Uses key_fragment, while processCarModelVideoInitData sends its fragment under fragment.
     */
    public static void processCarModelNewsInitData(BPBaseFragment abstractNewsFragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("processCarModelNewsFragmentInitData")
                .addMethodParams("key_fragment", abstractNewsFragment)
                .execute();
    }

    /**
     * Asks the interaction module to load data into the given Q&A fragment.
     */
    public static void loadQaFragmentData(BPBaseFragment qaPageFragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("loadQaFragmentData")
                .addMethodParams("fragment", qaPageFragment)
                .execute();
    }

    /**
     * Same pattern as loadQaFragmentData, for the evaluation fragment.
     */
    public static void loadEvaluationFragmentData(BPBaseFragment evaluationFragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("loadEvaluationFragmentData")
                .addMethodParams("fragment", evaluationFragment)
                .execute();
    }

    /**
     * Selection hook for the car-model video tab; the fragment goes under the key fragment.
     */
    public static void onVideoCarModelSelected(BPBaseFragment mCarModelVideoPageFragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onVideoCarModelSelected")
                .addMethodParams("fragment", mCarModelVideoPageFragment)
                .execute();
    }

    /**
     * Deselection hook for the car-model video tab, paired with onVideoCarModelSelected.
     */
    public static void onVideoCarModelUnSelected(BPBaseFragment mCarModelVideoPageFragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onVideoCarModelUnSelected")
                .addMethodParams("fragment", mCarModelVideoPageFragment)
                .execute();
    }

    /**
     * Collects the activity, flag and top id on a builder first, then attaches data as a JSON
     * string under key_data and executes.
     */
    public static void openSummarizeKobeiDetail(ConditionBeenComment data, String mTopCid, Activity activity, boolean isGoComment) {
        ServiceBuilder.MethodParamsBuilder builder = Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openSummarizeKobeiDetailWithData")
                .addMethodParams("key_activity", activity)
                .addMethodParams("isGoComment", isGoComment)
                .addMethodParams("key_topcid", mTopCid);
        // Serializes with the shared Gson from GsonProvider2. When that is a Gson instance, the
        // JSON is produced through NBSGsonInstrumentation.toJson.
        Gson gson = GsonProvider2.getGson();
        builder.addMethodParams("key_data",
                !(gson instanceof Gson) ? gson.toJson(data) : NBSGsonInstrumentation.toJson(gson, data))
                .execute();
    }

    /**
     * The context is sent under key_context for the message-list route, with no presence check.
     */
    public static void openMsgList(Context context) {

        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/msgcenter.core")
                .setMethodValue("openMsgListActivity")
                .addMethodParams("key_context", context)
                .execute();
    }

    /**
     * Takes the live id as a String and passes it unchanged, with from fixed at 0. It skips the
     * zero check and the service check that openLiveDetail applies.
     */
    public static void openLiveDetailById(Context context, String liveId) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("openLiveDetailActivity")
                .addMethodParams("context", context)
                .addMethodParams("liveId", liveId)
                .addMethodParams("from", 0)
                .execute();
    }

    /**
     * A null fragment is ignored, so nothing is routed in that case.
     */
    public static void publishVideoPost(BPBaseFragment baseFragment) {
        if (baseFragment != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/interaction.core")
                    .setMethodValue("publishVideoPost")
                    .addMethodParams("fragment", baseFragment)
                    .execute();
        }
    }

    /**
     * Returns the route's String result directly. There is no presence check and no "" fallback,
     * unlike the account getters.
     */
    public static String getCluesSaveMobile(Activity activity) {
        return Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("getCluesSaveMobile")
                .addMethodParams("key_activity", activity)
                .execute();
    }

    /**
     * Reads the saved user name through the clues route, with the same return behaviour as
     * getCluesSaveMobile.
     */
    public static String getCluesSaveUserName(Activity activity) {
        return Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("getCluesSaveUserName")
                .addMethodParams("key_activity", activity)
                .execute();
    }

    /**
     * Triggers initial data for the car-model video fragment, sent under the key fragment.
     */
    public static void processCarModelVideoInitData(BPBaseFragment abstractNewsFragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("processCarModelVideoInitData")
                .addMethodParams("fragment", abstractNewsFragment)
                .execute();
    }

    /**
     * Initializes the short-video tab fragment through the shortVideo module.
     */
    public static void callShortVideoTabInit(BPBaseFragment fragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("callShortVideoTabInit")
                .addMethodParams("fragment", fragment)
                .execute();
    }

    /**
     * Opens feedback submission with an empty String array for defaultImgPaths, so the screen
     * starts with no images attached.
     */
    public static void startFeedBackSubmit(Activity activity) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("startFeedBackSubmitActivity")
                .addMethodParams("activity", activity)
                .addMethodParams("defaultImgPaths", new String[0])
                .execute();
    }

    /**
     * Compares against getUserId(). When the account service is missing that returns -1, so only
     * userId -1 matches.
     */
    public static boolean isCurrentUser(int userId) {
        return getUserId() == userId;
    }

    /**
     * forumName goes through StringUtils2.nullToEmpty, while forumId and from are sent as ints.
     */
    public static void openForumDetail(Activity activity, int forumId, String forumName, int from) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openForumDetailPage")
                .addMethodParams("key_activity", activity)
                .addMethodParams("forumId", forumId)
                .addMethodParams("forumName", StringUtils2.nullToEmpty(forumName))
                .addMethodParams("from", from)
                .execute();
    }

    /**
     * fromUsedCar is always false. adJson and carouseWord are passed unchanged.
     */
    public static void openSearchWithCarouseWord(Activity activity, String carouseWord, String adJson) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/search.core")
                .setMethodValue("openSearchWithCarouseWord")
                .addMethodParams("activity", activity)
                .addMethodParams("fromUsedCar", false)
                .addMethodParams("adJson", adJson)
                .addMethodParams("carouseWord", carouseWord)
                .execute();
    }

    /**
     * Shared across every callPhone call in the process. It starts at 0, so with a normal wall
     * clock the first call always passes the time check.
     */
    private static long lastCallTime = 0;

    public static void callPhone(Activity activity, String mSeriesId, String mCarId, String id, String phone, String crgn, String ptitle, String salerId, int type) {
        long now = System.currentTimeMillis();
        // Measures time against the last call that went through. At 10000 ms a call passes, while
        // a second call at 12500 ms is dropped because 2500 is below 3000.
        if (now - lastCallTime < 3000) {//防止双击调用两次
            return;
        }
        // Updated only for calls that go through. Calls at 10000, 12000, 12900 and 13100 ms route
        // only the first and the last, since the last is 3100 ms after the first.
        lastCallTime = now;

        // id, salerId, phone and ptitle are passed unchanged. The series, car, crgn and the page
        // origin read from Eventor.getPageFrom() go through StringUtils2.nullToEmpty first.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("callPhone")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(mSeriesId))
                .addMethodParams("key_carId", StringUtils2.nullToEmpty(mCarId))
                .addMethodParams("key_type", type)
                .addMethodParams("key_id", id)
                .addMethodParams("key_salerId", salerId)
                .addMethodParams("key_phone", phone)
                .addMethodParams("key_pfrom", StringUtils2.nullToEmpty(Eventor.getPageFrom()))
                .addMethodParams("key_crgn", StringUtils2.nullToEmpty(crgn))
                .addMethodParams("key_ptitle", ptitle)
                .execute();
    }

    /**
     * Returns the Dialog the clues route builds, so the caller decides when to show or dismiss it.
     * Each string goes through StringUtils2.nullToEmpty, while source stays an int.
     */
    public static Dialog openPriceAskTransactionExitDialog(Activity activity, String mSerialId, String serialName, String mCarId, String carName, String transactionPrice, int source, String year) {
        return Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAskTransactionExitDialog")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(mSerialId))
                .addMethodParams("key_year", StringUtils2.nullToEmpty(year))
                .addMethodParams("key_serialName", StringUtils2.nullToEmpty(serialName))
                .addMethodParams("key_carId", StringUtils2.nullToEmpty(mCarId))
                .addMethodParams("key_carName", StringUtils2.nullToEmpty(carName))
                .addMethodParams("key_transactionPrice", StringUtils2.nullToEmpty(transactionPrice))
                .addMethodParams("key_source", source)
                .execute();
    }

    /**
     * The phone and essay keys are always sent as empty strings. pfrom is passed as given, while
     * the other strings are turned from null into "". The route result is cast to Disposable.
     */
    public static Disposable inquiryAddAskPrice(String tag, String serialId, String carId, String ctitle, String ptitle, String crgn, String pfrom, RequestCallback requestCallback) {
        return (Disposable) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("inquiryAddAskPrice")
                .addMethodParams("key_tag", tag)
                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                .addMethodParams("key_phone", "")
                .addMethodParams("key_ctitle", StringUtils2.nullToEmpty(ctitle))
                .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(ptitle))
                .addMethodParams("key_crgn", StringUtils2.nullToEmpty(crgn))
                .addMethodParams("key_pfrom", pfrom)
                .addMethodParams("key_essayId", "")
                .addMethodParams("key_essayType", "")
                .addMethodParams("key_essayAuthor", "")
                .addMethodParams("key_bpcallback", requestCallback)
                .execute();
    }

    /**
     * Checks the routed result's type instead of casting blindly. A missing result, or an object
     * that is not a BPBaseFragment, yields null rather than an exception.
     */
    public static BPBaseFragment getMotorcycleHomeFragment() {
        Object result = Router.callMethod()
                .setServicePath("ralvadex://draronoApp/motorcycle.core")
                .setMethodValue("getMotorcycleHomeFragment")
                .execute();
        if (result != null && result instanceof BPBaseFragment) {
            return (BPBaseFragment) result;
        }
        return null;
    }
}
