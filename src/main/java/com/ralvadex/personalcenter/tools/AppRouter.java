/*
 * Wraps the personal centre's calls into other app modules in static methods. Most of them build a
 * Router method call from a service path, a method name and named parameters, then execute it and
 * either cast the Object it returns or ignore it. Account getters unbox or cast that result
 * directly. Fragment getters fall back to an empty BPBaseFragment when the route returns null. The
 * ForResult methods and several openers subscribe to the route's Observable of Intent and pass
 * each emitted Intent to a ResultCallback, while a few methods skip Router and use UserService
 * providers, start activities directly, or keep a shipping address as JSON in CacheManager.
 */
package com.ralvadex.personalcenter.tools;

import io.reactivex.functions.Consumer;


import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.services.FragmentProvider;
import com.ralvadex.libcommon.services.ServiceNavigator;
import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.ServiceOpListener;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.personalcenter.activity.DraftboxActivity;
import com.ralvadex.personalcenter.activity.PersonalCenterActivity;
import com.ralvadex.personalcenter.model.ProgramBean;
import com.ralvadex.personalcenter.model.ReceiveAddressListInfo;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.library.ylog.YLog;
import com.drarono.router.Router;
import com.drarono.viewmodel.user.model.User;

/**
 * Holds no instance state: every method is static, and the only field is a constant tag string.
 */
@NBSInstrumented
public class AppRouter {
    private static final String TAG = "O000o0";

    /**
     * The cast unboxes the route's Object result, so a null result throws NullPointerException and
     * a non-Boolean one throws ClassCastException.
     */
    public static boolean isIdentified() {
        return (boolean) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("isIdentification").execute();
    }

    /**
     * False also when no login module answers.
     */
    public static boolean isLoggedIn() {
        // Boolean.TRUE.equals does not unbox, so a null or non-Boolean result gives false instead
        // of throwing. requireLogin, loginGuideForResult and showGoLoginDialogForResult all branch
        // on this value.
        return Boolean.TRUE.equals(Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("checkLogin").execute());
    }

    /**
     * The personal centre's login state changed (1: logged in): its pages reload (LoginStateEvent).
     */
    public static void updateLoginState(int state) {
        // postSticky makes EventBus keep this event as the latest of its type, so a subscriber
        // that registers after the call still receives it on registration.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new presenter.LoginStateEvent());
    }

    /**
     * The certificate type the task pages ask for: 0, any.
     */
    public static int getCertificateType() {
        return 0;
    }

    /**
     * No login check is made here, so onFinish is never called with a null shortcut. If the route
     * returns null, or the result emits an error, onFinish is never called. Errors are only
     * logged.
     */
    @SuppressLint("CheckResult")
    public static void bindPhoneForResult(Activity activity, final ResultCallback<Intent> onFinish) {
        // The cast to Observable happens before the null check, so a non-null result of another
        // type throws ClassCastException here.
        io.reactivex.Observable<Intent> intentObservable = (io.reactivex.Observable<Intent>) Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("goBindPhoneResult").addMethodParams("activity", activity).execute();
        if (intentObservable != null) {
            // The value returned by subscribe is not kept, which is why CheckResult is suppressed.
            // The first Consumer gets the Intent, the second gets the Throwable.
            intentObservable.subscribe((Consumer<Intent>) intent -> {
                // No scheduler is applied, so the callback runs on whatever thread the route's
                // Observable emits on.
                onFinish.onResult(intent);
            }, (Consumer<Throwable>) throwable -> {
                // Passing an error Consumer marks the error as handled. Without it, RxJava would
                // report it to RxJavaPlugins.onError as an unhandled error.
                YLog.e("accept throwable" + throwable);
            });
        }
    }

    /**
     * If the user is already logged in, onFinish runs at once, on the calling thread, with a null
     * Intent. Callers must accept null as "already logged in". On error the throwable is only
     * logged and onFinish is never called.
     */
    @SuppressLint("CheckResult")
    public static void loginGuideForResult(Activity activity, final ResultCallback<Intent> onFinish) {
        // The check comes before the route call, so a logged-in user never sees the guide and gets
        // the null shortcut instead.
        if (isLoggedIn()) {
            onFinish.onResult(null);
            return;
        }
        // The cast is unchecked, so a non-Observable result from the login module throws
        // ClassCastException here rather than being ignored.
        io.reactivex.Observable<Intent> intentObservable =
                (io.reactivex.Observable<Intent>) Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("goLoginGuideResult").addMethodParams("activity", activity).execute();
        if (intentObservable != null) {
            intentObservable.subscribe((Consumer<Intent>) intent -> {
                onFinish.onResult(intent);
            }, (Consumer<Throwable>) throwable -> {
                YLog.e("accept throwable" + throwable);
            });
        }
    }

    /**
     * openMyLive runs right away when the user is logged in, or from the callback once the guide
     * emits an Intent. If the guide's Observable errors or the route returns null, the page is not
     * opened.
     */
    public static void requireLogin(Activity activity) {
        if (!isLoggedIn()) {
            // The lambda ignores the Intent it receives. Any emission opens the page, including
            // the null from the second login check inside loginGuideForResult if the user logs in
            // between the two checks.
            loginGuideForResult(activity, intent -> openMyLive(activity));
        } else {
            openMyLive(activity);
        }
    }

