/*
 * Shows the user's orders as one ViewPager page per order tab, with a tab bar kept in step with
 * the pager. The tab list either arrives in the "title" extra or, when that is absent or empty, is
 * fetched through UserCenterApi. A fetched list is then filtered against the "iOSAppStore" app
 * config, which can drop the tab with id 5. setupContent builds the pages, installs or refreshes
 * the adapter and navigator, and moves the pager to selectedTab. A failed request, an unsuccessful
 * result or a config error finishes the activity.
 */
package com.ralvadex.personalcenter.activity;

import io.reactivex.functions.Consumer;

import presenter.DataCallback;
import presenter.UserCenterApi;
import presenter.ClickTracker;
import presenter.SchedulerProvider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.webview.BpWebViewFragment;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.adapter.MyPagerAdapter;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.model.LoanShownBean;
import com.ralvadex.personalcenter.model.MyOrder;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单页面
 */
@NBSInstrumented
@ActivityRouter(path = "myorder",
        desc = "",
        group = "user",
        interceptor = "uri_login_interceptor")
public class PersonalMyOrderActivity extends BasePersonalCenterActivity {

    /**
     * Bound by ButterKnife in onCreate; it is null before that call.
     */
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;

    /**
     * Pager index selected once the pages exist. buildFragments overwrites it with the id-3 tab's
     * position when toWelfareOrder is set.
     */
    @IntentParam(name = "tab")
    int selectedTab;

    @IntentParam(name = "toWelfareOrder")
    boolean toWelfareOrder;

    public NBSTraceUnit nbsTraceUnit;

    /**
     * False until the first setupTabAdapter call. Later calls reuse the adapter and navigator and
     * only replace titles and pages.
     */
    private boolean tabsInitialized;

    private TabTitleStyle tabNavigator;

    private MyPagerAdapter pagerAdapter;

    /**
     * Indexed like orderItems; a null item leaves its title slot null.
     */
    String[] tabTitles;

    private List<Fragment> fragments;

    /**
     * Tab descriptions from the "title" extra or the server. The tab click listener indexes it by
     * position for click tracking.
     */
    private List<MyOrder.OrderItem> orderItems;

