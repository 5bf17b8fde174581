/*
 * Shows the video tab of the news screen as a recycler list with a category header, loading data
 * through a presenter and playing videos inline through the shared ListVideoPlayManager. Views are
 * built lazily: initViews runs only once the view exists and the fragment is visible or already
 * loaded, and isDataLoaded then lets later visibility changes refresh the list instead of
 * rebuilding it. Scroll callbacks track the visible range and, when scrolling stops, auto-play the
 * first suitably placed video if shouldAutoPlay is set. EventBus events drive tab refreshes,
 * follow-state updates and advancing to the next video when one finishes, and lifecycle and
 * orientation changes stop, pause or fullscreen playback.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.drarono.analytics.Analytics2;
import com.drarono.analytics.RefreshTracker;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.HeaderRecyclerAdapter;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.BaseViewPagerFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.db.model.VideoHomeCategory;
import com.drarono.autoeasy.db.model.VideoHomeModel;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.news.ListVideoPlayManager;
import com.drarono.autoeasy.module.news.VideoDetailLocalActivity;
import com.drarono.autoeasy.module.news.contract.NewsVideoContract;
import com.drarono.autoeasy.module.news.adapter.NewsVideoAdapter;
import com.drarono.autoeasy.module.news.presenter.NewsVideoPresenterImpl;
import com.drarono.autoeasy.module.news.source.NewsVideoRepository;
import com.drarono.autoeasy.module.news.view.NewsVideoHeaderView;
import com.drarono.autoeasy.module.news.view.itemview.AdItemVideoTabView;
import com.drarono.autoeasy.module.news.view.itemview.INewsVideoListModel;
import com.drarono.autoeasy.module.news.view.itemview.NewsItemEvent;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.utils.OrientationHelper;
import com.drarono.ycbaselib.datebase.dao.FavStateDbManager;
import com.drarono.ycbaselib.datebase.model.VideoModel;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.widgets.refreshlayout.RefreshLayoutBinder;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 视频Tab
 */

