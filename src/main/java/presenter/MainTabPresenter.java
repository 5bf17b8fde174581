/*
 * Drives MainActivity's bottom tab bar and pager. setupTabs wires each tab header and fragment to
 * switchTab, which updates the fragment callbacks, the pager page, the header states and a
 * 60-second timer; when that timer fires on another tab, the home icon switches to a refresh
 * animation. Three shared flags (homeTabActive, homeAnimQueued, topAnimActive) govern the home
 * tab's Lottie icon, and each apply and reset method sets all three; when the view is still
 * animating, these changes wait for the animation to end. An upgrade check leads into a location
 * request, whose result may offer a once-a-day city switch dialog. setupTabs builds the tab list,
 * so it has to run before setPagerAdapter and the other tab methods.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.selnotec.framework.starbucks.Starbucks;
import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.BPMainTabFragment;
import com.ralvadex.libcommon.TabSwitchListener;
import com.ralvadex.libcommon.locate.model.PosType;
import com.ralvadex.libcommon.share.ShareHelper;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.HomeTabIndex;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.personalcenter.tools.UserInfoManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.drarono.autoeasy.BPApplication;
import com.drarono.autoeasy.DelayedInitializer;
import com.drarono.autoeasy.MainActivity;
import com.drarono.autoeasy.MainFragmentAdapter3;
import com.drarono.autoeasy.MainHelper;
import com.drarono.autoeasy.ad.AdDateUtils;
import com.drarono.autoeasy.launch.LaunchConfig;
import com.drarono.autoeasy.launch.LaunchHelper;
import com.drarono.autoeasy.model.UserTabChange;
import com.drarono.autoeasy.push.PushService;
import com.drarono.autoeasy.tools.AppServiceRouter;
import com.drarono.autoeasy.tools.StartupDialogHelper;
import com.drarono.autoeasy.widget.tab.LottieTab;
import com.drarono.autoeasy.widget.tab.TabAnimation;
import com.drarono.autoeasy.widget.tab.TabInfo;
import com.drarono.bundleforbundle.event.EventConstans;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.library.ylog.YLog;
import com.drarono.router.Router;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 用来控制MainActivity 的操作
 */

public class MainTabPresenter extends BasePresenter5 {
    private static final String TAG = "APPMainPresent3";
    private MainActivity activity;
    /**
     * Created once in the constructor; checkUpgrade uses it to show the upgrade prompt and to
     * report the outcome through onUpgradeChecked.
     */
    private StartupDialogHelper upgradeHelper;
    /**
     * Refresh animation the home icon switches to when the 60-second timer fires while another tab
     * is shown.
     */
    private TabAnimation homeTabAnim;
    /**
     * Home tab's normal animation, taken from the first entry of MainTabs.getTabs; resetTabAnim
     * returns the icon to it.
     */
    private TabAnimation defaultTabAnim;
    private TabAnimation myTabAnim;
    private TabAnimation notLoginTabAnim;
    /**
     * Set as the next animation when the home-tab change listener passes true while tab 0 is
     * current.
     */
    private TabAnimation topTabAnim;
    private MainFragmentAdapter3 pagerAdapter;
    /**
     * Header and fragment pairs aligned by tab index; tab 0 must be a LottieTab, and
     * onUserTabChanged also casts tab 4. destroy empties the list, which turns the guarded methods
     * into no-ops.
     */
    private ArrayList<Pair<? extends TabInfo, BPMainTabFragment>> tabs;
    private TabSwitchListener tabListener;
    /**
     * Lottie view of the home tab; its animation-end listeners run the deferred icon changes, and
     * the apply and reset methods remove all of them first.
     */
    private LottieAnimationView tabAnimView;
    /**
     * Kept so that selecting tab 0 can cancel a pending 60-second timer.
     */
    private Disposable timerDisposable;
    /**
     * Set by every onLocated call and by the GETUIFAIL error; once set, requestLocation stops
     * registering listeners.
     */
    boolean locationDone = false;
    /**
     * Stays -1 until the first switchTab; switchTab and updateTransparency compare against it
     * before it is overwritten.
     */
    private int currentIndex = -1;
    /**
     * True from the first switch to a tab other than 0 until tab 0 is selected again; it stays
     * true after the timer fires, so only one timer runs per stay away from tab 0.
     */
    private boolean timerStarted;
    /**
     * True while applyHomeTab's refresh animation is pending; it keeps switchTab from reverting
     * the icon, and switching into tab 0 in this state requests a home refresh.
     */
    private boolean homeTabActive;
    /**
     * True while a home animation is pending on the icon; it makes restoreTabAnim wait for the
     * animation to end.
     */
    private boolean homeAnimQueued;
    /**
     * Set by applyTopTab; re-tapping tab 0 in this state queues the refresh animation.
     */
    private boolean topAnimActive;

