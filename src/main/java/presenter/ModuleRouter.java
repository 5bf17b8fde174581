package presenter;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.services.MsgCenterService;
import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.LogUtil;
import com.ralvadex.libcommon.tools.ServiceOpListener;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.router.Router;

import io.reactivex.Observable;

/**
 * 组件间的相互调用入口
 */

public class ModuleRouter {
    /**
     * Only callSalerPhone reads and writes this timestamp. It is static, so the throttle window is
     * shared by every caller for the life of the process. It starts at 0, so the very first phone
     * call always passes the 3-second check.
     */
    private static long lastClickTime;

    /********************************模块:login********************************************/

    /**
     * 判断登陆，未登录时跳转登录页面
     *
     * @param activity
     * @return 是否登录
     */
    public static boolean checkLoginWithGuide(Activity activity) {
        // Routing happens only when UserService exposes a login service; the service object is
        // used only as a presence check, and the actual call goes through Router.
        if (UserService.getLoginService() != null) {
            // The (boolean) cast unboxes the Object from execute, so the login module's checkLogin
            // must yield a Boolean. A logged-in user ends the method here with true, and no guide
            // is opened.
            if ((boolean) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("checkLogin")
                    .execute()) {
                return true;
            }
            // Not logged in: asks the login module to open its guide from this activity. The
            // method does not wait for the outcome and falls through to return false.
            // goLoginGuideForResult makes the same call and hands the Observable back to the
            // caller.
            Observable observable2 = (Observable) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goLoginGuideResult")
                    .addMethodParams("activity", activity)
                    .execute();
        } else {
            // Without a login service nothing is opened, and the method still reports false, the
            // same answer as "not logged in".
            LogUtil.log("未获取到LoginModuleService");
        }
        return false;
    }

    /**
     * 判断用户是否登录
     *
     * @return true 表示登录
     */
    public static boolean isLoggedIn() {
        // A missing login service counts as logged out, so callers get false rather than a routed
        // call.
        if (UserService.getLoginService() == null) {
            return false;
        }
        // Same checkLogin request that checkLoginWithGuide makes, but with no side effect; the
        // unboxing cast again requires a Boolean result.
        return (boolean) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("checkLogin")
                .execute();
    }

    /**
     * 跳转登录界面
     *
     * @param context
     */
    public static void goLoginGuide(Context context) {
        // Fire-and-forget: nothing is returned, so the caller cannot learn whether login then
        // succeeded; goLoginGuideForResult gives that outcome.
        if (UserService.getLoginService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goLoginGuide")
                    .addMethodParams("context", context)
                    .execute();
        } else {
            LogUtil.log("未获取到LoginModuleService");
        }
    }

    /**
     * 弹出登录dialog
     *
     * @param activity
     */
    public static void showGoLoginDialog(Activity activity) {
        // Opens the login dialog without a result channel; showGoLoginDialogResult is the variant
        // whose Observable reports the outcome.
        if (UserService.getLoginService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("showGoLoginDialog")
                    .addMethodParams("activity", activity)
                    .execute();
        } else {
            LogUtil.log("未获取到LoginModuleService");
        }
    }

    /**
     * 弹出登录dialog
     * 登录结果回调
     *
     * @param activity
     */
    public static Observable<Intent> showGoLoginDialogResult(Activity activity) {
        // Returns null when the login service is missing, so callers must null-check before
        // subscribing to the Observable.
        if (UserService.getLoginService() != null) {
            return (Observable) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("showGoLoginDialogResult")
                    .addMethodParams("activity", activity)
                    .execute();
        } else {
            LogUtil.log("未获取到LoginModuleService");
        }
        return null;
    }

    /**
     * 登出操作
     *
     * @param listener
     */
    public static void goLogout(ServiceOpListener listener) {
        // The listener travels to the login module under the key serviceOpListener. When the
        // service is missing it is never handed over, so a caller waiting on it gets no callback,
        // only the log line.
        if (UserService.getLoginService() != null) {
            Router.callMethod().setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goLogout")
                    .addMethodParams("serviceOpListener", listener)
                    .execute();
        } else {
            LogUtil.log("未获取到LoginModuleService");
        }
    }

    /**
     * 跳转登录页面 返回登录过程的Intent
     */
    public static Observable<Intent> goLoginGuideForResult(Activity activity) {
        // Same goLoginGuideResult request as in checkLoginWithGuide, but the Observable is
        // returned so the caller can react to the Intent produced by the login flow.
        if (UserService.getLoginService() != null) {
            return (Observable) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goLoginGuideResult")
                    .addMethodParams("activity", activity)
                    .execute();
        }

        // Reached only without a login service; null is returned, so subscribers must check for
        // it.
        LogUtil.log("未获取到LoginModuleService");
        return null;
    }

    /**
     * Fragment counterpart of goLoginGuideForResult: it calls goLoginGuideResultFragment with the
     * key fragment, and returns null when there is no login service.
     */
    public static Observable<Intent> goLoginGuideForFragmentResult(Fragment fragment) {
        if (UserService.getLoginService() != null) {
            return (Observable) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goLoginGuideResultFragment")
                    .addMethodParams("fragment", fragment)
                    .execute();
        }
        LogUtil.log("未获取到LoginModuleService");
        return null;
    }

