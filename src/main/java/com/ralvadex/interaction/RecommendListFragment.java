/*
 * Shows the video feed as a two-column staggered grid with a header view, acting as the view side
 * of VideoListPresenter2. Pages are requested from the presenter, and results come back through
 * the VideoListCallback methods, which update RecommendVideosAdapter and notify the
 * HeaderAndFooterWrapper that is set on the RecyclerView. The first load starts through
 * LazyFragment once the view is prepared and visible, further pages come from the refresh layout's
 * load-more listener, and reloadVideos starts again from the first page. Items matching one of two
 * configured pids can arrive separately and are slotted in at fixed indexes, held back until a
 * network list has arrived. Scrolling, visibility changes and loads feed VideoStatistics exposure
 * tracking, while EventBus events from publishing and deleting update the header and the list.
 */
package com.ralvadex.interaction;

import shared.ContextParams;
import presenter.VideoListPresenter2;
import shared.VideoListView;
import shared.VideoStatistics;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.ralvadex.interaction.activity.PublishActivity;
import com.ralvadex.interaction.adapter.HeaderAndFooterWrapper;
import com.ralvadex.interaction.adapter.RecommendVideosAdapter;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.model.HotTopic;
import com.ralvadex.interaction.model.PublishVideoState;
import com.ralvadex.interaction.model.SelfVideoDel;
import com.ralvadex.interaction.model.UploadProgress;
import com.ralvadex.interaction.model.VideoList;
import com.ralvadex.interaction.videodetail.VideoDetailLauncher;
import com.ralvadex.interaction.view.RecommendHeader;
import com.ralvadex.interaction.widget.SpacesItemBottomAndCenterDecoration;
import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.widgets.lazyviewpager.LazyFragmentPagerAdapter;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.drarono.library.ylog.LogUtils;
import com.drarono.root.image.ImageLoader;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐标签页-视频列表
 */
