/*
 * Shows a car series forum as a tab pager of post lists, one list per tag. Arguments give
 * serialId, cacheControl and from; onViewCreated creates the presenter and, unless cacheControl is
 * set, calls refresh, which inflates the footer stub and asks the presenter for tags. The
 * presenter answers through showFooterTags or showInfoFailed; showTags builds the list fragments
 * on the first non-empty answer, then sets up the pager and tabs. The fields fragments, tags,
 * currentFragment, forumId and sortMode are shared by the tab, sort, search and video publish
 * handlers, which do nothing useful until that first answer has arrived.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.ForumInfoContract;
import presenter.ForumTagPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.activity.PublicPostActivity;
import com.ralvadex.interaction.forum.adapter.TabFragmentViewPagerAdapter;
import com.ralvadex.interaction.forum.model.ForumFooterTagBean;
import com.ralvadex.interaction.forum.model.ForumInfoBean;
import com.ralvadex.interaction.forum.model.ForumListTagBean;
import com.ralvadex.interaction.forum.model.ModeratorRecruitBean;
import com.ralvadex.interaction.forum.utils.ModeratorRecruitHelper;
import com.ralvadex.interaction.forum.views.CommonTabStyler;
import com.ralvadex.interaction.forum.views.UnScrollViewPaper;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.services.ShortVideoModuleService;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/*论坛  车系入口 车系详情*/
@NBSInstrumented
public class ForumInCarIntroduceFragment extends BaseInteractionFragment<ForumTagPresenter> implements ForumInfoContract.InfoView, TabLayout.OnTabSelectedListener, View.OnClickListener, Loading.LoadingListener {

    private TabLayout tabLayout;
    private UnScrollViewPaper viewPager;
    private TextView newsText;
    /**
     * One list fragment per tag, in tag order, so index i is both pager page i and tab i; index 0
     * also receives every video publish event.
     */
    private List<ForumListFragment> fragments;
    /**
     * Holds the tag list from the first non-empty response and is read by setupTabs, onTabSelected
     * and searchPosts.
     */
    private List<ForumListTagBean> tags;
    private NestedScrollView scrollEmpty;
    private Loading loading;
    /**
     * The list fragment of the selected tab: set to the first fragment when fragments are built
     * and replaced on each tab selection.
     */
    private ForumListFragment currentFragment;
    /**
     * Toggled between 0 and 1 by the footer click and starts at 0.
     */
    private int sortMode;

    //车系Id，论坛Id
    private int serialId;
    /**
     * Set from each footer tag response; when empty, publishing and video recording are skipped;
     * otherwise it is parsed to an int for the post editor and the list fragments.
     */
    private String forumId;
    /**
     * When true, onViewCreated skips loading and a caller must call refresh later.
     */
    private boolean cacheControl = false;
    //来源页面
    private int from;
    /**
     * Guards the one-time creation of list fragments in showTags.
     */
    private boolean dataLoaded;
    private TabFragmentViewPagerAdapter pagerAdapter;

    /**
     * The lists exist from construction, so the sort, search and publish handlers see empty lists
     * rather than null before data arrives.
     */
    public ForumInCarIntroduceFragment() {
        fragments = new ArrayList<>();
        tags = new ArrayList<>();
    }

    /**
     * An empty bundle means onViewCreated reads serialId and from as 0 and cacheControl as false.
     */
    public static ForumInCarIntroduceFragment newInstance() {
        Bundle args = new Bundle();
        ForumInCarIntroduceFragment fragment = new ForumInCarIntroduceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstance(int serialId, boolean cacheControl, int from) {
        Bundle args = new Bundle();
        // These keys must match the ones read in onViewCreated.
        args.putInt("serialId", serialId);
        args.putBoolean("cacheControl", cacheControl);
        args.putInt("from", from);
        ForumInCarIntroduceFragment fragment = new ForumInCarIntroduceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_car_introduction_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            serialId = args.getInt("serialId");
            cacheControl = args.getBoolean("cacheControl");
            from = args.getInt("from");
        }
        // Creates the presenter; this has to happen before refresh, because requestForumData calls
        // it.
        clearSelection();
        if (!cacheControl) {
            refresh();
        }
    }

    /**
     * Does nothing while the fragment has no view, since initViews then returns false and no
     * request is sent.
     */
    public void refresh() {
        if (initViews()) {
            requestForumData();
        }
    }