    /**
     * 跳转至绑定手机页面
     */
    public static void goBindPhone(Activity activity) {
        // Routed only when a login service exists; otherwise only a log line is written.
        if (UserService.getLoginService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goBindPhone")
                    .addMethodParams("activity", activity)
                    .execute();
        } else {
            LogUtil.log("未获取到LoginModuleService");
        }
    }

    /**
     * 跳转至重置密码界面
     */
    public static void goResetPwd(Activity activity) {
        // Same guard-and-log pattern as goBindPhone, with the method name goResetPwd.
        if (UserService.getLoginService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goResetPwd")
                    .addMethodParams("activity", activity)
                    .execute();
        } else {
            LogUtil.log("未获取到LoginModuleService");
        }
    }

    /********************************模块:login********************************************/

    /********************************模块:account********************************************/

    /**
     * 获取用户id
     *
     * @return
     */
    public static int getUserId() {
        // Account calls use the service path login.account rather than a .core path. The (int)
        // cast unboxes the result, so getUserId there must return an Integer.
        if (UserService.getAccountService() != null) {
            return (int) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserId")
                    .execute();
        }
        // -1 is the fallback user id when no account service exists. isCurrentUserId compares
        // against whatever this method returns.
        return -1;
    }

    /**
     * 获取用户的手机号码
     *
     * @return
     */
    public static String getMobileNum() {
        // An empty string, not null, is the fallback here, so callers can use the result without a
        // null check when the service is absent.
        if (UserService.getAccountService() != null) {
            return (String) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getMobileNum")
                    .execute();
        }
        // Empty string fallback; a routed result, however, is returned exactly as the account
        // module gives it.
        return "";
    }

    /**
     * 获取用户昵称
     *
     * @return
     */
    public static String getUserNickname() {
        if (UserService.getAccountService() != null) {
            return (String) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserNickname")
                    .execute();
        }
        return "";
    }

    /**
     * 获取登录用户姓名
     * <p>
     * 男士对象(男)
     * 女士对象(女)
     *
     * @return
     */
    public static String getUserDisplayName() {
        // Builds a form of address from two routed calls. The surname is requested first, and
        // gender is fetched only when the surname is present.
        if (UserService.getAccountService() != null) {
            String userSurname = (String) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserSurname")
                    .execute();
            // An empty surname returns "" before any gender request is made, so no title is ever
            // produced without a surname.
            if (StringUtils.isEmpty(userSurname)) {
                return "";
            }
            // The (int) cast unboxes the routed value, so getUserGender must return an Integer.
            int userGender = (int) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserGender")
                    .execute();
            // Gender 0 appends 女士, and every other value appends 先生. Example: surname X with
            // gender 0 gives X女士; with gender 1 or 2 it gives X先生.
            return userGender == 0 ? userSurname + "女士" : userSurname + "先生";
        }
        return "";
    }

    /**
     * 获取用户姓名
     *
     * @return
     */
    public static String getUserName() {
        // Plain name lookup. Unlike getUserDisplayName, it adds no title.
        if (UserService.getAccountService() != null) {
            return (String) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserName")
                    .execute();
        }
        return "";
    }

    /**
     * 获取用户头像
     *
     * @return
     */
    public static String getUserAvatar() {
        if (UserService.getAccountService() != null) {
            return (String) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserAvatar")
                    .execute();
        }
        return "";
    }

    /**
     * 用户是不是大V
     *
     * @return
     */
    public static boolean isIdentification() {
        // Reports false when there is no account service, the same answer as a user who is not a
        // big V.
        if (UserService.getAccountService() != null) {
            return (boolean) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("isIdentification")
                    .execute();
        }
        return false;
    }

    /**
     * 获取大V ID
     *
     * @return
     */
    public static String getIdentificationMasterId() {
        // Empty-string fallback, matching the other String getters in this section.
        if (UserService.getAccountService() != null) {
            return (String) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getIdentificationMasterId")
                    .execute();
        }
        return "";
    }

    /**
     * 获取用户大V认证信息
     *
     * @return
     */
    public static UserAccountService.BigVip getBigV() {
        // This getter falls back to null rather than "", so callers must null-check the BigVip
        // object before reading it.
        if (UserService.getAccountService() != null) {
            return (UserAccountService.BigVip) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getBigV")
                    .execute();
        }
        return null;
    }

    /********************************模块:account********************************************/

    /********************************模块:search*************************************************/
    /**
     * 打开搜索界面 （带默认搜索词）
     *
     * @param activity
     * @param defSearchWord
     */
    public static void openSearchWithDefaultWord(Activity activity, String defSearchWord) {
        // Silently does nothing when the search service is missing; no log line is written here,
        // unlike the login calls.
        if (UserService.getSearchService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/search.core")
                    .setMethodValue("openSearchWithDefWord")
                    .addMethodParams("activity", activity)
                    .addMethodParams("defSearchWord", defSearchWord)
                    .execute();
        }
    }

    /********************************模块:news********************************************/

