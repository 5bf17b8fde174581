/*
 * Shows a brand's car series on two tabs, on sale and stopped or unsold, each backed by a
 * SerialListFragment in a pager. onCreate records page parameters from masterId, binds views, then
 * builds the pager and picks the starting tab from saleState. Tab taps move the pager, and page
 * swipes update the tab indicator. Fragments report back through onStateChanged to toggle the
 * divider under the tabs. Lifecycle methods are wrapped with the agent's instrumentation calls.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.SerialListPresenter2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.SerialListViewPagerAdapter;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.common.widget.view.SuperViewPager;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.fragment.SerialListFragment;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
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
public class SerialListActivity extends BaseCarModelActivity implements ViewPager.OnPageChangeListener, SerialListFragment.OnStateListener, OnTabSelectedListener {
    /**
     * Set only in initTabs to the starting tab, 0 or 1. Later tab changes do not update it.
     */
    public int currentTab;
    @BindView(R.id.carmodel_tab_car_compare)
    BpTabIndicator mTabs;
    @BindView(R.id.carmodel_view_pager)
    SuperViewPager mViewPager;
    @BindView(R.id.carmodel_bptab_line)
    View mBptabLine;
    @IntentParam(value = "masterId")
    String masterId;
    @IntentParam(value = "masterName")
    String masterName;
    /**
     * The values 2 and 4 open the second tab, and any other value, including the default 0, opens
     * the first.
     */
    @IntentParam(value = "saleState")
    int saleState;
    /**
     * Read from the extra key "en" and passed to both fragments.
     */
    @IntentParam(value = "en")
    int energyType;
    /**
     * Holds both fragments in page order, with on sale at index 0 and stopped at index 1.
     */
    private List<Fragment> fragments ;//fragment集合
    private SerialListFragment onSaleFragment;//在售车
    private SerialListFragment offSaleFragment;//停产车

    @Override
    public BasePresenter2 createPresenter() {
        return createDelegate();
    }

    /**
     * Without a saleState extra, the injector leaves saleState at 0, so the screen opens on the
     * on-sale tab.
     */
    public static Intent createIntent(Context context, String masterId, String masterName, int energyType) {
        Intent intent = new Intent(context, SerialListActivity.class);
        intent.putExtra("masterId", masterId);
        intent.putExtra("masterName", masterName);
        intent.putExtra("en", energyType);
        return intent;
    }

    public static Intent createIntent(Context context, String masterId, String masterName, int saleState,int energyType) {
        Intent intent = new Intent(context, SerialListActivity.class);
        intent.putExtra("masterId", masterId);
        intent.putExtra("masterName", masterName);
        intent.putExtra("saleState", saleState);
        intent.putExtra("en", energyType);
        return intent;
    }

    public SerialListPresenter2 createDelegate() {
        return new SerialListPresenter2(this);
    }

    /**
     * The request callbacks are empty, so this activity reacts to nothing reported through them.
     */
    @Override
    public void onRequestStart(String taskType) {

    }

    @Override
    public void onRequestFail(String taskType, Throwable e) {

    }

    @Override
    public void onRequestSuccess(String taskType, Object data) {

    }
    @OnClick(R.id.carmodel_title_back)
    public void activityClose() {
        finish();
    }

    public NBSTraceUnit _nbs_trace;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class setup is included in the
        // measured time.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_car_serial_list);

        // masterId is read here as the page "pid", so it must already be filled by this point, or
        // the value is null.
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("pid", masterId);
        parms.put("dtype", "brand");
        Eventor.setPageParams(parms);

        // Binding must come before initTabs, which uses mTabs, mViewPager and mBptabLine.
        ButterKnife.bind(this);
        initTabs();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化ViewPage tab
     */
    private void initTabs() {
        mTabs.setViewPager(mViewPager);
        mTabs.setTabTitles("在售", "未售/停售");
        mTabs.setOnTabSelectedListener(this);

        // The pager gets its fragments and adapter here, before a tab is selected below.
        initViewPager();

        // 未售/停售状态默认选中第二个TAB
        if(saleState == 2 || saleState == 4){
            mTabs.setSelection(1);
            currentTab = 1;
        } else {
            mTabs.setSelection(0);
            currentTab = 0;
        }
    }

    /**
     * 初始化ViewPage fragments
     */
    private void initViewPager() {
        // With only two pages, a limit of 3 keeps both fragments alive while switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(this);

        fragments = new ArrayList<>();
        //在售车
        onSaleFragment = SerialListFragment.newInstance(masterId,masterName,energyType,9);
        //停产车
        offSaleFragment = SerialListFragment.newInstance(masterId,masterName,energyType,6);
        // Only the stopped-series fragment gets display mode 1. The on-sale one keeps its default.
        offSaleFragment.setDisplayMode(1);
        //添加Fragment状态监听
        onSaleFragment.setOnStateListener(this);
        offSaleFragment.setOnStateListener(this);

        fragments.add(onSaleFragment);
        fragments.add(offSaleFragment);

        // The adapter receives the list built above, so page positions match tab positions 0 and
        // 1.
        SerialListViewPagerAdapter serialListViewAdapter = new SerialListViewPagerAdapter(getSupportFragmentManager(),fragments);
        mViewPager.setAdapter(serialListViewAdapter);
    }

    /**
     * Fragment状态回调，控制tab分割线显示
     */
    @Override
    public void onStateChanged(boolean visiable) {
        // INVISIBLE hides the line but keeps its space, so the layout does not shift when a
        // fragment toggles it.
        mBptabLine.setVisibility(visiable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 响应 Tab 选择回调
     * @param position
     */
    @Override
    public void onTabSelected(int position) {
        // Passing false jumps to the page without a scroll animation. The tracking call below is
        // made only for positions 0 and 1.
        mViewPager.setCurrentItem(position, false);
        if(position == 0){
            EventTracker.trackEvent("zaishoutab");
        }else if(position == 1){
            EventTracker.trackEvent("tingshoutab");
        }
    }

    /**
     * 响应 ViewPage选择回调
     * @param position
     */
    @Override
    public void onPageSelected(int position) {

        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Swiping the pager updates the tab indicator so both stay on the same position.
        mTabs.setSelection(position);
        NBSActionInstrumentation.onPageSelectedExit();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported to the agent, then default handling decides the return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns( this.getClass().getName());
        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns( this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Start and stop are reported to the agent's state monitor before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStarted( this.getClass().getName());
        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped( this.getClass().getName());
        super.onStop();
    }
}
