/*
 * Hosts a pager of seven fragments from AppRouter under a "my footprints" title, with a fixed tab
 * strip above it. setupTabs creates tabNavigator. setupViewPager then links the tabs and the pager
 * both ways: swiping selects the matching tab, and tapping a tab jumps the pager without animation
 * and records the tab index. The two must run in that order, because setupViewPager uses
 * tabNavigator.
 */
package com.ralvadex.personalcenter.activity;

import presenter.ClickTracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.adapter.MyPagerAdapter;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
@ActivityRouter(path = "myfootprints"
        , desc = ""
        , group = "user"
        , interceptors = "uri_login_interceptor")
public class FootprintsActivity extends BasePersonalCenterActivity{

    public NBSTraceUnit traceUnit;

    /**
     * The order here must match the order in which setupViewPager adds fragments, because tabs and
     * pages share one index. For example, index 5 is the ask title and the QA fragment.
     */
    private String[] tabTitles = new String[]{
            DensityUtils2.getString(R.string.personcenter_car_type),
            DensityUtils2.getString(R.string.personcenter_article),
            DensityUtils2.getString(R.string.personcenter_video),
            DensityUtils2.getString(R.string.personcenter_live),
            DensityUtils2.getString(R.string.personcenter_personal_community),
            DensityUtils2.getString(R.string.personcenter_footprint_ask), // 问答我的足迹
            DensityUtils2.getString(R.string.personcenter_public_praise)
    };

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private TabTitleStyle tabNavigator;

    public static void start(Context context) {
        Intent i = new Intent(context, FootprintsActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_footprints);
        // Removes the window's background drawable, so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(null);
        // Binding must come before setupTabs, which passes mViewPager to the tab style.
        ButterKnife.bind(this);
        setupTabs();
        setupViewPager();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();

        //车型
        fragmentList.add(AppRouter.getFootPrintsFragment());
        //文章
        fragmentList.add(AppRouter.getFootPrintNewsFragment());
        //视频
        fragmentList.add(AppRouter.getFootPrintVideoFragment());
        //直播
        fragmentList.add(AppRouter.getFootPrintLiveVideoFragment());
        //社区
        fragmentList.add(AppRouter.getPersonalScanForumFragment());

        //问答
        fragmentList.add(AppRouter.getQaFragment());
        //口碑
        String feedsType = "4";
        // The string "4" and the current user id are passed through to the evaluation fragment
        // unchanged.
        fragmentList.add(AppRouter.getEvaluationFragment(feedsType, AppRouter.getUserId()));

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Swipe to tab sync: a page change marks the same index as the current tab.
                tabNavigator.setCurrentTab(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab to page sync: false switches pages without smooth scrolling, and the tapped index is
        // sent to ClickTracker.
        tabNavigator.setOnTabSelectedListener(position -> {
            mViewPager.setCurrentItem(position, false);
            ClickTracker.trackTrackTabClick(position);
        });
        // Starts on the first tab.
        tabNavigator.setCurrentTab(0);
    }

    private void setupTabs() {
        // setScrollable(false) keeps all seven titles in a fixed strip; setTabs uses the same
        // title order as the pages.
        tabNavigator = tabStyle()
                .defaultStyle().setTitle(DensityUtils2.getString(R.string.personcenter_my_footprints))
                .setViewPager(mViewPager)
                .setScrollable(false)
                .setTabs(tabTitles);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The overrides below only wrap the super calls in instrumentation begin/end hooks.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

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
