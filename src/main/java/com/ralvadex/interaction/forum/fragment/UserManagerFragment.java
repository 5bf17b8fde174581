/*
 * Hosts two pages for one user in a ViewPager with a matching TabLayout: page i is a
 * UserManagerDetailRecordFragment created with type i, so tab 0 holds the paged ban records and
 * tab 1 the verification records. Tabs are built only once the view exists and the fragment is
 * visible, whichever happens last. onDestroyView clears both flags so that a new view gets a fresh
 * tab bar and adapter. Tab clicks move the pager and page changes select the tab, which keeps the
 * two in step. A new user id can either be pushed to the pages or only stored for pages still to
 * be created.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.EmptyContract;
import presenter.EvaluationPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.TabAdapter;
import com.ralvadex.interaction.forum.views.ReplyTabStyler;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.libcommon.BPBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Host screen with a ban-record tab and a verification tab. Child pages are built once; tabs are
 * built each time the view exists while the fragment is visible.
 */
public class UserManagerFragment extends BaseInteractionFragment<EvaluationPresenter> implements EmptyContract.EmptyView {
    @BindView(R2.id.forum_tab)
    TabLayout mManagerTab;
    @BindView(R2.id.forum_vp_manager)
    ViewPager mManagerVp;
    TabAdapter pagerAdapter;
    /**
     * Outlives view recreation; initTabs adds only the pages still missing, so its size never
     * exceeds the number of titles.
     */
    private List<BPBaseFragment> fragments = new ArrayList<BPBaseFragment>();
    private List<String> tabTitles = new ArrayList<String>();
    /**
     * Holds the last visibility hint, which onViewCreated checks when the view appears after the
     * hint.
     */
    private boolean visibleToUser;
    private boolean isTabsInitialized;
    private boolean isViewCreated;
    private int userId;

    public static UserManagerFragment newInstance(int userId) {
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        UserManagerFragment fragment = new UserManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getInt("userId");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        // Covers a hint that arrives after the view exists; onViewCreated covers the opposite
        // order, and isTabsInitialized stops the second of them from building again.
        if (visibleToUser && isViewCreated && !isTabsInitialized) {
            initTabs();
            isTabsInitialized = true;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        if (visibleToUser && !isTabsInitialized) {
            initTabs();
            isTabsInitialized = true;
        }
    }

    private void initTabs() {
        // Cleared so that a rebuild on a new view does not double the titles.
        tabTitles.clear();
        tabTitles.add("封禁记录");
        tabTitles.add("认证记录");
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = mManagerTab.newTab();
            ReplyTabStyler.initTab(tab, tabTitles.get(i));
            mManagerTab.addTab(tab);
            if (i == 0) {
                ReplyTabStyler.selectTab(tab);
            } else {
                ReplyTabStyler.deselectTab(tab);
            }
            // Example: on a second build fragments already holds 2 pages, so none are created and
            // the same page objects go into the new adapter.
            if (fragments.size() <= i) {
                // The loop index doubles as the page type, so the order of the titles fixes which
                // list each tab shows.
                UserManagerDetailRecordFragment fragment = UserManagerDetailRecordFragment.newInstance(i, userId);
                fragments.add(fragment);
            }
        }
        pagerAdapter = new TabAdapter(getChildFragmentManager(), fragments);
        mManagerVp.setAdapter(pagerAdapter);
        mManagerTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps without animation, and the tab styling follows the selection.
                mManagerVp.setCurrentItem(tab.getPosition(), false);
                ReplyTabStyler.selectTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ReplyTabStyler.deselectTab(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mManagerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Keeps the tab indicator on the page being scrolled.
                mManagerTab.setScrollPosition(position, 0, true);
            }

            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = mManagerTab.getTabAt(position);
                // Selecting only when needed avoids an extra onTabSelected call, which would set
                // the same item again.
                if (tab != null && !tab.isSelected()) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_fragment_user_manager;
    }

    @Override
    public boolean hasSelection() {
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    @Override
    public void clearSelection() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that the next onViewCreated builds tabs and listeners on the new views.
        isViewCreated = false;
        isTabsInitialized = false;
    }

    /**
     * The new user is forwarded to every page.
     */
    public void setUserId(int userId) {
        // Each page re-requests its data at once, and ban records restart at page 1.
        this.userId = userId;
        for (BPBaseFragment fragment : fragments) {
            if (fragment instanceof UserManagerDetailRecordFragment) {
                ((UserManagerDetailRecordFragment) fragment).setUserId(userId);
            }
        }
    }

    public void setUserIdOnly(int userId) {
        // Stores the id without touching existing pages; only pages that initTabs creates later
        // pick it up, through newInstance.
        this.userId = userId;
    }
}
