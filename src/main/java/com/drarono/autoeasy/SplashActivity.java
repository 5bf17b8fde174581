/*
 * Launch activity that decides between finishing at once, routing a notification, or running the
 * startup flow. onCreate finishes a duplicate launcher start, then handles notification extras
 * either by routing directly or by handing the path to LaunchManager. The startup flow shows the
 * privacy dialog when agreement is needed; otherwise, or after the user agrees, it starts the
 * app's launch tasks. It then waits for both an ad (limited to two seconds) and a permission check
 * before opening the main page through LaunchManager, with or without the ad. The back key is
 * swallowed while this page is shown, and lifecycle methods report to the NBS trace hooks.
 */
package com.drarono.autoeasy;

import presenter.AppHolder;
import presenter.CoreLaunchTask;
import presenter.ModuleLaunchTask;
import presenter.PushLaunchStep;
import presenter.UserAgreementHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ralvadex.libcommon.tools.LaunchConfigUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.drarono.autoeasy.launch.LaunchManager;
import com.drarono.autoeasy.tools.Ad.AdManager;
import com.drarono.autoeasy.tools.StartPermissionHelper;
import com.drarono.library.ylog.YLog;
import com.drarono.ssp.ad.bean.AdBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.concurrent.TimeUnit;

/**
 * APP的启动Activity，负责隐私协议弹窗、启动广告和权限请求，然后进入主页。
 */
@NBSInstrumented
@ActivityRouter(path = "main.zhuyemian", desc = "")
public class SplashActivity extends Activity {
    public NBSTraceUnit _nbs_trace;
    /**
     * Error code set on the placeholder AdBean that stands in when loading the ad fails or times
     * out. onNext treats it as "open the main page without an ad".
     */
    private static final int SKIP_AD_CODE = 111;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Captured before markLaunched below, so later checks still know whether this is the first
        // launch.
        boolean launched = LaunchManager.getInstance().isLaunched();
        if (!LaunchManager.getInstance().isLaunched()) {
            //如果不是刚开始启动，直接返回
            if (!isTaskRoot() && getIntent() != null) {
                final Intent intent = getIntent();
                @Nullable final String action = intent.getAction();
                // Only when this activity is not the task root and was started as the launcher's
                // MAIN entry; it finishes so the existing task comes forward unchanged.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    NBSAppInstrumentation.activityCreateEndIns();
                    return;
                }
            }
            LaunchManager.getInstance().markLaunched();
        }
        // A tap on an ongoing notification opens its page over the main page (on a cold start once
        // the launch below has opened the main page); its close button opens nothing.
        if (getIntent().hasExtra("EXTRA_JUMP_SCHEME") || getIntent().hasExtra("extra_cancel_notify")) {
            // Reads the notification extras and resolves the page path to open.
            PushLaunchStep step = new PushLaunchStep();
            step.prepareData();
            String path = step.parseActivity(this);
            // Already launched, or no path: route now if a path exists, then finish without the
            // startup flow.
            if (launched || TextUtils.isEmpty(path)) {
                if (!TextUtils.isEmpty(path)) {
                    step.handleRoute();
                    Router2.build(path).go(this);
                }
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            // On a first launch with a path, the path is stored in LaunchManager and the full
            // startup flow still runs.
            LaunchManager.getInstance().navigateTo(path);
        }
        startLaunchFlow();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * The listener is registered before any dialog is shown, so the dialog's agree and quit
     * callbacks reach this activity.
     */
    private void startLaunchFlow() {
        boolean needsAgreement = UserAgreementHelper.needsAgreement();
        UserAgreementHelper.setListener(new UserAgreementHelper.AgreementListener() {
            @Override
            public void onAgree() {
                UserAgreementHelper.saveAgreed(true);
                loadAdAndLaunch();
            }

            @Override
            public void onQuit() {
                UserAgreementHelper.saveAgreed(false);
                exitApp();
            }
        });
        // Either condition shows the privacy dialog; only when neither holds does the ad and
        // launch step start at once.
        if (LaunchConfigUtils.needShowAgreement()) {
            enterMainPage();
        } else if (needsAgreement) {
            enterMainPage();
        } else {
            loadAdAndLaunch();
        }
    }

    /**
     * Ends the whole process, not just this activity.
     */
    private void exitApp() {
        System.exit(0);
    }

    /**
     * Despite its name this only shows the privacy dialog. The agreed flag is stored as false
     * first and stays false unless onAgree runs.
     */
    private void enterMainPage() {
        UserAgreementHelper.saveAgreed(false);
        UserAgreementHelper.showPrivacyDialog(this);
    }

    /**
     * Starts the core and module launch tasks, then zips two sources that each must emit once: the
     * ad, and the permission result. The combined value decides which main-page entry
     * LaunchManager uses.
     */
    private void loadAdAndLaunch() {
        AppHolder.startCoreLaunch();
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        CoreLaunchTask.initStatic();
        YLog.d("StartTag启动流程第二步");

        // A load error, or no ad within two seconds (a TimeoutException), switches to the
        // placeholder observable below instead of failing the zip.
        Observable.zip(AdManager.loadAd().timeout(2L, TimeUnit.SECONDS).onErrorResumeNext(
                new Observable<AdBean>() {
                    @Override
                    protected void subscribeActual(Observer<? super AdBean> observer) {
                        YLog.d("StartTag广告异常");
                        // For example, an ad that is still loading after two seconds ends up here,
                        // and the page opens without it.
                        AdBean adBean = new AdBean();
                        adBean.setErrorCode(SKIP_AD_CODE);
                        observer.onNext(adBean);
                    }
                }),
                new Observable<Boolean>() {
                    @Override
                    protected void subscribeActual(Observer<? super Boolean> observer) {
                        // The helper receives the observer and is what emits the permission
                        // result.
                        StartPermissionHelper.checkAndRequestPermissions(SplashActivity.this, observer);
                    }
                }, new BiFunction() {
                    @Override
                    public Object apply(Object adBean, Object aBoolean) throws Exception {
                        return selectAd((AdBean) adBean, (Boolean) aBoolean);
                    }

                    // The ad, real or placeholder, passes only when permission was granted and
                    // LaunchManager allows ads. A null result leads to the plain main page.
                    public AdBean selectAd(AdBean adBean, Boolean aBoolean) throws Exception {
                        if (aBoolean && LaunchManager.getInstance().canShowAd()) {
                            YLog.d("StartTag需要展示广告");
                            return adBean;
                        }
                        return null;
                    }
                }).compose(SchedulerUtils.applySchedulers()).subscribe(new Observer<AdBean>() {
            // Nothing is kept from the subscription.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AdBean adBean) {
                // Permission granted, ads allowed and a real ad loaded gives startMainWithAd. A
                // placeholder or no ad gives startMain.
                if (adBean != null) {
                    if (adBean.getErrorCode() == SKIP_AD_CODE) {
                        LaunchManager.startMain(SplashActivity.this);
                    } else {
                        LaunchManager.startMainWithAd(SplashActivity.this, adBean);
                    }
                } else {
                    LaunchManager.startMain(SplashActivity.this);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any error in the chain still opens the main page without an ad.
                YLog.d("StartTag广告异常");
                LaunchManager.startMain(SplashActivity.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed for both press and release, so it cannot close this page during
        // startup.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Still reached for keys other than back.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override wraps the super call in the matching NBS begin/end hooks.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The start and stop hooks tell the NBS state monitor when this activity becomes visible
        // or hidden.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
