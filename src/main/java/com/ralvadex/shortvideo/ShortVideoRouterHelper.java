/*
 * Connects the short-video module to login, account, car-model, personal-center, news and share
 * features by sending named method calls through Router.callMethod() to service paths and casting
 * whatever execute() returns. Most router calls run only when a module service looked up through
 * UserService is non-null. When it is missing, the method falls back to a default: -1, an empty
 * string, null, false or a blank BPBaseFragment. Asynchronous results, such as the login outcome
 * or a picked car model, arrive as RxJava Observables and are passed to a ResultCallback. The
 * share methods build a QaNavigator share dialog from share data, and the draft methods set or
 * clear the need_show_draft flag in ShortVideoPrefs as drafts are saved or deleted.
 */
package com.ralvadex.shortvideo;

import io.reactivex.functions.Consumer;

import presenter.QaNavigator;
import presenter.ExtraBtnListener;
import presenter.IndexCallback;
import presenter.IndexFilter;
import presenter.ProgressListener;
import presenter.ShortVideoPrefs;
import presenter.ValueListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.services.LoginModuleService;
import com.ralvadex.libcommon.services.ShortVideoModuleService;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.news.NewsModuleService;
import com.ralvadex.libcommon.services.PersonalCenterModuleService;
import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.ServiceOpListener;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.shortvideo.model.ShareData;
import com.drarono.library.ylog.YLog;
import com.drarono.router.Router;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.Date;

public class ShortVideoRouterHelper {

    /**
     * Log tag used only by setPublishButtonVisible.
     */
    private static final String TAG = "O00000o0";

    /**
     * Delivers an asynchronous result to the caller. loginForResult may pass null here, meaning
     * the user was already logged in, so implementations must accept a null value.
     */
    public interface ResultCallback<T> {
        void onResult(T t);
    }

