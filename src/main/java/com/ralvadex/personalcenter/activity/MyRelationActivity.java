/*
 * Shows one user's followed-people list and fans list as two pages of a ViewPager under a tab
 * header. The route and start() both deliver the user id under "id" and the opening tab under
 * "tab", which land in userId and tab. setupTabs links tab selection and page swipes in both
 * directions, shows a recommend-users button only on the first tab, and picks the first page from
 * tab. The remaining lifecycle overrides only bracket the superclass calls with instrumentation
 * begin and end events.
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
import android.view.View;

import butterknife.BindView;

import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.adapter.BasePersonalFragmentPagerAdapter;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.fragemnt.FansFragment;
import com.ralvadex.personalcenter.fragemnt.FollowFragment;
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
 * desc   : 我的关注、粉丝
 */

@ActivityRouter(path = "user/relationlist", description = "", group = "draronoApp")
@NBSInstrumented
public class MyRelationActivity extends BasePersonalCenterActivity {

    @IntentParam(key = "id")
    int userId;

    /**
     * Only FANS_TAB changes the starting page; null, FOLLOW_TAB or any other value opens the
     * follow page.
     */
    @IntentParam(key = "tab")
    String tab;

    public static final String FOLLOW_TAB = "follow";
    public static final String FANS_TAB = "fans";

    public NBSTraceUnit traceUnit;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private BPNavigationView navigationView;
    private TabTitleStyle tabStyle;

    /**
     * Index order must match fragmentList in setupTabs: position 0 is the followed-people list,
     * position 1 the fans list.
     */
    private String[] tabTitles = new String[]{"关注的人", "粉丝"};

    public static void start(Context context, int userId, String tab) {
        Intent intent = new Intent(context, MyRelationActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation, up to activityCreateEndIns,
        // falls inside the traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_relation_activity);
        // Runs after setContentView because it uses mViewPager, a view from that layout.
        setupTabs();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupTabs() {
        tabStyle = tabTitleStyle().showLeft()
                .setViewPager(mViewPager)
                .setTabs(tabTitles);

        tabStyle.setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Passing false jumps straight to the page without a swipe animation.
                mViewPager.setCurrentItem(position, false);
                // Position 0 is the follow tab and gets a right-hand icon that opens the
                // recommended-users screen; position 1 (fans) hides it with GONE so it takes no
                // space.
                if (position == 0) {
                    ClickTracker.trackFollowTabSwitchClick();
                    // The click listener is set again on every switch back to this tab.
                    tabStyle.setRightVisibility(View.VISIBLE);
                    tabStyle.setRightIcon(R.drawable.personcenter_ic_follow_recommend)
                            .setRightClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    AppRouter.openRecommendUser(MyRelationActivity.this);
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                } else {
                    ClickTracker.trackFansTabClick();
                    tabStyle.setRightVisibility(View.GONE);
                }
            }
        })
                .setCurrentTab(0);

        // One fragment per tab, both built for the same userId; the list order is the page index
        // that the tab header and the tab check below rely on.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(FollowFragment.newInstance(userId));
        fragmentList.add(FansFragment.newInstance(userId));

        mViewPager.setAdapter(new BasePersonalFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // Keeps the header in step when the user swipes between pages, the reverse direction of
        // the tab listener above.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                tabStyle.setCurrentTab(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            // Scroll progress and scroll state are not used; only the final selected page matters.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Chooses the opening page after the adapter is set, so index 1 exists; for example tab =
        // "fans" gives page 1 and tab = null gives page 0.
        if (FANS_TAB.equals(tab)) {
            mViewPager.setCurrentItem(1, false);
        } else {
            mViewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press first; the superclass still decides whether the event is consumed.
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
        // Start and stop report this activity's class name to the shared application state monitor
        // before the superclass runs.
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
