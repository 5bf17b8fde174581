/*
 * Hosts two tabs for one forum, a riders list and a punched list, each a fragment created with the
 * forum id. newIntent packs the forum id and the tab to open, and onCreate reads both back from
 * the intent. setupViewPager then links the tab indicator to the pager, sets the titles and the
 * adapter, and selects the requested tab. The fragment order in getFragments must match titles and
 * the TAB_RIDERS and TAB_PUNCHED indexes.
 */
package com.ralvadex.interaction.forum.activity;

import presenter.BasePresenter5;
import presenter.BaseContract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.RidersAndPunchedPageAdapter;
import com.ralvadex.interaction.forum.fragment.ForumPuchedListFragment;
import com.ralvadex.interaction.forum.fragment.ForumRidersListFragment;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ForumRidersAndPunchedActivity extends BaseInteractionActivity<BasePresenter5> implements BaseContract.BaseView, View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.forum_back_icon) ImageView mBackIcon;
    @BindView(R2.id.tab_layout) BpTabIndicator mTabLayout;
    @BindView(R2.id.viewpager) ViewPager mViewPager;
    @IntentParam("forumId")
    public String forumId;
    /**
     * Tab to select at start, read from "punched_index" with a default of 0, the riders tab.
     */
    private int punchedIndex;
    /**
     * Tab titles in page order: index 0 goes with the riders fragment and index 1 with the punched
     * fragment.
     */
    private String[] titles = {"活跃车友", "今日打卡"};
    private List<Fragment> fragments;
    public static final int TAB_RIDERS = 0;
    public static final int TAB_PUNCHED = 1;

    /**
     * index is meant to be TAB_RIDERS or TAB_PUNCHED. For example, TAB_PUNCHED stores 1 under
     * "punched_index", so the second tab is selected on open.
     */
    public static Intent newIntent(Activity activity, String forumId, int index) {
        Intent intent = new Intent(activity, ForumRidersAndPunchedActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("punched_index", index);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        clearSelection();
        readIntentExtras();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            // forumId is read here directly, so the tabs get the intent value whatever was set
            // before. This must run before initViews, which passes forumId to the fragments.
            punchedIndex = getIntent().getIntExtra("punched_index", 0);
            forumId = getIntent().getStringExtra("forumId");
        }
    }

    private void initViews() {
        mBackIcon.setOnClickListener(this);
        setupViewPager();
    }

    private void setupViewPager() {
        // The adapter is set on the pager before setSelection, so the selected index refers to an
        // existing page.
        mTabLayout.setViewPager(mViewPager);
        // Padding values are given in dp and converted to pixels for the current screen density.
        mTabLayout.setPadingWidth(DensityUtils2.dp2px(6.0F));
        mTabLayout.setPadingLeft(DensityUtils2.dp2px(14.0F));
        RidersAndPunchedPageAdapter adapter = new RidersAndPunchedPageAdapter(getSupportFragmentManager(), getFragments());
        this.mTabLayout.setTitles(titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setSelection(punchedIndex);
    }

    /**
     * Reuses one list but clears it first, so repeated calls return two fresh fragments instead of
     * adding more. If titles were empty, the list would stay empty.
     */
    private List<Fragment> getFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        if (!CollectionUtils.isEmpty(titles)) {
            ForumRidersListFragment ridersListFragment = ForumRidersListFragment.newInstance(forumId);
            ForumPuchedListFragment punchedListFragment = ForumPuchedListFragment.newInstance(forumId);
            fragments.add(ridersListFragment);
            fragments.add(punchedListFragment);
        }
        return fragments;
    }

    @Override protected int getLayoutId() {
        return R.layout.interaction_forum_activity_riders_and_puched;
    }
    @Override public boolean hasSelection() {
        return !isFinishing() && !isDestroyed();
    }
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.forum_back_icon) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Does nothing, although onCreate still calls it before reading the intent.
     */
    @Override public void clearSelection() {

    }

    /**
     * These overrides only wrap the superclass calls with instrumentation: begin calls go before
     * super and end calls go after it.
     */
    @Override public boolean onKeyDown(int _key, KeyEvent _keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(_key, this.getClass().getName());
        return super.onKeyDown(_key, _keyEvent);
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
