/*
 * Shows a user's forum profile as a row of tabs over a view pager, with one child fragment per
 * tab. After a lazy load or refresh, the presenter is asked for title counts with a tag string,
 * and it answers through showTitle or showBandMessage with that tag. updateTitleData then does one
 * of three things: it rebuilds everything for the first load, rewrites the tab texts in place for
 * the same user, or rebuilds the tabs and swaps the adapter's pages for a different user. Child
 * fragments are cached in fields and reused across rebuilds. The presenter is only created inside
 * initView, so it exists only once the view has been set up.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.ForumBandContract;
import presenter.UserTitlePresenter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.adapter.TabAdapter;
import com.ralvadex.interaction.forum.model.ForumBandBean;
import com.ralvadex.interaction.forum.model.ForumTitleData;
import com.ralvadex.interaction.forum.views.CommonTabStyler;
import com.ralvadex.interaction.forum.views.UnScrollViewPaper;
import com.ralvadex.interactionbase.fragment.LazyFragment;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class ForumPersonalFragment extends LazyFragment<UserTitlePresenter> implements ForumBandContract.BandView {


    /**
     * These tags are sent to the presenter and matched again with contains when results come back.
     */
    private static final String USER_ID = "userid";
    private static final String INIT_DATA = "initData";
    private static final String REFRESH_SAME_USER = "refreshSameUser";
    private static final String REFRESH_DIFF_USER = "refreshDiffUser";

    @BindView(R.id.forum_tablayout)
    TabLayout mTabLayout;
    /**
     * Page fragments in tab order; each index matches the same index in tabTitles, and buildTabs
     * replaces the whole list.
     */
    private List<BPBaseFragment> fragments = new ArrayList<>();
    private List<String> tabTitles;
    private TabAdapter adapter;
    @BindView(R.id.vp_repley_ask)
    UnScrollViewPaper mViewPaper;
    @BindView(R.id.interaction_forum_loading_view)
    NestedScrollView mInteractionForumLoadingView;
    private Loading loading;
    /**
     * Index of the page in view; it is updated while scrolling and reset to 0 by buildTabs, and
     * updateTabTitles uses it to index into fragments.
     */
    private int currentTab;
    private int userId;
    /**
     * The cached children below are created at most once each and then reused by every rebuild, so
     * their state survives a change of tabs.
     */
    private ForumPersonalReplyFragment replyFragment;
    private UserManagerFragment userManagerFragment;
    private ForumPersonalReplyFragment receivedReplyFragment;
    private ForumPersonalHomeFragment topicFragment;
    private ForumPersonalHomeFragment digestFragment;
    private ForumPersonalHomeFragment diaryFragment;

    /**
     * Only userId is written into the arguments, and onCreate reads it back.
     */
    public static ForumPersonalFragment newInstance(int userId, int source) {
        ForumPersonalFragment fragment = new ForumPersonalFragment();
        Bundle args = new Bundle();
        args.putInt(USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing userId argument falls back to 0.
            userId = getArguments().getInt(USER_ID, 0);
        }
    }

    private void initViewPager() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false switches pages without the scroll animation.
                mViewPaper.setCurrentItem(tab.getPosition(), false);
                CommonTabStyler.selectTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                CommonTabStyler.deselectTab(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPaper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This keeps currentTab in step with the page while a drag or programmatic scroll
                // is under way.
                currentTab = position;
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page only reports to the instrumentation hooks; the tab listener
                // does the actual switching.
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_personal_fragment;
    }

    private void initLoading() {
        loading = Loading.create(getParentActivity(), mInteractionForumLoadingView);
    }

    /**
     * Codes: 1 shows loading, 2 shows success, 4 shows error, while 3 and any other value change
     * nothing. Before initLoading has run, every call does nothing.
     */
    public void setLoadingStatus(int status) {
        if (loading != null) {
            switch (status) {
                case 1://加载中
                    loading.setStatus(Loading.Status.START);
                    break;
                case 2://加载成功
                    loading.setStatus(Loading.Status.SUCCESS);
                    break;
                case 3://空
                    break;
                case 4://加载失败
                    loading.setStatus(Loading.Status.ERROR);
                    break;
            }
        }
    }

    /**
     * Rebuilds the tabs and installs a fresh adapter over the new fragment list. It needs the
     * bound view, since it uses mViewPaper directly.
     */
    public void setTitleData(ForumTitleData data) {
        buildTabs(data);
        adapter = new TabAdapter(getChildFragmentManager(), fragments);
        mViewPaper.setAdapter(adapter);
        mViewPaper.setCurrentItem(currentTab);
    }

    /**
     * Clears the tabs and both lists, refills them, then adds one styled tab per title. Only the
     * first tab is styled as selected, and currentTab becomes 0.
     */
    private void buildTabs(ForumTitleData data) {
        mTabLayout.removeAllTabs();
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        if (data != null) {
            addFragmentsWithData(data);
        } else {
            addDefaultTabs();
        }

        for (int i = 0; i < tabTitles.size(); i++) {
            String tabTitle = tabTitles.get(i);
            TabLayout.Tab tab = mTabLayout.newTab();
            CommonTabStyler.initTab(tab, tabTitle);
            mTabLayout.addTab(tab);

            if (i == 0) {
                CommonTabStyler.selectTab(tab);
                currentTab = i;
            } else {
                CommonTabStyler.deselectTab(tab);
            }
        }
    }

    /**
     * Tab order is main posts, replies, received replies (only for the signed-in user), digest,
     * daily picks, then user management when isAuthRole is 1. For example, the signed-in user with
     * isAuthRole 1 gets six tabs. Another user without that role gets four, with digest at index
     * 2. A topicCount of 12 gives the title "主帖(12)".
     */
    private void addFragmentsWithData(ForumTitleData data) {
        tabTitles.add("主帖" + "(" + data.topicCount + ")");
        if (topicFragment == null) {
            topicFragment = ForumPersonalHomeFragment.newInstance(userId, 0, 0);
        }
        fragments.add(topicFragment);

        tabTitles.add("回帖" + "(" + data.postCount + ")");
        if (replyFragment == null) {
            replyFragment = ForumPersonalReplyFragment.newInstance(userId, 0);
        }
        fragments.add(replyFragment);


        if (ModuleRouter.isCurrentUser(userId)) {
            tabTitles.add("收到的回复");
            if (receivedReplyFragment == null) {
                receivedReplyFragment = ForumPersonalReplyFragment.newInstance(userId, 1);
            }
            fragments.add(receivedReplyFragment);
        }

        tabTitles.add("精华帖" + "(" + data.digestCount + ")");
        if (digestFragment == null) {
            digestFragment = ForumPersonalHomeFragment.newInstance(userId, 0, 1);
        }
        fragments.add(digestFragment);

        tabTitles.add("精选日报");
        if (diaryFragment == null) {
            diaryFragment = ForumPersonalHomeFragment.newInstance(userId, 0, 2);
        }
        fragments.add(diaryFragment);

        if (data.isAuthRole == 1) {
            tabTitles.add("用户管理");
            if (userManagerFragment == null) {
                userManagerFragment = UserManagerFragment.newInstance(userId);
            }
            fragments.add(userManagerFragment);
        }

    }

    /**
     * This is the same order as with data, but the titles carry no counts and the user-management
     * tab is never added.
     */
    private void addDefaultTabs() {
        tabTitles.add("主帖");
        if (topicFragment == null) {
            topicFragment = ForumPersonalHomeFragment.newInstance(userId, 0, 0);
        }
        fragments.add(topicFragment);

        tabTitles.add("回帖");
        if (replyFragment == null) {
            replyFragment = ForumPersonalReplyFragment.newInstance(userId, 0);
        }
        fragments.add(replyFragment);


        if (ModuleRouter.isCurrentUser(userId)) {
            tabTitles.add("收到的回复");
            if (receivedReplyFragment == null) {
                receivedReplyFragment = ForumPersonalReplyFragment.newInstance(userId, 1);
            }
            fragments.add(receivedReplyFragment);
        }

        tabTitles.add("精华帖");
        if (digestFragment == null) {
            digestFragment = ForumPersonalHomeFragment.newInstance(userId, 0, 1);
        }
        fragments.add(digestFragment);

        tabTitles.add("精选日报");
        if (diaryFragment == null) {
            diaryFragment = ForumPersonalHomeFragment.newInstance(userId, 0, 2);
        }
        fragments.add(diaryFragment);
    }

    /**
     * The new id is pushed to the children first. The titles are then reloaded with a same-user or
     * different-user tag. While mViewPaper is null, no load is sent; the new id is only stored,
     * and the later lazy load uses it.
     */
    public void updateUserId(int userId) {
        notifyChildFragments(userId);
        if (this.userId == userId) {
            if (mViewPaper != null) {
                presenter.loadTitle(userId, REFRESH_SAME_USER);
            }
        } else {
            this.userId = userId;
            if (mViewPaper != null) {
                presenter.loadTitle(userId, REFRESH_DIFF_USER);
            }
        }
    }

    /**
     * Only children that already exist are updated. The user-management child gets setUserIdOnly
     * instead of setUserId.
     */
    public void notifyChildFragments(int userId) {
        if (topicFragment != null) {
            topicFragment.setUserId(userId);
        }
        if (replyFragment != null) {
            replyFragment.setUserId(userId);
        }
        if (receivedReplyFragment != null) {
            receivedReplyFragment.setUserId(userId);
        }
        if (digestFragment != null) {
            digestFragment.setUserId(userId);
        }
        if (diaryFragment != null) {
            diaryFragment.setUserId(userId);
        }
        if (userManagerFragment != null) {
            userManagerFragment.setUserIdOnly(userId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        // With at most six tabs, a limit of five pages on each side keeps every page alive once it
        // has been created.
        mViewPaper.setOffscreenPageLimit(5);
        initViewPager();
        // The presenter is created here, before onLazyLoad and updateUserId need it.
        clearSelection();
        initLoading();
        // When the view is recreated after data has already loaded, the tabs are rebuilt from the
        // cached titles and the previous page is restored. On the first creation the adapter is
        // still null, so this is skipped.
        if (!CollectionUtils.isEmpty(fragments) && !CollectionUtils.isEmpty(tabTitles) && adapter != null) {
            for (int i = 0; i < tabTitles.size(); i++) {
                String tabTitle = tabTitles.get(i);
                TabLayout.Tab tab = mTabLayout.newTab();
                CommonTabStyler.initTab(tab, tabTitle);
                mTabLayout.addTab(tab);

                if (i == currentTab) {
                    CommonTabStyler.selectTab(tab);
                } else {
                    CommonTabStyler.deselectTab(tab);
                }
            }
            // The index is copied first because setting the adapter and selecting a tab can fire
            // the listeners, and they may overwrite currentTab.
            int selected = currentTab;
            mViewPaper.setAdapter(adapter);
            mTabLayout.getTabAt(selected).select();
            mViewPaper.setCurrentItem(selected, false);
        }
    }

    @Override
    protected void onLazyLoad() {
        // The first load is tagged INIT_DATA, so its result takes the full rebuild path.
        if (presenter != null) {
            presenter.loadTitle(userId, INIT_DATA);
        }
    }

    @Override
    protected void onLazyRefresh() {
        // A refresh reloads only when an adapter exists but holds no pages. With a null adapter
        // nothing happens.
        if (adapter != null && adapter.getCount() <= 0) {
            if (presenter != null) {
                presenter.loadTitle(userId, REFRESH_SAME_USER);
            }
        }
    }

    /**
     * initData wins over isRefreshSameUser. If neither is set, the call is treated as a change of
     * user.
     */
    public void updateTitleData(ForumTitleData mBeans, boolean isRefreshSameUser, boolean initData) {
        if (initData) {
            setTitleData(mBeans);
        } else if (isRefreshSameUser) {
            //刷新支持局部刷新
            updateTabTitles(mBeans);
        } else {
            //切换了用户仍需要刷新
            refreshAdapter(mBeans);
        }
    }

    /**
     * The tabs are rebuilt, and then the existing adapter gets the new list. If no adapter exists
     * yet, the rebuilt pages are not attached.
     */
    private void refreshAdapter(ForumTitleData mBeans) {
        buildTabs(mBeans);
        if (adapter != null) {
            adapter.setFragments(fragments);
        }
    }

    /**
     * Tab texts are rewritten in place instead of being rebuilt. The digest tab sits at index 2
     * for other users and at 3 for the signed-in user, because received replies come before it.
     * The identity check against digestFragment picks the right one: for the signed-in user, index
     * 2 holds received replies, so it is left alone. With null titles only the reload below runs.
     */
    private void updateTabTitles(ForumTitleData titles) {
        if (mTabLayout == null || CollectionUtils.isEmpty(tabTitles) || CollectionUtils.isEmpty(fragments)) {
            return;
        }
        if (titles != null) {
            for (int i = 0; i < tabTitles.size(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (i == 0) {
                    CommonTabStyler.setTabText(tab, "主帖" + "(" + titles.topicCount + ")");
                } else if (i == 1) {
                    CommonTabStyler.setTabText(tab, "回帖" + "(" + +titles.postCount + ")");
                } else if (i == 2 && fragments.get(i) == digestFragment) {
                    CommonTabStyler.setTabText(tab, "精华帖" + "(" + titles.digestCount + ")");
                } else if (i == 3 && fragments.get(i) == digestFragment) {
                    CommonTabStyler.setTabText(tab, "精华帖" + "(" + titles.digestCount + ")");
                }
            }
        }

        if (!CollectionUtils.isEmpty(fragments)) {
            // currentTab must lie within fragments. buildTabs resets it to 0, and the scroll
            // listener keeps it at a page index.
            BPBaseFragment current = fragments.get(currentTab);
            if (current instanceof ForumPersonalReplyFragment) {
                ((ForumPersonalReplyFragment) current).reloadForUser(userId);
            } else if (current instanceof ForumPersonalHomeFragment) {
                ((ForumPersonalHomeFragment) current).setUserIdAndReload(userId);
            } else if (current instanceof UserManagerFragment) {
                ((UserManagerFragment) current).setUserId(userId);
            }
        }
    }

    @Override
    public void showBandMessage(String tag) {
        setLoadingStatus(2);
        // No title data comes with this callback. An initial load or a different user therefore
        // gets default tabs without counts, and the same user keeps the old texts but still
        // reloads the current page.
        updateTitleData(null, isRefreshSameUser(tag), tag != null && tag.contains(INIT_DATA));
    }

    private boolean isRefreshSameUser(String tag) {
        // The match uses contains, so a tag with extra text around the marker still counts.
        return tag != null && tag.contains(REFRESH_SAME_USER);
    }

    @Override
    public void showTitle(ForumTitleData mBeans, String tag) {
        setLoadingStatus(2);
        updateTitleData(mBeans, isRefreshSameUser(tag), tag != null && tag.contains(INIT_DATA));
    }

    @Override
    public boolean hasSelection() {
        // This is true only while the fragment is added to an activity that is not finishing.
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    @Override
    public void clearSelection() {
        // Each call replaces the presenter with a new one bound to this view.
        presenter = new UserTitlePresenter(this);
    }

    @Override
    public void showBand(ForumBandBean data, String tag) {

    }
}