    public static void openVideoDetail(Context context, int pmkey, int commentNum, int videoType, int vedioId, int shareType, int userId) {
        // The numeric video id is sent as a String, so 42 becomes "42"; the other ints travel as
        // ints. Nothing happens and nothing is logged when the news service is missing.
        if (UserService.getNewsService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/news.core")
                    .setMethodValue("openVideoDetailActivity")
                    .addMethodParams("context", context)
                    .addMethodParams("from", pmkey)
                    .addMethodParams("type", videoType)
                    .addMethodParams("videoId", String.valueOf(vedioId))
                    .addMethodParams("clickType", shareType)
                    .addMethodParams("videoType", commentNum)
                    .addMethodParams("userId", userId)
                    .execute();
        }
    }

    /**
     * Variant of openVideoDetail that calls openVideoDetailActivityFromService and returns its
     * Observable<Intent>. It adds the seek position under the key videoSeek.
     */
    public static Observable<Intent> openVideoDetailFromService(Context context, int pmkey, int commentNum, int videoType, int vedioId, int shareType, int userId, long seekProgressTime) {
        if (UserService.getNewsService() != null) {
            // seekProgressTime is narrowed with (int), which keeps only the low 32 bits of the
            // long; values up to 2147483647 pass through unchanged.
            Observable observable = (Observable) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/news.core")
                    .setMethodValue("openVideoDetailActivityFromService")
                    .addMethodParams("context", context)
                    .addMethodParams("from", pmkey)
                    .addMethodParams("type", videoType)
                    .addMethodParams("videoId", String.valueOf(vedioId))
                    .addMethodParams("clickType", shareType)
                    .addMethodParams("videoType", commentNum)
                    .addMethodParams("userId", userId)
                    .addMethodParams("videoSeek", (int) seekProgressTime)
                    .execute();
            // A null routed result falls through to the shared return null. Callers therefore get
            // null both when the service is missing and when the module yields nothing.
            if (observable != null) {
                return observable;
            }
        }
        return null;
    }


    /**
     * Like openVideoDetail, the int id is turned into a String under the key newsId; the call is
     * skipped without a log when the news service is missing.
     */
    public static void openNewsDetail(Context context, int type, int pmkey, int id, int shareType) {
        if (UserService.getNewsService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/news.core")
                    .setMethodValue("openNewsDetailActivity")
                    .addMethodParams("context", context)
                    .addMethodParams("type", type)
                    .addMethodParams("newsId", String.valueOf(id))
                    .addMethodParams("clickType", shareType)
                    .addMethodParams("from", pmkey)
                    .execute();
        }
    }

    /**
     * 打开直播详情页面
     *
     * @param context
     * @param pmkey
     * @param videoId 视频Id
     */
    public static void openLiveDetail(Context context, int pmkey, int videoId) {
        // A videoId of 0 is treated as "no id": the call is skipped and logged. Any other value,
        // negative ones included, is still routed.
        if (videoId != 0) {
            if (UserService.getNewsService() != null) {
                Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/news.core")
                        .setMethodValue("openLiveDetailActivity")
                        .addMethodParams("context", context)
                        .addMethodParams("liveId", String.valueOf(videoId))
                        .addMethodParams("from", pmkey)
                        .execute();
            } else {
                LogUtil.log("NewsModuleService为空");
            }
        } else {
            LogUtil.log("VideoId为空");
        }
    }

    /**
     * 跳转群主页
     *
     * @param activity
     * @param groupId
     */
    public static void openGroupDetail(Activity activity, String groupId) {
        // The empty-id check runs before the service lookup, so an empty or missing group id never
        // reaches the message center.
        if (StringUtils.isEmpty(groupId)) {
            LogUtil.log("groupId为空");
            return;
        }
        // This method calls the MsgCenterService instance directly instead of going through
        // Router.
        MsgCenterService service = UserService.getMsgCenterService();
        if (service != null) {
            service.openGroupDetail(activity, groupId);
        } else {
            LogUtil.log("NewsModuleService为空");
        }

    }

    /**
     * 跳转我的主页
     */
    public static void openPersonalHomepage(Activity context, int from, int userId) {
        // Ids of 0 and below are rejected. For example, -1, the getUserId fallback, is logged here
        // and never routed.
        if (userId <= 0) {
            LogUtil.log("userId为空");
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
            LogUtil.log("NewsModuleService为空");
        }
    }

    /**
     * 刷新新闻页面
     */
    public static void refreshNewsComplete(String type) {
        // The type string is passed under the key from; the call is a no-op without a news
        // service.
        if (UserService.getNewsService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/news.core")
                    .setMethodValue("refreshComplete")
                    .addMethodParams("from", type)
                    .execute();
        }
    }
    /********************************模块:news********************************************/

    /********************************模块:msgcenter********************************************/

