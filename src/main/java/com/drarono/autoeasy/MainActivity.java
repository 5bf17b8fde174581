package com.drarono.autoeasy;

import presenter.AppHolder;
import presenter.DeviceInfo;
import presenter.MainTabPresenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.interaction.widget.NoScrollViewPager;
import com.ralvadex.lib.player.list.ListVideoPlayManager;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.AppInitializer;
import com.ralvadex.libcommon.appicon.IconManager;
import com.ralvadex.libcommon.config.finals.AbTestConfig;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.HomeTabIndex;
import com.ralvadex.libcommon.tools.SignatureChecker;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.carmodel.shortlabel.DesktopShortcutGuide;
import com.microquation.linkedme.android.LinkedME;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.umeng.analytics.MobclickAgent;
import com.drarono.activestastic.ActiveStatistics;
import com.drarono.autoeasy.launch.LaunchConfig;
import com.drarono.autoeasy.launch.LaunchManager;
import com.drarono.autoeasy.model.HideTabPoint;
import com.drarono.autoeasy.model.ShowTabPoint;
import com.drarono.autoeasy.model.UserTabChange;
import com.drarono.autoeasy.tools.AppServiceRouter;
import com.drarono.autoeasy.widget.BackAppView;
import com.drarono.ssp.ad.AdManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
@ActivityRouter(path = "main", group = "")
public class MainActivity extends BPBaseActivity {
    private static final String NEWS_TAB = "news";
    private final static String CURRENT_TAB_INDEX_KEY = "current_Tab_Index";
    private NoScrollViewPager viewPager;
    boolean needsRefresh;
    private LinearLayout tabContainer;
    private MainTabPresenter tabManager;
    private BackAppView backAppView;
    private String pendingTab;
    private String pendingId;
    private String pendingValue;
    private boolean hasLaunchAd;
    private boolean tabLoaded;
    private boolean exitPending;
    private boolean isLandscape;
    public NBSTraceUnit traceUnit;
    /**
     * Route parameters, filled by MainActivity$$ActivityRouter$$ParamInjector.
     */
    public String source;
    public String module;
    public int tabBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        // Saved state is not passed to super, so the framework does not restore fragments. The
        // bundle is read only by restoreTabState.
        super.onCreate(null);
        AdManager.getInstance().setOaid(AnalyticsInitializer.getOaid());
        AdManager.getInstance().setImei(DeviceInfo.getImei(AppHolder.getApp()));
        AdManager.getInstance().setUid(AnalyticsInitializer.getDeviceId());
        AdManager.getInstance().setAndroidId(DeviceInfo.getAndroidId(this));
        // Read before parseIntent and the layout, because the idle handler and onResume use it to
        // decide when tab data loads.
        hasLaunchAd = LaunchManager.getInstance().hasLaunchAd(this);
        EventBus.getDefault().register(this);
        setTransparent(false);
        LaunchManager.log("main onCreate");
        parseIntent(getIntent());

        View layout = MainHelper.getRootViewSafe(this);
        if (layout != null) {
            setContentView(layout);
            restoreTabState(savedInstanceState);
            tabContainer = MainHelper.tabLayout;
            tabContainer.bringToFront();
            viewPager = MainHelper.viewPager;
            backAppView = MainHelper.backAppView;
            tabManager = new MainTabPresenter(this);
            tabManager.setupTabs(this, tabContainer, viewPager);
            tabManager.setPagerAdapter(viewPager);
            tabManager.startDelayedRefresh();
            // With no "tab" extra, the default is the car-model tab when the A/B flag says so,
            // otherwise news.
            if (StringUtils.isEmpty(pendingTab)) {
                pendingTab = AbTestConfig.getInstance().isCarModelDefaultTab() ? HomeTabIndex.CARMODEL.tab() : NEWS_TAB;
            }
            // Posted so the tab is selected after viewPager is attached and the tabs from loadTabs
            // exist.
            viewPager.post(() -> tabManager.selectTab(viewPager, resolveTabIndex(), true));
        }

