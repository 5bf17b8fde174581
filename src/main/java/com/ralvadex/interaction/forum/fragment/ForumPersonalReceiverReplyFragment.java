/*
 * Shows the replies a user has received as a tab strip over a pager, with one tab holding a reply
 * list built for the user id taken from the arguments. Each time the view is created, initTabs
 * rebuilds the title list, attaches the pager adapter once for that view, and then styles the
 * tabs. The child list fragment and the last selected tab index live on the fragment instance, so
 * they survive when the view is destroyed and recreated.
 */
package com.ralvadex.interaction.forum.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.TabAdapter;
import com.ralvadex.interaction.forum.views.TabStyler;
import com.ralvadex.interaction.forum.views.UnScrollViewPaper;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.libcommon.BPBaseFragment;

import java.util.ArrayList;
import java.util.List;

// 我收到的回复 fragment
public class ForumPersonalReceiverReplyFragment extends BaseInteractionFragment implements TabLayout.OnTabSelectedListener {
    @BindView(R2.id.forum_tablayout)
    TabLayout mTabLayout;
    @BindView(R2.id.vp_repley_ask)
    UnScrollViewPaper mViewPaper;
    @BindView(R2.id.rl_footer)
    RelativeLayout rlFooter;
    @BindView(R2.id.interaction_forum_loading_view)
    NestedScrollView interactionForumLoadingView;

    private List<String> tabTitles;
    private List<BPBaseFragment> fragments = new ArrayList<>();
    private TabAdapter tabAdapter;
    private ForumPersonalReplyFragment replyFragment;
    private int tabCounter;
    private int userId;
    /**
     * -1 means no tab has been chosen yet, and populateTabs and setupViewPager then fall back to
     * index 0.
     */
    private int selectedTab = -1;
    /**
     * Set on each view creation so the adapter is built once per view, and cleared again in
     * onDestroyView.
     */
    private boolean pendingAdapterSetup = false;

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_personal_base_reply_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getInt("userId", 0);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before initTabs so that setupViewPager takes its adapter-building branch for
        // this new view.
        pendingAdapterSetup = true;
        initTabs();
    }

    /**
     * 实现tabs
     */
    private void initTabs() {
        // Order matters: initReplyFragment creates tabTitles, which the three later steps read,
        // and setupViewPager must create the tabs before populateTabs looks them up by index.
        initReplyFragment();
        addTabTitles(tabTitles);
        setupViewPager(tabTitles);
        populateTabs(tabTitles);
    }

    public void setUserId(int userId) {
        this.userId = userId;
        // Before the view exists, only the field is stored, and initReplyFragment reads it when it
        // creates the child.
        if (mViewPaper != null) {
            replyFragment.setUserId(userId);
        }
    }

    public void setUserIdOnly(int userId) {
        this.userId = userId;
    }

    public static ForumPersonalReceiverReplyFragment newInstance(int userId) {
        ForumPersonalReceiverReplyFragment forumPersonalReplyFragment = new ForumPersonalReceiverReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        forumPersonalReplyFragment.setArguments(bundle);
        return forumPersonalReplyFragment;
    }

    private void populateTabs(List<String> tabTitles) {
        try {
            for (int i = 0; i < tabTitles.size(); i++) {
                String title = tabTitles.get(i);
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                TabStyler.initTab(tab, title);
                // An unset or out-of-range selection highlights the first tab; for example, with
                // the single title and selectedTab -1, tab 0 is styled as selected.
                if (selectedTab == -1 || selectedTab >= tabTitles.size()) {
                    if (i == 0) {
                        TabStyler.selectTab(tab);
                    } else {
                        TabStyler.deselectTab(tab);
                    }
                } else {
                    if (i == selectedTab) {
                        TabStyler.selectTab(tab);
                        // The real select() call is posted to the view's message queue, so it runs
                        // after this setup pass rather than during it.
                        mTabLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTabLayout.getTabAt(selectedTab).select();
                            }
                        }, 0);
                    } else {
                        TabStyler.deselectTab(tab);
                    }
                }
            }
            // Registered after the loop, so the posted select() above, which runs later, reaches
            // onTabSelected.
            mTabLayout.addOnTabSelectedListener(this);
        } catch (Exception ex) {
            // Any failure here is printed, and the remaining styling and the listener registration
            // are skipped.
            ex.printStackTrace();
        }
    }

    private void setupViewPager(List<String> tabTitles) {
        if (pendingAdapterSetup) {
            tabAdapter = new TabAdapter(getChildFragmentManager(), fragments);
            mViewPaper.setAdapter(tabAdapter);
            // setupWithViewPager fills the tab strip from the pager's adapter, and those are the
            // tabs populateTabs styles.
            mTabLayout.setupWithViewPager(mViewPaper);
            // Keeps every child page alive off screen; with the one reply fragment the limit is 1.
            mViewPaper.setOffscreenPageLimit(fragments.size());

            if (selectedTab != -1 && selectedTab < tabTitles.size()) {
                mViewPaper.setCurrentItem(selectedTab);
            } else {
                mViewPaper.setCurrentItem(0);
            }
            pendingAdapterSetup = false;
        } else {
            mTabLayout.setupWithViewPager(mViewPaper);
        }
    }

    private void addTabTitles(List<String> tabTitles) {
        mTabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.size(); i++) {
            String title = tabTitles.get(i);
            TabLayout.Tab tab = mTabLayout.newTab();
            TabStyler.initTab(tab, title);
        }
    }

    private void initReplyFragment() {
        tabTitles = new ArrayList<String>();
        // The child is created once per fragment instance and reused when the view is recreated,
        // so fragments never gets a second copy.
        if (replyFragment == null) { // 开始只实现全部
            replyFragment = ForumPersonalReplyFragment.newInstance(userId,1);
            fragments.add(replyFragment);
        }
        tabTitles.add("全部回复");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Remembered so that populateTabs restores this tab after the view is recreated.
        selectedTab = tab.getPosition();
        TabStyler.selectTab(tab);
        mViewPaper.setCurrentItem(selectedTab, false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TabStyler.deselectTab(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onDestroyView() {
        // Cleared so the adapter is not rebuilt until onViewCreated sets the flag again.
        pendingAdapterSetup = false;
        super.onDestroyView();
    }
}
