/*
 * Builds the welfare home screen: a tab indicator above a ViewPager that holds up to three child
 * pages in the order coin, mall, buy-car. onViewCreated sets up the status bar, then the tabs,
 * then the pages. The coin page comes from a router call and may be missing; then the titles drop
 * to two and pageIndexOf shifts every tab position down by one. Tab taps and page swipes keep
 * indicator and pager in step. A selectTab request that arrives before the pages exist is kept in
 * pendingTabIndex until setupPages, and parent selection changes are passed on to the child pages.
 */
package com.ralvadex.welfare;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.BPBaseDataFragment;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.BPMainTabFragment;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.HomeTabIndex;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.welfare.adapter.HomeFragmentPagerAdapter;
import com.ralvadex.welfare.fragment.BuyCarWelfareFragment;
import com.ralvadex.welfare.fragment.MallIndexFragment;
import com.ralvadex.welfare.tools.EventBuilder;
import com.ralvadex.welfare.tools.GuideViewManager;
import com.ralvadex.welfare.widget.WelfareGuideView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利商城的首页，是个viewpager，上面显示TAB，下面是每个TAB的内容。
 * 抢币fragment由个人中心模块提供，作为成员变量（可能为null）。
 * <p>
 * 1、如果没有抢币fragment，ViewPager中有[福利商城，购车福利]两个Fragment
 * 2、如果有抢币fragment，ViewPager中有[抢币，福利商城，购车福利]三个Fragment
 */