        ActiveStatistics activeStatistics = ActiveStatistics.getInstance();
        if (activeStatistics != null) {
            String url = activeStatistics.getSchema();
            if (!StringUtils.isEmpty(url)) {
                Router2.build(url).go(this);
            }
        }

        MessageQueue queue = Looper.myQueue();
        // Stays registered while current is null. Once a fragment exists, it runs on each idle
        // with an increasing count until onIdle returns false, then logs threads and removes
        // itself.
        queue.addIdleHandler(new MessageQueue.IdleHandler() {
            int idleCount = 0;

            @Override
            public boolean queueIdle() {
                if (MainFragmentAdapter3.instance != null) {
                    boolean loadLongIdle = false;
                    idleCount++;
                    loadLongIdle =
                            MainFragmentAdapter3.instance.preloadTab(idleCount);
                    if (!loadLongIdle) {
                        tabManager.logThreads();
                    }
                    return loadLongIdle;
                }
                return true;
            }
        });

        // Returns false, so it runs once, on the first idle. With a launch ad, refreshData is left
        // to onResume after the ad is gone.
        queue.addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (!hasLaunchAd && !tabLoaded && tabManager != null) {
                    tabLoaded = true;
                    tabManager.refreshData();
                }
                checkAppSign();
                if (tabManager != null) {
                    tabManager.shareActivity(MainActivity.this);
                }