    /**
     * 跳转 salerchatActivity
     */
    public static void openSalerChat(Activity activity, String historyIds,
                                     String serialId, String serialName, String vendorId,
                                     String vendorName, String shopTel, String vendorImage,
                                     String onSale, String carName, String carId, String cluesId, String cRegion) {
        // No service presence check: the call is routed unconditionally. Every string argument is
        // passed through AdPlacementMapper.safeString before it is added.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/msgcenter.core")
                .setMethodValue("openSalerChat")
                .addMethodParams("activity", activity)
                .addMethodParams("chatId", AdPlacementMapper.safeString(historyIds))
                .addMethodParams("sCid", AdPlacementMapper.safeString(serialId))
                .addMethodParams("scName", AdPlacementMapper.safeString(serialName))
                .addMethodParams("scMobile", AdPlacementMapper.safeString(vendorId))
                .addMethodParams("vendorId", AdPlacementMapper.safeString(vendorName))
                .addMethodParams("shop", AdPlacementMapper.safeString(shopTel))
                .addMethodParams("userAvatar", AdPlacementMapper.safeString(vendorImage))
                .addMethodParams("popular", AdPlacementMapper.safeString(onSale))
                .addMethodParams("seriesName", AdPlacementMapper.safeString(carName))
                .addMethodParams("seriesId", AdPlacementMapper.safeString(cluesId))
                .addMethodParams("from", AdPlacementMapper.safeString(cRegion))
                .addMethodParams("carId", AdPlacementMapper.safeString(carId))
                .execute();
    }

    /**
     * 跳转 方圆10km内咨询聊天界面
     *
     * @param activity
     * @param serialId
     * @param from
     */
    public static void openConsultChat(Activity activity, String serialId, String cityId, String from) {
        // Same direct-service pattern as openGroupDetail: the four arguments go straight to
        // MsgCenterService.openConsultChat.
        MsgCenterService service = UserService.getMsgCenterService();
        if (service != null) {
            service.openConsultChat(activity, serialId, cityId, from);
        } else {
            LogUtil.log("MsgCenterModuleService为空");
        }

    }

    /**
     * 接收主推消息通知
     *
     * @param context
     * @return
     */
    public static boolean isPushEnabled(Context context) {
        // Falls back to true when the personal center service is missing, whereas
        // isSystemPushEnabled falls back to false. Code that combines the two must allow for that
        // difference.
        if (UserService.getPersonalCenterModuleService() != null) {
            return (boolean) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("isPushEnable")
                    .addMethodParams("context", context)
                    .execute();
        }
        // true is the default without the personal center service.
        return true;
    }

    /**
     * 系统通知开关
     *
     * @param context
     * @return
     */
    public static boolean isSystemPushEnabled(Context context) {
        // The (boolean) cast unboxes the result, so isSystemPushEnable must return a Boolean.
        if (UserService.getPersonalCenterModuleService() != null) {
            return (boolean) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("isSystemPushEnable")
                    .addMethodParams("context", context)
                    .execute();
        }
        // Without the service, system notifications are reported as off.
        return false;
    }

    /**
     * 开通推送
     *
     * @param application
     */
    public static void openAppPush(Application application) {
        // Takes the Application rather than an Activity; it does nothing and logs nothing when the
        // personal center service is missing.
        if (UserService.getPersonalCenterModuleService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("openAppPush")
                    .addMethodParams("application", application)
                    .execute();
        }
    }

    /**
     * 打开设置界面，回调中可以判断是否开通通知
     *
     * @param activity
     * @return
     */
    public static Observable<Intent> startPushSettingForResult(Activity activity) {
        // Returns the Observable from the settings page so the caller can inspect the returned
        // Intent; null when the service is missing.
        if (UserService.getPersonalCenterModuleService() != null) {
            return (Observable) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("startPushSettingForResult")
                    .addMethodParams("activity", activity)
                    .execute();
        }
        return null;
    }
    /********************************模块:msgcenter********************************************/

    /********************************模块:shortVideo********************************************/

    /**
     * 跳转短视频详情页面
     * path = "ralvadex://draronoApp/shortVideo.core", methodValue = "startVideoDetail"
     *
     * @param context
     * @param pmkey
     * @param shareType
     * @param videoType
     * @param vedioIds
     */
    public static void startVideoDetail(Context context, int pmkey, String shareType, int videoType, long[] vedioIds, String coverImage) {
        // Routed without a short video service check. A null cover image is replaced with "", the
        // id array is passed as given, and the videoType key always carries 0.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("startVideoDetail")
                .addMethodParams("context", context)
                .addMethodParams("page", pmkey)
                .addMethodParams("from", shareType)
                .addMethodParams("selectPos", videoType)
                .addMethodParams("videoIds", vedioIds)
                .addMethodParams("coverImage", coverImage == null ? "" : coverImage)
                .addMethodParams("videoType", 0)
                .execute();
    }

    /**
     * taoche -> 二手车Fragment
     *
     * @return
     */
    public static BPBaseFragment getHomeTaoCheFragment() {
        // The cast requires the taoche module to return a BPBaseFragment or null; any other type
        // throws ClassCastException here.
        return (BPBaseFragment) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("getHomeTaoCheFragment")
                .execute();
    }

    /**
     * 淘车
     * <p>
     * 打开二手车 列表
     */
    public static void openTaoCheTradeFilter(Activity activity, String parmaKey, String paramValue, String name) {
        // The taoche module's keys carry the key_ prefix, and each argument is passed as given.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("openTaoCheTradeFilterActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_paramKey", parmaKey)
                .addMethodParams("key_paramValue", paramValue)
                .addMethodParams("key_name", name)
                .execute();
    }

