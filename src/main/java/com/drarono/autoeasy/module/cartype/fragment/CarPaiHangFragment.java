/*
 * Hosts a sales-ranking screen with seven tabs, each a CarsRankListFragment for one entry of
 * SelectCarTabFragmentActivity.CAR_LEVELS, shown in a pager under a horizontally scrolling row of
 * radio buttons. The start tab comes from the car-level argument, or from the index saved in
 * preferences when there is none. Tab taps and page swipes keep currentIndex, the checked button
 * and the pager in step, and swipes save the index back. EventBus events, received from onCreate
 * until onDestroy, pass month changes to the child lists and show or hide a month picker child
 * fragment over a clickable blank area.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.CarRankPagerAdapter;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.event.CarTypeEvent;
import com.drarono.autoeasy.module.cartype.SelectCarTabFragmentActivity;
import com.drarono.autoeasy.module.cartype.helper.TabScrollHelper;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.widget.ScrollViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 汽车销量排行
 *
 */
@NBSInstrumented
public class CarPaiHangFragment extends BaseFragment implements View.OnClickListener, ScrollViewPager.OnPageChangeListener {

    /**
     * Preference key under which onPageSelected saves the last selected tab index.
     */
    private static final String cartypeRankKey = "cartype_rank";
    /**
     * Tag of the month picker child fragment, used by both show and hide to find it again.
     */
    private static final String selectMonthKey = "select_moth";

    @BindViews({R.id.rb_tab_0, R.id.rb_tab_1, R.id.rb_tab_2, R.id.rb_tab_3, R.id.rb_tab_4, R.id.rb_tab_5, R.id.rb_tab_6})
    List<RadioButton> mButtons;

    @BindView(R.id.mHorizontalScrollView)
    HorizontalScrollView mHorizontalScrollView;

    @BindView(R.id.vp_fragment)
    ScrollViewPager mViewPager;

    @BindView(R.id.tv_select_month_empty)
    TextView mEmpty;

    /**
     * Seven child lists indexed like mButtons and CAR_LEVELS; built in initViewPager, so the
     * methods that read it need onViewCreated to have run.
     */
    private ArrayList<BaseFragment> fragments;
    private int currentIndex;
    /**
     * Passed into each new month picker; supplied from outside through setMonthData.
     */
    private Map<String, ArrayList<String>> monthData;
    private String selectedMonth;
    public static final String keyCarLevel = "key_car_level";