                // Only when the launch screen is not being shown
                if (!LaunchManager.getInstance().isLaunchAdShowing()) {
                    AppServiceRouter.checkShowShareRedPacket(MainActivity.this);
                }
                DesktopShortcutGuide.check(true);
                //角标
                IconManager.getInstance().updateBadge(false);
                return false;
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void restoreTabState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            int tabIndex = savedInstanceState.getInt(CURRENT_TAB_INDEX_KEY, 0);
            if (tabIndex == 0) {
                setTransparent(false);
            }
        }
    }

    private void checkAppSign() {
        try {
            // A decrypt or check failure counts the same as a signature mismatch and exits the
            // app.
            String appSign = CipherUtils.desDecrypt(getString(R.string.app_sign));
            SignatureChecker compareSigUtil = new SignatureChecker(this, appSign);
            if (!compareSigUtil.isValid()) {
                this.finish();
                exitApp();
            }
        } catch (Exception e) {
            this.finish();
            exitApp();
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // This check comes before the flag is set below, so the resume that sets needsRefresh does
        // not also consume it. With a launch ad, the first resume sets it and the next resume
        // refreshes.
        if (needsRefresh) {
            tabLoaded = true;
            if (tabManager != null) {
                tabManager.refreshData();
            }
            needsRefresh = false;
            LaunchManager.getInstance().onMainResumed(MainActivity.this);
        }
        if (hasLaunchAd) {
            if (!tabLoaded && !needsRefresh) {
                needsRefresh = true;
            }
        }
        try {
            LinkedME.O00000Oo().O000000o(true);
        } catch (Exception e) {
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the stored intent so getIntent returns the latest one, not the launch intent.
        setIntent(intent);
        LaunchManager.log("main onNewIntent");
        parseIntent(intent);
        if (tabManager != null) {
            tabManager.selectTab(viewPager, resolveTabIndex(), true);
        }
    }

    void parseIntent(Intent intent) {
        // A null intent gives "". A missing extra gives null. resolveTabIndex treats both as no
        // match and falls back to news.
        pendingTab = null != intent ? intent.getStringExtra("tab") : "";
        pendingId = null != intent ? intent.getStringExtra("id") : "";
        pendingValue = null != intent ? intent.getStringExtra("value") : "";
    }

    private HomeTabIndex resolveTabIndex() {
        HomeTabIndex target;
        if (StringUtils.equals(NEWS_TAB, pendingTab)) {
            // NEWS is a shared enum constant, and setTab/setValue change it for every user. The
            // fallback branch leaves whatever was set last.
            target = HomeTabIndex.NEWS;
            target.setTab(pendingId);
            target.setValue(pendingValue);
        } else if (StringUtils.equals(
                HomeTabIndex.FORUM.tab(), pendingTab)) {
            target = HomeTabIndex.FORUM;
        } else if (StringUtils.equals(
                HomeTabIndex.CARMODEL.tab(), pendingTab)) {
            target = HomeTabIndex.CARMODEL;
        } else if (StringUtils.equals(
                HomeTabIndex.USEDCAR.tab(), pendingTab)) {
            target = HomeTabIndex.USEDCAR;
        } else if (StringUtils.equals(
                HomeTabIndex.PERSONAL.tab(), pendingTab)) {
            target = HomeTabIndex.PERSONAL;
        } else {
            target = HomeTabIndex.NEWS;
        }
        return target;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // In landscape with a non-normal video screen, back goes to the video player and does not
        // exit.
        if (keyCode == KeyEvent.KEYCODE_BACK && isLandscape && !ListVideoPlayManager.getInstance().isNormalScreen()) {
            ListVideoPlayManager.getInstance().onKeyDown(keyCode, event);
            return true;
        }
        // repeatCount 0 ignores auto-repeats of a held key. With fragments on the back stack,
        // super pops them instead of starting the exit flow.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
                && event.getAction() != KeyEvent.ACTION_UP
                && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first back press shows the tip and arms exit for 2000 ms. A second press in that window
     * exits the app.
     */
    private void handleBackPress() {
        if (exitPending) {
            EventBuilder.create()
                    .setCtitle("fanhuishuaxintuichu")
                    .sendClick();
            finish();
            exitApp();
        } else {
            refreshOnBack();
            ToastUtils.show(R.string.exit_app_tip);
            exitPending = true;
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    private void refreshOnBack() {
        // Only index 0, the first tab, is refreshed on back.
        if (tabManager != null && tabManager.getCurrentIndex() == 0) {
            EventBuilder.create()
                    .setCtitle("fanhuishuaxin")
                    .sendClick();
            AppServiceRouter.requestHomeRefresh(true);
        }
    }

    @Override
    protected void onDestroy() {
        // tabManager is null when getRootViewSafe returned null. The catch keeps onDestroy from
        // throwing then.
        try {
            super.onDestroy();
            LaunchManager.log("main onDestroy");
            EventBus.getDefault().unregister(this);

            tabManager.destroy();
        } catch (Exception e) {

        }
    }

    private void exitApp() {
        needAlerm = false;
        MobclickAgent.onKillProcess(this);
        // The PendingIntent must equal the one BPApplication.scheduleMidnightAlarm set, or the
        // alarm survives the exit.
        cancelAlarm();
        AppInitializer.exit();
    }

    private void cancelAlarm() {
        try {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            PendingIntent operation = PendingIntent.getBroadcast(this, 0, new
                    Intent("ELITOR_CLOCK"), 0);
            if (alarmManager != null) {
                alarmManager.cancel(operation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The field is updated only here, so it stays false until a configuration change is
        // delivered.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The tab bar gives way while the news list's big pull-down picture shows. */
    public void setTopAndBottomVisible(boolean visible) {
        if (tabContainer != null) {
            tabContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showBackAppView() {
        if(backAppView!=null) {
            backAppView.setUri(LaunchConfig.getInstance().getBackUri());
            backAppView.setVisibility(View.VISIBLE);
        }
    }

    public void hideBackAppView() {
        // onBackAppHidden is called only on a real visible-to-gone change, not on every onStop.
        if (backAppView != null && backAppView.getVisibility() == View.VISIBLE) {
            backAppView.setVisibility(View.GONE);
            LaunchConfig.getInstance().onBackAppHidden();
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        try {
            super.onStop();
        } catch (Exception e) {
        }
        hideBackAppView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTabPoint(ShowTabPoint showTabPoint) {
        tabManager.showPoint(showTabPoint.index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideTabPoint(HideTabPoint hideTabPoint) {
        tabManager.hidePoint(hideTabPoint.index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserTabChange(UserTabChange userTabChange) {
        tabManager.onUserTabChanged(userTabChange);
    }


    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