    public static void openTaoCheTradeFilterByParam(Activity activity, String brandId, String masterId, String masterName) {
        // The filter is built as a JSON array string by concatenation. Example: masterId "5",
        // masterName "M" and brandId "9" give
        // [{"paramKey":"masterId","paramValue":"5"},{"paramKey":"brandid","name":"M","paramValue":"9"}].
        // The values are inserted as they are, and a null argument appears as the text null inside
        // the quotes.
        String json = "[{\"paramKey\":\"masterId\",\"paramValue\":\"" + masterId + "\"},{\"paramKey\":\"brandid\",\"name\":\""
                + masterName + "\",\"paramValue\":\"" + brandId + "\"}]";
        // The whole JSON string travels under the single key key_paramJson to a separate target
        // method from openTaoCheTradeFilter.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("openTaoCheTradeFilterParamActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_paramJson", json)
                .execute();
    }

    /**
     * 打开二手车详情页面
     *
     * @param activity
     * @param tradeId
     * @param disTitle     车源标题
     * @param vRegion
     * @param vDoorPrintId
     * @param tradeTel
     */
    public static void openTaoCheTradeDetail(Activity activity, String tradeId, String disTitle, String vRegion, String vDoorPrintId, String tradeTel) {
        // Each string argument is wrapped with AdPlacementMapper.safeString before being sent; the
        // activity is passed as is.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("openTaoCheTradeDetailActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_tradeId", AdPlacementMapper.safeString(tradeId))
                .addMethodParams("key_fullName", AdPlacementMapper.safeString(disTitle))
                .addMethodParams("key_disPrice", AdPlacementMapper.safeString(vRegion))
                .addMethodParams("key_financialPrice", AdPlacementMapper.safeString(vDoorPrintId))
                .addMethodParams("key_source", AdPlacementMapper.safeString(tradeTel))
                .execute();
    }
    /********************************模块:shortVideo********************************************/

    /**
     * 播放视频
     * path = "ralvadex://draronoApp/news.core", methodValue = "openVideoPlayActivity"
     *
     * @param context
     * @param url
     */
    public static void openVideoPlay(Context context, String url) {
        // Routed to the news module unconditionally, with the url passed unchanged.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("openVideoPlayActivity")
                .addMethodParams("context", context)
                .addMethodParams("url", url)
                .execute();
    }

    /********************************模块 interaction ********************************************/
    /**
     * 小车论坛页面问答TAB页选中
     *
     * @param fragment
     */
    public static void onQaSelected(BPBaseFragment fragment) {
        // The fragment goes under the key key_fragment here, while onEvaluationSelected and
        // publishEvaluation use fragment. Each key must match what the interaction module reads.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("qaSelected")
                .addMethodParams("key_fragment", fragment)
                .execute();
    }

    /**
     * TAB页取消选中
     *
     * @param fragment
     */
    public static void onTabUnselected(BPBaseFragment fragment) {
        // Uses the same key_fragment key as onQaSelected.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("tabUnselected")
                .addMethodParams("key_fragment", fragment)
                .execute();
    }
    /**
     * 小车论坛车型页面，点选评论tab页面后，帖子列表页面的回调
     *
     * @param fragment （BPBaseFragment类型）
     */
    public static void onEvaluationSelected(BPBaseFragment fragment) {
        // Uses the key fragment, not key_fragment.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("evaluationSelected")
                .addMethodParams("fragment", fragment)
                .execute();
    }


    /**
     * 小车论坛车型页面，点击发表评论，在帖子列表页面的触发
     *
     * @param fragment
     */
    public static void publishEvaluation(BPBaseFragment fragment) {
        // The target method name onPublishEvaluation differs from this method's name; the receiver
        // is found by the string, not by the Java name.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("onPublishEvaluation")
                .addMethodParams("fragment", fragment)
                .execute();
    }

    /**
     * 咨询问答 发表问答页面
     *
     * @param activity
     */
    public static void openSaveQuestion(Activity activity, String serialId, String serialName) {
        // Calls openSaveQuestionActivity2 with the serial id and name exactly as given.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openSaveQuestionActivity2")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)//车款id
                .addMethodParams("key_serialName", serialName)//车款名称
                .execute();
    }

    /**
     * 通过论坛ID打开发布话题
     *
     * @param activity
     * @param forumIdStr
     */
    public static void openPublicTopicByForumId(String forumIdStr, Activity activity) {
        try {
            // Integer.parseInt throws for null, empty, non-numeric or out-of-int-range text; the
            // catch below turns all of these into the same log line.
            int forumId = Integer.parseInt(forumIdStr);
            // Only positive ids are routed. "12" opens the page, while "0" or "-3" parse fine but
            // are rejected and logged.
            if (forumId > 0) {
                Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/interaction.core")
                        .setMethodValue("openPublicTopicWithForumIdActivity")
                        .addMethodParams("activity", activity)
                        .addMethodParams("forumId", forumId)
                        .execute();
            } else {
                LogUtil.log("论坛id不正确");
            }
        } catch (Exception e) {
            LogUtil.log("论坛id不正确");
        }
    }