@NBSInstrumented
public class WelfareIndexFragment extends BPMainTabFragment implements ViewPager.OnPageChangeListener,
        OnTabSelectedListener {

    /*界面*/
    @BindView(R2.id.ll_welfare_content)
    LinearLayout llWelfareContent;

    @BindView(R2.id.welfare_home_tabs)
    BpTabIndicator mHomeTabs;

    @BindView(R2.id.welfare_home_viewpager)
    ViewPager mHomeViewpager;
    /**
     * Created on first need by showGuides and then reused, so later calls add their guides to the
     * same manager.
     */
    private GuideViewManager guideManager;
    /*
      记录要展示的Fragment，方便处理生命周期。
      最多意味着有从左到右:[三个Fragment]抢币，福利商城，购车福利
     */
    List<BPBaseFragment> fragments = new ArrayList<>();
    /*成员Fragment*/
    private BPBaseFragment coinFragment;
    /**
     * Set once in setupPages and then kept, so building the view again does not add this page to
     * fragments a second time.
     */
    private MallIndexFragment mallFragment;
    private BuyCarWelfareFragment buyCarFragment;

    /*在onAttach中保存的Activity*/
    private Activity activity;
    /*记录页面中所有tab*/
    private static final HomeTabIndex[] TAB_INDEXES = new HomeTabIndex[]{
            HomeTabIndex.CARCOIN,
            HomeTabIndex.MALL,
            HomeTabIndex.BUYCARWELFARE
    };
    /**
     * A position in TAB_INDEXES, not a pager position, that selectTab stored before the pages
     * existed; setupPages converts it with pageIndexOf. It starts at 0, the coin tab, which maps
     * to the mall page when there is no coin page.
     */
    private int pendingTabIndex = 0;
    Unbinder binder;

    /**
     * The activity kept here is what setupStatusBar and showGuides use, so both rely on onAttach
     * having run first.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        activity = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The instrumentation calls here and in the lifecycle methods below bracket the work they
        // time, so they stay on either side of it.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.welfare.WelfareIndexFragment", container);
        View view = inflater.inflate(R.layout.welfare_fragment_index, container, false);
        // Fills the three view fields; they stay set until onDestroyView calls unbind.
        binder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.welfare.WelfareIndexFragment");
        return view;
    }

    /**
     * Order matters: setupPages may replace the three titles set by setupTabs, so running them the
     * other way round would leave three titles over two pages.
     */
    @Override
    public void onViewCreated(View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupStatusBar();
        setupTabs();
        setupPages();
    }

    /**
     * 设置沉浸式的状态栏
     */
    private void setupStatusBar() {
        // Only a BPBaseActivity supplies the status view, which is inserted at index 0, ahead of
        // the rest of the content.
        if (llWelfareContent != null && activity != null && activity instanceof BPBaseActivity) {
            BPBaseActivity baseActivity = (BPBaseActivity) activity;
            llWelfareContent.addView(baseActivity.getStatusView(), 0);
        }
    }

    /**
     * 设置Tab(初始化时)
     */
    private void setupTabs() {
        mHomeTabs.setViewPager(mHomeViewpager);
        // One title per entry in TAB_INDEXES; setupPages cuts these to two when there is no coin
        // page.
        mHomeTabs.setTitles("福利中心", "车币商城", "购车福利");
        mHomeTabs.setOnTabSelectedListener(this);
    }


    /**
     * 设置ViewPager（初始化时）
     */
    private void setupPages() {
        // Each page is made only once; onDestroyView clears neither these fields nor the list, so
        // a rebuilt view reuses the same fragments.
        if (coinFragment == null) {
            // The coin page is supplied by the personal module through the router and may be null;
            // it is then left out of fragments and the pager holds two pages.
            coinFragment = (BPBaseFragment) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("getRobCoinFragment")
                    .execute();
            if (coinFragment != null) {
                fragments.add(coinFragment);
            }
        }
        if (mallFragment == null) {
            mallFragment = new MallIndexFragment();
            fragments.add(mallFragment);
        }
        if (buyCarFragment == null) {
            buyCarFragment = BuyCarWelfareFragment
                    .newInstance("https://fuli.m.example/?app=1&?exdltracker=1-1-3-1-2-1");
            fragments.add(buyCarFragment);
        }

        // A new adapter over the same list is built each time the view is created, using the child
        // fragment manager so the pages belong to this fragment.
        HomeFragmentPagerAdapter homeFragmentPagerAdapter = new HomeFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mHomeViewpager.setAdapter(homeFragmentPagerAdapter);
        if (coinFragment == null) {
            mHomeTabs.setTitles("车币商城", "购车福利");
        }
        // With at most three pages, a limit of 2 keeps every page alive whichever one is shown.
        mHomeViewpager.setOffscreenPageLimit(2);
        mHomeViewpager.addOnPageChangeListener(this);
        // The pending index is mapped to its page first. A page past the list is ignored.
        if (!CollectionUtils.isEmpty(fragments) && pageIndexOf(pendingTabIndex) < fragments.size()) {
            // Example without a coin page: a pending value of 2 (buy-car) maps to page 1, which is
            // below the size of 2, so the buy-car page is selected.
            mHomeTabs.setSelection(pageIndexOf(pendingTabIndex));
        }
    }

    /**
     * 取消绑定
     */
    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, which is why onParentSelected checks the pager for
        // null.
        super.onDestroyView();
        if (binder != null) {
            binder.unbind();
        }
    }


    /**
     * ViewPager的OnPageChangeListener
     */
    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Keeps the indicator in step when the user swipes; taps on the tabs move the pager
        // through onTabSelected instead.
        mHomeTabs.setSelection(position);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Child pages hear of the selection before super.onSelected runs. The coin page is also told
     * directly, as well as by any onParentSelected call it gets as a BPBaseDataFragment in
     * fragments.
     */
    @Override
    public void onSelected() {
        onParentSelected();
        super.onSelected();
        if (coinFragment != null) {//抢币Fragment可能为null
            coinFragment.onSelected();
        }
    }

    /**
     * 显示引导页
     */
    private void showGuides() {
        // The coin guide is added before the subject guide, and only when needsGuide allows it;
        // any Throwable is printed and swallowed so the screen keeps working.
        try {
            if (GuideViewManager.needsGuide()) {
                if (guideManager == null) {
                    guideManager = new GuideViewManager();
                }
                guideManager.addGuide(new WelfareGuideView(activity, R.layout.welfare_v_coin_guide_layout));
                guideManager.addGuide(new WelfareGuideView(activity, R.layout.welfare_v_subject_guide_layout));
                guideManager.showGuides();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Mirrors onSelected: children first, then super, then the coin page.
     */
    @Override
    public void onUnselected() {
        onParentUnSelected();
        super.onUnselected();
        if (coinFragment != null) {//抢币Fragment可能为null
            coinFragment.onUnselected();
        }
    }


    /**
     * 外界发起的，Fragment级别的，设定viewpager的当前的fragment。
     * 页面还没准备好时先记下来，在setupPages中选中。
     */
    @Override
    public void selectTab(HomeTabIndex tabIndex) {
        // A tab missing from TAB_INDEXES gives 0, the coin tab.
        int index = indexOfTab(tabIndex);
        // If there are no pages yet, or the mapped page lies past the list, the request is stored
        // for setupPages instead of moving the pager.
        if (CollectionUtils.isEmpty(fragments) || pageIndexOf(index) >= fragments.size()) {
            pendingTabIndex = index;
        } else {
            mHomeViewpager.setCurrentItem(pageIndexOf(index));
        }
    }

    /**
     * 把TAB_INDEXES中的位置换算成ViewPager中的页面位置（没有抢币fragment时前移一位）
     */
    private int pageIndexOf(int tabIndex) {
        // Example with no coin page: MALL (1) maps to page 0 and BUYCARWELFARE (2) to page 1,
        // while CARCOIN (0) is clamped to 0, the mall page. With a coin page the index is used
        // unchanged.
        return coinFragment == null ? Math.max(0, tabIndex - 1) : tabIndex;
    }

    /**
     * 查找tab在TAB_INDEXES中的位置，找不到时返回0
     */
    private int indexOfTab(HomeTabIndex tabIndex) {
        int size = TAB_INDEXES.length;
        for (int index = 0; index < size; index++) {
            if (TAB_INDEXES[index] == tabIndex) {
                return index;
            }
        }
        return 0;
    }

    @Override
    public void onTabSelected(int position) {
        // position is a pager position, so it is matched against each page's place in fragments;
        // indexOf returns -1 for a page not in the list, which no position equals.
        mHomeViewpager.setCurrentItem(position);
        // Selecting the mall page again shows the mall's network error state again if its earlier
        // load failed.
        if (position == fragments.indexOf(mallFragment) && mallFragment != null && mallFragment.loadFailed) {
            mallFragment.onNetworkError();
        }
        if (position == fragments.indexOf(buyCarFragment)) {
            // A page-view event is sent only when the buy-car page is selected.
            EventBuilder.create().setPtitle("gouchefuliye").sendView();
        }
    }

    @Override
    public void onParentSelected() {
        if (!CollectionUtils.isEmpty(fragments)) {
            final int count = fragments.size();
            // Only the page currently shown is marked visible and the others are left unchanged;
            // every BPBaseDataFragment child then gets onParentSelected.
            for (int index = 0; index < count; ++index) {
                Fragment fragment = fragments.get(index);
                if (fragment != null) {
                    if (fragment instanceof BPBaseDataFragment) {
                        //让ViewPager中的Fragment获得可见性
                        if (mHomeViewpager != null && mHomeViewpager.getCurrentItem() == index) {
                            ((BPBaseDataFragment) fragment).setVisible(true);
                        }
                        //让ViewPage中的fragment意识到父Fragment的可见性
                        ((BPBaseDataFragment) fragment).onParentSelected();
                    }
                }
            }
        }
    }

    @Override
    public void onParentUnSelected() {
        // Unlike onParentSelected, no page's visibility is changed here; each BPBaseDataFragment
        // child is only told that the parent was unselected.
        if (!CollectionUtils.isEmpty(fragments)) {
            final int size = fragments.size();
            for (int index = 0; index < size; ++index) {
                Fragment fragment = fragments.get(index);
                if (fragment != null) {
                    if (fragment instanceof BPBaseDataFragment) {
                        ((BPBaseDataFragment) fragment).onParentUnSelected();
                    }
                }
            }
        }
    }
    public NBSTraceUnit traceUnit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.welfare.WelfareIndexFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.welfare.WelfareIndexFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.welfare.WelfareIndexFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.welfare.WelfareIndexFragment");
    }
}
