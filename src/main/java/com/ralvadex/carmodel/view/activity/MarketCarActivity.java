/*
 * Shows a paged list of newly launched cars, with one page per month and an extra leading page.
 * onCreate asks the presenter for the month list. Each result arrives as a CacheResult from either
 * the disk cache or the network, and handleCacheResult unwraps it. diskData and remoteData record
 * which source has delivered a list, so a list from the other source is not displayed on top of
 * it. showMonthData stores the months and builds the fragments, then the tabs, in that order. A
 * Loading widget over mLlContent moves between START, SUCCESS, EMPTY and ERROR, and its reload
 * callback sends the same month request again.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.MarketCarPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.MarketNewCarPagerAdapter;
import com.ralvadex.carmodel.bean.MarketNewCarMonthBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.fragment.MarKetNewCarFragment;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 上市新车参考列表
 */
@NBSInstrumented
@ActivityRouter(path = "xuanche.newcaronmarket", desc = "上市新车")
public class MarketCarActivity extends BaseCarModelActivity implements TabLayout.OnTabSelectedListener, Loading.LoadingListener {

    @BindView(R.id.carmodel_tabs_market_new_car)
    TabLayout mIndicator;
    @BindView(R.id.carmodel_vp_market_new_car)
    ViewPager mNewcarContent;
    @BindView(R.id.carmodel_ll_root)
    LinearLayout mLlContent;

    /**
     * Passed to loadMonth and matched in onRequestSuccess and onRequestFail, so results for the
     * month request can be told apart from other tags.
     */
    private static final String TAG_MARKET_NEW_CAR_MONTH = "S_TAG_MARKET_NEW_CAR_MONTH";

    public NBSTraceUnit traceUnit;
    private Unbinder           unbinder;
    private String             initialYear;
    private String             initialMonth;
    private List<MarketNewCarMonthBean>   monthBeans;
    private List<BaseCarModelFragment> fragments;
    /**
     * Year of the previous tab label while fillIndicatorTabs runs; a tab shows its year only when
     * that year differs from this value.
     */
    private int currentYear;
    private MarketNewCarPagerAdapter pagerAdapter;
    private Loading      loading;
    /**
     * diskData holds the list from the disk cache and remoteData the list from the network;
     * together they decide which arrival is displayed and whether a failure shows the error page.
     */
    private Object diskData;
    private Object remoteData;