    /**
     * 发布微论坛帖子
     *
     * @param forumIdStr
     * @param forumName
     * @param activity
     */
    public static void openMicroPublicPost(String forumIdStr, String forumName, Activity activity) {
        try {
            // Same parse-and-validate rule as openPublicTopicByForumId: only text that parses to a
            // positive int is routed.
            int forumId = Integer.parseInt(forumIdStr);
            if (forumId > 0) {
                // The source is fixed at 0 under the key from; the forum name is passed unchanged.
                Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/interaction.core")
                        .setMethodValue("openMicroPublicPostActivity")
                        .addMethodParams("key_activity", activity)
                        .addMethodParams("forumId", forumId)
                        .addMethodParams("forumName", forumName)
                        .addMethodParams("from", 0)
                        .execute();
            } else {
                LogUtil.log("论坛id不正确");
            }
        } catch (Exception e) {
            LogUtil.log("论坛id不正确");
        }
    }
    /********************************模块 interaction ********************************************/

    /********************************模块 news ********************************************/

    /**
     * 跳转积分商城
     *
     * @param context
     * @param id
     * @param serialId
     * @param collectionId
     */
    public static void openPointCp(Context context, String id, String serialId, String collectionId) {
        // idInt stays 0 when parsing fails, and the empty catch means an unparseable id such as
        // "abc" or null still opens the page, with id 0. "123" becomes 123L.
        long idInt = 0;
        try {
            idInt = Long.parseLong(id);
        } catch (Exception e) {
        }

        // Routed without a news service check; serialId and collectionId are not parsed and travel
        // as strings.
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("openPointCpActivity")
                .addMethodParams("context", context)
                .addMethodParams("id", idInt)
                .addMethodParams("serialId", serialId)
                .addMethodParams("collectionId", collectionId)
                .execute();
    }

    /**
     * 获取 视频库Fragment
     *
     * @param id
     * @return
     */
    public static BPBaseFragment getVideoGuideAtlasFragment(String id) {
        // The id stays a String here, and the result is cast to BPBaseFragment, so the news module
        // must return that type or null.
        return (BPBaseFragment) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("getVideoGuideAtlasFragment")
                .addMethodParams("id", id)
                .execute();
    }

    /**
     * 新车页面切换到视频库Fragment
     *
     * @param fragment
     */
    public static void onVideoGuideAtlasSelected(BPBaseFragment fragment) {
        // Tab-switch callback to the news module, keyed key_fragment.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onVideoGuideAtlasSelected")
                .addMethodParams("key_fragment", fragment)
                .execute();
    }

    /**
     * 新车页面切换到综述Fragment
     *
     * @param fragment
     */
    public static void onVideoGuideSummarySelected(BPBaseFragment fragment) {
        // Companion of onVideoGuideAtlasSelected for the summary tab, using the same key_fragment
        // key.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onVideoGuideSummarySelected")
                .addMethodParams("key_fragment", fragment)
                .execute();
    }

    /**
     * 获取车型视频Fragment
     *
     * @param id
     * @param cacheControl
     * @return
     */
    public static BPBaseFragment getCarModelVideoFragment(String id, boolean cacheControl) {
        // Both the cacheControl flag and the id are forwarded; the cast expects a BPBaseFragment
        // or null.
        return (BPBaseFragment) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("getCarModelVideoFragment")
                .addMethodParams("cacheControl", cacheControl)
                .addMethodParams("id", id)
                .execute();
    }

    /**
     * 更新车款的关注状态
     *
     * @param fav
     * @param serialId
     */
    public static void updateFavCarState(int fav, String serialId) {
        // The fav value travels under the key state, as an int, alongside the serial id.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onUpdateFavCarState")
                .addMethodParams("serialId", serialId)
                .addMethodParams("state", fav)
                .execute();
    }

    /**
     * 新车摩配模式进入获取资讯新闻数据的回调
     *
     * @param fragment
     */
    public static void onCarModelNewsSelected(BPBaseFragment fragment) {
        // Uses the key fragment, while several other news callbacks use key_fragment.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onCarModelNewsSelected")
                .addMethodParams("fragment", fragment)
                .execute();
    }

    /**
     * 新车摩配模式进入资讯Fragment 第一次hint 时的回调
     *
     * @param fragment
     */
    public static void onCarModelNewsUnSelected(BPBaseFragment fragment) {
        // Counterpart of onCarModelNewsSelected, with the same fragment key.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onCarModelNewsUnSelected")
                .addMethodParams("fragment", fragment)
                .execute();
    }

    /**
     * 摩配标签拖动时回调
     *
     * @param fragment
     * @param verticalOffset
     */
    public static void onCarModelOffsetChange(BPBaseFragment fragment, int verticalOffset) {
        // The target method is named onCarModelOnOffsetChange, and the offset is forwarded as
        // given on each drag.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onCarModelOnOffsetChange")
                .addMethodParams("fragment", fragment)
                .addMethodParams("verticalOffset", verticalOffset)
                .execute();
    }

    /**
     * 处理视频库综述页面初始化数据
     *
     * @param fragment
     */
    public static void processVideoGuideSummaryInitData(BPBaseFragment fragment) {
        // Uses the key key_fragment, matching processCarModelNewsFragmentInitData.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("processVideoGuideSummaryInitData")
                .addMethodParams("key_fragment", fragment)
                .execute();
    }