    /**
     * Fires the news module's route and ignores whatever it returns.
     */
    public static void openMyLive(Context context) {

        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core").setMethodValue("openMyLiveActivity").addMethodParams("context", context).execute();

    }

    /**
     * The Activity is sent under the parameter name context, while loginGuideForResult sends it as
     * activity for a different method name.
     */
    public static void goLoginGuide(Activity activity) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("goLoginGuide").addMethodParams("context", activity).execute();
    }

    /**
     * Same contract as loginGuideForResult: already logged in means onFinish(null) right away,
     * and errors are only logged. If the route returns null, no callback runs at all.
     */
    @SuppressLint("CheckResult")
    public static void showGoLoginDialogForResult(Activity activity, ResultCallback<Intent> onFinish) {
        if (isLoggedIn()) {
            onFinish.onResult(null);
            return;
        }
        // This is the same route call that showGoLoginDialogObservable makes; the difference is
        // that this method subscribes to the result instead of returning it.
        io.reactivex.Observable<Intent> intentObservable = (io.reactivex.Observable<Intent>) Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("showGoLoginDialogResult").addMethodParams("activity", activity).execute();
        if (intentObservable != null) {
            intentObservable.subscribe((Consumer<Intent>) intent -> {
                onFinish.onResult(intent);
            }, (Consumer<Throwable>) throwable -> {
                YLog.e("accept throwable" + throwable);
            });
        }
    }

    /**
     * This variant makes no login check, and any result the route returns is dropped.
     */
    public static void showGoLoginDialog(Activity activity) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("showGoLoginDialog").addMethodParams("activity", activity).execute();
    }

    /**
     * The Context is passed to the service module as context; no result is read.
     */
    public static void openCouponList(Context context) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/autoservice.core").setMethodValue("openCouponListActivity").addMethodParams("context", context).execute();
    }

    /**
     * Hands the Activity to the login module and returns nothing; no callback is offered.
     */
    public static void weiChatLogin(Activity activity) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("weiChatLogin").addMethodParams("activity", activity).execute();
    }

    /**
     * Same shape as weiChatLogin, with only the method name changed.
     */
    public static void otherLogin(Activity activity) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("otherLogin").addMethodParams("activity", activity).execute();
    }

    /**
     * from is forwarded unchanged as an int next to the Activity.
     */
    public static void startLoginActivity(Activity activity, int from) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("startLoginActivity").addMethodParams("activity", activity).addMethodParams("from", from).execute();
    }

    /**
     * One of the few openers that start a screen directly rather than through Router; openWebView
     * is another.
     */
    public static void openPersonalCenter(Context context, int from, int userId) {
        PersonalCenterActivity.startByFrom(context, from, userId);
    }

    /**
     * needBack is sent under key_source, so the name the model module receives differs from the
     * Java parameter. The empty error Consumer drops failures, so onResult runs only for emitted
     * Intents.
     */
    @SuppressLint("CheckResult")
    public static void openCarModel(Activity activity, String fromPage, String paramKey,
                                    int level, int saleState, int needBack,
                                    final ResultCallback<Intent> onResult) {
        io.reactivex.Observable<Intent> intentObservable =
                (io.reactivex.Observable<Intent>) Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openCarModel").addMethodParams("key_activity", activity).addMethodParams("key_from", fromPage).addMethodParams("key_paramKey", paramKey).addMethodParams("key_level", level).addMethodParams("key_saleState", saleState).addMethodParams("key_source", needBack).execute();
        if (intentObservable != null) {
            intentObservable.subscribe((Consumer<Intent>) intent -> onResult.onResult(intent), (Consumer<Throwable>) throwable -> {
            });
        }
    }

    /**
     * An unboxing cast: a null result throws NullPointerException, so this needs the account
     * module to answer.
     */
    public static int getUserId() {
        return (int) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserId").execute();
    }

    /**
     * The cast of a null result gives null, so callers may get null; no default is applied.
     */
    public static String getUserNickname() {
        return (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserNickname").execute();
    }

    public static String getUserName() {
        return (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserName").execute();
    }

    public static String getUserAvatar() {
        return (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserAvatar").execute();
    }

    /**
     * The short-video module is asked first. While a publish is running, the user gets a toast
     * asking them to retry later and nothing opens. draftId becomes openVideoPublish's second
     * argument.
     */
    public static void publishVideo(Context context, int draftId, String jsonStr) {
        if (isShortVideoPublishing()) {
            ToastUtils.show("小视频正在发布中，请稍后再试");
        } else {
            openVideoPublish(context, draftId, jsonStr);
        }
    }

    /**
     * Same unboxing rule as isIdentified: a null result throws.
     */
    public static boolean isShortVideoPublishing() {
        return (boolean) Router.callMethod().setServicePath("ralvadex://draronoApp/shortVideo.core").setMethodValue("isShortVideoPublishing").execute();
    }

    /**
     * The from key is hard-coded to 0. This method's from argument is sent under draftId, and
     * videoPlayKey is sent under jsonStr.
     */
    public static void openVideoPublish(Context context, int from, String videoPlayKey) {

        Router.callMethod().setServicePath("ralvadex://draronoApp/shortVideo.core").setMethodValue("openVideoPublish")
                .addMethodParams("context", context)
                .addMethodParams("from", 0)
                .addMethodParams("draftId", from)
                .addMethodParams("jsonStr", videoPlayKey).execute();

    }

    /**
     * The empty error Consumer means onFinish runs only when an Intent arrives.
     */
    @SuppressLint("CheckResult")
    public static void openCertificate(Activity activity, int from, final ResultCallback<Intent> onFinish) {
        // from is sent under the key id, the same key openCertificateDirect uses for its id.
        io.reactivex.Observable<Intent> intentObservable =
                (io.reactivex.Observable<Intent>) Router.callMethod().setServicePath("ralvadex://draronoApp/autoservice.core").setMethodValue("openCertificate")
                        .addMethodParams("activity", activity)
                        .addMethodParams("id", from)
                        .execute();
        if (intentObservable != null) {
            intentObservable.subscribe((Consumer<Intent>) intent -> onFinish.onResult(intent), (Consumer<Throwable>) throwable -> {
            });
        }
    }

    /**
     * Returns the account module's String as given, possibly null.
     */
    public static String getMobileNum() {
        return (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getMobileNum").execute();
    }

    public static void openLivePusher(Context context, String liveId,
                                      String pushUrl, String totalVisit, String beginTime, String likes, String title,
                                      String relativeTime, String status, String liveOverBgUrl) {
        // Keys are sent exactly as spelled here. Several are lower case (pushurl, totalvisit,
        // begintime, relativetime), unlike the Java parameter names.
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core").setMethodValue("openLivePusherActivity").addMethodParams("context", context).addMethodParams("liveId", liveId).addMethodParams("pushurl", pushUrl).addMethodParams("totalvisit", totalVisit).addMethodParams("begintime", beginTime).addMethodParams("likes", likes).addMethodParams("title", title).addMethodParams("relativetime", relativeTime).addMethodParams("status", status).addMethodParams("liveOverBgUrl", liveOverBgUrl).execute();
    }

    /**
     * needBack is sent under key_type here, while openCarModel sends it under key_source. Errors
     * are dropped the same way.
     */
    @SuppressLint("CheckResult")
    public static void openCity(Activity activity, String fromPage, String paramKey,
                                int needBack, final ResultCallback<Intent> onResult) {
        io.reactivex.Observable<Intent> intentObservable =
                (io.reactivex.Observable<Intent>) Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openCity").addMethodParams("key_activity", activity).addMethodParams("key_from", fromPage).addMethodParams("key_paramKey", paramKey).addMethodParams("key_type", needBack).execute();
        if (intentObservable != null) {
            intentObservable.subscribe((Consumer<Intent>) intent -> onResult.onResult(intent), (Consumer<Throwable>) throwable -> {
            });
        }
    }

    /**
     * Same subscribe pattern as openCertificate: onResult runs once per emitted Intent, and errors
     * are discarded.
     */
    @SuppressLint("CheckResult")
    public static void openUserBuyMember(Activity activity, final ResultCallback<Intent> onResult) {
        io.reactivex.Observable<Intent> intentObservable =
                (io.reactivex.Observable<Intent>) Router.callMethod().setServicePath("ralvadex://draronoApp/autoservice.core").setMethodValue("openUserBuyMember").addMethodParams("activity", activity).execute();
        if (intentObservable != null) {
            intentObservable.subscribe((Consumer<Intent>) intent -> onResult.onResult(intent), (Consumer<Throwable>) throwable -> {
            });
        }
    }

    /**
     * Makes the same route call as getUserNickname.
     */
    public static String getNickname() {
        return (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserNickname").execute();
    }

    /**
     * No empty check is made, unlike setUserAvatar and setCityName, so null or empty values are
     * passed on.
     */
    public static void setNickName(String newNickname) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("putNickName").addMethodParams("nickname", newNickname).execute();
    }

    public static void updateUser(User userInfo) {
        // A new Gson serialises the User through the instrumentation wrapper, so the account
        // module receives a JSON string rather than the object.
        Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("updateUserMsg").addMethodParams("userMsg", NBSGsonInstrumentation.toJson(new Gson(), userInfo)).execute();
    }

    public static void setGoldVip(int isGoldVip) {
        // Only 1 maps to GOLD. Any other value, for example 0 or 2, maps to NONE.
        Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("setGoldVip").addMethodParams("goldVip", isGoldVip == 1 ? UserAccountService.GoldVip.GOLD : UserAccountService.GoldVip.NONE).execute();
    }

    public static boolean isGoldVip() {
        // An unboxing cast, as in isIdentified: a null result throws.
        return (boolean) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("isGoldVip").execute();
    }

    public static void openSummarizeKobeiDetail(Activity activity, String id) {
        // isGoComment is fixed to false, and the id is sent as key_topcid.
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openSummarizeKobeiDetail").addMethodParams("key_activity", activity).addMethodParams("isGoComment", false).addMethodParams("key_topcid", id).execute();
    }

    public static void openSummarize(Activity activity, String key_serialId, String key_serialName) {
        // Same route and keys as openSummarizeFromContext, which accepts any Context for the
        // key_activity slot instead of only an Activity.
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openSummarize").addMethodParams("key_activity", activity).addMethodParams("key_serialId", key_serialId).addMethodParams("key_serialName", key_serialName).execute();
    }

    public static void setUserAvatar(String imgUrl) {
        // Any value that StringUtils.isEmpty reports as empty is replaced by an empty string
        // before sending.
        imgUrl = StringUtils.isEmpty(imgUrl) ? "" : imgUrl;
        Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("putUserAvatar").addMethodParams("avatar", imgUrl).execute();
    }

    public static int getBigVType() {
        // The result is cast to UserAccountService.BigVip, and its type code is returned.
        Object result = Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getBigV").execute();
        // A null result throws NullPointerException on getType, and any other type throws
        // ClassCastException.
        return ((UserAccountService.BigVip) result).getType();
    }

    public static String getUserSurname() {
        return (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserSurname").execute();
    }

    /**
     * An unboxing cast, so a null result throws NullPointerException.
     */
    public static int getUserGender() {
        return (int) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserGender").execute();
    }

    public static int getCityId() {
        // An unboxing cast; a null city id from the account module throws rather than giving 0.
        return (int) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getCityId").execute();
    }

    public static void setCityId(int cityId) {
        // The int is boxed and sent as cityId, with no range check.
        Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("putCityId").addMethodParams("cityId", cityId).execute();
    }

    public static String getCityName() {
        return (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getCityName").execute();
    }

    public static void setCityName(String cityName) {
        // Same normalisation as setUserAvatar: values that StringUtils.isEmpty rejects become an
        // empty string.
        cityName = StringUtils.isEmpty(cityName) ? "" : cityName;
        Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("putCityName").addMethodParams("cityName", cityName).execute();
    }

    public static void openLiveDetail(Context context, int from, String liveId) {
        // liveId and from are sent as given; nothing is returned.
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core").setMethodValue("openLiveDetailActivity").addMethodParams("context", context).addMethodParams("liveId", liveId).addMethodParams("from", from).execute();
    }

    /**
     * Same route and keys as openCertificate. This version does not subscribe, so any Observable
     * the route returns is ignored.
     */
    public static void openCertificateDirect(Activity activity, int id) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/autoservice.core").setMethodValue("openCertificate")
                .addMethodParams("activity", activity)
                .addMethodParams("id", id).execute();
    }

    public static void goResetPwd(Activity activity) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("goResetPwd").addMethodParams("activity", activity).execute();
    }


    /**
     * The listener is passed through untouched; this class never calls it itself.
     */
    public static void goLogout(ServiceOpListener serviceOpListener) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("goLogout").addMethodParams("serviceOpListener", serviceOpListener).execute();
    }

    public static void setUserSurname(String surName) {
        // The surname is forwarded with no empty check.
        Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("setUserSurname").addMethodParams("surname", surName).execute();
    }

    public static void setUserGender(int userGender) {
        // The gender code is forwarded with no range check.
        Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("setUserGender").addMethodParams("gender", userGender).execute();
    }

    public static void openDriverLicense(Activity context) {
        // The parameter is an Activity and is sent under the key activity.
        Router.callMethod().setServicePath("ralvadex://draronoApp/autoservice.core").setMethodValue("openDriverLicense").addMethodParams("activity", context).execute();
    }

    public static void openMoreService(Activity context) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/autoservice.core").setMethodValue("openMoreService").addMethodParams("activity", context).execute();
    }

    /**
     * key_from is fixed at 1, and entityId is sent as key_questionId.
     */
    public static void openQuestionDetail(Activity context, String entityId) {

        Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core").setMethodValue("openQuestionDetailPage")
                .addMethodParams("key_activity", context).addMethodParams("key_from", 1)
                .addMethodParams("key_questionId", entityId).execute();

    }

    public static Fragment getPersonalAllNewsFragment(int userId) {
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("getPersonalAllNewsFragment").addMethodParams("userId", userId).execute();
        // A null result gives an empty BPBaseFragment, so callers receive a non-null Fragment. A
        // non-null result of another type throws ClassCastException.
        return object == null ? new BPBaseFragment() : (Fragment) object;
    }

    public static void setPersonalAllNewsFragment(Fragment fragment, int userId) {
        // Passes a fragment and user id to the news module; nothing comes back.
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("setPersonalAllNewsFragment").addMethodParams("fragment", fragment).addMethodParams("userId", userId).execute();
    }

    public static void refreshPersonalAllNewsFragment(Fragment fragment) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("refreshPersonalAllNewsFragment").addMethodParams("fragment", fragment).execute();
    }

    //车型库
    public static void openSummarizeFromContext(Context context, String serialId, String serialName) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openSummarize")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_serialName", serialName).execute();
    }

    public static void refreshCarAppraiseFragment(Fragment fragment, String userId) {
        // userId travels as a String here, while the question and forum fragment calls send an
        // int.
        Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("refreshCarAppraiseFragment")
                .addMethodParams("key_fragment", fragment)
                .addMethodParams("key_userId", userId).execute();
    }

    public static Fragment getQuestionFragment(int userId, int type) {



        // type is sent under item, and from is fixed at 1.
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("getQustionFragment").addMethodParams("userid", userId)
                .addMethodParams("from", 1).addMethodParams("item", type).execute();
        // Falls back to an empty BPBaseFragment on null, like the other fragment getters.
        return object != null ? (Fragment) object : new BPBaseFragment();

    }

    public static void refreshQuestionFragment(Fragment fragment, int userId) {

        // The fragment is sent under key-fragment with a hyphen, while several other refresh calls
        // here use key_fragment; keys are sent exactly as written.
        Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("getQustionFragmentRefresh")
                .addMethodParams("key-fragment", fragment)
                .addMethodParams("userid", userId).addMethodParams("from", 1).execute();

    }


    //视频
    public static Fragment getPersonalVideoFragment(String userId, int from) {

        // from and the String userId are forwarded; a null result falls back to an empty
        // BPBaseFragment.
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("getPersonalFragment").addMethodParams("from", from).addMethodParams("userid", userId).execute();
        return object != null ? (Fragment) object : new BPBaseFragment();

    }

    public static void refreshPersonalVideoFragment(Fragment fragment, String userId, int from) {

        // Same keys as getPersonalVideoFragment, plus the fragment under key-fragment.
        Router.callMethod().setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("refreshPersonalFragment").addMethodParams("key-fragment", fragment).addMethodParams("from", from)
                .addMethodParams("userid", userId).execute();
    }

    //论坛
    public static Fragment getPersonalForumFragment(int from, int code) {

        // code is sent as userid, and item is fixed at 0, while getQuestionFragment passes its
        // type as item.
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("getPersonalForumFragment").addMethodParams("userid", code)
                .addMethodParams("from", from).addMethodParams("item", 0).execute();
        return object != null ? (Fragment) object : new BPBaseFragment();
    }

    public static void refreshPersonalForumFragment(Fragment fragment, int code, int from) {

        // The fragment goes under key_fragment, and code under userid.
        Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("RefreshPersonalForumFragment")
                .addMethodParams("key_fragment", fragment).addMethodParams("userid", code).addMethodParams("from", from).execute();

    }

    //商城
    public static void openProductDetail(Context context, String key_tradeId) {
        // key_tradeId is sent under the key id.
        Router.callMethod().setServicePath("ralvadex://draronoApp/welfare.core").setMethodValue("openProductDetailActivity").addMethodParams("context", context).addMethodParams("id", key_tradeId).execute();
    }

    //淘车
    public static Fragment getTaoCheFavoriteFragment() {
        // Same route as getTaoCheFavoriteBaseFragment, but this getter casts only to Fragment, so
        // any Fragment subclass is accepted.
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("getTaoCheFavoriteCarFragment").execute();
        return object == null ? new BPBaseFragment() : (Fragment) object;
    }

    public static Fragment getFootPrintNewsFragment() {
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("getFootPrintNewsFragment").execute();
        return object == null ? new BPBaseFragment() : (Fragment) object;
    }

    public static Fragment getCollectionArticlesFragment() {
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("getCollectionArticlesFragment").execute();
        return object == null ? new BPBaseFragment() : (Fragment) object;
    }

    public static int getTaoCheFootprintCount() {
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("getTaoCheFootprintCount").execute();
        // A null result counts as 0.
        int count = object == null ? 0 : (int) object;
        // Negative counts are clamped, so the result is never below 0: -3 gives 0, and 5 gives 5.
        return count <= 0 ? 0 : count;
    }

    /**
     * 收藏淘车的二手车
     */
    public static Fragment getTaoCheFavoriteBaseFragment() {
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("getTaoCheFavoriteCarFragment").execute();
        // The cast to BPBaseFragment throws ClassCastException if the route returns a Fragment
        // that is not a BPBaseFragment.
        return object == null ? new BPBaseFragment() : (BPBaseFragment) object;
    }

    /**
     * 进入淘车足迹（个人中心）
     */
    public static Fragment getTaoCheFootprintFragment() {
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("getTaoCheFootprintFragment").execute();
        // Same cast rule as getTaoCheFavoriteBaseFragment: only a BPBaseFragment result, or null,
        // avoids a ClassCastException.
        return object == null ? new BPBaseFragment() : (BPBaseFragment) object;
    }

    /**
     * 进入淘车二手车详情
     */
    public static void openTaoCheTradeDetail(Activity context, String tradeId, String fullName, String disPrice, String financialPrice, String source) {
        // The first four values turn null into an empty string with a plain null check.
        tradeId = tradeId == null ? "" : tradeId;
        fullName = fullName == null ? "" : fullName;
        disPrice = disPrice == null ? "" : disPrice;
        financialPrice = financialPrice == null ? "" : financialPrice;
        // source uses StringUtils.isEmpty instead, so any value that helper rejects is also
        // replaced.
        source = StringUtils.isEmpty(source) ? "" : source;
        Router.callMethod().setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("openTaoCheTradeDetailActivity")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_tradeId", tradeId)
                .addMethodParams("key_fullName", fullName)
                .addMethodParams("key_disPrice", disPrice)
                .addMethodParams("key_financialPrice", financialPrice)
                .addMethodParams("key_source", source).execute();
    }

    public static Fragment getFootPrintVideoFragment() {
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("getFootPrintVideoFragment").execute();
        // Falls back to an empty BPBaseFragment when the news module returns null.
        return object == null ? new BPBaseFragment() : (Fragment) object;
    }

    public static Fragment getFootPrintLiveVideoFragment() {
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("getFootPrintLiveVideoFragment").execute();
        return object == null ? new BPBaseFragment() : (Fragment) object;
    }

    public static Fragment getFootPrintsFragment() {
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("getFootPrintsFragment").execute();
        // The model module's fragment, or an empty BPBaseFragment on null.
        return object == null ? new BPBaseFragment() : (Fragment) object;
    }

    public static Fragment getQaFragment() {
        // All three ids are 0, cacheControl is false and from is 1; callers cannot change these
        // values.
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("getQaFragment")
                .addMethodParams("masterId", 0)
                .addMethodParams("serialId", 0)
                .addMethodParams("carId", 0)
                .addMethodParams("cacheControl", false)
                .addMethodParams("from", 1).execute();
        return object == null ? new BPBaseFragment() : (Fragment) object;
    }


    public static Fragment getEvaluationFragment(String local, int userid) {
        // Every value goes as a String: the city and serial fields are empty, skipLazy is "1",
        // local becomes source, and userid goes through String.valueOf, so 42 becomes "42".
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("getEvaluationFragment")
                .addMethodParams("cityId", "")
                .addMethodParams("serialId", "")
                .addMethodParams("serialsName", "")
                .addMethodParams("skipLazy", "1")
                .addMethodParams("source", local)
                .addMethodParams("userId", String.valueOf(userid))
                .execute();
        return object == null ? new BPBaseFragment() : (Fragment) object;
    }

    public static Fragment getCarFavoriteFragment() {
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("getCarFavoriteFragment").execute();
        return object == null ? new BPBaseFragment() : (Fragment) object;
    }

    public static void onVideoPlayKeyDown(int code, KeyEvent event) {
        // Forwards the raw key code and event. Nothing is returned, so the caller cannot tell
        // whether the news module handled the key.
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core").setMethodValue("onVideoPlayKeyDownEvent").addMethodParams("keyCode", code).addMethodParams("event", event).execute();
    }

    public static void showProtocolDialog(Activity activity) {
        // Hands the Activity to the login module for its dialog; no result is read.
        Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("showProtocolDialog").addMethodParams("activity", activity).execute();
    }

    public static void initEloginConfig() {
        // Takes no parameters and ignores the result.
        Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("initEloginConfig").execute();
    }

    public static Fragment getDefaultFragment() {
        // Unlike the Router-based getters, this returns null when UserService has no
        // FragmentProvider, so callers must handle null.
        FragmentProvider eBusService = UserService.getFragmentProvider();
        if (eBusService != null) {
            return eBusService.getDefaultFragment();
        }
        return null;
    }

    public static Fragment getGiftCouponOrderListFragment() {
        // There is no fallback: a null result is returned as null, and a non-Fragment result
        // throws ClassCastException.
        return (Fragment) Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core").setMethodValue("getGiftCouponOrderListFragment").execute();
    }

    public static void publicPostFromDraft(Activity activity, long draftId, String draftData) {
        // draftId is a long here. publicMicroPostFromDraft differs only in its method name and its
        // narrower DraftboxActivity parameter.
        Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core").setMethodValue("publicPostFromDraft")
                .addMethodParams("key_activity", activity)
                .addMethodParams("draftId", draftId)
                .addMethodParams("draftData", draftData).execute();
    }

    /**
     * The group chat with the given id (the message centre's route).
     */
    public static void openChatGroup(Context context, String groupId) {
        // The Context is sent under the key activity, even though any Context is accepted.
        Router.callMethod().setServicePath("ralvadex://draronoApp/msgcenter.core").setMethodValue("openGroupChat")
                .addMethodParams("activity", context).addMethodParams("groupId", groupId).execute();
    }

    public static void openMsgList(Activity context) {
        // The Activity is sent under key_context.
        Router.callMethod().setServicePath("ralvadex://draronoApp/msgcenter.core").setMethodValue("openMsgListActivity").addMethodParams("key_context", context).execute();
    }

    //个人中心收藏页面
    public static Fragment getPersonalCollectForumFragment() {
        // from is 1 for the collect list; the scan getter sends 2.
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("getPersonalCollectForumFragment").addMethodParams("from", 1).execute();
        return object == null ? new BPBaseFragment() : (Fragment) object;
    }

    //论坛收藏车相关Fragment
    public static Fragment getForumCollectCarFragment() {

        // Also sends from as 1; a null result falls back to an empty BPBaseFragment.
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("getForumCollectCarFragment").addMethodParams("from", 1).execute();
        return object == null ? new BPBaseFragment() : (Fragment) object;

    }

    //个人中心浏览页面
    public static Fragment getPersonalScanForumFragment() {
        // from is 2 here, while both collect getters send 1.
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("getPersonalScanForumFragment").addMethodParams("from", 2).execute();
        return object == null ? new BPBaseFragment() : (Fragment) object;
    }

    @SuppressLint("CheckResult")
    public static void loginThenRun(Activity activity, final ActionCallback actionCallback) {
        // Login goes through PushUtils.requestLogin instead of Router. A null Observable means
        // neither callback runs.
        io.reactivex.Observable<Intent> intentObservable = PushUtils.requestLogin(activity);
        if (intentObservable != null) {
            intentObservable.subscribe((Consumer<Intent>) intent -> {
                // On each emitted Intent, push is re-initialised before actionCallback runs, so
                // the action sees push already set up.
                refreshPush(activity);
                if (actionCallback != null) {
                    actionCallback.onDone();
                }
            }, (Consumer<Throwable>) throwable -> {
                // On error, actionCallback still runs but push is left untouched; actionCallback
                // may be null in both branches.
                if (actionCallback != null) {
                    actionCallback.onDone();
                }
            });
        }
    }

    private static void refreshPush(Activity activity) {
        // The null check guards getApplication, and initPush runs only when
        // PushUtils.isPushEnabled is true.
        if (activity != null && PushUtils.isPushEnabled(activity)) {
            PushUtils.initPush(activity.getApplication());
        }
    }

    public static Fragment getPersonalZoneFragment(int userId) {
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("getPersonalZoneFragment")
                .addMethodParams("key_userId", String.valueOf(userId))
                .addMethodParams("key_from", 1).execute();
        // instanceof is false for null, so both null and any non-Fragment result fall back to an
        // empty BPBaseFragment instead of throwing.
        return object != null && object instanceof Fragment ? (Fragment) object : new BPBaseFragment();
    }

    public static void refreshPersonalZoneFragment(Fragment fragment, int userId) {
        // The user id is sent as a String, matching getPersonalZoneFragment.
        Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("refreshPersonalZoneFragment")
                .addMethodParams("key_fragment", fragment)
                .addMethodParams("key_userId", String.valueOf(userId)).execute();
    }

    public static void openVideoOrNewsDetail(Context context, int type, int boardId) {
        // ProgramBean.ContentBean.isVideoType picks the route. Video types open video detail with
        // type 0 and the content type as videoType; all other types open news detail with the
        // content type as type.
        if (ProgramBean.ContentBean.isVideoType(type)) {
            // boardId becomes the String videoId, so 123 is sent as "123".
            Router.callMethod().setServicePath("ralvadex://draronoApp/news.core").setMethodValue("openVideoDetailActivity")
                    .addMethodParams("context", context)
                    .addMethodParams("from", 0)
                    .addMethodParams("type", 0)
                    .addMethodParams("videoId", String.valueOf(boardId))
                    .addMethodParams("clickType", 0)
                    .addMethodParams("videoType", type)
                    .addMethodParams("userId", 0)
                    .execute();
        } else {
            Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                    .setMethodValue("openNewsDetailActivity")
                    .addMethodParams("context", context)
                    .addMethodParams("type", type)
                    .addMethodParams("from", 0)
                    .addMethodParams("newsId", String.valueOf(boardId))
                    .addMethodParams("clickType", 0)
                    .execute();
        }
    }

    public static void openProgramDetail(Context context, int programId) {

        // programId is converted with String.valueOf and sent under id.
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("openProgramDetailActivity").addMethodParams("context", context).addMethodParams("id", String.valueOf(programId)).execute();

    }

    public static void publicMicroPostFromDraft(DraftboxActivity activity, long draftId, String draftData) {
        // Same keys as publicPostFromDraft under a different method name.
        Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core").setMethodValue("publicMicroPostFromDraft")
                .addMethodParams("key_activity", activity)
                .addMethodParams("draftId", draftId)
                .addMethodParams("draftData", draftData).execute();

    }

    public static void openRefuelList(Activity activity) {

        // Hands the Activity to the service module's refuel list; no result is read.
        Router.callMethod().setServicePath("ralvadex://draronoApp/autoservice.core")
                .setMethodValue("openRefuelListActivity").addMethodParams("activity", activity).execute();

    }

    public static Fragment getPersonalAllContentFragment(int userId) {
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("getPersonalAllContentFragment").addMethodParams("userId", userId).execute();
        // Falls back to an empty BPBaseFragment on null; a result of another type throws
        // ClassCastException.
        return object == null ? new BPBaseFragment() : (Fragment) object;
    }

    public static void setPersonalAllContentFragment(Fragment fragment, int userId) {
        // Passes the fragment and user id back to the news module.
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("setPersonalAllContentFragment").addMethodParams("fragment", fragment).addMethodParams("userId", userId).execute();
    }

    public static void refreshPersonalAllContentFragment(Fragment fragment) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("refreshPersonalAllContentFragment").addMethodParams("fragment", fragment).execute();
    }

    /**
     * Receives each Intent the routed Observables emit. For the login helpers, a null value means
     * the user was already logged in.
     */
    public interface ResultCallback<T> {
        void onResult(T t);
    }

    /**
     * loginThenRun calls this after either a successful emission or an error.
     */
    public interface ActionCallback {
        void onDone();
    }

    /**
     * Reads the JSON written by saveShippingAddress. An empty string, which clearShippingAddress
     * writes, returns null before any parsing.
     */
    public static ReceiveAddressListInfo getShippingAddress() {
        String address = CacheManager.getInstance().getString("shopping_address");
        if (address.isEmpty()) {
            return null;
        }
        Gson gson = new Gson();
        try {
            // A new Gson parses the string through the instrumentation wrapper.
            return (ReceiveAddressListInfo) NBSGsonInstrumentation.fromJson(gson, address, ReceiveAddressListInfo.class);
        } catch (Exception e) {
            // Any parse failure is printed and returns null, so callers see the same null for
            // missing and unreadable data.
            e.printStackTrace();
            return null;
        }

    }

    public static void clearShippingAddress() {
        CacheManager cacheManager = CacheManager.getInstance();
        // An empty string marks the address as cleared; getShippingAddress treats it as absent.
        cacheManager.putString("shopping_address", "");
        cacheManager.apply();
    }

    public static void saveShippingAddress(String addressJson) {
        CacheManager cacheManager = CacheManager.getInstance();
        // The string is stored as given. Whether it is valid JSON only shows when
        // getShippingAddress parses it.
        cacheManager.putString("shopping_address", addressJson);
        cacheManager.apply();
    }
    public static void openVideoDetail(Context context, int videoType, int from2, int boardId, int userId) {

        // videoType is sent as type, from2 as videoType, and from is fixed to 0.
        // openVideoOrNewsDetail sends type 0 and the content type as videoType.
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core").setMethodValue("openVideoDetailActivity").addMethodParams("context", context).addMethodParams("from", 0).addMethodParams("type", videoType).addMethodParams("videoId", String.valueOf(boardId)).addMethodParams("clickType", 0).addMethodParams("videoType", from2).addMethodParams("userId", userId).execute();

    }

    public static void openCarInfoViolation(Activity activity, int entityId, int ownerId) {

        // entityId is sent as ownerId, and ownerId is sent as entrance; the route's result is
        // ignored.
        Router.callMethod().setServicePath("ralvadex://draronoApp/autoservice.core")
                .setMethodValue("carInfoViolationForResult").addMethodParams("activity", activity)
                .addMethodParams("ownerId", entityId)
                .addMethodParams("entrance", ownerId).execute();

    }

    public static void openRecommendUser(Activity context) {
        // The Activity is sent under key-context with a hyphen.
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core").setMethodValue("openRecommendUserActivity").addMethodParams("key-context", context).execute();
    }

    public static io.reactivex.Observable<Intent> showGoLoginDialogObservable(Activity activity) {
        // Returns the route's Observable unsubscribed and possibly null, so the caller owns
        // subscription and error handling. No login check is made, unlike
        // showGoLoginDialogForResult.
        return (io.reactivex.Observable<Intent>) Router.callMethod().setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("showGoLoginDialogResult")
                .addMethodParams("activity", activity)
                .execute();
    }

    public static void openPersonalService(Context context) {
        // Does nothing when UserService has no ServiceNavigator.
        ServiceNavigator serviceNavigator = UserService.getServiceNavigator();
        if (serviceNavigator != null) {
            serviceNavigator.openPersonalService(context);
        }
    }

    public static void openServiceDetail(Context context, String tradeId, String recognitionId, String caseId) {
        ServiceNavigator serviceNavigator = UserService.getServiceNavigator();
        if (serviceNavigator != null) {
            // The Context is cast to Activity, so a non-Activity Context throws
            // ClassCastException.
            serviceNavigator.openServiceDetail((Activity) context, tradeId, recognitionId, caseId);
        }
    }

    public static void openServiceItem(Context context, String itemId) {
        ServiceNavigator serviceNavigator = UserService.getServiceNavigator();
        if (serviceNavigator != null) {
            // Same Activity cast as openServiceDetail; a missing navigator means nothing opens.
            serviceNavigator.openServiceItem((Activity) context, itemId);
        }
    }

    public static void openWebView(Context context, String url) {
        // The Context must be an Activity, or the cast throws ClassCastException.
        BPWebViewActivity.open((Activity) context, url);
    }

    public static void openMall(Activity activity) {
        // The Activity is sent under the key context to the welfare module.
        Router.callMethod().setServicePath("ralvadex://draronoApp/welfare.core").setMethodValue("openMallActivity").addMethodParams("context", activity).execute();
    }

    public static void openViolationResultList(Activity activity, int entityId, int ownerId, int ownerCarId) {
        // entityId goes as ownerId, ownerId as certiNum, and ownerCarId as ownerCarNum.
        Router.callMethod().setServicePath("ralvadex://draronoApp/autoservice.core").setMethodValue("openGetViolationResultListActivity")
                .addMethodParams("activity", activity)
                .addMethodParams("ownerId", entityId).addMethodParams("certiNum", ownerId).addMethodParams("ownerCarNum", ownerCarId).execute();
    }

    //违章
    public static io.reactivex.disposables.Disposable skipViolationCandy(Activity activity) {
        Object result = Router.callMethod().setServicePath("ralvadex://draronoApp/autoservice.core").setMethodValue("violationCandySkip").addMethodParams("activity", activity).execute();
        // Returns null when the route does; otherwise the caller holds the Disposable for the work
        // the route started.
        return result == null ? null : (io.reactivex.disposables.Disposable) result;
    }

    public static void deCertification(Activity activity, int entityId, int ownerId, int recogniteResult) {
        // entityId goes as ownerId, ownerId as certiNum, and recogniteResult as requestCode.
        Router.callMethod().setServicePath("ralvadex://draronoApp/autoservice.core").setMethodValue("onClickDeCertification").addMethodParams("activity", activity).addMethodParams("ownerId", entityId).addMethodParams("certiNum", ownerId).addMethodParams("requestCode", recogniteResult).execute();
    }

    /**
     * Builds a comma-terminated list of at most three ids. A null or empty array gives an empty
     * string.
     */
    public static String getHistorySerialIdsText() {
        String[] ids = (String[]) Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("getHistorySerialIds").execute();
        StringBuilder builder = new StringBuilder();

        if (ids != null && ids.length > 0) {
            if (ids.length < 4) {
                // With fewer than four ids, empty entries are skipped: {"12", "", "7"} gives
                // "12,7,".
                for (String serialId : ids) {
                    if (!StringUtils.isEmpty(serialId)) {
                        builder.append(serialId).append(",");
                    }
                }
            } else {
                // With four or more ids, the first three are appended as they are, without the
                // empty check: {"1","2","3","4"} gives "1,2,3,".
                builder.append(ids[0])
                        .append(",")
                        .append(ids[1])
                        .append(",")
                        .append(ids[2])
                        .append(",");
            }
        }

        return builder.toString();
    }

}