public class NewsVideoFragment extends BaseViewPagerFragment implements
        PullToRefreshBase.InitiativeRefreshListener,
        OnRefreshListener, OnRefreshLoadmoreListener, NewsVideoContract.View {

    public static final int TAB_VIDEO = 1;

    private YCRefreshLayout refreshLayout;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;

    private NewsVideoAdapter adapter;
    private HeaderRecyclerAdapter headerAdapter;
    private NewsVideoHeaderView headerView;

    private static final String TAG9 = NewsVideoFragment.class.getSimpleName();

    private NewsVideoContract.Presenter presenter;
    /**
     * Set when the user starts a video from the list or a column click event arrives, and cleared
     * on refresh, pause, hiding or opening a detail; while true, each scroll stop plays the first
     * visible video.
     */
    private boolean shouldAutoPlay;
    private OrientationHelper orientationHelper;
    /**
     * Visible range cached by onScrolled; visibleCount bounds the child loop in
     * playFirstVisibleVideo and stays 0 until the first scroll, so auto-play finds nothing before
     * then.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private int visibleCount;
    /**
     * True between onCreateView and onDestroyView, letting setUserVisibleHint build views only
     * when a view actually exists.
     */
    private boolean isViewCreated;
    /**
     * Position of the video playing in the list, or -1 once a scroll stop has consumed it.
     */
    private int playingPosition;
    /**
     * Screen y below which a player's top must lie to count as visible under the top bars; set in
     * onCreate as status bar height plus 91dp, e.g. at density 3 with a 72px status bar it is 72 +
     * 273 = 345px.
     */
    private int listTopOffset;
    private View emptyView;
    /**
     * Set by scrollToPosition when the target is below the visible range, so the next onScrolled
     * call aligns the target's top.
     */
    private boolean needsScrollAdjust = false;
    /**
     * Becomes true the first time views are built while visible; afterwards onActivityCreated
     * rebuilds views unconditionally and onResume reloads data.
     */
    private boolean isDataLoaded;
    /**
     * Updated in onConfigurationChanged and read in onPause to choose between pausing and stopping
     * playback.
     */
    boolean isLandscape;

    @Override
    public void setPresenter(BasePresenter presenter) {
        bindPresenter((NewsVideoContract.Presenter) presenter);
    }

    public static BaseFragment newInstance() {
        return new NewsVideoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The presenter is built with screen dimensions up front, before any view exists, and is
        // released only in onDestroy.
        presenter = new NewsVideoPresenterImpl(NewsVideoRepository.getInstance(), this, getScreenHeight(), getScreenWidth());
        listTopOffset = ResourceUtils.getStatusBarHeight(getActivity()) + ResourceUtils.dp2px(91.0F);

        // Orientation callbacks switch fullscreen only while enabled, which is between onResume
        // and onPause.
        orientationHelper = new OrientationHelper(getActivity(), orientationListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isViewCreated = true;
        return inflater.inflate(R.layout.fragment_news_video, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On a recreated view after data was loaded once, views must be rebuilt so the new layout
        // gets its adapter; on a first pass they are built only if already visible.
        if (isDataLoaded) {
            initViews();
        } else if (visibleToUser) {
            initViews();
            isDataLoaded = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isDataLoaded) {
            presenter.loadData();
        }
        // Enabling here and disabling in onPause keeps sensor rotation from toggling fullscreen
        // while the fragment is not in front.
        orientationHelper.enable();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Once loaded, becoming visible refreshes only when the cached list request has passed
            // its expiry window and no refresh is running; before that, the first visible pass
            // with a view builds views and loads data.
            if (isDataLoaded && created) {
                if (HttpRequester.isExpired(mActivity, "http://api.autoapp.example/video/GetAppVideoList/", 300000L) && !refreshLayout.isRefreshing()) {
                    refreshVideoList();
                }
            } else if (isViewCreated) {
                initViews();
                presenter.loadData();
                isDataLoaded = true;
            }
        } else {
            // Hiding the tab stops playback and disables auto-play, but only after the base
            // fragment reports it created, since the player may not be in use before then.
            if (created) {
                shouldAutoPlay = false;
                ListVideoPlayManager.getInstance().stop();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // In landscape the player is likely fullscreen, so it is only paused; in portrait it is
        // stopped outright.
        if (isLandscape) {
            ListVideoPlayManager.getInstance().pause();
        } else {
            ListVideoPlayManager.getInstance().stop();
        }

        orientationHelper.disable();
        shouldAutoPlay = false;

    }

    @Override
    public void onDestroyView() {
        // Unregistering here is matched by the register call in initViews, so a rebuilt view
        // receives events again.
        isViewCreated = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The player is a process-wide singleton, so it must be stopped here or it would keep
        // playing after this fragment is gone.
        ListVideoPlayManager.getInstance().stop();
        if (presenter != null) {
            presenter.release();
        }
    }

    public void onEvent(NewsEvent.NewsRefreshEvent event) {
        // Only refresh requests aimed at the video tab restart loading; each one stops playback
        // and disables auto-play before asking the presenter to start over.
        if (event != null && TextUtils.equals(event.mNewTab, "视频")) {
            ListVideoPlayManager.getInstance().stop();
            presenter.start();
            shouldAutoPlay = false;
            RefreshTracker.trackRefresh("视频");
        }
    }


    private void initViews() {
        // Re-registers in case onDestroyView unregistered the fragment while it stayed alive.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = (RecyclerView) findViewById(R.id.rv_news_video);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Fixes the list height to screen height minus 129dp minus the status bar, rather than
        // letting the layout size it.
        params.height = ResourceUtils.getScreenHeight() - ResourceUtils.dp2px(129.0F) - ResourceUtils.getStatusBarHeight(mActivity);
        recyclerView.setLayoutParams(params);
        refreshLayout = (YCRefreshLayout) findViewById(R.id.smart_refresh_layout);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The layout manager is assigned later in this method, so the check skips range
                // updates until it exists.
                if (layoutManager instanceof LinearLayoutManager) {
                    firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
                    ListVideoPlayManager.getInstance().updateVisibleRange(firstVisiblePosition, lastVisiblePosition);
                }

                try {
                    // The flag is cleared on the first scroll callback after being set; n is the
                    // target's child index, and only if it is among the laid-out children is the
                    // list scrolled by its top so it sits at the top edge.
                    if (needsScrollAdjust) {
                        needsScrollAdjust = false;
                        int offset = 0;
                        int n = scrollTargetPosition - ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (n >= 0 && n < NewsVideoFragment.this.recyclerView.getChildCount()) {
                            offset = NewsVideoFragment.this.recyclerView.getChildAt(n).getTop();
                            NewsVideoFragment.this.recyclerView.smoothScrollBy(0, offset);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Auto-play runs only when scrolling comes to rest, not during flings.
                        ListVideoPlayManager.getInstance().onScrollIdle(firstVisiblePosition, lastVisiblePosition);
                        // After a video was playing, the position is reset and the next play is
                        // delayed 100ms so the stopped player's views settle first; with nothing
                        // playing it starts at once.
                        if (playingPosition > 0) {
                            playingPosition = -1;

                            if (shouldAutoPlay) {
                                AutoEasyApplication.uiHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        playFirstVisibleVideo(NewsVideoFragment.this.recyclerView);
                                    }
                                }, 100);
                            }

                        } else if (shouldAutoPlay) {
                            playFirstVisibleVideo(NewsVideoFragment.this.recyclerView);
                        }


                        break;
                }
            }
        });

        emptyView = findViewById(R.id.rl_empty_view);
        emptyView.setVisibility(View.GONE);
        RefreshLayoutBinder.bind(refreshLayout, this, this);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        // Pull-to-refresh stays disabled except while refreshVideoList drives a programmatic
        // refresh.
        refreshLayout.setEnableRefresh(false);

        recyclerView.setLayoutManager(layoutManager);

        // Header and adapter survive view recreation and are reused, so existing items are kept
        // when initViews runs again.
        if (headerView == null) {
            headerView = new NewsVideoHeaderView(mActivity);
        }

        if (adapter == null) {
            adapter = new NewsVideoAdapter(mActivity, new VideoItemActionListener());
        }

        adapter.setOnItemClickListener(new NewsVideoAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                onItemClicked(view, position);
            }
        });

        // A reused header may still be attached to the old list, and a view cannot have two
        // parents, so it is detached first.
        if (headerView.getParent() != null) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }

        // The recycler gets the header wrapper rather than the video adapter, so adapter positions
        // include the header.
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeader(headerView);
        adapter.setHeaderAdapter(headerAdapter);
        recyclerView.setAdapter(headerAdapter);
    }

    @Override
    public void initiativeRefresh() {
        EventTracker.onEvent(mActivity, "toutiao-shipin-shoudongrefresh");
    }

    @Override
    public void refreshVideoList() {
        // Jumps to the top, enables refresh and triggers it; finishRefreshing disables the gesture
        // again after the presenter reports completion.
        ResourceUtils.scrollToPosition(0, recyclerView);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.autoRefresh();
    }

    @Override
    public void finishRefreshing() {
        EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        // Disabling refresh again keeps manual pulls off until the next programmatic refresh.
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public void showVideoList(List<INewsVideoListModel> list) {
        // An empty or null list leaves the current items and empty view as they are.
        if (!CollectionUtils.isEmpty(list)) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setItems(list);
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadmore(enabled);
    }

    public int getScreenWidth() {
        return ResourceUtils.getScreenWidth(mActivity);
    }

    public int getScreenHeight() {
        return ResourceUtils.getScreenHeight(mActivity);
    }

    @Override
    public void onVideoItemClick(VideoModel video, String userId) {
        //默认打底from
        video.from = 4;
        // Hands the list player's current playback position and paused state to the detail screen
        // through the model.
        video.positionPlay = ListVideoPlayManager.getInstance().getCurrentPosition();
        video.isPause =  !ListVideoPlayManager.getInstance().isPlaying();
        VideoDetailLocalActivity.start(mActivity, video, 4);
        MobclickAgent.onEvent(getContext(), "toutiao-shipin-item-click");
    }

    @Override
    public void showCategories(List<VideoHomeCategory> categories) {
        if (headerView != null && !CollectionUtils.isEmpty(categories)) {
            headerView.setData(categories);
        }
    }

    @Override
    public void notifyListChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendVideos(List<? extends INewsVideoListModel> data) {
        if (!CollectionUtils.isEmpty(data)) {
            showList();
            adapter.setItems(data);
        }
    }

    @Override
    public void insertVideos(List<? extends INewsVideoListModel> data) {
        if (!CollectionUtils.isEmpty(data)) {
            adapter.insertItems(data);
        }
    }

    @Override
    public void updateItem(int position, INewsVideoListModel video) {
        adapter.setItem(position, video);
    }

    private void onItemClicked(View clickedView, int position) {
        INewsVideoListModel listModel = adapter.getItem(position);
        if (listModel instanceof VideoHomeModel) {
            VideoHomeModel video = (VideoHomeModel) listModel;
            if (!TextUtils.isEmpty(video.videoid) && !TextUtils.isEmpty("" + video.type)) {
                FavStateDbManager.getInstance().updateState(video.videoid, "" + video.type, "22");
            }

            // videoType 2 selects the YC player and any other value Youku; the player is sized to
            // the clicked row's container.
            ListVideoPlayManager.getInstance().play(mActivity, video.videoType == 2 ? ListVideoPlayManager.VideoType.YC : ListVideoPlayManager.VideoType.YOUKU, (RelativeLayout) clickedView.findViewById(R.id.det_video_play_rel), video.mp4link, position,
                    ListVideoPlayManager.Position.TOUTIAO_SHIPIN, clickedView.findViewById(R.id.det_video_play_rel).getWidth(), clickedView.findViewById(R.id.det_video_play_rel)
                            .getHeight());
            shouldAutoPlay = true;

            playingPosition = position;
            EventTracker.onEvent(mActivity, "toutiao-video-allitem-click ");
            if (video.isAd) {
                EventTracker.onEvent(mActivity, "toutiao-video-ad-click");
            }
            // Tracking receives one less than the adapter position here, while the exposure call
            // below receives the adapter position itself.
            NewsItemEvent.onItemClickEvent(4, position - 1, video.videoid, String.valueOf(video.type));
            Analytics2.trackItemPosition(video.videoid, position - 1);
            Analytics2.NewsExposureTracker.trackExposure(video.videoid, "22", position, String.valueOf(video.type), false);
        }
    }

    @Override
    public void showList() {
        // Only switches when the list is hidden, so repeated calls do not touch visibility.
        if (recyclerView.getVisibility() == View.GONE) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getListCount() {
        return adapter.getDataCount();
    }

    @Override
    public void notifyParentLoading(boolean loading) {
        // Loading state is forwarded only when the parent is the news tab container; otherwise it
        // is dropped.
        if (getParentFragment() instanceof NewsTabFragment) {
            ((NewsTabFragment) getParentFragment()).setLoading(loading);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void bindPresenter(NewsVideoContract.Presenter presenter) {
    }

    @Override
    public void onTimeTick(long remainingSeconds) {

    }

    private void playFirstVisibleVideo(RecyclerView recyclerView) {
        try {
            // Loops over child indexes, not adapter positions, so index 0 is the topmost laid-out
            // row, which may be the header.
            for (int i = 0; i < visibleCount; i++) {
                if (recyclerView.getChildAt(i) == null) {
                    continue;
                }
                // Rows without the standard player container are either ad rows with their own
                // video root, or rows skipped unless they sit at index 1.
                if (recyclerView.getChildAt(i).findViewById(R.id.det_video_play_rel) == null) {
                    if (recyclerView.getChildAt(i) instanceof AdItemVideoTabView) {
                        FrameLayout frameLayout = ((AdItemVideoTabView) recyclerView.getChildAt(i)).getVideoRootView();
                        if (frameLayout != null) {
                            int[] location = new int[2];
                            frameLayout.getLocationOnScreen(location);
                            // An ad row plays by simulating its click once its video root's top is
                            // below listTopOffset.
                            if (location[1] >= listTopOffset) {
                                ((AdItemVideoTabView) recyclerView.getChildAt(i)).callOnClick();
                                playingPosition = ((AdItemVideoTabView) recyclerView.getChildAt(i)).getPositionInList();
                                return;
                            }

                        }
                    }
                    // When the second row has no player, the third row is checked instead: it
                    // plays only if its bottom is at least 50dp above the screen bottom, and
                    // otherwise playback stops; either way the loop ends.
                    if (i == 1) {
                        if (2 < visibleCount && recyclerView.getChildAt(2).findViewById(R.id.det_video_play_rel) != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) recyclerView.getChildAt(2).findViewById(R.id.det_video_play_rel);
                            int[] location = new int[2];
                            relativeLayout.getLocationOnScreen(location);
                            // E.g. on a 1920px screen at density 3, the player must end at or
                            // above 1920 - 150 = 1770px.
                            if (location[1] + relativeLayout.getHeight() <= ResourceUtils.getScreenHeight() - ResourceUtils.dp2px(50.0F)) {
                                VideoHomeModel model = (VideoHomeModel) relativeLayout.getTag();
                                ListVideoPlayManager.getInstance().play(mActivity, model.videoType == 2 ? ListVideoPlayManager.VideoType.YC : ListVideoPlayManager.VideoType.YOUKU, relativeLayout,
                                        model.mp4link, model.mPositionInList, ListVideoPlayManager.Position.TOUTIAO_SHIPIN, relativeLayout.getWidth(), relativeLayout.getHeight());
                                playingPosition = model.mPositionInList;
                                return;
                            } else {
                                ListVideoPlayManager.getInstance().stop();
                                return;
                            }

                        }

                    }
                    continue;
                }
                // Standard rows play the first one whose player top lies at or below
                // listTopOffset, using the model stored as the container's tag.
                RelativeLayout relativeLayout = (RelativeLayout) recyclerView.getChildAt(i).findViewById(R.id.det_video_play_rel);
                int[] location = new int[2];
                relativeLayout.getLocationOnScreen(location);
                if (location[1] >= listTopOffset) {
                    VideoHomeModel model = (VideoHomeModel) relativeLayout.getTag();
                    ListVideoPlayManager.getInstance().play(mActivity, model.videoType == 2 ? ListVideoPlayManager.VideoType.YC : ListVideoPlayManager.VideoType.YOUKU, relativeLayout,
                            model.mp4link, model.mPositionInList, ListVideoPlayManager.Position.TOUTIAO_SHIPIN, relativeLayout.getWidth(), relativeLayout.getHeight());
                    playingPosition = model.mPositionInList;
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private OrientationHelper.OrientationCallback orientationListener = new OrientationHelper.OrientationCallback() {
        @Override
        public void setPortrait() {
            // A positive play state is required so rotation changes fullscreen only while a video
            // is active.
            if (ListVideoPlayManager.getInstance().getPlayState() > 0) {
                ListVideoPlayManager.getInstance().exitFullScreen();
            }
        }

        @Override
        public void setLandscape() {
            if (ListVideoPlayManager.getInstance().getPlayState() > 0) {
                ListVideoPlayManager.getInstance().enterFullScreen();
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // orientationHelper is told of the change so its callbacks stay in step with the actual
        // configuration.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        orientationHelper.setOrientation(newConfig.orientation);
    }

    class VideoItemActionListener implements NewsVideoAdapter.ItemActionListener<VideoHomeModel> {

        @Override
        public void onUserClick(UserMsg user) {
            PersonalCenterActivity.start(mActivity, user);
        }

        @Override
        public void onVideoClick(View view, VideoHomeModel video) {
            // A missing user yields an empty id; the list player stops because a detail screen
            // takes over.
            String uid = video.user == null ? "" : video.user.userId + "";
            presenter.openVideo(video, uid);
            ListVideoPlayManager.getInstance().stop();
            shouldAutoPlay = false;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMore();
        RefreshTracker.trackLoadMore("视频");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Manual or automatic refresh first stops the current video and disables auto-play, then
        // restarts loading.
        ListVideoPlayManager.getInstance().stop();
        presenter.start();
        shouldAutoPlay = false;
    }

    public void onEvent(NewsEvent.NewsTabEvent event) {
        int tabIndex = -1;
        // Without a news tab parent the index stays -1, so only events carrying -1 match.
        if (getParentFragment() instanceof NewsTabFragment) {
            tabIndex = ((NewsTabFragment) getParentFragment()).getTabIndex("视频");
        }
        // Refreshes only when this tab is visible, is the selected one, and its cached list has
        // expired.
        if (visibleToUser && event.currentTabIndex == tabIndex) {
            if (HttpRequester.isExpired(mActivity, "http://api.autoapp.example/video/GetAppVideoList/", 300000L)) {
                refreshVideoList();
            }
        }

    }

    public void onEvent(NewsEvent.TabEvent event) {
        // Unchecking the tab stops playback; checking it acts only when visible and not already
        // refreshing.
        if (event.checked) {
            if (visibleToUser && !refreshLayout.isRefreshing()) {
                // On a main tab switch the list refreshes only after expiry: directly when
                // scrolled to top, otherwise by posting an auto-refresh event; re-selecting the
                // tab sends two click analytics events and always refreshes.
                if (event.isMainTabChanged) {
                    if (HttpRequester.isExpired(mActivity, "http://api.autoapp.example/video/GetAppVideoList/", 300000L)) {
                        if (event.mIsScrollTop) {
                            refreshVideoList();
                        } else {
                            EventBus.getDefault().post(new NewsEvent.NewsAutoRefreshEvent());
                        }
                    }
                } else {
                    Analytics2.AnalyticsEvent analyticsEvent = new Analytics2.AnalyticsEvent();
                    analyticsEvent.setAction("click").setPage("headline_tab").setLabel("视频").setPosition(418).send();
                    analyticsEvent = new Analytics2.AnalyticsEvent();
                    analyticsEvent.setAction("click").setPage("headline_tab").setLabel("视频").setPosition(431).send();
                    refreshVideoList();
                }
            }
        } else {
            ListVideoPlayManager.getInstance().stop();
        }
    }

    public void onEventMainThread(CheyouEvent.FocusEvent event) {
        if (adapter != null) {
            adapter.updateFollow(event.userID, event.followType);
            // The header wrapper is notified because it, not the video adapter, is attached to the
            // recycler.
            headerAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(final NewsEvent.VideoonCompleteEvent event) {
        if (event != null) {
            // After 300ms the next item to play is chosen: if the following item has type 3 and
            // the one after has type 2 it skips two, otherwise one; a following type 2 item also
            // advances one.
            AutoEasyApplication.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // E.g. position 5, item 6 of type 3 and item 7 of type 2 gives 7; the list
                        // scrolls to 9 and playingPosition becomes 7, so the next scroll stop
                        // auto-plays the row there.
                        if (event.position + 2 < adapter.getDataCount()) {
                            INewsVideoListModel videoHomeModel = adapter.getItem(event.position + 1);
                            if (videoHomeModel != null && videoHomeModel.getType() == 3) {
                                if (adapter.getItem(event.position + 2).getType() == 2) {
                                    event.position += 2;
                                } else {
                                    event.position = event.position + 1;
                                }
                            } else if (videoHomeModel != null && videoHomeModel.getType() == 2) {
                                event.position = event.position + 1;
                            }
                        }
                        // The scroll target is two beyond the chosen position even when the
                        // lookahead is skipped near the end of the data.
                        scrollToPosition(event.position + 2);
                        playingPosition = event.position;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 300);

        }
    }

    /**
     * Read in onScrolled to find the target's child once a smooth scroll brings it into view.
     */
    private int scrollTargetPosition;

    private void scrollToPosition(int p) {
        try {
            scrollTargetPosition = p;
            int startPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int endPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

            // E.g. with positions 4 to 8 visible: target 3 is scrolled into view directly, target
            // 6 is child 2 and the list scrolls by that child's top, and target 10 needs a smooth
            // scroll plus later alignment.
            if (p <= startPosition) {
                recyclerView.smoothScrollToPosition(p);
            } else if (p <= endPosition) {
                int offset = recyclerView.getChildAt(p - startPosition).getTop();
                recyclerView.smoothScrollBy(0, offset);
            } else {
                recyclerView.smoothScrollToPosition(p);
                // 目标项当前不可见：设置flag，在onScrolled回调里再把它对齐到顶部
                needsScrollAdjust = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(NewsEvent.VideoInYVColumnCickEvent event) {
        if (event != null) {
            // A column click re-enables auto-play so the next scroll stop starts a video.
            shouldAutoPlay = true;
        }
    }
}