    /**
     * 摩配界面车型加载成功后的回调
     *
     * @param fragment
     */
    public static void initForumInCarIntroduceView(BPBaseFragment fragment) {
        // Routed to the interaction module, not news, with the method name
        // ForumInCarIntroduceFragmentInitView.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("ForumInCarIntroduceFragmentInitView")
                .addMethodParams("fragment", fragment)
                .execute();
    }

    /**
     * 资讯化 摩配结束初始化
     *
     * @param fragment
     */

    public static void processCarModelNewsFragmentInitData(BPBaseFragment fragment) {
        // Keyed key_fragment and sent to the news module.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("processCarModelNewsFragmentInitData")
                .addMethodParams("key_fragment", fragment)
                .execute();
    }

    /**
     * 请求问答数据
     *
     * @param fragment
     */
    public static void loadQaFragmentData(BPBaseFragment fragment) {
        // Asks the interaction module to load Q&A data for the given fragment, under the key
        // fragment.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("loadQaFragmentData")
                .addMethodParams("fragment", fragment)
                .execute();
    }

    /**
     * 请求评论数据
     *
     * @param fragment
     */
    public static void loadEvaluationFragmentData(BPBaseFragment fragment) {
        // Same pattern as loadQaFragmentData, with the evaluation method name.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("loadEvaluationFragmentData")
                .addMethodParams("fragment", fragment)
                .execute();
    }

    /**
     * 新车详情页选中的 新车测评页签，TAB 页面参数的回调
     *
     * @param fragment （BPBaseFragment类型）
     */
    public static void onVideoCarModelSelected(BPBaseFragment fragment) {
        // Selection callback for the evaluation tab, keyed fragment.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onVideoCarModelSelected")
                .addMethodParams("fragment", fragment)
                .execute();
    }

    /**
     * 新车详情页选中的 新车测评页签，TAB 页面第一次 hint的回调
     *
     * @param fragment （BPBaseFragment类型）
     */
    public static void onVideoCarModelUnSelected(BPBaseFragment fragment) {
        // Counterpart of onVideoCarModelSelected.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("onVideoCarModelUnSelected")
                .addMethodParams("fragment", fragment)
                .execute();
    }

    /********************************模块 news ********************************************/

    /********************************模块 msgcenter ********************************************/

    /**
     * 消息列表
     *
     * @param context
     */
    public static void openMsgListActivity(Context context) {
        // The context goes under key_context, not context as in the news calls.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/msgcenter.core")
                .setMethodValue("openMsgListActivity")
                .addMethodParams("key_context", context)
                .execute();
    }

    /**
     * 打开直播详情页面
     *
     * @param context
     * @param masterId
     */
    public static void openLiveDetailById(Context context, String masterId) {
        // Same target as openLiveDetail, but without its zero-id and service checks. The id string
        // is sent unchanged and from is fixed at 0.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("openLiveDetailActivity")
                .addMethodParams("context", context)
                .addMethodParams("liveId", masterId)
                .addMethodParams("from", 0)
                .execute();
    }
    /********************************模块 msgcenter ********************************************/

    /**
     * 进入发布视频贴页面
     *
     * @param fragment
     */
    public static void publishVideoPost(BPBaseFragment fragment) {
        // A null fragment is skipped silently, with no log.
        if (fragment != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/interaction.core")
                    .setMethodValue("publishVideoPost")
                    .addMethodParams("fragment", fragment)
                    .execute();
        }
    }

    /**
     * 獲取登錄手機號
     *
     * @param activity
     * @return
     */
    public static String getCluesSaveMobile(Activity activity) {
        // Routed to the clues module without a presence check; the cast expects a String or null.
        return (String) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("getCluesSaveMobile")
                .addMethodParams("key_activity", activity)
                .execute();
    }

    /**
     * 獲取登錄用戶名
     *
     * @param activity
     * @return
     */
    public static String getCluesSaveUserName(Activity activity) {
        // Same pattern as getCluesSaveMobile, with the method name getCluesSaveUserName.
        return (String) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("getCluesSaveUserName")
                .addMethodParams("key_activity", activity)
                .execute();
    }

    /**
     * 处理车型视频页面初始化相关数据
     *
     * @param fragment
     */
    public static void processCarModelVideoInitData(BPBaseFragment fragment) {
        // Keyed fragment and routed to the news module.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("processCarModelVideoInitData")
                .addMethodParams("fragment", fragment)
                .execute();
    }

    /**
     * 短视频Tab初始化
     *
     * @param fragment
     */
    public static void callShortVideoTabInit(BPBaseFragment fragment) {
        // Routed to the short video module, keyed fragment.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("callShortVideoTabInit")
                .addMethodParams("fragment", fragment)
                .execute();
    }

