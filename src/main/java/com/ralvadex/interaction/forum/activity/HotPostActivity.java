/*
 * Hosts two tabs of hot posts for a forum in a ViewPager. onCreate reads the forum id, forum name
 * and post id from the intent, then builds a tab strip and two HotPostFragment pages from them.
 * Tab selection and page swipes are kept in step through listeners on each side. The pages are fed
 * by a FragmentPagerAdapter holding a fixed list of fragments.
 */
package com.ralvadex.interaction.forum.activity;

import presenter.HotPostPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.fragment.HotPostFragment;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity whose only bound view is the pager; the tab strip is configured through tabTitleStyle
 * from the base class.
 */
@NBSInstrumented
public class HotPostActivity extends BaseInteractionActivity<HotPostPresenter> {
    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.forum_vp_hot)
    ViewPager mHotVp;

    /**
     * Read as strings from the intent and handed unchanged to both fragments; all three stay null
     * when the intent is missing.
     */
    private String forumId;
    private String forumName;
    private String postId;

    /**
     * The title order must match the fragment order in setupTabs: index 0 is the hot-post tab and
     * index 1 the second tab.
     */
    String[] tabTitles = new String[]{
            DensityUtils2.getString(R.string.interaction_forum_7_hot_post),
            DensityUtils2.getString(R.string.interaction_forum_buy_car_look)};

    public static void start(Activity activity, String forumId, String forumname, String postId) {
        activity.startActivity(createIntent(activity, forumId, forumname, postId));
    }

    /**
     * Separate from start so that callers can launch with their own flags or for a result; the
     * extra keys must match readIntent.
     */
    public static Intent createIntent(Activity activity, String forumId, String forumname, String postId) {
        Intent intent = new Intent(activity, HotPostActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumname);
        intent.putExtra("postId", postId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // readIntent must run before setupTabs, because the fragments are created with the values
        // it reads.
        readIntent();
        setupTabs();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            forumId = intent.getStringExtra("forumId");
            forumName = intent.getStringExtra("forumName");
            postId = intent.getStringExtra("postId");
        }
    }

    private void setupTabs() {
        // Binds the tab strip to the pager with the two titles.
        TabTitleStyle tabStyle = tabTitleStyle().defaultStyle()
                .setViewPager(mHotVp)
                .setTabs(tabTitles);
        tabStyle.setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // false switches pages without a scroll animation.
                mHotVp.setCurrentItem(position, false);
            }
        }).setCurrentTab(0);
        mHotVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Keeps the highlighted tab in step when the user swipes the pager instead of
                // tapping a tab.
                tabStyle.setCurrentTab(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first argument of newInstance is the tab index, matching the position in tabTitles.
        List<HotPostFragment> fragmentList = new ArrayList<>();
        fragmentList.add(
                HotPostFragment.newInstance(0, forumId, forumName, postId));
        fragmentList.add(
                HotPostFragment.newInstance(1, forumId, forumName, postId));

        HotPostPagerAdapter adapter =
                new HotPostPagerAdapter(getSupportFragmentManager(), fragmentList);
        mHotVp.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_activity_hot_post;
    }

    /**
     * Serves fragments from a fixed list, so the page count and order stay the same as long as the
     * list is unchanged.
     */
    public class HotPostPagerAdapter extends FragmentPagerAdapter {
        private List<HotPostFragment> fragments;

        HotPostPagerAdapter(FragmentManager fm, List<HotPostFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return fragments == null ? 0 : fragments.size();
        }
    }

    /**
     * This override and the lifecycle overrides below only wrap the superclass calls with tracing
     * hooks.
     */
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
