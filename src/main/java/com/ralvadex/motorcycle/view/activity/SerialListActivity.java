/*
 * Shows a master brand's series on two pages, titled 在售 and 未售/停售, each a SerialListFragment built
 * from the masterId and masterName extras. The pages sit in a ViewPager tied to a tab indicator.
 * onCreate inflates the layout, then initTabs links the tabs, builds the pages and picks the
 * opening tab from saleState. Tab taps move the pager and page swipes move the tab selection, so
 * the two stay in step. Either fragment's toggle callback shows or hides the line under the tabs.
 */
package com.ralvadex.motorcycle.view.activity;

import presenter.Tracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.adapter.SerialListViewPagerAdapter;
import com.ralvadex.carmodel.common.widget.view.SuperViewPager;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.motorcycle.R;
import com.ralvadex.motorcycle.R2;
import com.ralvadex.motorcycle.presenter.SerialListPresenter;
import com.ralvadex.motorcycle.view.fragment.SerialListFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class SerialListActivity extends BaseCarModelActivity implements ViewPager.OnPageChangeListener,
        OnTabSelectedListener, SerialListFragment.OnToggleListener {

    @BindView(R2.id.motorcycle_tab_car_compare)
    BpTabIndicator mTabs; // Tab
    @BindView(R2.id.motorcycle_view_pager)
    SuperViewPager mViewPager; // 内容区域
    @BindView(R2.id.motorcycle_bptab_line)
    View mBptabLine;

    private SerialListFragment onSaleFragment; // 在售车型
    private SerialListFragment offSaleFragment; // 未售/停售车型
    private List<Fragment> fragments;
    /**
     * These three fields hold the extras under the keys that createIntent writes and the parameter
     * injector reads. Each is null when its extra is absent.
     */
    @IntentParam("masterId")
    String masterId;
    @IntentParam("masterName")
    String masterName;
    @IntentParam("saleState")
    String saleState;
    /**
     * Page chosen in initTabs: 0 for the on-sale page, 1 for the other. Later tab taps and swipes
     * do not update it.
     */
    public int selectedTab;
    public NBSTraceUnit traceUnit;

    /**
     * This and getPresenter each build a fresh SerialListPresenter, so two calls never return the
     * same instance.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return newPresenter();
    }

    @Override
    public Object getPresenter() {
        return newPresenter();
    }

    /**
     * Builds the launch intent. The extra keys must match those the parameter injector reads, or
     * the fields stay unset.
     */
    public static Intent createIntent(Context context, String masterId, String masterName, String saleState) {
        Intent starter = new Intent(context, SerialListActivity.class);
        starter.putExtra("masterId", masterId);
        starter.putExtra("masterName", masterName);
        starter.putExtra("saleState", saleState);
        return starter;
    }

    /**
     * initTabs runs after setContentView because it works on views from this layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.motorcycle_activity_car_serial_list);
        HashMap<String, Object> otherParams = new HashMap<>();
        Eventor.setOtherParams(otherParams);
        initTabs();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pages are built before a tab is selected. For example, a saleState of "2" or "4" opens the
     * second page, while null or any other value opens the first. TextUtils.equals accepts null,
     * so a missing extra falls to the first page.
     */
    private void initTabs() {
        mTabs.setViewPager(mViewPager);
        mTabs.setTabTitles("在售", "未售/停售");
        mTabs.setOnTabSelectedListener(this);
        initViewPager();
        if (TextUtils.equals("2", saleState) || TextUtils.equals("4", saleState)) {
            mTabs.setSelection(1);
            selectedTab = 1;
        } else {
            mTabs.setSelection(0);
            selectedTab = 0;
        }
    }

    /**
     * The list order fixes the page order: index 0 is on-sale and index 1 is the other, matching
     * the tab titles and selectedTab. An offscreen limit of 3 exceeds the two pages, so neither
     * fragment is torn down while the other shows.
     */
    private void initViewPager() {
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(this);
        fragments = new ArrayList<>();
        onSaleFragment = SerialListFragment.newInstance(masterId, masterName, "9");
        offSaleFragment = SerialListFragment.newInstance(masterId, masterName, "6");
        offSaleFragment.onSectionChanged(1);
        onSaleFragment.setOnToggleListener(this);
        offSaleFragment.setOnToggleListener(this);
        fragments.add(onSaleFragment);
        fragments.add(offSaleFragment);
        SerialListViewPagerAdapter adapter = new SerialListViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
    }

    public SerialListPresenter newPresenter() {
        return new SerialListPresenter(this);
    }

    /**
     * The generated view binding wires this to the title back view. It sends the back event before
     * finishing.
     */
    @OnClick(R2.id.motorcycle_title_back)
    public void activityClose() {
        Tracker.getInstance().event("fanhui").send();
        finish();
    }


    /**
     * Switches pages without smooth scrolling, and logs a tab event only for positions 0 and 1.
     */
    @Override
    public void onTabSelected(int position) {
        mViewPager.setCurrentItem(position, false);
        if (position == 0) {
            Tracker.getInstance().event("zaishoutab").send();
        } else if (position == 1) {
            Tracker.getInstance().event("weizhoutab").send();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Mirrors a swiped page onto the tab indicator. The NBS enter and exit calls bracket this
     * work.
     */
    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        mTabs.setSelection(position);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onRequestStart(String requestTag) {

    }

    @Override
    public void onRequestSuccess(String requestTag, Object data) {

    }

    @Override
    public void onRequestFail(String requestTag, Throwable e) {

    }

    /**
     * INVISIBLE, unlike GONE, keeps the line's space, so hiding it leaves the layout's
     * measurements unchanged.
     */
    @Override
    public void onToggle(boolean isShow) {
        mBptabLine.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each NBS begin call comes before super and each end call after it, so the traced span covers
     * the base class's work.
     */
    @Override
    protected void onRestart() {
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
