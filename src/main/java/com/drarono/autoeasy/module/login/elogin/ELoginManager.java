/*
 * Runs the one-tap phone login flow on top of the GYELoginManager singleton. Each public entry
 * first asks the A/B switch through checkOneTapAb, which also runs GYInitializer.init when one-tap
 * is on, and handles the answer on the main thread. When one-tap is on, startGyLogin shows a
 * loading dialog, starts the auth page and then opens the auth activity, timing each step.
 * Failures and cancels fall back through handleLoginFailure to the caller's ActionCallback. The
 * static fields are shared by all calls, so the most recent entry's fastLogin flag is the one
 * later tracking reads.
 */
package com.drarono.autoeasy.module.login.elogin;

import io.reactivex.android.schedulers.AndroidSchedulers;

import presenter.LogUtils;
import presenter.LoginResultContract;
import presenter.LoginTracker;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.config.finals.AbTestConfig;
import com.ralvadex.libcommon.stats.StatsRecorder;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.data.ELoginResponse;
import com.drarono.autoeasy.module.login.elogin.gy.GYELoginManager;
import com.drarono.autoeasy.module.login.elogin.gy.GYInitializer;

import io.reactivex.Observable;

public class ELoginManager {

    /**
     * Gates preloadOneTapLogin and releaseOneTapLogin. It is assigned only here, so both methods
     * always reach the GY manager.
     */
    private static boolean gyEnabled = true;

    /**
     * Holds the last A/B answer, inverted, so a true switch value turns one-tap off. It is written
     * on every switch callback in checkOneTapAb; the login entries act on the emitted value rather
     * than on this field.
     */
    private static boolean oneTapEnabled;

    /**
     * Set by the three entries that take isFastLogin and read later by openEloginActivity for
     * tracking. loginWithOneTap does not set it, so that entry sees whatever the previous call
     * left, or false before any such call.
     */
    private static boolean fastLogin;


    /**
     * 一键登录 ab测
     *
     * @return Observable test
     */
    @SuppressLint("CheckResult")
    public static Observable<Boolean> checkOneTapAb() {
        // Every subscription starts a fresh A/B check, and each switch callback emits one value.
        // The Observable never completes, so a subscriber reacts once per answer it receives.
        Observable<Boolean> oneTapAbSwitch = Observable.create(emitter ->
                AbTestConfig.checkAbSwitch("oneTapLoginAB", b -> {
                    // Inversion example: a switch value of false makes oneTapEnabled true, which
                    // runs the SDK initialisation and emits true.
                    oneTapEnabled = !b;
                    if (oneTapEnabled) {
                        GYInitializer.init(AppGlobals.getAppContext(), AppGlobals.isDebug());
                    }
                    LogUtils.log("ELoginManager", "AbTestConfig : " + b);
                    emitter.onNext(oneTapEnabled);
                })
        );
        return oneTapAbSwitch;
    }

    private static boolean checkOneTapDisable(ActionCallback action) {
        if (!oneTapEnabled && action != null) {
            action.onDone();
            return true;
        }
        return false;
    }

    /**
     * 预加载登录页面
     */
    public static void preloadOneTapLogin() {
        // Calls cancelAuth on the GY manager singleton; the auth page itself is started later by
        // startGyLogin.
        if (gyEnabled)
            GYELoginManager.getInstance().cancelAuth();
    }

    /**
     * 关闭GY页面
     */
    public static void releaseOneTapLogin() {
        // Calls dismissAuth, the same step openEloginActivity takes after a cancel.
        if (gyEnabled)
            GYELoginManager.getInstance().dismissAuth();
    }

    @SuppressLint("CheckResult")
    public static void loginWithOneTap(Activity activity, ActionCallback action, ELoginResponseCallback callback) {
        // The result is observed on AndroidSchedulers.mainThread() before any dialog
        // or page work. A null action keeps one-tap off even when the switch is on.
        checkOneTapAb()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((enabled) -> {
                            if (enabled && action != null) {
                                // Passes true as gyAuthDiffStyle. Every other entry passes false.
                                // The flag goes to the auth-page tracker and to openAuthActivity.
                                startGyLogin(activity, true, action, callback);
                            } else {
                                if (action != null) {
                                    action.onDone();
                                }
                            }
                        }
                        , throwable -> {
                        });
    }