    /**
     * Sets only the tab index, so onCreate finds no "title" list and fetches the tabs from the
     * server.
     */
    public static void startWithTab(Context context, int tab) {
        Intent intent = new Intent(context, PersonalMyOrderActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    /**
     * Supplies a ready list under "title", which skips the network fetch and the loan filter; tab
     * is an index into this list.
     */
    public static void startWithTabItems(Context context, int tab,
                                         ArrayList<MyOrder.OrderItem> orderItems) {
        Intent intent = new Intent(context, PersonalMyOrderActivity.class);
        intent.putExtra("tab", tab);
        intent.putParcelableArrayListExtra("title", orderItems);
        context.startActivity(intent);
    }

    /**
     * The welfare tab's position is not known until the list arrives, so only the flag is passed
     * and buildFragments resolves it.
     */
    public static void startForWelfareOrder(Activity activity) {
        Intent intent = new Intent(activity, PersonalMyOrderActivity.class);
        intent.putExtra("toWelfareOrder", true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_my_order);
        // Binding must come before setupContent, which uses mViewPager.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            orderItems = getIntent().getParcelableArrayListExtra("title");
        }
        // An absent or empty extra triggers the fetch; a passed list is shown as it is.
        if (CollectionUtils.isEmpty(orderItems)) {
            loadOrders();
        } else {
            setupContent();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void loadOrders() {
        // Requests the order tab stats, tagged "personal_my_order", and parses the body as
        // HttpResult<MyOrder> through the TypeToken.
        HttpClient.request(new UserCenterApi().getOrderStats())
                .tag("personal_my_order")
                .type(new TypeToken<HttpResult<MyOrder>>() {}.getType())
                .scheduler(SchedulerProvider.getDefault())
                .callback(new DataCallback<HttpResult<MyOrder>>() {
                    // deliver and onSuccess both go to onOrdersLoaded. If both fire, the second
                    // setupContent takes the refresh branch of setupTabAdapter.
                    @Override
                    public void deliver(String key, HttpResult<MyOrder> myOrderHttpResult) {
                        onOrdersLoaded(myOrderHttpResult);
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<MyOrder> myOrderHttpResult) {
                        onOrdersLoaded(myOrderHttpResult);
                    }

                    @Override
                    public void onFail(String key, Throwable throwable) {
                        // With no tab list there is nothing to show, so a failure closes the page.
                        finish();
                    }

                    @Override
                    public boolean isAvailable() {
                        return true;
                    }
                })
                .execute();
    }

    private void onOrdersLoaded(HttpResult<MyOrder> result) {
        // Drops null results and results that arrive once the activity is already finishing.
        if (result == null || isFinishing()) {
            return;
        }
        if (result.isSuccess()) {
            filterOrders(result.data.orderTabs);
        } else {
            finish();
        }
    }

    @SuppressLint("CheckResult")
    private void filterOrders(final ArrayList<MyOrder.OrderItem> orders) {
        // Reads the "iOSAppStore" config asynchronously as LoanShownBean. Unless the bean, its
        // iOSLoan and shown=true are all present, the first tab with id 5 is removed from the list
        // in place. For example, ids [1,5,3] become [1,3].
        AppConfigManager.getAppConfigAsync("iOSAppStore", LoanShownBean.class)
                .map(bean -> {
                    if (bean == null || bean.iOSLoan == null || !bean.iOSLoan.shown) {
                        // 过滤贷款订单
                        for (MyOrder.OrderItem item : orders) {
                            if (item.id == 5) {
                                orders.remove(item);
                                // Stopping right after the removal keeps the for-each from
                                // stepping its iterator over a list it has just changed, which
                                // ArrayList reports with ConcurrentModificationException.
                                break;
                            }
                        }
                    }
                    return orders;
                })
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(new Consumer<ArrayList<MyOrder.OrderItem>>() {
                    @Override
                    public void accept(ArrayList<MyOrder.OrderItem> orderItems) throws Exception {
                        // The filtered list must be stored before setupContent, which reads
                        // orderItems.
                        PersonalMyOrderActivity.this.orderItems = orderItems;
                        setupContent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A config lookup error also closes the page rather than showing an
                        // unfiltered list.
                        finish();
                    }
                });
    }

    private void setupContent() {
        // Order matters: titles and pages first, then the adapter that holds them, and only then
        // the index, so the pager already holds the new pages when it moves.
        buildFragments();
        setupTabAdapter();
        selectTab();
    }

    private void buildFragments() {
        // Arrays are sized from orderItems. A null item leaves a null title and adds no page.
        final int len = orderItems.size();
        tabTitles = new String[len];
        fragments = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            MyOrder.OrderItem item = orderItems.get(i);
            if (item == null) {
                continue;
            }
            // A non-empty subtitle is preferred as the tab label; otherwise title is used.
            if (!StringUtils.isEmpty(item.subtitle)) {
                tabTitles[i] = item.subtitle;
            } else {
                tabTitles[i] = item.title;
            }
            // Tab id 3 records its position when toWelfareOrder was requested, e.g. id 3 at index
            // 2 makes selectedTab 2. It uses AppRouter's fragment when one is returned, else a web
            // page for item.url.
            if (item.id == 3) {
                if (toWelfareOrder) {
                    selectedTab = i;
                }
                // 福利订单
                Fragment orderCenterFragment = AppRouter.getDefaultFragment();
                if (orderCenterFragment != null) {
                    fragments.add(orderCenterFragment);
                } else {
                    fragments.add(prepareWebFragment(WebViewLauncher.createFragment(item.url)));
                }
            } else if (item.id == 6) {
                // Tab id 6 follows the same rule: AppRouter's fragment if non-null, otherwise the
                // item's URL in a web fragment.
                Fragment fragment = AppRouter.getGiftCouponOrderListFragment();
                if (fragment != null) {
                    fragments.add(fragment);
                } else {
                    fragments.add(prepareWebFragment(WebViewLauncher.createFragment(item.url)));
                }
            } else {
                fragments.add(prepareWebFragment(WebViewLauncher.createFragment(item.url)));
            }
        }
    }

    private Fragment prepareWebFragment(Fragment webFragment) {
        // Only BpWebViewFragment instances get zoom enabled; any other fragment, or null, is
        // returned untouched.
        if (webFragment != null && webFragment instanceof BpWebViewFragment) {
            ((BpWebViewFragment) webFragment).enableZoom();
        }
        return webFragment;
    }

    private void selectTab() {
        // selectedTab comes from the "tab" extra or from the welfare tab position found in
        // buildFragments.
        mViewPager.setCurrentItem(selectedTab);
    }

    private void setupTabAdapter() {
        if (tabsInitialized) {
            // Refresh path: resets the navigator to the first tab and swaps the adapter's pages.
            // selectTab, called next, then moves to selectedTab.
            tabNavigator.setTabs(tabTitles).setCurrentTab(0);
            pagerAdapter.setFragments(fragments);
            pagerAdapter.notifyDataSetChanged();
        } else {
            tabsInitialized = true;
            // First call only: creates the adapter on the support FragmentManager and ties the
            // navigator to the pager.
            pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
            pagerAdapter.setFragments(fragments);
            mViewPager.setAdapter(pagerAdapter);

            tabNavigator = tabStyle()
                    .defaultStyle()
                    .setTitle("\u8ba2\u5355")
                    .setViewPager(mViewPager)
                    .setTabs(tabTitles)
                    .setShadowVisible(false);
            tabNavigator.setOnTabSelectedListener(new OnTabSelectedListener() {
                @Override
                public void onTabSelected(int position) {
                    // The bounds and null checks keep a click past the end of orderItems from
                    // throwing. The pager then jumps there without animation.
                    if (!CollectionUtils.isEmpty(orderItems) && orderItems.size() > position) {
                        MyOrder.OrderItem item = orderItems.get(position);
                        if (item != null) {
                            ClickTracker.trackClickTitle(item.button);
                        }
                    }
                    mViewPager.setCurrentItem(position, false);
                }
            }).setCurrentTab(0);

            // A swipe moves the navigator's highlighted tab, while the tab click listener drives
            // the other direction, keeping both in sync.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    NBSActionInstrumentation.onPageSelectedEnter(position,this);
                    tabNavigator.setCurrentTab(position);
                    NBSActionInstrumentation.onPageSelectedExit();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Same NBS bracketing as in the other activities: begin and end hooks around the
        // superclass call, and state-monitor calls before super in onStart and onStop.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