    public MainTabPresenter(MainActivity activity) {
        this.activity = activity;
        upgradeHelper = new StartupDialogHelper(this.activity);
    }

    /**
     * Builds the tab list and routes both entry points into switchTab with click reporting. A
     * header click plays the select animation; a fragment's own switch request also moves the
     * pager and jumps to the selected state.
     */
    public void setupTabs(final Context context, LinearLayout container, final ViewPager pager) {
        tabs = MainHelper.getPairs(context);

        tabListener = new TabSwitchListener() {
            @Override
            public void onSwitchTab(int position) {
                pager.setCurrentItem(position, false);
                switchTab(pager, position, true, true);
            }
        };

        for (int i = 0; i < tabs.size(); i++) {

            View tab = tabs.get(i).first.getView();
            tabs.get(i).second.setTabListener(tabListener);
            // Copied into a final local so each anonymous click listener keeps its own index.
            final int tabIndex = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    switchTab(pager, tabIndex, false, true);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // initTabs reads tabs.get(0), so the list must already be built here.
        initTabs();
    }

    /**
     * Caches the animation resources and the home icon's Lottie view, then registers the home-tab
     * change listener. The Boolean it receives matters only while tab 0 is current: true moves the
     * icon to the top animation and false restores the default.
     */
    private void initTabs() {
        TabInfo homeTab = tabs.get(0).first;
        defaultTabAnim = ((MainTabs) MainTabs.getTabs(activity).get(0)).tabInfo;

        homeTabAnim = new TabAnimation("首页", "new_refresh.json");
        topTabAnim = new TabAnimation("置顶", "new_top.json");
        myTabAnim = new TabAnimation("我的", "user.json");
        notLoginTabAnim = new TabAnimation("未登录", "user_nologin.json");

        // The cast requires tab 0's header to be a LottieTab.
        tabAnimView = ((LottieTab) homeTab).getLottieAnimationView();

        AppServiceRouter.setHomeTabChangeListener(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onLoginChanged((Boolean) o);
            }

            public void onLoginChanged(Boolean isLogin) throws Exception {
                // On any other tab the value is dropped, not kept for later.
                if (currentIndex != 0)
                    return;

                //当前位于首页，切换样式图片
                if (isLogin) {
                    switchToTopTab();

                } else {
                    restoreTabAnim();
                }

            }
        });
    }

    private void restoreTabAnim() {
        if (tabAnimView.isAnimating() || homeAnimQueued) {
            // When isAnimating() reports true or a home animation is queued, the reset waits for
            // onAnimationEnd; otherwise it runs at once.
            tabAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    resetTabAnim();
                }
            });
        } else {
            resetTabAnim();
        }
    }

    /**
     * Returns the home icon to its default animation at progress 1 and clears all three icon
     * flags; it removes every animator listener first, so no other deferred icon change runs
     * later.
     */
    private void resetTabAnim() {

        // Also turns late animation-end callbacks into no-ops after destroy has cleared the list.
        if (CollectionUtils.isEmpty(tabs))
            return;

        tabAnimView.removeAllAnimatorListeners();
        LottieTab tab = (LottieTab) tabs.get(0).first;
        tab.cancelAnim();
        tab.setAnimRes(defaultTabAnim);
        tab.stopLoading();
        tab.setAnimProgress(1);

        homeTabActive = false;
        topAnimActive = false;
        homeAnimQueued = false;
    }

    /**
     * Reached only from the home-tab change listener, and only while tab 0 is current.
     */
    private void switchToTopTab() {
        // Unlike restoreTabAnim, a queued home animation alone does not defer this; only
        // isAnimating() does.
        if (tabAnimView.isAnimating()) {
            tabAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    applyTopTab();
                }
            });
        } else {
            applyTopTab();
        }

    }

    /**
     * Starts the icon at progress 0, plays the select animation and the default animation, and
     * sets the top animation as the next one. It marks topAnimActive, so that a later re-tap of
     * tab 0 can queue the refresh animation.
     */
    private void applyTopTab() {
        if (CollectionUtils.isEmpty(tabs))
            return;

        tabAnimView.removeAllAnimatorListeners();

        LottieTab tab = (LottieTab) tabs.get(0).first;

        homeTabActive = false;
        topAnimActive = true;
        tab.resetAnim();
        tab.setAnimRes(topTabAnim);
        tab.setAnimProgress(0);
        tab.playSelectAnim();
        tab.playAnim(defaultTabAnim);
        tab.setNextAnim(topTabAnim);
        homeAnimQueued = false;
    }

    /**
     * Runs when the 60-second timer fires; like switchToTopTab, it waits only for isAnimating().
     */
    private void switchToHomeTab() {
        if (tabAnimView.isAnimating()) {
            tabAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    applyHomeTab();
                }
            });
        } else {
            applyHomeTab();
        }
    }

    /**
     * Puts the refresh animation on the home icon in its loading state. homeTabActive stops
     * switchTab from reverting it, and homeAnimQueued makes restoreTabAnim wait.
     */
    private void applyHomeTab() {
        if (CollectionUtils.isEmpty(tabs))
            return;


        LottieTab tab = (LottieTab) tabs.get(0).first;

        tabAnimView.removeAllAnimatorListeners();
        homeTabActive = true;
        homeAnimQueued = true;
        topAnimActive = false;
        tab.cancelAnim();
        tab.setAnimRes(homeTabAnim);
        tab.startLoading();
    }

    /**
     * Needs tabs from setupTabs. An offscreen limit of 5 keeps up to five pages alive on each side
     * of the current one, so with five tabs paging tears down no fragment.
     */
    public void setPagerAdapter(ViewPager pager) {

        pagerAdapter = new MainFragmentAdapter3(activity.getSupportFragmentManager(), tabs);
        pager.setOffscreenPageLimit(5);
        pager.setAdapter(pagerAdapter);
    }

    /**
     * Sends a click event with a fixed ctitle for each index from 0 to 4; any other index still
     * sends an event, with an empty map.
     */
    private void reportTabClick(int index) {
        HashMap<String, Object> event = new HashMap<>();
        if (index == 0) {
            event.put("ctitle", "shouyetab");
        } else if (index == 1) {
            event.put("ctitle", "luntantab");
        } else if (index == 2) {
            event.put("ctitle", "xuanchetab");
        } else if (index == 3) {
            event.put("ctitle", "ershouchetab");
        } else if (index == 4) {
            event.put("ctitle", "wodetab");
        }
        Eventor.onEvent(Eventor.Type.CLICK, event);
    }

    /**
     * Programmatic selection that never reports a click; showAnim reaches switchTab as checkTab,
     * so true jumps straight to the selected state.
     */
    public void selectTab(ViewPager pager, HomeTabIndex index, boolean showAnim) {
        selectTabIndex(pager, index, showAnim);
    }

    private void selectTabIndex(ViewPager pager, HomeTabIndex index, boolean showAnim) {
        if (CollectionUtils.isEmpty(tabs)) {
            return;
        }
        // level1 picks the bottom tab; switchTab runs only when it differs from the current one,
        // and afterwards currentIndex equals it.
        if (currentIndex != index.level1()) {
            switchTab(pager, index.level1(), showAnim, false);
        }

        // The full index goes to the tab's fragment for its own sub-selection; exceptions there
        // are logged and not rethrown.
        BPMainTabFragment mainFragment = tabs.get(currentIndex).second;
        if (null != mainFragment) {
            try {
                mainFragment.selectTab(index);
            } catch (Exception e) {
                YLog.e(e.getMessage());
            }
        }
    }

    /**
     * 主页60秒定时更新
     */
    private void updateRefreshTimer(int position) {
        // Example: going from tab 0 to tab 2 starts one 60-second timer, and going from 2 to 3
        // leaves it running. If it fires, switchToHomeTab runs once; returning to tab 0 disposes
        // it and allows a new timer on the next switch away.
        if (position == 0) {
            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
            timerStarted = false;
        } else {
            if (!timerStarted) {
                // Fires once, and the stream ends when the activity is destroyed.
                Observable.timer(60, TimeUnit.SECONDS)
                        .compose(activity.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(SchedulerUtils.applySchedulers())
                        .subscribe(
                                new Observer<Long>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        timerDisposable = d;
                                    }

                                    @Override
                                    public void onNext(Long aLong) {
                                        switchToHomeTab();
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
            }
            // Set even when a timer was already started, and not cleared when it fires.
            timerStarted = true;
        }
    }


    /**
     * Core selection routine for header clicks, fragment requests and selectTab. It notifies
     * fragments of reselection or of unselect and select, moves the pager without smooth
     * scrolling, deselects the other headers, and updates the back-app view and the refresh timer.
     * checkTab chooses between playing the select animation and jumping to the selected state;
     * change2Index only controls click reporting.
     */
    public void switchTab(ViewPager pager, int index, boolean checkTab, boolean change2Index) {
        if (CollectionUtils.isEmpty(tabs)) {
            return;
        }
        if (change2Index) {
            reportTabClick(index);
        }
        // A re-tap of the current tab; onReSelected goes only to a fragment whose view exists.
        if (currentIndex == index) {
            replayHomeTab(index);

            BPMainTabFragment fragment = tabs.get(index).second;
            if (fragment.getView() != null) {
                fragment.onReSelected();
            }
        } else {
            // Switching into tab 0 while the refresh animation is pending triggers the home
            // refresh here.
            leaveHomeTab(index);

            // -1 means no tab was selected yet, so there is no previous fragment to notify.
            if (currentIndex != -1) {
                BPMainTabFragment localFragment = tabs.get(currentIndex).second;
                if (localFragment.getView() != null) {
                    localFragment.onUnselected();
                }
            }
        }

        BPMainTabFragment fragmentmain = tabs.get(index).second;
        // A fragment without a view yet gets only the visibility hint; onSelected and stopLoading
        // wait for a later switch.
        if (fragmentmain.getView() != null) {
            fragmentmain.onSelected();
            tabs.get(index).first.stopLoading();
        } else {
            fragmentmain.setUserVisibleHint(true);
        }

        pager.setCurrentItem(index, false);

        for (int i = 0; i < tabs.size(); i++) {
            if (i != index) {
                TabInfo tabInfo = tabs.get(i).first;
                if (tabInfo == null)
                    continue;

                // Tab 0 drops a leftover refresh animation unless one is pending (homeTabActive);
                // the lottie file names are compared to detect it.
                if (i == 0 && tabInfo instanceof LottieTab && !homeTabActive) {
                    if (homeTabAnim.lottie.equals(((LottieTab) tabInfo).getLottie())) {
                        ((LottieTab) tabInfo).cancelAnim();
                        tabInfo.setAnimRes(defaultTabAnim);
                    }
                }
                tabInfo.setUnselected();
            }
        }

        // false, from a header click, plays the select animation; true, from a fragment request or
        // selectTab with showAnim set, sets progress 1.
        if (!checkTab) {
            tabs.get(index).first.playSelectAnim();
            tabs.get(index).first.setTabSelected(true);
        } else {
            tabs.get(index).first.setAnimProgress(1);
            tabs.get(index).first.showSelected();
        }

        // Must run before currentIndex is overwritten, because it compares the old index with the
        // new one.
        updateTransparency(index);
        currentIndex = index;

        // When the launch config has a back app, its view shows only on the CARMODEL tab and is
        // hidden everywhere else.
        if (LaunchConfig.getInstance().hasBackApp()) {
            if (index == HomeTabIndex.CARMODEL.level1()) {
                activity.showBackAppView();
            } else
                activity.hideBackAppView();
        }
        // Runs on every switch, re-taps included.
        updateRefreshTimer(index);
    }

    /**
     * Re-tapping tab 0 while the top animation is active queues the refresh animation after it. It
     * also sets homeAnimQueued, so a later restoreTabAnim waits for the animation to end.
     */
    private void replayHomeTab(int index) {
        if (topAnimActive && index == 0) {
            homeAnimQueued = true;
            ((LottieTab) tabs.get(0).first).setNextAnim(homeTabAnim);
        }
    }

    /**
     * Despite the name, it acts only when switching into tab 0 while the refresh animation is
     * pending. It stops loading, requests a home refresh, and resets the icon when the current
     * animation ends.
     */
    private void leaveHomeTab(int index) {
        if (index != 0 || !homeTabActive)
            return;

        ((LottieTab) tabs.get(0).first).stopLoading();
        homeTabActive = false;
        AppServiceRouter.requestHomeRefresh(true);
        tabAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                resetTabAnim();
            }
        });
    }

    /**
     * Only a move from tab 0 to a later tab turns transparency off; nothing here turns it back on.
     */
    private void updateTransparency(int index) {
        if (activity != null && activity instanceof BPBaseActivity) {
            BPBaseActivity activity3 = (BPBaseActivity) activity;
            if (index > 0 && currentIndex == 0) {
                activity3.setTransparent(false);
            }
        }
    }

    /**
     * Refreshes the launch and user data, then runs the upgrade check, which requests location for
     * every result except 1.
     */
    public void refreshData() {
        refreshState();
    }

    private void refreshState() {
        LaunchHelper.refresh();
        UserInfoManager.getInstance().refresh();
        if (upgradeHelper == null) {
            return;
        }

        checkUpgrade();
    }

    /**
     * Calls the personal module through the router and acts on the integer result. A result of 1
     * only shows the upgrade prompt. A result of 2 shows it, reports onUpgradeChecked(false) and
     * requests location. Any other result, or an error, reports onUpgradeChecked(true) and
     * requests location. The Boolean observer ignores every callback.
     */
    public void checkUpgrade() {
        Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core").setMethodValue("checkForUpgradePop")
                .addMethodParams("observerInteger", new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer upgradeResult) {
                        if (upgradeResult == 1) {

                            upgradeHelper.showUpgrade();

                        } else if (upgradeResult == 2) {
                            upgradeHelper.showUpgrade();

                            upgradeHelper.onUpgradeChecked(false);
                            requestLocation();
                        } else {
                            upgradeHelper.onUpgradeChecked(true);
                            requestLocation();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        upgradeHelper.onUpgradeChecked(true);
                        requestLocation();
                    }

                    @Override
                    public void onComplete() {
                    }
                }).addMethodParams("observerBoolean", new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean installed) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }).execute();

    }

    /**
     * Does nothing once locationDone is set; otherwise it registers the push service and this
     * presenter, whose location overrides later unregister it, and logs a third-party event.
     */
    private void requestLocation() {
        if (!locationDone) {
            //单独请求定位 通过百度来获取信息
            CityHelper.getInstance().addListener(PushService.getInstance());
            CityHelper.getInstance().addListener(this);

            Starbucks.logThird("third:baidu_map_location", 0L, "requestCheckLocate");
        }
    }

    /**
     * Unregisters from CityHelper and empties tabs, after which the guarded tab methods and late
     * animation callbacks do nothing.
     */
    public void destroy() {
        CityHelper.getInstance().removeListener(this);
        if (!CollectionUtils.isEmpty(tabs))
            tabs.clear();

    }

    /**
     * Any result sets locationDone. An empty city only records the locate type and stays
     * registered, and an empty cityId returns early. With no hand-picked city yet, the located one
     * is saved and announced. Only a located city with an id and an existing choice reaches the
     * unregister call, offering the switch dialog first if the ids differ.
     */
    @Override
    public void onLocated(PosType posType, float latitude, float longitude, String city, String cityId) {
        BPApplication.setLocateType(posType.getType());
        locationDone = true;
        if (TextUtils.isEmpty(city)) {
            BPApplication.setLocateType(posType.getType());
        } else {
            if (TextUtils.isEmpty(cityId)) {
                return;
            }
            String myCityId = CityHelper.getSelectedCityId();

            if (TextUtils.isEmpty(myCityId)) {
                // The payload posted here is the text of -1004; the dialog's confirm button posts
                // the same event with a different payload.
                CityHelper.saveCityChoice(city, cityId);
                //找到新的位置信息，相当于搜索新的,并且当前无手选位置信息 发出广播
                BundleEventBus.getInstance().post(EventConstans.appEvent1004, String.valueOf(-1004));
                YLog.d("没有手选位置信息 存储当前位置到手选位置");
                return;
            }
            if (!TextUtils.equals(myCityId, cityId)) {
                YLog.d("城市不一样,需要切换");
                showSwitchCityDialog(cityId, city);
            }
            CityHelper.getInstance().removeListener(this);
        }
    }

    /**
     * A null type is ignored. GETUIFAIL ends location handling: it sets locationDone, unregisters
     * this presenter and records FAIL as the locate type. NONE stores the message, and every
     * non-null type is recorded as the locate result.
     */
    @Override
    protected void onLocateError(PosType posType, String message) {
        if (posType == null) {
            return;
        }

        if (posType.getType().equals(PosType.GETUIFAIL.getType())) {
            YLog.warn("定位失败");
            locationDone = true;
            CityHelper.getInstance().removeListener(this);
            BPApplication.setLocateType(PosType.FAIL.getType());
        }
        if (posType.getType().equals(PosType.NONE.getType())) {
            BPApplication.setLocateErrorMessage(message);
        }
        BPApplication.setLocateResult(posType.getType());
    }

    /**
     * Offers the switch at most once per day: the date stored under showLocationDialogKey is
     * compared with today's before the dialog is built.
     */
    private void showSwitchCityDialog(final String cityId, final String cityName) {
        String date = CacheManager.getInstance().getString("showLocationDialogKey");
        String currentDate = AdDateUtils.getToday();
        if (TextUtils.equals(currentDate, date)) {
            return;
        }
        // No dialog is built for a finishing activity, and exceptions from show() are swallowed.
        if (activity != null && !activity.isFinishing()) {
            Dialog dialog = DialogBuilder.create()
                    .setMessage(String.format("是否要切换到%s", cityName))
                    .setButtons(new DialogButton() {
                                  @Override
                                  public String text() {
                                      return "取消";
                                  }
                              },
                            new DialogButton() {
                                @Override
                                public DialogClickListener clickListener() {
                                    return new DialogClickListener() {
                                        @Override
                                        public void onClick(Dialog dialog) {
                                            // Confirm saves the located city as the user's choice
                                            // and posts the city event; the cancel button only
                                            // supplies its text.
                                            CityHelper.saveCityChoice(cityName, cityId);
                                            BundleEventBus.getInstance().post(EventConstans.appEvent1004, "");
                                            try {
                                                dialog.dismiss();
                                            } catch (Exception e) {
                                            }
                                        }
                                    };
                                }

                                @Override
                                public String text() {
                                    return "确定";
                                }
                            }
                    )
                    .build(activity);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Whichever way the dialog is dismissed, today's date is stored, so it is not
                    // offered again until the date changes.
                    CacheManager.getInstance().putString("showLocationDialogKey", AdDateUtils.getToday());
                    CacheManager.getInstance().apply();
                }
            });
            try {
                dialog.show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns -1 before the first switch.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Out-of-range indexes are ignored here and in hidePoint, pauseTab and resumeTab.
     */
    public void showPoint(int index) {
        if (CollectionUtils.isEmpty(tabs))
            return;

        if (index >= 0 && index < tabs.size()) {
            tabs.get(index).first.showPoint();
        }
    }

    public void hidePoint(int index) {
        if (CollectionUtils.isEmpty(tabs))
            return;

        if (index >= 0 && index < tabs.size()) {
            tabs.get(index).first.hidePoint();
        }
    }

    /**
     * Puts the header at this index into its loading state; resumeTab stops it.
     */
    public void pauseTab(int index) {
        if (CollectionUtils.isEmpty(tabs))
            return;

        if (index >= 0 && index < tabs.size()) {
            tabs.get(index).first.startLoading();
        }
    }

    public void resumeTab(int index) {
        if (CollectionUtils.isEmpty(tabs))
            return;

        if (index >= 0 && index < tabs.size()) {
            tabs.get(index).first.stopLoading();
        }
    }

    /**
     * Runs DelayedInitializer.init once, 20 seconds later, unless the activity is destroyed first.
     */
    public void startDelayedRefresh() {
        Observable
                .timer(20, TimeUnit.SECONDS)
                .compose(activity.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(
                        new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Long aLong) {
                                DelayedInitializer.init();
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
    }

    /**
     * Uses the activity passed in, which shadows the field of the same name.
     */
    public void shareActivity(Activity activity) {
        ShareHelper.attach(activity);
    }

    /**
     * Logs the thread of the emission and, after a 2-second delay, the main thread that receives
     * it; errors are ignored.
     */
    public void logThreads() {
        Observable.just(0)
                .doOnNext(integer -> Logger.log(TAG, "doOnNext bind: " + Thread.currentThread().getName()))
                .delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> Logger.log(TAG, "subscribe bind: " + Thread.currentThread().getName()),
                        throwable -> {
                });
    }

    /**
     * Requires a fifth tab that is a LottieTab. While tab 4 is current the matching animation
     * plays at once; otherwise only the resource is swapped without playing.
     */
    public void onUserTabChanged(UserTabChange userTabChanged) {
        if (CollectionUtils.isEmpty(tabs))
            return;

        LottieTab tab = (LottieTab) tabs.get(4).first;
        if (currentIndex == 4) {
            if (userTabChanged.isLogin) {
                tab.playAnim(myTabAnim);
            } else {
                tab.playAnim(notLoginTabAnim);
            }
        } else {
            if (userTabChanged.isLogin) {
                tab.setAnimRes(myTabAnim);
            } else {
                tab.setAnimRes(notLoginTabAnim);
            }
        }
    }
}