    private void initLoading() {
        loading = Loading.create(getParentActivity(), scrollEmpty);
        // An ERROR status retries the tag request; an EMPTY status restores the empty message and
        // starts the publish flow, the action behind the "发布帖子" button.
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                if (status == Loading.Status.ERROR) {
                    if (presenter != null && loading != null) {
                        requestForumData();
                    }
                } else if (status == Loading.Status.EMPTY) {
                    loading.setStatus(Loading.Status.EMPTY, "还没有车友发布相关帖子", "发布帖子");
                    //跳转发帖页面
                    publishPost();
                }
            }
        });
    }

    /**
     * The answer comes back through showFooterTags on success or showInfoFailed on failure.
     */
    private void requestForumData() {
        presenter.loadTagList(serialId);
    }

    @Override
    public void showFooterTags(ForumFooterTagBean footerTags, int totalNum) {
        // Stored before showTags runs, so addTabFragments can pass the forum id to each new list
        // fragment.
        forumId = footerTags.forumId;
        if (footerTags.open) {
            showTags(footerTags.tagList);
        } else {
            // State 1 is the empty state for a forum that is not open.
            showState(1);
        }
    }

    @Override
    public void showForumInfo(String forumId, ForumInfoBean forum) {
        //empty
    }

    private void showTags(List<ForumListTagBean> tags) {

        // A null or empty list shows state 4, the empty message with a publish button.
        if (CollectionUtils.isEmpty(tags)) {
            showState(4);
            return;
        } else {
            showState(3);
            // Fragments are built only on the first non-empty response. The pager and tabs are set
            // up again when a new view has no adapter; otherwise later responses only move the
            // loading state to SUCCESS.
            if (dataLoaded && viewPager.getAdapter() != null) {
                return;
            }
            scrollEmpty.setVisibility(View.GONE);

            // A later response with a different list keeps the first tags and fragments and only
            // rebinds the pager and tabs.
            if (!dataLoaded) {
                dataLoaded = true;
                this.tags = tags;
                addTabFragments(tags);
            }
            setupPager(tags);
            setupTabs(tags);
        }
    }

    //跳转发帖页面
    public void publishPost() {
        if (!ModuleRouter.isLoggedIn()) {
            Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult(getParentActivity());
            if (observable != null) {
                observable.subscribe(new Observer<Intent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Intent value) {
                        handleIntent(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleIntent(Intent intent) {
                        //登录，发帖
                        if (!StringUtils.isEmpty(forumId)) {
                            PublicPostActivity.startEditPost(getParentActivity(), null, null, CommonUtils.parseIntSafe(forumId), "", null, 1);
                        }
                    }
                });
            }
        } else {
            if (!StringUtils.isEmpty(forumId)) {
                PublicPostActivity.startEditPost(getParentActivity(), null, null, CommonUtils.parseIntSafe(forumId), "", null, 1);
            }
        }
    }

    /**
     * Styles the tabs that setupWithViewPager created from the adapter, making the first look
     * selected. It iterates the stored tags field rather than the parameter; any exception is
     * printed, which also skips adding the listener.
     */
    private void setupTabs(List<ForumListTagBean> tags) {

        try {
            int length = this.tags.size();
            for (int i = 0; i < length; ++i) {
                String text = this.tags.get(i).name;
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                CommonTabStyler.initTab(tab, text);
                if (i == 0) {
                    CommonTabStyler.selectTab(tab);
                } else {
                    CommonTabStyler.deselectTab(tab);
                }
            }
            tabLayout.addOnTabSelectedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加每个tag对应的view
     */
    public void addTabFragments(List<ForumListTagBean> tags) {
        // Each fragment gets serialId, the parsed forumId, and the tag's id and name. For tags
        // with ids [0, 3], two fragments are made and the first one becomes currentFragment.
        for (int i = 0, size = tags.size(); i < size; ++i) {
            ForumListTagBean tag = tags.get(i);
            int digestTagId = tag.id;
            String digestTagName = tag.name;
            TabLayout.Tab tabItem = tabLayout.newTab();
            CommonTabStyler.initTab(tabItem, digestTagName);
            fragments.add(ForumListFragment.newInstance(serialId, CommonUtils.parseIntSafe(forumId), digestTagId, digestTagName, 0, 1));
            if (i == 0) {
                currentFragment = fragments.get(0);
                CommonTabStyler.selectTab(tabItem);
            } else {
                CommonTabStyler.deselectTab(tabItem);
            }
        }
    }

    /**
     * 设置Viewpager：添加适配器
     */
    public void setupPager(List<ForumListTagBean> list) {
        // The adapter serves the shared fragments list. setupWithViewPager rebuilds the tabs from
        // that adapter, so setupTabs has to run afterwards to style them.
        pagerAdapter = new TabFragmentViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void updateFragmentsSort() {
        // The selected fragment reloads at once with the new sort mode; the others only store it,
        // presumably to apply it when they next load.
        if (!CollectionUtils.isEmpty(fragments)) {
            int size = fragments.size();
            for (int i = 0; i < size; ++i) {
                final ForumListFragment fragment = fragments.get(i);
                if (fragment != null) {
                    if (fragment == currentFragment) {
                        currentFragment.refreshWithSort(sortMode, true);
                    } else {
                        fragment.setSortType(sortMode);
                    }
                }
            }
        }
    }

    /**
     * 初始化view
     */
    public boolean initViews() {
        // The views below come from a stub inside the fragment's own view, so nothing can be built
        // before onViewCreated.
        if (getView() == null) {
            return false;
        }

        ViewStub viewStub = (ViewStub) getView().findViewById(R.id.vb_footer);
        // Loading and all view fields are null until this inflation, so showState does nothing
        // before it.
        View footerView = viewStub.inflate();
        tabLayout = (TabLayout) footerView.findViewById(R.id.forum_tablayout);
        viewPager = (UnScrollViewPaper) footerView.findViewById(R.id.forum_viewpager);
        scrollEmpty = (NestedScrollView) footerView.findViewById(R.id.forum_scroll_empty);
        LinearLayout footer = (LinearLayout) footerView.findViewById(R.id.forum_ll_footer);
        newsText = (TextView) footerView.findViewById(R.id.forum_tv_news);
        initLoading();
        footer.setOnClickListener(this);
        return true;
    }

    @Override
    public void clearSelection() {
        // Creates the presenter bound to this view.
        presenter = new ForumTagPresenter(this);
    }

    @Override
    public void showInfoLoading() {

    }

    @Override
    public void showInfoError(String userToken, Throwable e) {

    }

    @Override
    public void showInfoFailed(int errorCode) {
        showState(2);
    }

    /**
     * State codes: 1 is the forum-not-open empty state, 2 is error, 3 is success and 4 is the
     * empty state with a publish button. Other values are ignored, and so is every call made while
     * loading is null.
     */
    public void showState(int state) {
        if (loading != null) {
            switch (state) {
                case 1:
                    loading.setStatus(Loading.Status.EMPTY, "论坛建设中", "");
                    break;
                case 2:
                    loading.setStatus(Loading.Status.ERROR);
                    break;
                case 3:
                    loading.setStatus(Loading.Status.SUCCESS);
                    break;
                case 4:
                    loading.setStatus(Loading.Status.EMPTY, "还没有车友发布相关帖子", "发布帖子");
                    break;
            }
        }
    }

    @Override
    public boolean hasSelection() {
        // True only while the host activity exists, is not finishing, and this fragment is added.
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        final int position = tab.getPosition();
        CommonTabStyler.setTabSelected(tab, true);
        // Passing false switches the page without a scroll animation.
        viewPager.setCurrentItem(position, false);
        currentFragment = fragments.get(position);
        // Positions 0 to 2 have fixed event names. Later tabs are tracked by tag: a tag named "综合"
        // gets its own event, and any other tag logs its id, so a tag with id 57 at position 4
        // sends "luntansubclass" with "channel_57".
        if (position == 0) {
            EventTracker.trackEvent("quanbutab", "" + forumId, "forum");
        } else if (position == 1) {
            EventTracker.trackEvent("jinghuatab", "" + forumId, "forum");
        } else if (position == 2) {
            EventTracker.trackEvent("wendatab", "" + forumId, "forum");
        } else {
            if (tags != null && tags.size() > position) {
                if ("综合".equals(tags.get(position).name)) {
                    EventTracker.trackEvent("zonghetab", "" + forumId, "forum");
                } else {
                    EventTracker.trackEvent("luntansubclass", "" + forumId, "forum", "channel_" + tags.get(position).id);
                }
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        CommonTabStyler.setTabSelected(tab, false);
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the click handling.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.forum_ll_footer) {
            // Mode 1 goes back to 0 with the label "最新回复"; mode 0 goes to 1 with the label "最新发布"
            // and also records a click event. Both paths push the new mode to every list fragment.
            if (sortMode == 1) {
                newsText.setText("最新回复");
                sortMode = 0;
                updateFragmentsSort();
            } else {
                newsText.setText("最新发布");
                sortMode = 1;
                updateFragmentsSort();
                EventTracker.trackClick("zuixinhuifu");
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void reload(Loading.Status status) {
        // Re-requests tags directly, without the null check that the listener set in initLoading
        // applies.
        requestForumData();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }

    public void setReady() {
        if (currentFragment != null && viewPager != null) {
            // Posting to the pager defers reportVisibleItems until after pending layout, so the
            // list reports the items actually on screen.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    currentFragment.reportVisibleItems();
                }
            });
        }
        ready = true;
    }

    private boolean ready;

    public boolean isReady() {
        return ready;
    }

    private void registerLoginCallbacks() {
        // Registers the video publish listener; every event is ignored until the fragments exist.
        ModuleRouter.setVideoPublishListener(new ShortVideoModuleService.VideoPublishListener() {
            @Override
            public void onStart(String videoPath, String coverPath) {

                // All publish events go to the first fragment only. The first argument marks the
                // event: 0 for started, -1 for failed, -2 for progress and 1 for published.
                if (viewPager != null && !CollectionUtils.isEmpty(fragments)) {
                    // On start the pager returns to the first tab so the progress header is on
                    // screen.
                    viewPager.setCurrentItem(0);
                    // Only the first fragment is updated; the null check covers an empty slot in
                    // the list.
                    ForumListFragment fragment = fragments.get(0);
                    if (fragment != null)
                        fragment.updatePublishProgress(0, 0, 0, videoPath, coverPath);
                }
            }

            @Override
            public void onFailure() {
                if (viewPager != null && !CollectionUtils.isEmpty(fragments)) {
                    ForumListFragment fragment = fragments.get(0);
                    if (fragment != null)
                        fragment.updatePublishProgress(-1, 0, 0, "", "");
                }
            }

            @Override
            public void onProgress(long uploadBytes, long totalBytes) {
                // The byte counts pass through unchanged, so the list fragment derives any
                // percentage itself.
                if (viewPager != null && !CollectionUtils.isEmpty(fragments)) {
                    ForumListFragment fragment = fragments.get(0);
                    if (fragment != null)
                        fragment.updatePublishProgress(-2, uploadBytes, totalBytes, "", "");
                }
            }

            @Override
            public void onSuccess(String postId, String toast, String postUrl) {
                if (viewPager != null && !CollectionUtils.isEmpty(fragments)) {
                    ForumListFragment fragment = fragments.get(0);
                    if (fragment != null) {
                        // A successful publish is also recorded for moderator recruitment, and a
                        // recruit event is posted on the default EventBus.
                        fragment.updatePublishProgress(1, 0, 0, "", "");
                        //车系招募
                        ModeratorRecruitHelper.recordPublishOrReply(true);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ModeratorRecruitBean());
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void loadForumData() {
        // The listener has to be registered before recording starts so that this fragment receives
        // the publish events.
        registerLoginCallbacks();
        if (!StringUtils.isEmpty(forumId)) {
            ModuleRouter.startVideoRecord(getParentActivity(), "", forumId, "", -2);
        }
    }

    public void refreshCurrentFragment() {
        // Deferred through the pager's queue, like setReady.
        if (currentFragment != null && viewPager != null) {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    currentFragment.setAdapterInvisible();
                }
            });
        }
    }

    /**
     * The tag with id -1 marks the target tab. For tag ids [0, 5, -1] with page 0 showing, the
     * pager moves to page 2, whose fragment gets the digest id and selects its digest tab. If the
     * current page is already that tab, the method returns without passing the id, and it does
     * nothing when there are no tags.
     */
    public void searchPosts(String digsetId) {
        if (!CollectionUtils.isEmpty(tags) && viewPager != null) {
            int curTabPos = viewPager.getCurrentItem();
            if (tags.get(curTabPos).id == -1) {
                return;
            }
            for (int i = 0; i < tags.size(); i++) {
                if (tags.get(i).id == -1) {
                    viewPager.setCurrentItem(i);
                    BaseInteractionFragment fragment = fragments.get(i);
                    if (fragment != null) {
                        ForumListFragment listFragment = (ForumListFragment) fragment;
                        listFragment.setDigestTagId(digsetId);
                        listFragment.selectDigestTab();
                    }
                    return;
                }
            }

        }
    }

    public void openForumHome() {
        // Asks the host activity to change its introduce app bar, passing false for both flags.
        ModuleRouter.expandIntroduceAppBar(getParentActivity(), false, false);
    }

}
