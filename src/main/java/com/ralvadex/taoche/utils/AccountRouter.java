/*
 * Wraps calls into other app modules behind static methods. Most of them forward to the router
 * with a service path and a method name, then cast the returned Object to the expected type. The
 * UserService lookup for login or account only decides whether the router is called at all. The
 * call itself always goes through the router. When the login service is missing, every login
 * helper except isLoggedIn shows a toast and returns false or null. Account getters instead
 * quietly return -1, an empty string, false or null. City choosing uses ActivityLauncher and hands
 * a parsed CityInfoBean to a CityCallback.
 */
package com.ralvadex.taoche.utils;

import io.reactivex.functions.Consumer;

import presenter.RequestCallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ralvadex.libcommon.address.view.CarCityChooseActivity;
import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.ServiceOpListener;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.search.bean.CityInfoBean;
import com.drarono.router.Router;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 通过路由调用其他模块的服务
 */
public class AccountRouter {
    /**
     * Passed to the chooser intent and also used as the extra key from which chooseCity reads the
     * chosen city JSON, so both uses rely on this one value.
     */
    private static final String selectCityKey = "search_key_select_city";

    // 选择城市
    @SuppressLint("CheckResult")
    public static void chooseCity(Activity activity, CityCallback cityCallback) {
        // The Disposable from subscribe is not kept, which the CheckResult suppression covers.
        // When the launcher returns null, the method ends with no callback and no toast.
        Observable<Intent> observable = ActivityLauncher.startForResult(activity, CarCityChooseActivity.createIntent(activity, "", selectCityKey));
        if (observable != null) {
            observable.subscribe(new Consumer<Intent>() {
                @Override
                public void accept(Intent intent) throws Exception {
                    String cityJson = intent.getStringExtra(selectCityKey);
                    // Gson returns null for a null or empty JSON string, which lands in the toast
                    // branch. Malformed JSON throws instead, and RxJava routes that exception to
                    // the error consumer below.
                    CityInfoBean cityInfoBean = GsonProvider.newGson().fromJson(cityJson, CityInfoBean.class);
                    if (cityInfoBean != null) {
                        // A null callback is allowed; the city is then parsed and discarded.
                        if (cityCallback != null) {
                            cityCallback.onCityChosen(cityInfoBean);
                        }
                    } else {
                        ToastUtils.show("获取城市失败");
                    }
                }
            }, new Consumer<Throwable>() {
                // The error consumer is empty, so a failed launch or parse ends with neither a
                // callback nor a toast.
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        }
    }

    // 登录检查
    public static boolean ensureLogin(Activity activity) {
        // The login service lookup only gates the call; the check itself runs through the router.
        // The Boolean cast and unboxing assume checkLogin returns a non-null Boolean.
        if (UserService.getLoginService() != null) {
            boolean isLogin = (Boolean) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("checkLogin")
                    .execute();
            if (isLogin) {
                return true;
            } else {
                // When not logged in, the login guide is opened through goLoginGuideResult, but
                // its returned value is dropped. False is returned at once, without waiting for
                // the login outcome, so callers must not treat false as "the user declined".
                Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/login.core")
                        .setMethodValue("goLoginGuideResult")
                        .addMethodParams("activity", activity)
                        .execute();
                return false;
            }
        } else {
            ToastUtils.show("未获取到LoginModuleService");
            return false;
        }
    }

    // 是否登录
    public static boolean isLoggedIn() {
        // Same router check as ensureLogin, but it never opens a login screen. A missing login
        // service gives false with no toast.
        if (UserService.getLoginService() != null) {
            boolean isLogin = (Boolean) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("checkLogin")
                    .execute();
            return isLogin;
        }
        return false;
    }

    // 显示登录向导
    public static void showLoginGuide(Context context) {
        // Takes any Context and calls goLoginGuide, the variant that returns nothing, so the
        // caller cannot observe the login outcome.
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

    // 显示登录对话框
    public static void showGoLoginDialog(Activity activity) {
        // Fire-and-forget dialog; showLoginDialogForResult calls showGoLoginDialogResult instead
        // when the caller needs the outcome.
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

    // 显示登录对话框
    public static Observable<Intent> showLoginDialogForResult(Activity activity) {
        // The router result is cast unchecked to Observable<Intent>. When the login service is
        // missing, the toast is shown and null returned, so callers must null-check before
        // subscribing.
        if (UserService.getLoginService() != null) {
            return (Observable<Intent>) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("showGoLoginDialogResult")
                    .addMethodParams("activity", activity)
                    .execute();
        } else {
            ToastUtils.show("未获取到LoginModuleService");
        }
        return null;
    }

    // 退出登录
    public static void logout(ServiceOpListener serviceOpListener) {
        // serviceOpListener is forwarded unchanged to goLogout. When the login service is missing,
        // it is never invoked; only the toast appears.
        if (UserService.getLoginService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goLogout")
                    .addMethodParams("serviceOpListener", serviceOpListener)
                    .execute();
        } else {
            ToastUtils.show("未获取到LoginModuleService");
        }
    }

    // 登录向导（返回登录是否成功）
    public static Observable<Intent> loginGuideForResult(Activity activity) {
        // Same router method that ensureLogin uses, but here the Observable<Intent> is returned so
        // the caller can react to the result. Returns null when the login service is absent.
        if (UserService.getLoginService() != null) {
            return (Observable<Intent>) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goLoginGuideResult")
                    .addMethodParams("activity", activity)
                    .execute();
        } else {
            ToastUtils.show("未获取到LoginModuleService");
        }
        return null;
    }

    // 登录向导 Fragment（返回登录是否成功）
    public static Observable<Intent> loginGuideForFragmentResult(Fragment fragment) {
        // Fragment variant that sends the Fragment under the fragment key to
        // goLoginGuideResultFragment. Returns null when the login service is absent.
        if (UserService.getLoginService() != null) {
            return (Observable<Intent>) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.core")
                    .setMethodValue("goLoginGuideResultFragment")
                    .addMethodParams("fragment", fragment)
                    .execute();
        } else {
            ToastUtils.show("未获取到LoginModuleService");
        }
        return null;
    }

    // 手机绑定
    public static void bindPhone(Activity activity) {
        // Goes through the login core path, not the account path, so it is gated on the login
        // service and toasts when that is missing.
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

    // 重置密码
    public static void resetPassword(Activity activity) {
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

    // 获取用户Id
    public static int getUserId() {
        // The (int) cast of an Object unboxes an Integer, so getUserId must return a non-null
        // Integer. A missing account service returns -1.
        if (UserService.getAccountService() != null) {
            return (int) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserId")
                    .execute();
        }
        return -1;
    }

    // 获取用户电话号码
    public static String getMobileNum() {
        // Returns an empty string, not null, when the account service is missing. Otherwise the
        // router value is returned unchanged, so a null from the router reaches the caller. The
        // same holds for the other String getters below.
        if (UserService.getAccountService() != null) {
            return (String) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getMobileNum")
                    .execute();
        }
        return "";
    }

    // 获取用户昵称
    public static String getUserNickname() {
        if (UserService.getAccountService() != null) {
            return (String) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserNickname")
                    .execute();
        }
        return "";
    }

    // 获取用户称呼
    public static String getUserSalutation() {
        if (UserService.getAccountService() != null) {
            // The salutation needs two router calls: surname first, then gender only if a surname
            // exists.
            String surname = (String) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserSurname")
                    .execute();
            // When StringUtils.isEmpty reports the surname empty, an empty string is returned and
            // no gender call is made.
            if (StringUtils.isEmpty(surname)) {
                return "";
            } else {
                int sex = (int) Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/login.account")
                        .setMethodValue("getUserGender")
                        .execute();
                // Gender 0 appends the female honorific and every other value the male one. For
                // example, surname Zhang with gender 0 gives Zhang女士, and with gender 1 or 2 gives
                // Zhang先生.
                if (sex == 0) {
                    return surname + "女士";
                } else {
                    return surname + "先生";
                }
            }
        }
        return "";
    }

    // 获取用户名名称
    public static String getUserName() {
        if (UserService.getAccountService() != null) {
            return (String) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserName")
                    .execute();
        }
        return "";
    }

    // 获取用户头像
    public static String getUserAvatar() {
        if (UserService.getAccountService() != null) {
            return (String) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserAvatar")
                    .execute();
        }
        return "";
    }

    // 是否已认证
    public static boolean isIdentified() {
        if (UserService.getAccountService() != null) {
            // Unboxes a Boolean from the router; false when the account service is missing.
            return (boolean) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("isIdentification")
                    .execute();
        }
        return false;
    }

    // 获取认证的MasterId
    public static String getIdentificationMasterId() {
        if (UserService.getAccountService() != null) {
            return (String) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getIdentificationMasterId")
                    .execute();
        }
        return "";
    }

    // 获取大V认证信息
    public static UserAccountService.BigVip getBigV() {
        if (UserService.getAccountService() != null) {
            // Null when the account service is missing, so callers must null-check the BigVip
            // before reading it.
            return (UserAccountService.BigVip) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getBigV")
                    .execute();
        }
        return null;
    }

    // 打开二手车搜索
    public static void openUsedCarSearch(Activity activity, String defSearchWord) {
        // Unlike the login helpers, a missing search service makes this do nothing at all, with no
        // toast.
        if (UserService.getSearchService() != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/search.core")
                    .setMethodValue("openUsedCarSearchWithDefWord")
                    .addMethodParams("activity", activity)
                    .addMethodParams("defSearchWord", defSearchWord)
                    .execute();
        }
    }


    // 打开二手车搜索
    public static void openSearchWithCarouselWord(Activity activity, String carouseWord) {
        // No search service check here. fromUsedCar is fixed to true and adJson to an empty
        // string, while the carousel word passes through unchanged.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/search.core")
                .setMethodValue("openSearchWithCarouseWord")
                .addMethodParams("activity", activity)
                .addMethodParams("fromUsedCar", true)
                .addMethodParams("adJson", "")
                .addMethodParams("carouseWord", carouseWord)
                .execute();
    }


    // 获取默认搜索词
    public static String getFirstLocalHotWord() {
        // Called without a presence check; the router result and a fixed prompt text are both
        // passed to TextUtil.orDefault.
        String hotWord = (String) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/search.core")
                .setMethodValue("getFirstLocalHotWord")
                .execute();
        return TextUtil.orDefault(hotWord, "输入车型或品牌名称");
    }

    // 选择城市
    public static Observable<Intent> cityChooseForResult(Activity activity, String cityId, String cityName) {
        // Unlike chooseCity, this only returns the result stream for the given city id and name.
        // The caller subscribes and reads the Intent itself, and gets null if the launcher returns
        // null.
        return ActivityLauncher.startForResult(activity, CarCityChooseActivity.createIntent(activity, cityId, cityName));
    }

    // 设置线索电话
    public static void setCluesPhone(Activity activity, String mobile) {
        // No presence check; the phone goes under key_phone to setCluesSaveMobile, and
        // getCluesPhone calls getCluesSaveMobile with the same key_activity parameter.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("setCluesSaveMobile")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_phone", mobile)
                .execute();
    }

    // 设置线索用户名
    public static void setCluesUserName(Activity activity, String userName) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("setCluesSaveUserName")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_userName", userName)
                .execute();
    }

    // 启动意见反馈
    public static void openFeedback(Activity activity, String[] defaultImgPaths) {
        // A null activity or null image array returns silently without opening feedback; an empty
        // array is still forwarded.
        if (activity == null || defaultImgPaths == null) {
            return;
        }
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("startFeedBackSubmitActivity")
                .addMethodParams("activity", activity)
                .addMethodParams("defaultImgPaths", defaultImgPaths)
                .execute();
    }

    // 车系车款选择车款
    public static Observable<Intent> openCarModelForResult(Activity activity,
                                                        String from,
                                                        String paramKey,
                                                        int level,
                                                        int saleState,
                                                        int source) {
        // from and paramKey pass through TextUtil.orEmpty before sending, while level, saleState
        // and source go as ints.
        Object result = Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openCarModel")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_from", TextUtil.orEmpty(from))
                .addMethodParams("key_paramKey", TextUtil.orEmpty(paramKey))
                .addMethodParams("key_level", level)
                .addMethodParams("key_saleState", saleState)
                .addMethodParams("key_source", source)
                .execute();
        // A null router result returns null, so callers must check before subscribing.
        if (result != null) {
            return (Observable<Intent>) result;
        }
        return null;
    }

    // 打开消息中心
    public static void openMsgList(Context context) {
        // No presence check; the message list is opened from any Context.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/msgcenter.core")
                .setMethodValue("openMsgListActivity")
                .addMethodParams("key_context", context)
                .execute();
    }

    // 车系参数
    public static void openCarParams(Activity activity, String serialId, String serialName) {
        // key_saleState is sent as an empty String here, while openCarModelForResult sends an int
        // under the same key name.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openCarParams")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_serialName", serialName)
                .addMethodParams("key_saleState", "")
                .execute();
    }

    // 获取热词列表
    public static Observable<List<String>> getHotWordCarousel() {
        // Unchecked cast with no presence check, so a null router result reaches the caller.
        return (Observable<List<String>>) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/search.core")
                .setMethodValue("getHotWordCarousel")
                .execute();
    }

    // 获取线索电话
    public static String getCluesPhone(Activity activity) {
        // Calls getCluesSaveMobile, the read counterpart of the method setCluesPhone uses, passing
        // the activity under key_activity.
        return (String) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("getCluesSaveMobile")
                .addMethodParams("key_activity", activity)
                .execute();
    }

    // 获取线索用户名
    public static String getCluesUserName(Activity activity) {
        return (String) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("getCluesSaveUserName")
                .addMethodParams("key_activity", activity)
                .execute();
    }

    // 询价
    public static Disposable inquiryAddAskPrice(String tag,
                                              String serialId,
                                              String carId,
                                              String phone,
                                              String carTitle,
                                              String priceTitle,
                                              String crgn,
                                              String pfrom,
                                              RequestCallback bpcallback) {
        // The three essay keys are always sent as empty strings. The returned Disposable is cast
        // straight from the router result.
        return (Disposable) Router.callMethod().
                setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("inquiryAddAskPrice")
                .addMethodParams("key_tag", tag)// 标记
                .addMethodParams("key_serialId", serialId)// 车系id
                .addMethodParams("key_carId", carId)// 车型id
                .addMethodParams("key_phone", phone)// 电话
                .addMethodParams("key_ctitle", carTitle)
                .addMethodParams("key_ptitle", priceTitle)
                .addMethodParams("key_crgn", crgn)
                .addMethodParams("key_pfrom", pfrom)
                .addMethodParams("key_essayId", "")// 文章id
                .addMethodParams("key_essayType", "")// 文章类型
                .addMethodParams("key_essayAuthor", "")// 文章作者
                .addMethodParams("key_bpcallback", bpcallback)// 回调
                .execute();
    }

    /**
     * 选择城市回调
     */
    public interface CityCallback {
        /**
         * Receives the city only when the result JSON parsed to a non-null bean.
         */
        void onCityChosen(CityInfoBean cityInfoBean);
    }
}