    /**
     * Runs the login flow and reports its resulting Intent. If the login service is missing, the
     * callback is never invoked. If the user is already logged in, it is invoked at once with
     * null. Otherwise it is invoked for each Intent the router's Observable emits.
     */
    @SuppressLint("CheckResult")
    public static void loginForResult(Activity activity, ResultCallback<Intent> resultCallback) {
        LoginModuleService compatService = getLoginService();
        // With no login service there is nothing to route to, so the caller gets no callback at
        // all.
        if (compatService == null) {
            return;
        }
        if (isLoggedIn()) {
            // A null Intent signals that no login screen was shown because a session already
            // exists.
            resultCallback.onResult(null);
            return;
        }


        // The router returns the login module's result stream as a plain Object, which is cast to
        // Observable<Intent>. A null result means no stream is available, and then no callback
        // follows.
        Observable<Intent> observable = (Observable<Intent>) Router.callMethod().setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("goLoginGuideResult")
                .addMethodParams("activity", activity).execute();

        if (observable != null) {
            observable.subscribe(new Observer<Intent>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Intent intent) {
                    resultCallback.onResult(intent);
                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only logged. The callback is not invoked on failure, so callers
                    // cannot tell a failed login apart from one still in progress.
                    YLog.d("accept throwable" + e);
                }

                @Override
                public void onComplete() {
                }
            });
        }


    }

    /**
     * Opens the car-model picker with fixed saleState 11 and source 1, and forwards each emitted
     * Intent to the callback. Errors are swallowed by the empty error consumer, and a null
     * Observable from openCarModel produces no callback.
     */
    @SuppressLint("CheckResult")
    public static void openCarModelForResult(Activity activity, String from, String paramKey, int level, ResultCallback<Intent> resultCallback) {
        Observable<Intent> observable = openCarModel(activity, from, paramKey, level, 11, 1);

        if (observable != null) {
            observable.subscribe(new Consumer<Intent>() {
                @Override
                public void accept(Intent intent) throws Exception {
                    resultCallback.onResult(intent);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
        }

    }

    /**
     * Invokes the car-model module with every argument passed under a key_ prefixed name. It
     * returns the module's result stream, or null when the router call throws, so callers must
     * null-check the result.
     */
    public static Observable<Intent> openCarModel(Activity activity, String from, String paramKey, int level, int saleState, int source) {
        try {
            return (Observable<Intent>) Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core")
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
     * The router's checkLogin call runs even when the login service is missing. The result is true
     * only if the service exists and the call returned Boolean.TRUE; a null result counts as
     * logged out.
     */
    public static boolean isLoggedIn() {
        LoginModuleService compatService = getLoginService();
        Boolean isLogin = (Boolean) Router.callMethod().setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("checkLogin")
                .execute();
        return compatService != null && isLogin != null && isLogin;
    }

    /**
     * Reports whether the account's BigVip type is non-zero. For example, type 0 gives false and
     * type 2 gives true. A missing account service or a null BigVip also gives false.
     */
    public static boolean isBigVip() {
        boolean isBigVip = false;
        UserAccountService userAccountService = UserService.getAccountService();
        if (userAccountService != null) {
            UserAccountService.BigVip v = (UserAccountService.BigVip) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getBigV")
                    .execute();
            if (v != null) {
                return v.getType() != 0;
            } else {
                return false;
            }
        } else {
            return isBigVip;
        }
    }

    /**
     * Returns the router's user id, or -1 when no account service is registered. Callers such as
     * isCurrentUser treat -1 as the not-logged-in value.
     */
    public static int getUserId() {
        int userId = -1;
        UserAccountService userAccountService = UserService.getAccountService();
        if (userAccountService != null) {
            userId = (Integer) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserId")
                    .execute();
        }
        return userId;
    }

    /**
     * Returns an empty string when the account service is missing. Otherwise it returns whatever
     * String the router produced, which may be null.
     */
    public static String getUserNickname() {
        String result = "";
        UserAccountService userAccountService = UserService.getAccountService();
        if (userAccountService != null) {
            result = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserNickname")
                    .execute();
        }
        return result;
    }

    /**
     * Follows the same rule as getUserNickname: an empty string without an account service,
     * otherwise the router's value as is.
     */
    public static String getUserName() {
        String result = "";
        UserAccountService userAccountService = UserService.getAccountService();
        if (userAccountService != null) {
            result = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserName")
                    .execute();
        }
        return result;
    }

    /**
     * Follows the same rule as getUserNickname: an empty string without an account service,
     * otherwise the router's value as is.
     */
    public static String getUserAvatar() {
        String result = "";
        UserAccountService userAccountService = UserService.getAccountService();
        if (userAccountService != null) {
            result = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserAvatar")
                    .execute();
        }
        return result;
    }


    /**
     * Opens another user's homepage on its short-video tab. It passes from 0 and blank userName
     * and avatar, so the target screen must load those itself from userId. No service presence
     * check is made.
     */
    public static void openPersonalHomepage(Activity activity, int userId) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("openPersonalHomepageActivity3")
                .addMethodParams("context", activity)
                .addMethodParams("from", 0)
                .addMethodParams("userId", userId)
                .addMethodParams("userName", "")
                .addMethodParams("avatar", "")
                .addMethodParams("tab","shortvideo")
                .execute();
    }

    /**
     * 分享
     */
    public static void shareContent(Activity activity, ShareData shareData,
                                    IndexCallback callback, ExtraBtnListener resultExtraBtnListener,
                                    ExtraBtnType... extraBtns) {
        // Copies title, content, image and share URL from ShareData into the dialog and adds any
        // extra buttons. callback receives dialog item clicks and resultExtraBtnListener receives
        // share results.
        QaNavigator.dialogShare()
                .title(shareData.getTitle())
                .content(shareData.getContent())
                .imgUrl(shareData.getImage())
                .link(shareData.getShareUrl())
                .customBtn(extraBtns)
                .shareDialogClick(callback)
                .shareResult(resultExtraBtnListener)
                .excute(activity);
    }

    /**
     * 短视频分享接口
     *
     * @param videoId   视频ID
     * @param shareData 分享数据
     */
    public static void shareVideo(long videoId, Activity activity, VideoData.ShareData shareData,
                                  IndexCallback callback, ExtraBtnListener resultExtraBtnListener,
                                  IndexFilter intercepter, ExtraBtnType... extraBtns) {
        // A null shareData is replaced with an empty instance so the getter calls below cannot
        // throw.
        if (null == shareData) {
            shareData = new VideoData.ShareData();
        }
        // Uses the dark dialog style and tags statistics with the video id as a string and the
        // fixed source small_video. A null content becomes an empty string, and the interceptor
        // can filter dialog clicks.
        QaNavigator.dialogShare()
                .dark()
                .title(shareData.getTitle())
                .content(shareData.getContent() == null ? "" : shareData.getContent())
                .imgUrl(shareData.getImg())
                .link(shareData.getLink())
                .customBtn(extraBtns)
                .staticsInfo(new StaticsInfo(videoId + "", "small_video"))
                .shareDialogClick(callback)
                .shareResult(resultExtraBtnListener)
                .intercepter(intercepter)
                .excute(activity);
    }

    /**
     * 短视频分享接口
     *
     * @param videoId   视频ID
     * @param shareData 分享数据
     */
    public static void shareVideoWithSource(long videoId, String videoSource, Activity activity, VideoData.ShareData shareData,
                                            IndexCallback callback, ExtraBtnListener resultExtraBtnListener,
                                            IndexFilter intercepter, ProgressListener shareWeixinOnclick,
                                            ValueListener shareWXMonentClick,
                                            ExtraBtnType... extraBtns) {
        // A null shareData is replaced with an empty instance, just as in shareVideo.
        if (null == shareData) {
            shareData = new VideoData.ShareData();
        }
        // The request is kept in a local variable so the mini-program options can be added
        // conditionally before execution.
        ShareRequest request = QaNavigator.dialogShare();
        // This is the same dialog setup as shareVideo, except that the statistics source comes
        // from videoSource instead of a fixed value.
        request.dark()
                .title(shareData.getTitle())
                .content(shareData.getContent() == null ? "" : shareData.getContent())
                .imgUrl(shareData.getImg())
                .link(shareData.getLink())
                .customBtn(extraBtns)
                .staticsInfo(new StaticsInfo(videoId + "", videoSource))
                .shareDialogClick(callback)
                .shareResult(resultExtraBtnListener)
                .intercepter(intercepter);

        String appletid = shareData.getAppletid();
        String appletlink = shareData.getAppletlink();
        // Mini-program sharing is enabled only when both the applet id and the applet link are
        // non-empty. The two WeChat click listeners are attached only in that case, so they are
        // never called for ordinary link shares.
        if (!TextUtils.isEmpty(appletid) && !TextUtils.isEmpty(appletlink)) {
            request.setLiteApp(true).appletId(appletid)
                    .setLitePath(appletlink)
                    .shareWXMonentClick(shareWXMonentClick)
                    .setShareWeixinOnclick(shareWeixinOnclick);
        }
        // The dialog is shown only after all options are set; anything added after this call would
        // be ignored.
        request.excute(activity);
    }

    /**
     * The result is used only as a presence check before login router calls.
     */
    private static LoginModuleService getLoginService() {
        return UserService.getLoginService();
    }

    /**
     * The result is used only as a presence check before personal-center router calls.
     */
    private static PersonalCenterModuleService getPersonalCenterService() {
        return UserService.getPersonalCenterModuleService();
    }

    /**
     * The result is used only as a presence check before news router calls.
     */
    private static NewsModuleService getNewsService() {
        return UserService.getNewsService();
    }


    /**
     * 保存草稿，返回草稿id
     */
    public static long saveDraft(long id, String imageUrl, String videoPath, String jsonData) {
        // Starts as the caller's id, so an update or a failed insert returns the id it was given.
        // For example, saveDraft(-1, ...) returns the new id from the insert (say 42),
        // saveDraft(42, ...) updates draft 42 and returns 42, and a failed insert returns -1.
        long draftId = id;

        PersonalCenterModuleService pcService = getPersonalCenterService();
        // An id of -1 means no draft exists yet, so a new row must be inserted instead of updating
        // one.
        boolean isNewData = id == -1;  // 是旧数据更新？还是新草稿
        if (pcService != null) {
            if (isNewData) {
                try {
                    // Any exception here, including a null result failing to unbox to long, is
                    // caught and leaves draftId at -1.
                    draftId = (Long) Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core")
                            .setMethodValue("insertDataToDraftBox")
                            .addMethodParams("draftBoxType", "VIDEO")
                            .addMethodParams("title", "")
                            .addMethodParams("imageUrl", imageUrl)
                            .addMethodParams("content", videoPath)
                            .addMethodParams("date", new Date())
                            .addMethodParams("imageNum", 1)
                            .addMethodParams("jsonString", jsonData)
                            .execute();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // The update goes to the existing draft's id with the same fields as an insert and
                // a fresh timestamp.
                Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core")
                        .setMethodValue("updateDataInDraftBox")
                        .addMethodParams("id", draftId)
                        .addMethodParams("draftBoxType", "VIDEO")
                        .addMethodParams("title", "")
                        .addMethodParams("imageUrl", imageUrl)
                        .addMethodParams("content", videoPath)
                        .addMethodParams("date", new Date())
                        .addMethodParams("imageNum", 1)
                        .addMethodParams("jsonString", jsonData)
                        .execute();

            }
            // The flag is set whenever the personal-center service exists, even if the insert
            // above failed. Without the service the flag is left unchanged.
            ShortVideoPrefs.putBoolean("need_show_draft", true);
        }
        return draftId;
    }

    /**
     * Returns the JSON of the most recent video draft, or null when the personal-center service is
     * missing. The id -1L is passed as the query id rather than a real draft id.
     */
    public static String queryRecentDraft() {
        String videoJson = null;
        PersonalCenterModuleService pcService = getPersonalCenterService();
        if (pcService != null) {
            videoJson = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("queryRecentFromDraftBox")
                    .addMethodParams("id", -1L)
                    .addMethodParams("draftBoxType", "VIDEO")
                    .execute();
        }
        return videoJson;
    }

    /**
     * Delegates to openSummarize, passing carModelName as the serial name.
     */
    public static void openSummarizeSerial(Activity activity, String resFrom, String serialId, String carModelName) {
        openSummarize(activity, serialId, carModelName);
    }

    /**
     * Any exception from the router call is printed and swallowed, so the caller cannot detect
     * failure.
     */
    public static void openSummarize(Activity activity, String serialId, String serialName) {
        try {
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
     * Compares against getUserId, which is -1 when there is no account service. In that state
     * isCurrentUser(-1) returns true and every other id returns false.
     */
    public static boolean isCurrentUser(int userId) {
        return userId == getUserId();
    }

    /**
     * 删除草稿
     */
    public static void deleteDraft(long id) {
        // Deletion and clearing the flag both happen only when the personal-center service exists.
        PersonalCenterModuleService pcService = getPersonalCenterService();
        if (pcService != null) {
            Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("deleteDataFromDraftBox")
                    .addMethodParams("id", id)
                    .execute();
            // Clears the draft flag after the delete call.
            ShortVideoPrefs.putBoolean("need_show_draft", false);
        }
    }

    /**
     * 返回个人主页的Fragment
     */
    public static BPBaseFragment getPersonalHomepageFragment() {
        // This method never returns null. It falls back to an empty BPBaseFragment when the
        // service is missing or the router returns something that is not a BPBaseFragment, null
        // included.
        BPBaseFragment fragment;
        PersonalCenterModuleService pcService = getPersonalCenterService();
        if (pcService != null) {
            // The user id -1 is sent as the string "-1" rather than an int.
            Fragment fragmentTemp = (Fragment) Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("getPersonalHomepageFragment")
                    .addMethodParams("userId", String.valueOf(-1))
                    .execute();
            if (fragmentTemp instanceof  BPBaseFragment){
                fragment= (BPBaseFragment) fragmentTemp;
            }else{
                fragment=new BPBaseFragment();
            }
        } else {
            fragment = new BPBaseFragment();
        }

        return fragment;
    }


    /**
     * Live Detail
     */
    public static void openLiveDetail(Context context, int liveId) {
        // The live id is sent as a string and from as 0. Nothing happens when the news service is
        // absent.
        if (getNewsService() != null) {
            Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                    .setMethodValue("openLiveDetailActivity")
                    .addMethodParams("context", context).addMethodParams("liveId", "" + liveId)
                    .addMethodParams("from", 0)
                    .execute();
        }
    }

    public static void setPublishButtonVisible(boolean visible) {
        // The request is logged before the service check, so it appears in the log even when
        // nothing is sent.
        Logger.log(TAG, "show or hide publish btn " + visible);
        if (getNewsService() == null) {
            return;
        }
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("setPublishButtonVisibility")
                .addMethodParams("visible", visible)
                .execute();
    }

    /**
     * Hands an existing fragment and user id to the personal-center module. It does nothing
     * without that service.
     */
    public static void setPersonalFragment(BPBaseFragment fragment, int userId) {
        PersonalCenterModuleService pcService = getPersonalCenterService();
        if (pcService != null) {
            Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("setPersonalFragment")
                    .addMethodParams("fragment", fragment).addMethodParams("userId", userId)
                    .execute();
        }
    }

    /**
     * Reports a finished refresh to the news module, tagged with the source smallVideo.
     */
    public static void refreshNewsComplete() {
        if (getNewsService() != null) {
            Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                    .setMethodValue("refreshComplete")
                    .addMethodParams("from", "smallVideo")
                    .execute();
        }
    }

    /**
     * Reports a finished refresh to the personal-center module, tagged with the source
     * interactionpersonnal.
     */
    public static void refreshPersonalComplete() {
        if (getPersonalCenterService() != null) {
            Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("refreshComplete")
                    .addMethodParams("from", "interactionpersonnal")
                    .execute();
        }
    }


    /**
     * Unlike most methods here, no service presence check is made. The router result is returned
     * only if it implements VideoPublishListener; otherwise the method returns null.
     */
    public static ShortVideoModuleService.VideoPublishListener getVideoPublishListener() {
        Object resule = Router.callMethod().setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("getVideoPublishListener")
                .execute();
        if (resule != null && resule instanceof ShortVideoModuleService.VideoPublishListener) {
            return (ShortVideoModuleService.VideoPublishListener) resule;
        }
        return null;
    }

    /**
     * Opens the login guide screen without waiting for a result. If the login service is missing,
     * a toast is shown instead.
     */
    public static void goLogin(Context context) {
        LoginModuleService compatService = getLoginService();
        if (compatService != null) {
            Router.callMethod().setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goLoginGuide")
                    .addMethodParams("context", context)
                    .execute();
        } else {
            // The toast says the LoginModuleService could not be obtained.
            ToastUtils.show("未获取到LoginModuleService");
        }
    }

    /**
     * The listener is passed through to the login module's logout call.
     */
    public static void logout(ServiceOpListener serviceOpListener) {
        LoginModuleService compatService = getLoginService();
        if (compatService != null) {
            Router.callMethod().setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goLogout")
                    .addMethodParams("serviceOpListener", serviceOpListener)
                    .execute();
        } else {
            // This is the same missing-service toast as in goLogin.
            ToastUtils.show("未获取到LoginModuleService");
        }
    }

    /**
     * Unlike the other news calls, this one is sent without checking that the news service exists.
     */
    public static void showNewsHomeTabLine(boolean isShow) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("showNewsHomeTabLine")
                .addMethodParams("isShow", isShow)
                .execute();
    }

}
