/*
 * Shows four forum category tabs above a ViewPager of ForumPolymerizationFragment pages and keeps
 * the tab indicator and the pager on the same page. onCreate reads the start page from the Intent,
 * then wires the back button, the tab titles and the pager. The tab listener moves the pager, and
 * the page listener moves the tab selection. The page in keypolymerizationtype counts from 1,
 * matching the 1-based argument each fragment is created with.
 */
package com.ralvadex.interaction.forum.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.ForumListPageAdapter;
import com.ralvadex.interaction.forum.fragment.ForumPolymerizationFragment;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚合分类界面
 */
@NBSInstrumented
public class ForumPolymerizationActivity extends BaseInteractionActivity implements ViewPager.OnPageChangeListener, OnTabSelectedListener {

    @BindView(R2.id.forum_tab_layout)
    BpTabIndicator forumTabLayout;
    @BindView(R2.id.forum_viewpager)
    ViewPager forumViewpager;
    @BindView(R2.id.back)
    ImageView mBack;
    /**
     * Filled once in setupTabs; its size of 4 sets the fragment count and bounds both index
     * checks.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments;
    private int forumName;
    /**
     * The 1-based page to open, which is 0 when the extra is missing.
     */
    private int polymerizationType;

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        readIntent();
        setupListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Builds the Intent with createIntent and starts the activity from the given one.
     */
    public static void start(Activity activity, int keypolymerizationtype, int from) {
        Intent intent = createIntent(activity,keypolymerizationtype, from);
        activity.startActivity(intent);
    }


    public static Intent createIntent(Activity context, int keypolymerizationtype, int from) {
        Intent intent = new Intent(context, ForumPolymerizationActivity.class);
        intent.putExtra("keypolymerizationtype", keypolymerizationtype);
        intent.putExtra("from", from);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_polymerization_activity;
    }

    private void readIntent() {
        if (getIntent() != null) {
            forumName = getIntent().getIntExtra("forumName", 0);
            polymerizationType = getIntent().getIntExtra("keypolymerizationtype", 0);
        }
    }

    /**
     * setupTabs must run before setupViewPager, because the fragment loop and the start-page check
     * both use the size of tabTitles, which is 0 until setupTabs fills it.
     */
    private void setupListeners() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        setupTabs();
        setupViewPager();
    }

    private void setupTabs() {
        forumTabLayout.setViewPager(forumViewpager);
        tabTitles.add("常用论坛");
        tabTitles.add("收藏论坛");
        tabTitles.add("猜你喜欢");
        tabTitles.add("热门论坛");
        // Copies the list into the array that setTitles takes; indicator indices 0 to 3 match
        // pager pages 0 to 3.
        String[] titles = new String[tabTitles.size()];
        tabTitles.toArray(titles);
        forumTabLayout.setTitles(titles);
        // Tab 0 is selected first. setupViewPager may then move the pager to another page, and
        // onPageSelected brings the tab along.
        forumTabLayout.setSelection(0);
        forumTabLayout.setOnTabSelectedListener(this);
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {
            // Fragment i is given i + 1, so the four pages carry the values 1 to 4.
            ForumPolymerizationFragment forumPolymerizationFragment = ForumPolymerizationFragment.newInstance(i + 1);
            fragments.add(forumPolymerizationFragment);
        }
        forumViewpager.setAdapter(new ForumListPageAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps all four pages in memory, so switching tabs does
        // not rebuild them.
        forumViewpager.setOffscreenPageLimit(fragments.size());
        forumViewpager.addOnPageChangeListener(this);
        // Turns the 1-based type into a page index. Type 3 opens page 2, while type 5 gives 4,
        // which is not below 4, so the pager stays on page 0.
        if (polymerizationType - 1 < tabTitles.size()) {
            forumViewpager.setCurrentItem(polymerizationType - 1);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // A swipe updates the indicator so the tab follows the pager.
        forumTabLayout.setSelection(position);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(int position) {
        // A tab tap moves the pager only if its position is within the four titles and a fragment
        // exists for every title.
        if (position >= 0 && position < tabTitles.size()) {
            if (fragments != null && fragments.size() == tabTitles.size()) {
                forumViewpager.setCurrentItem(position);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
