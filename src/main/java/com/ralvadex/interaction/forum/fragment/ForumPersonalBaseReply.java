/*
 * Shows a user's forum replies as pages behind a TabLayout. The user id comes in through
 * newInstance's arguments, and onViewCreated calls setupTabs, which fills the title and fragment
 * lists, rebuilds the tabs, installs the pager adapter and then styles each tab. pendingTabIndex
 * records the last selected tab so that a rebuilt view reopens it, falling back to the first tab
 * when it is -1 or out of range. firstLoad is set in onViewCreated and cleared once the adapter is
 * installed, so each new view gets its own adapter.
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
import com.ralvadex.interaction.forum.adapter.TabAdapter;
import com.ralvadex.interaction.forum.views.TabStyler;
import com.ralvadex.interaction.forum.views.UnScrollViewPaper;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.libcommon.BPBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ForumPersonalBaseReply extends BaseInteractionFragment implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.forum_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_repley_ask)
    UnScrollViewPaper mViewPaper;
    @BindView(R.id.rl_footer)
    RelativeLayout rlFooter;
    @BindView(R.id.interaction_forum_loading_view)
    NestedScrollView interactionForumLoadingView;
    /**
     * Recreated on every setupTabs call, with one title per entry in fragments, index for index.
     */
    private List<String> tabTitles;
    private List<BPBaseFragment> fragments = new ArrayList<>();
    private TabAdapter tabAdapter;
    private int userId;
    /**
     * -1 means no tab has been picked yet; otherwise it holds the position from the last
     * onTabSelected.
     */
    private int pendingTabIndex = -1;
    private int tabIndex;
    private boolean firstLoad = false;
    private ForumPersonalReplyFragment replyFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_personal_base_reply_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // A missing userId argument leaves the id at 0.
            userId = arguments.getInt("userId", 0);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firstLoad = true;
        setupTabs();
    }

    /**
     * Order matters: initFragments fills the lists the next steps read, and styleTabs looks tabs
     * up by index, so it needs the tabs that setupWithViewPager creates in setupViewPager.
     */
    private void setupTabs() {
        initFragments();
        rebuildTabs(tabTitles);
        setupViewPager(tabTitles);
        styleTabs(tabTitles);
    }

    public static ForumPersonalBaseReply newInstance(int userId) {
        ForumPersonalBaseReply replyFragment = new ForumPersonalBaseReply();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        replyFragment.setArguments(bundle);
        return replyFragment;
    }

    private void styleTabs(List<String> tabTitles) {
        try {
            for (int i = 0; i < tabTitles.size(); i++) {
                String title = tabTitles.get(i);
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                TabStyler.setTabTitle(tab, title);

                // Example with one title: a pendingTabIndex of -1, or of 1 or more, falls back to
                // highlighting tab 0, while 0 highlights tab 0 and also posts a real select.
                if (pendingTabIndex == -1 || pendingTabIndex >= tabTitles.size()) {
                    if (i == 0) {
                        TabStyler.select(tab);
                    } else {
                        TabStyler.deselect(tab);
                    }
                } else {
                    if (i == pendingTabIndex) {
                        TabStyler.select(tab);
                        // Posted with zero delay, so the select runs on a later pass of the UI
                        // thread's queue after setup finishes, and reads pendingTabIndex at that
                        // time.
                        mTabLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TabLayout.Tab tab = mTabLayout.getTabAt(pendingTabIndex);
                                tab.select();
                            }
                        }, 0l);
                    } else {
                        TabStyler.deselect(tab);
                    }
                }
            }

            mTabLayout.O000000o(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViewPager(List<String> tabTitles) {
        if (firstLoad) {
            tabAdapter = new TabAdapter(getChildFragmentManager(), fragments);
            mViewPaper.setAdapter(tabAdapter);
            mTabLayout.setupWithViewPager(mViewPaper);
            // Keeps every page in memory; with the single fragment the limit is 1.
            mViewPaper.setOffscreenPageLimit(fragments.size());
            if (pendingTabIndex != -1 && pendingTabIndex < tabTitles.size()) {
                mViewPaper.setCurrentItem(pendingTabIndex);
            } else {
                mViewPaper.setCurrentItem(0);
            }

            firstLoad = false;
        } else {
            mTabLayout.setupWithViewPager(mViewPaper);
        }
    }

    private void rebuildTabs(List<String> tabTitles) {
        mTabLayout.O00000o0();
        for (int i = 0; i < tabTitles.size(); i++) {
            String title = tabTitles.get(i);
            TabStyler.setTabTitle(mTabLayout.newTab(), title);
        }
    }

    private void initFragments() {
        tabTitles = new ArrayList<String>();
        if (replyFragment == null) {
            replyFragment = ForumPersonalReplyFragment.newInstance(userId, 1);
            // Added only when replyFragment is first created, so fragments keeps one entry even
            // when a new view runs setupTabs again.
            fragments.add(replyFragment);
        }
        tabTitles.add("全部回复");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Remembered so the next rebuild of the view reopens this tab.
        pendingTabIndex = position;

        TabStyler.setActive(tab, true);
        // Passing false switches the page without the scroll animation.
        mViewPaper.setCurrentItem(position, false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TabStyler.setActive(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onDestroyView() {
        // Cleared so setupViewPager will not create an adapter unless onViewCreated sets the flag
        // again.
        this.firstLoad = false;
        super.onDestroyView();
    }

    /**
     * The new id goes to replyFragment only while mViewPaper is bound; otherwise it is just
     * stored, and initFragments uses it only if replyFragment has not been created yet.
     */
    public void updateUserId(int userId) {
        this.userId = userId;
        if (mViewPaper != null) {
            replyFragment.setUserId(userId);
        }
    }

    /**
     * Stores the id without passing it to an existing replyFragment, unlike updateUserId.
     */
    public void setUserId(final int userId) {
        this.userId = userId;
    }

}
