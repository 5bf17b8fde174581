/*
 * Shows the favourites screen as five tabs over a ViewPager, each page a fragment obtained from
 * AppRouter. setupViewPager builds the tab bar from titles, gives the pager an adapter whose
 * fragment list follows the same order, and keeps tabs and pages in step through two listeners:
 * picking a tab moves the pager, and a page change moves the highlighted tab and records a
 * tracking event. After setup the pager jumps to a start page chosen from type. Its route
 * annotation names a login interceptor.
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
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
@NBSInstrumented
@ActivityRouter(
        interceptor = "uri_login_interceptor",
        module = "user",
        path = "myfavorites",
        desc = ""
)
public class CollectionActivity extends BasePersonalCenterActivity {
    @BindView(R.id.vp)
    ViewPager mViewPager;
    /**
     * Filled from the "type" extra that start writes; without that extra the field keeps its
     * default of 0.
     */
    @IntentParam(name = "type")
    public int type; //为0时默认选中第二个tab，否则选中第一个tab
    public NBSTraceUnit traceUnit;

    /**
     * Five titles whose positions must match the fragment list built in setupViewPager, because a
     * tab index is used directly as a page index.
     */
    String[] titles = new String[]{
            DensityUtils2.getString(R.string.personcenter_car_type),
            DensityUtils2.getString(R.string.personcenter_article),
            DensityUtils2.getString(R.string.personcenter_personal_community),
            DensityUtils2.getString(R.string.personcenter_personal_forum),
            DensityUtils2.getString(R.string.personcenter_taoche)
    };

    /**
     * Kept as a field so the page listener can move the highlighted tab.
     */
    public TabTitleStyle tabs;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CollectionActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_collection);
        // Removes the window background, so only the layout's own backgrounds are drawn behind the
        // pages.
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        setupViewPager();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupViewPager() {
        tabs = tabStyle().defaultStyle().setTitle("收藏夹").setViewPager(mViewPager).setTabs(titles);
        // Passing false switches page without the scroll animation; setCurrentTab(0) highlights
        // the first tab before the start page is chosen.
        tabs.setOnTabSelectedListener(position -> {
            mViewPager.setCurrentItem(position, false);
        }).setCurrentTab(0);
        // Order here must match titles index for index: five fragments for five tabs, or a tab
        // would show another tab's page.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AppRouter.getCarFavoriteFragment());
        fragments.add(AppRouter.getCollectionArticlesFragment());
        fragments.add(AppRouter.getPersonalCollectForumFragment());
        fragments.add(AppRouter.getForumCollectCarFragment());
        fragments.add(AppRouter.getTaoCheFavoriteFragment());
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                tabs.setCurrentTab(position);
                // Positions 0, 1, 2 and 4 each record their own event; position 3 records none.
                if (position == 0) {
                    ClickTracker.trackFavoriteCarClick();
                } else if (position == 1) {
                    ClickTracker.trackFavoriteArticleClick();
                } else if (position == 2) {
                    ClickTracker.trackFavoriteTopicClick();
                } else if (position == 4) {
                    ClickTracker.trackUsedCarFavoriteTabClick();
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Posted so the jump runs after the current setup pass has finished; the null check skips
        // it if the field has been cleared by then.
        mViewPager.post(() -> {
            if (mViewPager != null) {
                // Example: type 0 gives page 1, which differs from the current page 0, so
                // onPageSelected(1) also moves the tab and records the article event; any other
                // type gives page 0, and no page change follows.
                mViewPager.setCurrentItem(getInitialPage());
            }
        });
    }

    /**
     * Returns 1 when type is 0 and 0 for any other value, negatives included.
     */
    private int getInitialPage() {
        return type == 0 ? 1 : 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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