    /**
     * Year and month "0" become the filter of the leading fragment in buildMonthFragments; both
     * lists start empty so the callbacks can append to them.
     */
    public MarketCarActivity() {
        initialYear = "0";
        initialMonth = "0";
        monthBeans = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    public Object getPresenter() {
        return createPresenter();
    }

    public MarketCarPresenter createPresenter() {
        return new MarketCarPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_market_new_car);
        unbinder = ButterKnife.bind(this);
        // The request callbacks set the status on loading, so it has to exist before loadMonth is
        // called.
        initLoading();
        initTitle();
        ((MarketCarPresenter) presenter).loadMonth(TAG_MARKET_NEW_CAR_MONTH);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initLoading() {
        loading = Loading.create(this, mLlContent);
        loading.setLoadingListener(this);
        // START covers the content until a callback moves it to SUCCESS, EMPTY or ERROR.
        loading.setStatus(Loading.Status.START);
    }

    private void initTitle() {
        titleStyle().defaultStyle().setTitle("上市新车");
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        switch (tag) {
            case TAG_MARKET_NEW_CAR_MONTH:
                handleCacheResult(data);
                break;
        }
    }

    /**
     * Unwraps CacheResult, then HttpResult, then a List, and only a successful status with List
     * data reaches showMonthData. A null or non-HttpResult payload shows EMPTY. A failed status or
     * non-list data leaves the status unchanged.
     */
    private void handleCacheResult(Object cacheObjcet) {
        CacheResult cacheResult = (CacheResult) cacheObjcet;
        ResultFrom from = cacheResult.getFrom();
        Object result = cacheResult.getData();
        if (result != null && (result instanceof HttpResult)) {
            HttpResult httpResult = (HttpResult) result;
            if (HttpResult.SUCC_STATE == httpResult.status) {
                Object data = httpResult.data;
                if (data != null && data instanceof List) {
                    switch (from) {
                        // A network list is shown only if no disk list has been stored; it is also
                        // kept so that a later disk arrival is not shown on top of it.
                        case Remote:
                            if (diskData == null) {
                                remoteData = data;
                                showMonthData(data);
                            }
                            break;
                        // The disk list is stored even when it is not shown; this blocks a later
                        // network list and keeps onRequestFail from showing the error page.
                        case Disk:
                            diskData = data;
                            if (remoteData == null) {
                                showMonthData(data);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            loading.setStatus(Loading.Status.EMPTY);
        }
    }

    /**
     * An empty list changes nothing, so the loading state stays as it was. A non-empty list is
     * appended to monthBeans and then drives fragment and tab creation.
     */
    private void showMonthData(Object data) {
        if (data != null) {
            List lists = (List) data;
            if (!lists.isEmpty()) {
                loading.setStatus(Loading.Status.SUCCESS);
                monthBeans.addAll(lists);
                buildMonthFragments();
            }
        }
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestFail(String tag, Throwable error) {
        switch (tag) {
            case TAG_MARKET_NEW_CAR_MONTH:
                // Once a disk list is stored the page already has content, so a network failure
                // leaves it as is.
                if (diskData == null) {
                    loading.setStatus(Loading.Status.ERROR);
                }
                break;
        }
    }

    /**
     * 创建即将上市的月份Fragment
     */
    private void buildMonthFragments() {
        // Builds one fragment per non-null month in list order, then inserts the upcoming fragment
        // at index 0. For example, three months give four pages: page 0 is upcoming and pages 1 to
        // 3 are the months.
        MarKetNewCarFragment fragment;
        for (MarketNewCarMonthBean monthBean : monthBeans) {
            if (monthBean != null) {
                fragment = new MarKetNewCarFragment();
                fragment.setFilter(monthBean.getYear() + "", monthBean.getMonth() + "");
                fragments.add(fragment);
            }
        }

        fragment = new MarKetNewCarFragment();
        fragment.setFilter(initialYear, initialMonth);
        // Only the leading fragment has its filter enabled, and it uses the "0" year and month set
        // in the constructor.
        fragment.setFilterEnabled(true);
        fragments.add(0, fragment);

        // The first build creates the adapter. Later builds pass the new list to the existing
        // adapter and notify it, so the ViewPager refreshes its pages.
        if (pagerAdapter == null) {
            pagerAdapter = new MarketNewCarPagerAdapter(getSupportFragmentManager(), fragments);
            mNewcarContent.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setFragments(fragments);
            pagerAdapter.notifyDataSetChanged();
        }
        mNewcarContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Position 0 is the upcoming page, so the event is logged only when that page is
                // selected.
                if (position == 0) {
                    EventTracker.onEvent("jijiangshangshi");
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // setupWithViewPager creates the tabs from the adapter, so it must run before
        // fillIndicatorTabs; otherwise getTabAt would find no tabs.
        mIndicator.setupWithViewPager(mNewcarContent);
        fillIndicatorTabs();
        // Keeps up to six pages on each side of the current page alive.
        mNewcarContent.setOffscreenPageLimit(6);
    }

    /**
     * Relies on monthBeans being non-empty, which showMonthData guarantees, and on there being
     * monthBeans.size() + 1 tabs. The loop runs one step past the end, and that extra pass labels
     * tab 0. Example: months 11 and 12 of year Y, then 1 of Y+1, give tab 0 "Y年 即将上市", tab 1 "11月"
     * and tab 2 "12月" with the year hidden, and tab 3 "Y+1年 1月" with the year shown.
     */
    private void fillIndicatorTabs() {
        MarketNewCarMonthBean monthBean;
        int currentYear = monthBeans.get(0).getYear();
        this.currentYear = currentYear;
        // 最后一个是即将上市的
        for (int index = 0; index <= monthBeans.size(); index++) {
            if (index == monthBeans.size()) {
                // The upcoming tab shows the year of the first month, taken from the local
                // variable, not the year the loop last reached.
                TabLayout.Tab tabLayout = mIndicator.getTabAt(0)
                        .setCustomView(R.layout.carmodel_item_market_new_car_tab);
                TextView tvYear = (TextView) tabLayout.getCustomView().findViewById(R.id.carmodel_tab_year);
                TextView tvMonth = (TextView) tabLayout.getCustomView().findViewById(R.id.carmodel_tab_month);
                tvYear.setText(String.format("%s年", String.valueOf(currentYear)));
                tvMonth.setText("即将上市");
                this.currentYear = currentYear;
                tvYear.setVisibility(View.VISIBLE);
                tvMonth.getPaint().setFakeBoldText(true);
                tvMonth.setTextColor(getResources().getColor(R.color.carmodel_c_222222));
            } else {
                monthBean = monthBeans.get(index);
                TabLayout.Tab tabLayout = mIndicator.getTabAt(index + 1)
                        .setCustomView(R.layout.carmodel_item_market_new_car_tab);
                TextView tvYear = (TextView) tabLayout.getCustomView().findViewById(R.id.carmodel_tab_year);
                TextView tvMonth = (TextView) tabLayout.getCustomView().findViewById(R.id.carmodel_tab_month);
                tvYear.setText(String.format("%s年", String.valueOf(monthBean.getYear())));
                tvMonth.setText(String.format("%s月", String.valueOf(monthBean.getMonth())));
                // INVISIBLE rather than GONE keeps the hidden year's space, so the month labels
                // stay aligned across tabs.
                if (this.currentYear != monthBean.getYear()) {
                    this.currentYear = monthBean.getYear();
                    tvYear.setVisibility(View.VISIBLE);
                } else {
                    tvYear.setVisibility(View.INVISIBLE);
                }
            }
        }
        // The listener is added only after every tab has its custom view, because onTabSelected
        // and onTabUnselected look up the month TextView inside it.
        mIndicator.addOnTabSelectedListener(this);
        // Tab 1 is the first month, so the screen opens on it rather than on the upcoming tab.
        mIndicator.getTabAt(1).select();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView tvMonth = (TextView) tab.getCustomView().findViewById(R.id.carmodel_tab_month);
        tvMonth.getPaint().setFakeBoldText(true);
        tvMonth.setTextColor(getResources().getColor(R.color.carmodel_c_222222));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tvMonth = (TextView) tab.getCustomView().findViewById(R.id.carmodel_tab_month);
        tvMonth.getPaint().setFakeBoldText(false);
        tvMonth.setTextColor(getResources().getColor(R.color.carmodel_c_A7A7A7));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        unbinder.unbind();
    }

    @Override
    public void reload(Loading.Status status) {
        ((MarketCarPresenter) presenter).loadMonth(TAG_MARKET_NEW_CAR_MONTH);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the monitoring agent, then defers to the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end calls bracket super.onRestart so the agent can time it; onResume, onStart
        // and onStop follow the same pattern.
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