    /**
     * Opens the feedback page with an empty String array under defaultImgPaths.
     */
    public static void startFeedBackSubmitActivity(Activity activity) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("startFeedBackSubmitActivity")
                .addMethodParams("activity", activity).addMethodParams("defaultImgPaths", new String[0])
                .execute();
    }

    /**
     * 判断登录用户id和传递的id是否一致
     *
     * @param userId
     * @return
     */
    public static boolean isCurrentUserId(int userId) {
        // Compares against getUserId. Without an account service getUserId yields -1, so
        // isCurrentUserId(-1) returns true.
        return getUserId() == userId;
    }

    /**
     * The subject text is sent as forumName after AdPlacementMapper.safeString; the int id and
     * source go as given.
     */
    public static void openForumDetailPage(Activity activity, int forumIdInt, String subjectContent, int from) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openForumDetailPage")
                .addMethodParams("key_activity", activity)
                .addMethodParams("forumId", forumIdInt)
                .addMethodParams("forumName", AdPlacementMapper.safeString(subjectContent))
                .addMethodParams("from", from)
                .execute();
    }

    /**
     * 打开搜索页面 （带轮播词）
     */
    public static void openSearchWithCarouselWord(Activity activity, String carouselWord,String adJson) {
        // fromUsedCar is always false here. The carousel word goes under carouseWord and the ad
        // JSON under adJson, both unchanged.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/search.core")
                .setMethodValue("openSearchWithCarouseWord")
                .addMethodParams("activity", activity)
                .addMethodParams("fromUsedCar",false)
                .addMethodParams("adJson",adJson)
                .addMethodParams("carouseWord", carouselWord)
                .execute();
    }

    /**
     * Phone call through the clues module, throttled by the shared lastClickTime so that repeat
     * taps within 3000 ms are dropped.
     */
    public static void callSalerPhone(Activity activity, String serialId, String carId, String vendorId, String vendorTel, String cRegion, String pTitle, String masterId, int from) {
        // The current time is read once and used both for the comparison and, when the call goes
        // through, as the new lastClickTime.
        long lCurrentTime = (long) System.currentTimeMillis();
        // 3秒内不重复拨打
        if (lCurrentTime - lastClickTime >= 3 * 1000) {
            // The timestamp moves only when a call goes through, so dropped taps do not extend the
            // window. Example: a call at 10000 ms passes and stores 10000; one at 12500 is dropped
            // (2500 < 3000); one at 13000 passes and stores 13000.
            lastClickTime = lCurrentTime;
            // Eventor.getPageFrom() is sent as key_pfrom. vendorId, masterId, vendorTel and pTitle
            // go unwrapped, while the other strings pass through AdPlacementMapper.safeString.
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/clues.core")
                    .setMethodValue("callPhone")
                    .addMethodParams("key_activity", activity)
                    .addMethodParams("key_serialId", AdPlacementMapper.safeString(serialId))
                    .addMethodParams("key_carId", AdPlacementMapper.safeString(carId))
                    .addMethodParams("key_type", from)
                    .addMethodParams("key_id", vendorId)
                    .addMethodParams("key_salerId", masterId)
                    .addMethodParams("key_phone", vendorTel)
                    .addMethodParams("key_pfrom", AdPlacementMapper.safeString(Eventor.getPageFrom()))
                    .addMethodParams("key_crgn", AdPlacementMapper.safeString(cRegion))
                    .addMethodParams("key_ptitle", pTitle)
                    .execute();
        }
    }

    /**
     * Returns whatever Dialog the clues module builds. The string inputs are wrapped with
     * safeString, and the int source goes as key_source.
     */
    public static Dialog openPriceAskExitDialog(Activity activity, String serialId, String serialName, String carId, String carName, String dfp, int from, String year) {
        return (Dialog) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAskTransactionExitDialog")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", AdPlacementMapper.safeString(serialId))
                .addMethodParams("key_year", AdPlacementMapper.safeString(year))
                .addMethodParams("key_serialName", AdPlacementMapper.safeString(serialName))
                .addMethodParams("key_carId", AdPlacementMapper.safeString(carId))
                .addMethodParams("key_carName", AdPlacementMapper.safeString(carName))
                .addMethodParams("key_transactionPrice", AdPlacementMapper.safeString(dfp))
                .addMethodParams("key_source", from)
                .execute();
    }

    /**
     * Same request as openCarModel, with the extra key key_chooseMasterId carrying masterId.
     */
    public static Observable<Intent> openCarModelByMasterId(Activity activity, String from, String paramKey, int appendType, int taoche, int cityId, String masterId) {

        // The raw Observable cast means the element type is not checked here; subscribers receive
        // whatever the automodel module emits.
        return (Observable) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openCarModelByMasterId")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_from", from)
                .addMethodParams("key_paramKey", paramKey)
                .addMethodParams("key_level", appendType)
                .addMethodParams("key_saleState", taoche)
                .addMethodParams("key_source", cityId)
                .addMethodParams("key_chooseMasterId", masterId)
                .execute();
    }

    public static Observable<Intent> openCarModel(Activity activity, String from, String paramKey, int appendType, int taoche, int cityId) {
        // The returned Observable carries the result of the model page. The ints are sent under
        // key_level, key_saleState and key_source.
        return (Observable) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openCarModel")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_from", from)
                .addMethodParams("key_paramKey", paramKey)
                .addMethodParams("key_level", appendType)
                .addMethodParams("key_saleState", taoche)
                .addMethodParams("key_source", cityId)
                .execute();
    }

}