    /**
     * 创建实例 汽车 --- 车型排行
     */
    public static CarPaiHangFragment newInstance(int carLevel) {
        CarPaiHangFragment paihangFragment = new CarPaiHangFragment();
        Bundle args = new Bundle();
        // A caller passing -1 gets the same start tab as one with no car level, because
        // onViewCreated treats -1 as absent.
        args.putInt(keyCarLevel, carLevel);
        paihangFragment.setArguments(args);
        return paihangFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindView(R.layout.fragment_carlist_paihangbang, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabButtons();

        int carLevel = getArguments().getInt(keyCarLevel, -1);
        // A level not found among the seven leaves currentIndex unchanged, which is 0 on a fresh
        // instance.
        if (carLevel != -1) {
            for (int i = 0; i < 7; i++) {
                if (carLevel == SelectCarTabFragmentActivity.CAR_LEVELS[i]) {
                    currentIndex = i;
                    break;
                }
            }
        } else {
            currentIndex = PreferenceUtil.getInt(cartypeRankKey, 0);
        }

        // Runs after currentIndex is settled, since the pager opens on it.
        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initTabButtons() {
        mEmpty.setOnClickListener(this);
        for (int i = 0; i < 7; i++) {
            mButtons.get(i).setOnClickListener(this);
        }
    }

    public void onEventMainThread(CarTypeEvent.RefreshMonthEvent event) {
        if (event == null) {
            return;
        }
        // The event's time is taken as the selected month: it is stored on every child, and the
        // children reporting isAvailable also reload with it at once.
        String carTypeID = event.time;
        setSelectedMonth(carTypeID);
        for (int i = 0; i < 7; i++) {
            CarsRankListFragment fragment = (CarsRankListFragment) fragments.get(i);
            if (fragment.isAvailable()) {
                fragment.refreshCarTypeId(carTypeID);
            }
        }
    }

    public void onEventMainThread(CarTypeEvent.SelectMonthShowEvent event) {
        if (event == null) {
            return;
        }
        if (event.isShow) {
            showMonthPicker();
        } else {
            hideMonthPicker();
        }
    }

    /**
     * Shows the blank area, whose click posts a hide event. A picker that is already added is
     * left alone. Otherwise a new one is added, carrying monthData and selectedMonth.
     */
    private void showMonthPicker() {
        mEmpty.setVisibility(View.VISIBLE);
        // Pending add and remove transactions are applied first, so the tag lookup sees a picker
        // added or removed by an earlier call.
        getChildFragmentManager().executePendingTransactions();
        SelectMonthFragment fragment = (SelectMonthFragment) getChildFragmentManager().findFragmentByTag(selectMonthKey);
        if (fragment == null || !fragment.isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            fragment = new SelectMonthFragment();
            fragment.setYearData(monthData, selectedMonth);
            if (!fragment.isAdded()) {
                transaction.add(R.id.rl_paihang_root, fragment, selectMonthKey);
            } else if (fragment.isDetached()) {
                transaction.attach(fragment);
            }
            // commitAllowingStateLoss avoids the exception a plain commit throws once state has
            // been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    private void hideMonthPicker() {
        // The blank area is hidden even when no picker is found.
        mEmpty.setVisibility(View.GONE);
        SelectMonthFragment fragment = (SelectMonthFragment) getChildFragmentManager().findFragmentByTag(selectMonthKey);
        if (fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 加载viewpaper和7个fragment
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(CarsRankListFragment.newInstance(SelectCarTabFragmentActivity.CAR_LEVELS[0]));
        fragments.add(CarsRankListFragment.newInstance(SelectCarTabFragmentActivity.CAR_LEVELS[1]));
        fragments.add(CarsRankListFragment.newInstance(SelectCarTabFragmentActivity.CAR_LEVELS[2]));
        fragments.add(CarsRankListFragment.newInstance(SelectCarTabFragmentActivity.CAR_LEVELS[3]));
        fragments.add(CarsRankListFragment.newInstance(SelectCarTabFragmentActivity.CAR_LEVELS[4]));
        fragments.add(CarsRankListFragment.newInstance(SelectCarTabFragmentActivity.CAR_LEVELS[5]));
        fragments.add(CarsRankListFragment.newInstance(SelectCarTabFragmentActivity.CAR_LEVELS[6]));

        // The child fragment manager makes the seven pages children of this fragment.
        CarRankPagerAdapter adapter = new CarRankPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(currentIndex);
        // The start tab is reported here because the page listener, which reports later changes,
        // is attached only afterwards.
        trackTabName(mButtons.get(currentIndex).getText().toString());
        updateTabSelection(currentIndex);
        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * Set by a tab tap that changes currentIndex; onClick then moves the pager, and
     * updateTabSelection clears it.
     */
    private boolean pendingUpdate = false;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_select_month_empty:
                //点击空白 取消该Fragment
                EventBus.getDefault().post(new CarTypeEvent.SelectMonthShowEvent(false));
                break;
            case R.id.rb_tab_0:
                // A tap on the already selected tab leaves pendingUpdate false, so nothing moves.
                if (currentIndex != 0) {
                    pendingUpdate = true;
                    currentIndex = 0;
                }
                break;
            case R.id.rb_tab_1:
                if (currentIndex != 1) {
                    pendingUpdate = true;
                    currentIndex = 1;
                }
                break;
            case R.id.rb_tab_2:
                if (currentIndex != 2) {
                    pendingUpdate = true;
                    currentIndex = 2;
                }
                break;
            case R.id.rb_tab_3:
                if (currentIndex != 3) {
                    pendingUpdate = true;
                    currentIndex = 3;
                }
                break;
            case R.id.rb_tab_4:
                if (currentIndex != 4) {
                    pendingUpdate = true;
                    currentIndex = 4;
                }
                break;
            case R.id.rb_tab_5:
                if (currentIndex != 5) {
                    pendingUpdate = true;
                    currentIndex = 5;
                }
                break;
            case R.id.rb_tab_6:
                if (currentIndex != 6) {
                    pendingUpdate = true;
                    currentIndex = 6;
                }
                break;
            default:
                break;
        }

        if (pendingUpdate) {
            // Passing false switches pages without the scroll animation.
            mViewPager.setCurrentItem(currentIndex, false);
            updateTabSelection(currentIndex);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void updateTabSelection(int index) {
        // Only the button at index is checked and bold; TabScrollHelper then scrolls the strip to
        // that button.
        pendingUpdate = false;
        for (int i = 0; i < 7; i++) {
            mButtons.get(i).setChecked(i == index);
            mButtons.get(i).setTypeface(i == index ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        TabScrollHelper.scrollToTab(mHorizontalScrollView, mButtons, index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // The index is saved so that a later instance opened without a car level starts on this
        // tab.
        currentIndex = position;
        updateTabSelection(currentIndex);
        PreferenceUtil.put(cartypeRankKey, position);
        PreferenceUtil.commit();
        trackTabName(mButtons.get(position).getText().toString());
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setMonthData(Map<String, ArrayList<String>> monthData) {
        this.monthData = monthData;
    }

    public void setSelectedMonth(String selectedMonth) {
        this.selectedMonth = selectedMonth;
        // The month is pushed into every child without reloading it; the RefreshMonthEvent handler
        // is the path that also reloads.
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            ((CarsRankListFragment) fragments.get(i)).setCarTypeId(selectedMonth);
        }
    }

    private void trackTabName(String name) {
        // Sends event car_salesrank_nav with the tab label under the key name.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        AnalyticsTracker.trackEvent("car_salesrank_nav", map);
    }
}