    @SuppressLint("CheckResult")
    public static void loginWithOneTapCallback(Activity activity, boolean isFastLogin, final LoginResultContract.LoginResultListener listener, ActionCallback action) {
        // Stored before the asynchronous check so that openEloginActivity can read it once the
        // auth activity reports back.
        fastLogin = isFastLogin;
        checkOneTapAb()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((enabled) -> {
                            if (enabled && action != null) {
                                // Only onSuccess is forwarded to listener; this wrapper's
                                // onFailure does nothing. Fallbacks still reach action through
                                // handleLoginFailure inside the flow.
                                startGyLogin(activity, false, action, new ELoginResponseCallback() {
                                    @Override
                                    public void onFailure() {

                                    }

                                    @Override
                                    public void onSuccess(ELoginResponse response) {
                                        listener.onSuccess(response);
                                    }
                                });
                            } else {
                                if (action != null) {
                                    action.onDone();
                                }
                            }
                        }
                        , throwable -> {
                        });
    }

    @SuppressLint("CheckResult")
    public static void loginWithOneTapCallbacks(Activity activity, boolean isFastLogin, final LoginResultContract.LoginResultListener listener, ActionCallback action, final ELoginResponseCallback callback) {
        fastLogin = isFastLogin;
        checkOneTapAb()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((enabled) -> {
                            if (enabled && action != null) {
                                // On success the optional callback is notified before listener.
                                // Its onFailure is forwarded only when callback is non-null.
                                startGyLogin(activity, false, action, new ELoginResponseCallback() {
                                    @Override
                                    public void onFailure() {
                                        if (callback != null) {
                                            callback.onFailure();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(ELoginResponse response) {
                                        if (callback != null) {
                                            callback.onSuccess(response);
                                        }
                                        listener.onSuccess(response);
                                    }
                                });
                            } else {
                                if (action != null) {
                                    action.onDone();
                                }
                            }
                        }
                        , throwable -> {
                        });
    }


    @SuppressLint("CheckResult")
    public static void loginWithOneTapListener(Activity activity, boolean isFastLogin, final LoginCallback callback) {
        fastLogin = isFastLogin;
        checkOneTapAb()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((enabled) -> {
                            if (enabled && callback != null) {
                                // Only checks that the GY auth page can start. No loading dialog,
                                // auth activity or ActionCallback is involved, and the result goes
                                // straight to callback.
                                startGyLoginListener(activity, false, callback);
                            } else {
                                // With one-tap off, the failure callback stands in for the
                                // fallback action that the other entries run.
                                if (callback != null) {
                                    callback.onFailure();
                                }
                            }
                        }
                        , throwable -> {
                            callback.onFailure();
                        });
    }

    private static void startGyLogin(Activity activity, boolean gyAuthDiffStyle, final ActionCallback actionCallback, final ELoginResponseCallback callback) {
        // The dialog is dismissed on both outcomes of startAuthPage before the next step runs.
        LoadingDialog.show(activity, ResourceUtils.getString(R.string.login_elogin_loading_tips));
        GYELoginManager oneTap3Login = GYELoginManager.getInstance();
        oneTap3Login.resetAuth();
        // The listener below reads this start time. The elapsed milliseconds are recorded under
        // the same key, with recordDuration on success and recordTiming on failure; for example, a
        // start of 1000 and an end of 1450 give 450.
        long startTimeStartLogin = System.currentTimeMillis();
        oneTap3Login.startAuthPage(activity, new GyLoginSdk.GyResultListener() {
            @Override
            public void onSuccess() {
                long endTimeStartLogin = System.currentTimeMillis();
                long cost = endTimeStartLogin - startTimeStartLogin;
                StatsRecorder.recordDuration(
                        "third:geyan_yijian_login",
                        cost,
                        "ELoginManager::gyElogin");

                // Tracked only after the auth page has started, together with the requested page
                // style.
                LoginTracker.trackAuthPageShown(gyAuthDiffStyle);
                LoadingDialog.dismiss(activity);
                if (callback != null)
                    callback.onFailure();
                // The auth activity is opened only after the page has started. The static
                // fastLogin is passed as isFastLogin.
                openEloginActivity(oneTap3Login, fastLogin, gyAuthDiffStyle, activity, callback, actionCallback);
            }

            @Override
            public void onFailure() {
                long endTimeStartLogin = System.currentTimeMillis();
                long cost = endTimeStartLogin - startTimeStartLogin;
                StatsRecorder.recordTiming(
                        "third:geyan_yijian_login",
                        cost,
                        "ELoginManager::gyElogin");

                LoadingDialog.dismiss(activity);
                // A failed page start falls back directly, with no toast.
                handleLoginFailure(actionCallback);
            }
        });
    }

    private static void startGyLoginListener(Activity activity, boolean gyAuthDiffStyle, final LoginCallback callback) {
        GYELoginManager oneTap3Login = GYELoginManager.getInstance();
        oneTap3Login.resetAuth();
        oneTap3Login.startAuthPage(activity, new GyLoginSdk.GyResultListener() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    private static void openEloginActivity(final GYELoginManager oneTap3Login, final boolean isFastLogin, boolean gyAuthDiffStyle, Activity activity, final ELoginResponseCallback callback, final ActionCallback actionCallback) {
        // Times the auth activity the same way as startGyLogin times the page, under the same
        // stats key.
        long startTimeOpenLogin = System.currentTimeMillis();
        oneTap3Login.openAuthActivity(activity, gyAuthDiffStyle, new GyLoginSdk.GyLoginListener() {
            @Override
            public void onSuccess(ELoginResponse response) {

                long endTimeOpenLogin = System.currentTimeMillis();
                long cost = endTimeOpenLogin - startTimeOpenLogin;
                StatsRecorder.recordDuration(
                        "third:geyan_yijian_login",
                        cost,
                        "ELoginManager::openEloginActivity");

                // Tracks with the static fastLogin. This equals isFastLogin because startGyLogin
                // passes that field in.
                LoginTracker.trackEloginResult(fastLogin);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(ELoginResponse errorResonse) {

                long endTimeOpenLogin = System.currentTimeMillis();
                long cost = endTimeOpenLogin - startTimeOpenLogin;
                // The error code is appended to the stats tag so that failures can be told apart
                // by code.
                StatsRecorder.recordTiming(
                        "third:geyan_yijian_login",
                        cost,
                        "ELoginManager::openEloginActivity : " + errorResonse.code);

                EloginError.ErrorType type = EloginError.ErrorType.ERROR_TYPE_GY;
                // For ignorable codes -20302 and -20301 nothing is tracked, shown or called back.
                // Any other code, for example -20303, is tracked, shown as a toast unless this is
                // a fast login, and falls back.
                if (!EloginError.isIgnorable(type, errorResonse.code)) {
                    LoginTracker.trackEloginResult(fastLogin);
                    // Fast login suppresses only the toast; tracking and fallback still happen.
                    if (!isFastLogin) {
                        String message = EloginError.getErrorMessage(type, errorResonse.code);
                        ToastUtils.show(message);
                    }
                    handleLoginFailure(actionCallback);
                }
            }

            @Override
            public void onCancel() {
                // A cancel falls back first and then dismisses the auth page.
                handleLoginFailure(actionCallback);
                oneTap3Login.dismissAuth();
            }
        });
    }

    private static void handleLoginFailure(ActionCallback actionCallback) {
        // Every fallback is tracked, even when no action is given.
        LoginTracker.trackEloginFallback();
        if (actionCallback != null) {
            actionCallback.onDone();
        }
    }

    /**
     * Run when one-tap is skipped or fails, so the caller regains control.
     */
    public interface ActionCallback {
        void onDone();
    }

    /**
     * Result of the full one-tap flow; onSuccess carries the response from the auth activity.
     */
    public interface ELoginResponseCallback {
        void onFailure();

        void onSuccess(ELoginResponse response);
    }

    /**
     * Result of startGyLoginListener only, which reports just whether the GY auth page started.
     */
    public interface LoginCallback {
        void onSuccess();

        void onFailure();
    }
}