@NBSInstrumented
public class RecommendListFragment extends LazyFragment implements
        VideoListView.VideoListCallback, LazyFragmentPagerAdapter.LazyItem, OnLoadmoreListener {
    /**
     * Filled by RecommendListFragment_ViewBinding when the layout is bound and null before that,
     * which is why setTopMargin, reloadVideos and onHasMoreChanged check for null.
     */
    @BindView(R.id.rv_videos)
    RecyclerView mVideosRecycler;
    @BindView(R.id.container_smart)
    BPRefreshLayout mYcRefreshLayout;
    @BindView(R.id.root)
    ViewGroup mRoot;

    /**
     * Two-span layout manager, null until the first setupRecycler; reportVisibleItems returns
     * early while it is null.
     */
    private StaggeredGridLayoutManager gridLayoutManager;
    private VideoListPresenter2 videoPresenter;
    private HeaderAndFooterWrapper headerFooterAdapter;
    private RecommendVideosAdapter videosAdapter;
    /**
     * Items received through onPendingVideosReceived before a network list has arrived;
     * onVideoListLoaded inserts them and clears this.
     */
    private List<VideoData> pendingVideos;
    /**
     * Set by reloadVideos; the next onVideoListLoaded or onLoadResult clears it and calls
     * ActivityStarter.finishRefreshing.
     */
    private boolean refreshPending;
    /**
     * False from requestFirstPage until a non-cached list arrives; decides whether pending items
     * are inserted at once or kept in pendingVideos.
     */
    private boolean hasRequested = false;
    private float cursorFirst;
    private float cursorSecond;
    private String cursorTag;
    /**
     * 1 after a first-page load, otherwise the value passed to onMoreVideosLoaded; forwarded to
     * the detail screen on a video click.
     */
    private int sourceType;
    /**
     * Mirrors the last setUserVisibleHint value and gates exposure reporting.
     */
    private boolean fragmentVisible;
    private long lastResumeTime;

    public static RecommendListFragment newInstance() {
        RecommendListFragment fragment = new RecommendListFragment();
        return fragment;
    }

    private Loading loadingView;
    /**
     * Items whose pid equals adPidSecond are inserted at index 4 and those equal to adPidFirst at
     * index 8; items matching neither are ignored.
     */
    public static String adPidFirst = "39019";
    public static String adPidSecond = "37444";

    public RecommendListFragment() {
        setParentFragmentSelected(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.interaction.RecommendListFragment", container);
        // Registered here and unregistered in onDestroyView, so each view lifetime holds one
        // registration; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        View inflate = inflateAndBind(inflater, R.layout
                .interaction_fragment_recommend_video_list, container, false);
        getParentActivity().setTitle("小视频");
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.interaction.RecommendListFragment");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super.onViewCreated has already run initViews and, if visible, loadData; marking
        // prepared afterwards lets later visibility changes load data.
        markPrepared();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.interaction.RecommendListFragment");
        super.onResume();
        // Counts as a page show only when both this fragment and its parent are visible to the
        // user; without a parent fragment nothing is reported.
        if (fragmentVisible && getParentFragment() != null && getParentFragment().getUserVisibleHint()) {
            lastResumeTime = System.currentTimeMillis();
            VideoStatistics.onPageShow();
            reportVisibleItems(1, gridLayoutManager);
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ralvadex.interaction.RecommendListFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        if (!isHidden()) {
            long currentTimeMillis = System.currentTimeMillis() - lastResumeTime;
        }
        // Clears every exposed flag so no position stays marked exposed while the page is paused.
        for (int i = 0; i < VideoStatistics.exposedPositions.size(); i++) {
            int key = VideoStatistics.exposedPositions.keyAt(i);
            VideoStatistics.exposedPositions.put(key, false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            getParentActivity().setTitle("小视频");
        }
        super.onHiddenChanged(hidden);
        if (hidden) {
            long currentTimeMillis = System.currentTimeMillis() - lastResumeTime;

        } else {
            // Restarts the visible-time clock and records a page show each time the fragment is
            // shown again.
            lastResumeTime = System.currentTimeMillis();
            VideoStatistics.onPageShow();
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        if (videoPresenter != null) {
            videoPresenter.release();
        }
        ImageLoader.clearMemory(getContext());
        super.onDestroyView();

    }

    @Override
    protected void initViews() {
        // Runs from LazyFragment.onViewCreated on every new view; the adapters, header and
        // presenter are created only when null, so list data survives a view rebuild while the
        // recycler setup and loading overlay are redone.
        setupRecycler();
        setupRefreshLayout();
        loadingView = Loading.create(getParentActivity(), mRoot);
        if (videoPresenter == null) {
            videoPresenter = new VideoListPresenter2(this);
        }
    }

    @Override
    protected void loadFirstData() {
        if (videoPresenter != null) {
            videoPresenter.loadVideos();
        }
    }

    @Override
    protected void refreshData() {
        // Reloads only when the video list has no items. A list that already has data is left as
        // is.
        if (videosAdapter != null && videosAdapter.getItemCount() <= 0) {
            if (videoPresenter != null) {
                videoPresenter.loadVideos();
            }
        }
    }

    private void setupRefreshLayout() {
        mYcRefreshLayout.init();
        // Pull-to-refresh is off; new first pages come from reloadVideos, and the layout only
        // drives load-more through onLoadmore.
        mYcRefreshLayout.setEnableRefresh(false);
        mYcRefreshLayout.setOnLoadmoreListener(this);
        mYcRefreshLayout.setEnableOverScrollBounce(false);//是否启用越界回弹
        mYcRefreshLayout.setEnableOverScrollDrag(false);//是否启用越界拖动（仿苹果效果）
    }

    private void setupRecycler() {
        gridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        // Reports scroll direction to ActivityStarter only once the list has items, and reports
        // exposure with 0 while scrolling and with 1 when scrolling stops (state 0 is
        // RecyclerView's idle state).
        mVideosRecycler.O000000o(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (videosAdapter != null && videosAdapter.getItemCount() > 0) {
                    ActivityStarter.onListScroll(dy > 0);
                }
                if (fragmentVisible) {
                    reportVisibleItems(0, gridLayoutManager);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == 0 && fragmentVisible) {
                    reportVisibleItems(1, gridLayoutManager);
                }
            }
        });
        mVideosRecycler.setLayoutManager(gridLayoutManager);
        SpacesItemBottomAndCenterDecoration mDecoration = new SpacesItemBottomAndCenterDecoration(ResourceUtils.dp2px(10f),
                ResourceUtils.dp2px(16f));
        mVideosRecycler.O000000o(mDecoration);
        if (videosAdapter == null) {
            videosAdapter = new RecommendVideosAdapter();
        }
        videosAdapter.setClickListener(new RecommendVideosAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(View v, final int position) {
                // Clicks carry their item as the view tag; any other tag is ignored.
                if (v.getTag() instanceof VideoData) {
                    final VideoData video = (VideoData) v.getTag();
                    if (video.getType() == VideoData.Type.VIDEO.ordinal()) {
                        VideoList videoList = new VideoList();
                        // An ad click passes getVideosKeepAt(position), other clicks pass
                        // getNonAdVideos; either is copied into a fresh list for the detail
                        // screen.
                        List<VideoData> videos =
                                video.isAd() ? videosAdapter.getVideosKeepAt(position) : videosAdapter.getNonAdVideos();
                        videoList.setList(new ArrayList<>(videos));
                        // 点击位置之前的非视频条目数，用于换算详情页中的下标
                        int needToMinus = 0;
                        int maxIndex = videosAdapter.getVideos().size();
                        // Example: clicking position 5 when index 1 is a topic and index 3 an ad
                        // gives needToMinus 2 and selectedIndex 3.
                        for (int i = 0; i < position; i++) {
                            VideoData data = (VideoData) videosAdapter.getVideos().get(i);
                            boolean isVideo = data.getType() == VideoData.Type.VIDEO.ordinal()
                                    && !data.isAd();
                            if (i < maxIndex && !isVideo) {
                                needToMinus++;
                            }
                        }
                        int selectedIndex = position - needToMinus;
                        VideoDetailLauncher.getInstance().setAutoPlay(false)
                                .setListInfo("2", -1, sourceType,
                                        selectedIndex)
                                .setVideoList(videoList)
                                .start(getParentActivity(), "2", "", 0, null);
                        // Ad clicks send a click track built from clickTp and report the position
                        // shifted by the header count; position 3 also logs a separate event.
                        if (video.isAd()) {
                            AdBean bean = new AdBean();
                            bean.setClickTp(video.clickTp);
                            AdManager.getInstance().sendClickTrack(bean);
                            if (position == 3) {
                                VideoStatistics.trackEvent("shangye_xiaoshipinbiaoti4");
                            }
                            VideoStatistics.trackAdClick(video.getId() + "", headerFooterAdapter.getHeadersCount() + position);
                        } else {
                            VideoStatistics.trackVideoClick(position, video);
                        }
                    } else { // 非视频条目：按 urlschema 跳转
                        VideoStatistics.trackTopicClick(video);
                        // Items that need login open the login flow first and route in its
                        // callback; an empty urlschema routes nowhere.
                        if (video.isNeedLogin() && !ActivityStarter.isLogin()) {
                            ActivityStarter.login(getParentActivity(), new ActivityStarter.LoginCallback<Intent>() {
                                @Override
                                public void onResult(Intent intent) {
                                    if (!StringUtils.isEmpty(video.getUrlschema())) {
                                        Router2.build(video.getUrlschema()).go(getParentActivity());
                                    }
                                }
                            });
                        } else {
                            if (!StringUtils.isEmpty(video.getUrlschema())) {
                                Router2.build(video.getUrlschema()).go(getParentActivity());
                            }
                        }
                    }
                }
            }
        });

        // The wrapper and header are created once and reused with the same inner adapter across
        // view rebuilds.
        if (headerFooterAdapter == null) {
            headerFooterAdapter = new HeaderAndFooterWrapper(videosAdapter);
        }
        if (recommendHeader == null) {
            recommendHeader = new RecommendHeader(getParentActivity());
            headerFooterAdapter.addHeaderView(recommendHeader);
        }
        // The kept header may still sit in the previous view's RecyclerView, and a view that has a
        // parent cannot be attached elsewhere, so it is detached first.
        if (recommendHeader.getParent() != null) {
            ((ViewGroup) recommendHeader.getParent()).removeView(recommendHeader);
        }
        mVideosRecycler.setAdapter(headerFooterAdapter);
    }

    /**
     * Clears the exposed flag of every position outside the visible range, then passes the range
     * and firstExpo (0 while scrolling, 1 elsewhere) to trackExposure; does nothing before the
     * recycler and adapter exist.
     */
    private void reportVisibleItems(int firstExpo, StaggeredGridLayoutManager layoutManager) {
        if (layoutManager == null || videosAdapter == null) {
            return;
        }
        int[] visibleRange = calculateVisibleRange(layoutManager);
        if (visibleRange == null) {
            return;
        }
        for (int i = 0; i < VideoStatistics.exposedPositions.size(); i++) {
            int key = VideoStatistics.exposedPositions.keyAt(i);
            if (VideoStatistics.exposedPositions.get(key) && (key < visibleRange[0] || key > visibleRange[1])) {
                VideoStatistics.exposedPositions.put(key, false);
            }
        }
        VideoStatistics.trackExposure(firstExpo, videosAdapter.getVideos(), visibleRange[0], visibleRange[1]);
    }

    /**
     * Returns null until both adapters exist. The range runs from the smaller of the two values
     * written into firstPositions to the larger of the two in endItemPositions, minus the header
     * count so it indexes the video list rather than the wrapper: with one header, {1,2} and {5,6}
     * give 0..5. Arrays hold two entries to match the two spans.
     */
    private int[] calculateVisibleRange(StaggeredGridLayoutManager layoutManager) {
        int[] visibleRange = null;
        if (layoutManager != null && videosAdapter != null && headerFooterAdapter != null) {
            visibleRange = new int[2];
            int[] firstPositions = new int[2];
            layoutManager.O000000o(firstPositions);
            int firstVisibleItem = Math.min(firstPositions[0], firstPositions[1]);

            int[] endItemPositions = new int[2];
            layoutManager.O00000o0(endItemPositions);
            int lastVisibleItem = Math.max(endItemPositions[1], endItemPositions[0]);

            visibleRange[0] = firstVisibleItem - headerFooterAdapter.getHeadersCount();
            visibleRange[1] = lastVisibleItem - headerFooterAdapter.getHeadersCount();
        }
        return visibleRange;
    }

    @Override
    public boolean isFragmentAdded() {
        return isAdded();
    }

    @Override
    public void onVideoListLoaded(VideoList videoList, boolean fromCache) {
        // Reset to 1 because this result is a first page.
        sourceType = 1;
        videosAdapter.setVideoList(videoList);
        // Pending items are inserted only into a network list; after a cached list they stay
        // pending.
        if (pendingVideos != null && !fromCache) {
            for (VideoData video : pendingVideos) {
                if (adPidSecond.equals(video.pid)) {
                    videosAdapter.insertVideo(video, 4);
                } else if (adPidFirst.equals(video.pid)) {
                    videosAdapter.insertVideo(video, 8);
                }
            }
            pendingVideos = null;
        }
        // Notifies the wrapper, which is the adapter set on the RecyclerView.
        headerFooterAdapter.notifyDataSetChanged();
        if (refreshPending) {
            refreshPending = false;
            ActivityStarter.finishRefreshing();
        }
        // Only a network result allows pending items to be inserted directly and triggers exposure
        // reporting.
        if (!fromCache) {
            hasRequested = true;
            reportVisibleItems(1, gridLayoutManager);
        }
        startStatisticUiTime(ApiStatus.API_SUCCESS);
    }

    @Override
    public void onMoreVideosLoaded(VideoList videoList, int sourceType) {
        this.sourceType = sourceType;
        // Appends to the current list; pending items are not handled here.
        videosAdapter.appendVideoList(videoList);
        headerFooterAdapter.notifyDataSetChanged();
        reportVisibleItems(1, gridLayoutManager);
    }

    @Override
    public void showLoading() {
        // Starts a first-page request along with the loading overlay; its retry action calls
        // loadVideos, not requestFirstPage.
        requestFirstPage();
        if (loadingView != null) {
            loadingView.setLoadingListener(new Loading.ReloadListener() {
                @Override
                public void reload(Loading.Status status) {
                    if (videoPresenter != null) {
                        videoPresenter.loadVideos();
                    }
                }
            });
            loadingView.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void finishRefresh() {
        mYcRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        mYcRefreshLayout.finishLoadmore();
    }

    @Override
    public void onHasMoreChanged(boolean hasMore) {
        if (mYcRefreshLayout != null) {
            mYcRefreshLayout.finishLoadmore();
            // Load-more is marked finished when hasMore is false, so the layout stops offering
            // further pages.
            mYcRefreshLayout.setLoadmoreFinished(!hasMore);
        }
    }

    @Override
    public boolean isListEmpty() {
        // Counts only the inner adapter, so the header never makes the list look non-empty.
        return videosAdapter.getItemCount() <= 0;
    }

    @Override
    public void onLoadResult(boolean hasError) {
        if (refreshPending) {
            refreshPending = false;
            ActivityStarter.finishRefreshing();
        }
        if (loadingView != null) {
            // On error the overlay stays as an empty state with a retry prompt; on success it is
            // dropped, so later results, showLoading and onLoadmore leave it alone until initViews
            // creates a new one.
            if (hasError) {
                startStatisticUiTime(ApiStatus.API_ERROR);
                loadingView.setStatus(Loading.Status.EMPTY, getString(R.string
                        .interaction_network_error), getString(R.string.interaction_click_and_retry));
            } else {
                loadingView.setStatus(Loading.Status.SUCCESS);
                loadingView = null;
                startStatisticUiTime(ApiStatus.API_SUCCESS);
            }
        }
    }

    @Override
    public void onVideoItemUpdated(VideoData video) {
    }

    @Override
    public void onPendingVideosReceived(List<VideoData> videos) {
        // Until a network list has arrived since the last requestFirstPage, the batch is held so
        // it lands in the new list; a second batch in that window replaces the first.
        if (hasRequested) {
            for (VideoData video : videos) {
                if (adPidSecond.equals(video.pid)) {
                    videosAdapter.insertVideo(video, 4);
                } else if (adPidFirst.equals(video.pid)) {
                    videosAdapter.insertVideo(video, 8);
                }
            }
            headerFooterAdapter.notifyDataSetChanged();
            reportVisibleItems(1, gridLayoutManager);
            pendingVideos = null;
        } else {
            pendingVideos = videos;
        }
    }

    private RecommendHeader recommendHeader;

    @Override
    public void onHotTopicsLoaded(List<HotTopic.Item> topics) {
        recommendHeader.setHotTopics(topics);
    }

    @Override
    public void refreshHeader() {
        recommendHeader.hideTopics();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        mVideosRecycler.O0000Oo();
        // Without a network no request is sent, so load-more is finished at once and a toast is
        // shown; the load-more statistic is tracked in both cases.
        if (!NetworkUtils.isNetworkAvailable()) {
            mYcRefreshLayout.finishLoadmore();
            if (loadingView != null) {
                loadingView.setStatus(Loading.Status.SUCCESS);
            }
            ToastUtils.show(R.string.interaction_no_netconnect);
        } else {
            if (videoPresenter != null) {
                videoPresenter.loadMoreVideos(cursorSecond, cursorFirst, cursorTag);
            }
        }
        VideoStatistics.trackLoadMore();
    }

    public void reloadVideos() {
        // mVideosRecycler is null before the view is bound.
        if (mVideosRecycler != null) {
            mVideosRecycler.O00000o(0);
        }
        // refreshPending is set in both branches; offline, finishRefreshing is called right away
        // instead of after a result.
        if (!NetworkUtils.isNetworkAvailable()) {
            refreshPending = true;
            ActivityStarter.finishRefreshing();
            ToastUtils.show(R.string.interaction_no_netconnect);
        } else {
            refreshPending = true;
            requestFirstPage();
        }
    }

    private void requestFirstPage() {
        // Resetting hasRequested before refresh makes pending items that arrive before the new
        // list wait for it rather than go into the old one.
        hasRequested = false;
        if (videoPresenter != null) {
            // Client ip and id are read again on each request and sent together with the cursor
            // fields.
            String clientIp = ContextParams.getClientIp(getParentActivity());
            String clientId = ContextParams.getClientId(getParentActivity());
            videoPresenter.setClientParams(clientIp, clientId);
            videoPresenter.setQueryParams(cursorSecond, cursorFirst, cursorTag);
            videoPresenter.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgressEvent(UploadProgress uploadProgress) {
        String filePath = uploadProgress.getCoverImage();
        LogUtils.debug((Object) (" onUploadProgressEvent file path = " + filePath + " exists : "
                + new File(filePath).exists()));
        recommendHeader.setProgress(uploadProgress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishBtnClick(PublishActivity.PublishFinishEvent event) {
        mVideosRecycler.O00000oo(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResultEvent(PublishVideoState publishState) {
        recommendHeader.setPublishState(publishState);
        // Status 0 counts as a successful load: onLoadResult(false) clears any pending refresh and
        // loading overlay before the published video is added; status 1 shows a prompt; other
        // statuses only update the header.
        if (publishState.getmStatus() == 0) {
            onLoadResult(false);
            videosAdapter.addPublishedVideo(publishState.getData());//将发布的视频插入list
            headerFooterAdapter.notifyDataSetChanged();
            showPublishSuccessToast();
        } else if (publishState.getmStatus() == 1) {
            ToastUtils.show(getString(R.string.publish_video_again_tpis));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResultEvent(SelfVideoDel selfVideoDel) {
        int pos = selfVideoDel.mVideoPos;
        long videoId = selfVideoDel.mVideoId;
        // Out-of-range positions are ignored. Only an item under audit, owned by the current user
        // and whose id matches the event is removed, by id rather than by position.
        if (pos < 0 || pos >= videosAdapter.getAllItems().size()) {
            return;
        }
        VideoData videoData = (VideoData) videosAdapter.getAllItems().get(pos);
        if (videoData != null && videoData.isAudit()) {
            if (ActivityStarter.isSelf(videoData.getUserId()) && videoData.getId() == videoId) {
                videosAdapter.removeVideoById(videoData.getId());
                headerFooterAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showPublishSuccessToast() {
        // Uses its own layout, centred, shown for the long duration.
        Toast toast = new Toast(getParentActivity());
        View view = LayoutInflater.from(getParentActivity()).inflate(
                R.layout.interaction_toast_publish_video_success, null);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs LazyFragment's visibility handling, which may load data, before this fragment
        // records visibility; before the first view gridLayoutManager is null and
        // reportVisibleItems does nothing.
        super.setUserVisibleHint(isVisibleToUser);
        fragmentVisible = isVisibleToUser;
        if (fragmentVisible) {
            VideoStatistics.onPageShow();
            reportVisibleItems(1, gridLayoutManager);
        } else {
            // Hidden: clears every exposed flag.
            for (int i = 0; i < VideoStatistics.exposedPositions.size(); i++) {
                int key = VideoStatistics.exposedPositions.keyAt(i);
                VideoStatistics.exposedPositions.put(key, false);
            }
        }
    }

    /**
     * Layout params are replaced, not edited, so width and height reset to match-parent and
     * wrap-content and only the top margin is kept; does nothing before the view is bound.
     */
    public void setTopMargin(int topMargin) {
        if (mRoot != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = topMargin;
            mRoot.setLayoutParams(layoutParams);
        }
    }

    /**
     * Lets a container pass on its own visibility: hiding clears every exposed flag, showing
     * reports exposure only when this fragment is itself visible.
     */
    public void setChildVisible(boolean visible) {
        if (!visible) {
            for (int i = 0; i < VideoStatistics.exposedPositions.size(); i++) {
                int key = VideoStatistics.exposedPositions.keyAt(i);
                VideoStatistics.exposedPositions.put(key, false);
            }
        } else {
            if (fragmentVisible) {
                reportVisibleItems(1, gridLayoutManager);
            }
        }
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing calls bracket each lifecycle callback, with the begin call before super and
        // the end call after it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.interaction.RecommendListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.interaction.RecommendListFragment");
    }
}
