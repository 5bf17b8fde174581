/*
 * Shows a two-column staggered feed of recommended short videos under a header that carries hot
 * topics and upload progress, and records which rows the user has seen. initView builds the
 * recycler, the load-more layout and a VideoListPresenter3, which answers through the HotTopicView
 * callbacks below after requestData or onLoadmore asks it for data. Extra items from showVideoData
 * are inserted at fixed list positions, and are held in pendingVideos until a full list has
 * arrived. EventBus events for upload progress, publish results and deletions change the header
 * and list between the register in onCreateView and the unregister in onDestroyView. Exposure
 * state is kept in the shared EditorTracker.exposedPositions map, which is cleared or re-reported
 * whenever visibility changes.
 */
package com.ralvadex.shortvideo;

import presenter.DeviceInfo;
import presenter.EditorTracker;
import presenter.HotTopicContract;
import presenter.RecyclerViewPositions;
import presenter.VideoListPresenter3;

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

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.lazyviewpager.LazyFragmentPagerAdapter;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.shortvideo.activity.PublishActivity;
import com.ralvadex.interaction.adapter.HeaderAndFooterWrapper;
import com.ralvadex.shortvideo.adapter.RecommendVideosAdapter;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.shortvideo.model.HotTopic;
import com.ralvadex.interaction.model.PublishVideoState;
import com.ralvadex.interaction.model.SelfVideoDel;
import com.ralvadex.interaction.model.UploadProgress;
import com.ralvadex.interaction.model.VideoList;
import com.ralvadex.shortvideo.videodetail.UserSession;
import com.ralvadex.shortvideo.view.RecommendHeader;
import com.ralvadex.interaction.widget.SpacesItemBottomAndCenterDecoration;
import com.ralvadex.shortvideo.widget.item.VideoClickTracker;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.drarono.library.ylog.YLog;
import com.drarono.root.image.ImageLoader;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class RecommendListFragment extends LazyFragment implements HotTopicContract.HotTopicView, LazyFragmentPagerAdapter.LazyItem, OnLoadmoreListener {
    @BindView(2131492920)
    BPRefreshLayout mYcRefreshLayout;
    @BindView(2131493071)
    RecyclerView mVideosRecycler;
    @BindView(2131493065)
    ViewGroup mRoot;

    /**
     * Inner list adapter; it is created once and reused when the view is rebuilt, and its item
     * count leaves out the header row.
     */
    private RecommendVideosAdapter videosAdapter;
    /**
     * Wraps videosAdapter so the header is adapter position 0..headersCount-1; exposure ranges and
     * ad click positions are shifted by getHeadersCount to move between the two indexings.
     */
    private HeaderAndFooterWrapper headerFooterWrapper;
    private RecommendHeader header;
    /**
     * Set by scrollToTopAndRefresh; the next full list or empty result clears it and tells the
     * host through refreshNewsComplete.
     */
    private boolean refreshPending;
    /**
     * Mirrors setUserVisibleHint; scroll, idle, resume and setFeedActive report exposure only
     * while it is true.
     */
    private boolean visibleToUser;

    private Loading loadingView;
    private VideoListPresenter3 presenter;
    /**
     * True once a non-fresh full list has been shown, so items from showVideoData can go straight
     * into the adapter; requestData resets it to false.
     */
    private boolean dataRequested = false;
    /**
     * Items from showVideoData that arrived before the list; showVideoListWithMore inserts them
     * and then drops the reference.
     */
    private List<VideoData> pendingVideos;
    private StaggeredGridLayoutManager layoutManager;

    private float touchStartX;
    private float touchStartY;
    /**
     * Page number passed to UserSession tracking; a full list resets it to 1 and showVideoListAt
     * sets it to the page it was given.
     */
    private int pageIndex;
    private String nextPageToken;

    private long lastResumeTime;
    public static String PID_HOT_CHANNEL = "39019";
    public static String PID_FEATURE_CHANNEL = "37444";

    public static RecommendListFragment newInstance() {
        return new RecommendListFragment();
    }

    public RecommendListFragment() {
        setParentFragmentSelected(false);//设置当前fragment非可见，防止被提前统计
    }

    @Override
    public void showVideo(VideoData newVideo) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.shortvideo.RecommendListFragment", container);
        EventBus.getDefault().register(this);
        View views = createView(inflater, R.layout.shortvideo_fragment_recommend_video_list, container, false);
        getParentActivity().setTitle("小视频");
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.shortvideo.RecommendListFragment");
        return views;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.shortvideo.RecommendListFragment");
        super.onResume();
        // Exposure is reported only when both this fragment and its parent fragment are visible,
        // so a resume behind another tab records nothing.
        if (visibleToUser && getParentFragment() != null && getParentFragment().getUserVisibleHint()) {
            lastResumeTime = System.currentTimeMillis();
            EditorTracker.resetExposure();
            reportVisibleItems(1, layoutManager);
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.shortvideo.RecommendListFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
        //统计
        if (!isHidden()) {
            long currentTimeMillis = System.currentTimeMillis();
            long resumeTime = lastResumeTime;
        }
        // Marks every tracked position as not exposed, so the same rows count as new exposures
        // after the fragment comes back.
        for (int i = 0; i < EditorTracker.exposedPositions.size(); i++) {
            int key = EditorTracker.exposedPositions.keyAt(i);
            EditorTracker.exposedPositions.put(key, false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            getParentActivity().setTitle("小视频");
        }
        super.onHiddenChanged(hidden);
        // Showing the fragment again restarts the resume time and clears exposure, matching what
        // onResume does.
        if (hidden) {
            long currentTimeMillis = System.currentTimeMillis();
            long resumeTime = lastResumeTime;
        } else {
            lastResumeTime = System.currentTimeMillis();
            EditorTracker.resetExposure();
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in onCreateView; without it the bus would keep a reference to
        // this fragment after its views are gone.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
        ImageLoader.pause(getContext());
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        setupRecycler();
        setupRefreshLayout();
        loadingView = Loading.create(getParentActivity(), mRoot);
        if (presenter == null) {
            presenter = new VideoListPresenter3(this);
        }
    }

    @Override
    protected void onFragmentVisible() {
        if (presenter != null) {
            // Called each time the fragment becomes visible, not only on first load.
            presenter.onDetach();
        }
    }

    @Override
    protected void loadIfEmpty() {
        // This fires only when the video list holds no rows at all; the header is not counted.
        if (videosAdapter != null && videosAdapter.getItemCount() <= 0 && presenter != null) {
            presenter.onDetach();
        }
    }

    private void setupRefreshLayout() {
        mYcRefreshLayout.init();
        // Pull-to-refresh is turned off here; only load-more is driven by this layout, and full
        // refreshes come from scrollToTopAndRefresh.
        mYcRefreshLayout.setEnableRefresh(false);

        mYcRefreshLayout.setOnLoadmoreListener(this);

        mYcRefreshLayout.setEnableOverScrollBounce(false);
        mYcRefreshLayout.setEnableOverScrollDrag(false);
    }

    private void setupRecycler() {
        // Two vertical spans; getVisibleRange reads exactly two entries from each span-position
        // array, so it depends on this count.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mVideosRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //滚动时发出隐藏（显示）属性动画
                if (videosAdapter != null && videosAdapter.getItemCount() > 0) {
                    // Shows the publish button while scrolling one way and hides it the other way,
                    // but only once the list has rows.
                    ShortVideoRouterHelper.setPublishButtonVisible(dy > 0);
                }
                if (visibleToUser) {
                    // Scroll events report with flag 0 and the idle state reports with flag 1;
                    // both clear flags for rows that have left the screen.
                    reportVisibleItems(0, layoutManager);
                }
                refreshFirstVisible();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && visibleToUser) {
                    reportVisibleItems(1, layoutManager);
                }
            }
        });
        mVideosRecycler.setLayoutManager(layoutManager);
        SpacesItemBottomAndCenterDecoration dividerItemDecoration = new SpacesItemBottomAndCenterDecoration(DensityUtils2.dp2px(10.0F), DensityUtils2.dp2px(16.0F));
        mVideosRecycler.addItemDecoration(dividerItemDecoration);

        if (videosAdapter == null) {
            videosAdapter = new RecommendVideosAdapter();
        }
        videosAdapter.setOnItemClickListener(new RecommendVideosAdapter.OnVideoItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                if (!(view.getTag() instanceof VideoData))
                    return;
                final VideoData videoData = (VideoData) view.getTag();
                if (videoData.getType() == VideoData.Type.VIDEO.ordinal()) {
                    VideoList videoList = new VideoList();
                    // An ad opens the list returned by getVideosForAd for its position, while a
                    // plain video opens the full video list.
                    List videoDatas = videoData.isAd() ? videosAdapter.getVideosForAd(position) : videosAdapter.getVideos();
                    videoList.setList(new ArrayList<>(videoDatas));

                    // Counts the rows before the clicked one that are ads or not plain videos, so
                    // the player receives an index into the plain-video list; for example, a click
                    // at position 5 with an ad at 2 and a link item at 4 gives 5 - 2 = 3.
                    int realBeforePosition = 0;
                    int beforeSize = videosAdapter.getAllItems().size();
                    for (int i = 0; i < position; i++) {
                        VideoData videoDatai = (VideoData) videosAdapter.getAllItems().get(i);
                        boolean isNewsVideo = (videoDatai.getType() == VideoData.Type.VIDEO.ordinal() && !videoDatai.isAd()) ? false : true;
                        if (i < beforeSize && isNewsVideo) {
                            realBeforePosition++;
                        }
                    }
                    //位置position要换算成在当前可浏览的视频列表中的位置realPosition
                    UserSession.getInstance().setAutoPlay(false)
                            .track("2", -1, pageIndex, position - realBeforePosition)
                            .setVideoList(videoList).start(getParentActivity(), "2", "", 0, null);

                    if (videoData.isAd()) {
                        //广告埋点
                        AdBean adBean = new AdBean();
                        adBean.setClickTp(videoData.clickTp);
                        AdManager.getInstance().onAdExposed(adBean);
                        if (position == 3) {
                            EditorTracker.onEvent("shangye_xiaoshipinbiaoti4");//统计
                        }
                        // The ad click is reported in wrapper coordinates, so the header count is
                        // added to the list position.
                        EditorTracker.reportAdClick(videoData.getId() + "", position + headerFooterWrapper.getHeadersCount());
                    } else {
                        EditorTracker.reportVideoClick(position, videoData);
                    }
                } else {
                    EditorTracker.reportItemClick(videoData);
                    // Non-video items that need login send the user to log in first and follow
                    // their urlschema only in the result callback.
                    if (videoData.isNeedLogin() && !ShortVideoRouterHelper.isLoggedIn()) {
                        ShortVideoRouterHelper.loginForResult(getParentActivity(), new ShortVideoRouterHelper.ResultCallback<Intent>() {
                            @Override
                            public void onResult(Intent data) {
                                if (!StringUtils.isEmpty(videoData.getUrlschema())) {
                                    Router2.build(videoData.getUrlschema()).go(getParentActivity());
                                }
                            }
                        });
                    } else if (!StringUtils.isEmpty(videoData.getUrlschema())) {
                        Router2.build(videoData.getUrlschema()).go(getParentActivity());
                    }
                }
            }

            @Override
            public void onTopicClick(View view, int position) {
                VideoData videoData = (VideoData) view.getTag();
                VideoClickTracker videoClickTracker = new VideoClickTracker();
                videoClickTracker.setFrom(10);
                videoClickTracker.trackTopicClick(getContext(), position, videoData);
            }
        });
        // Wrapper and header are created only once; otherwise a rebuilt view would stack a second
        // header.
        if (headerFooterWrapper == null) {
            headerFooterWrapper = new HeaderAndFooterWrapper(videosAdapter);
        }
        if (header == null) {
            header = new RecommendHeader(getParentActivity());
            headerFooterWrapper.addHeaderView(header);
        }
        // Detaches the reused header from the old RecyclerView before it is attached again,
        // because a view can have only one parent.
        if (header.getParent() != null) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        mVideosRecycler.setAdapter(headerFooterWrapper);
    }

    private void refreshFirstVisible() {
        // Shows the home tab divider line whenever the first fully visible item in the first span
        // is past position 0.
        ShortVideoRouterHelper.showNewsHomeTabLine(RecyclerViewPositions.getCompletelyVisiblePositions(layoutManager)[0] > 0);
    }

    /**
     * Sets to not exposed every tracked position that lies outside the current range, so it is
     * reported again when it scrolls back, then reports the visible range with the given flag.
     */
    private void reportVisibleItems(int iFlags, StaggeredGridLayoutManager layoutManager) {
        if (layoutManager == null || videosAdapter == null) {
            return;
        }
        int[] visibleRangePosition = getVisibleRange(layoutManager);
        if (visibleRangePosition == null) {
            return;
        }
        for (int i = 0; i < EditorTracker.exposedPositions.size(); i++) {
            int key = EditorTracker.exposedPositions.keyAt(i);
            if (EditorTracker.exposedPositions.get(key) && (key < visibleRangePosition[0] || key > visibleRangePosition[1])) {
                EditorTracker.exposedPositions.put(key, false);
            }
        }
        EditorTracker.reportExposure(iFlags, videosAdapter.getAllItems(), visibleRangePosition[0], visibleRangePosition[1]);
    }

    private int[] getVisibleRange(StaggeredGridLayoutManager layoutManager) {
        if (layoutManager == null || videosAdapter == null || headerFooterWrapper == null) {
            return null;
        }
        int[] visibleRangePosition = new int[2];
        int[] startFirstVisibleItemPositions = new int[2];
        layoutManager.findFirstVisibleItemPositions(startFirstVisibleItemPositions);
        // Takes the smallest first position and the largest last position over both spans, then
        // subtracts the header count; with one header, firsts {0,1} and lasts {6,5} give the range
        // -1..5.
        int startFirstVisibleItemPosition = Math.min(startFirstVisibleItemPositions[0], startFirstVisibleItemPositions[1]);

        int[] endLastVisibleItemPositions = new int[2];
        layoutManager.findLastVisibleItemPositions(endLastVisibleItemPositions);
        int endLastVisibleItemPosition = Math.max(endLastVisibleItemPositions[1], endLastVisibleItemPositions[0]);

        visibleRangePosition[0] = startFirstVisibleItemPosition - headerFooterWrapper.getHeadersCount();
        visibleRangePosition[1] = endLastVisibleItemPosition - headerFooterWrapper.getHeadersCount();
        return visibleRangePosition;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showVideoListWithMore(VideoList videoList, boolean fresh) {
        // A full list replaces the adapter contents and restarts paging at 1.
        pageIndex = 1;
        videosAdapter.setVideos(videoList);
        // Buffered items are merged only into a non-fresh list; feature-channel items go to index
        // 4 and hot-channel items to index 8, and the buffer is cleared either way.
        if (pendingVideos != null && !fresh) {
            for (VideoData pendingVideo : pendingVideos) {
                if (PID_FEATURE_CHANNEL.equals(pendingVideo.pid)) {
                    videosAdapter.insertItem(pendingVideo, 4);
                } else if (PID_HOT_CHANNEL.equals(pendingVideo.pid)) {
                    videosAdapter.insertItem(pendingVideo, 8);
                }
            }
            pendingVideos = null;
        }
        headerFooterWrapper.notifyDataSetChanged();
        if (refreshPending) {
            refreshPending = false;
            ShortVideoRouterHelper.refreshNewsComplete();
        }
        // Only a non-fresh list allows later showVideoData calls to insert directly and triggers
        // an exposure report.
        if (!fresh) {
            dataRequested = true;
            reportVisibleItems(1, layoutManager);
        }
        startStatisticUiTime(ApiStatus.API_SUCCESS);
    }

    @Override
    public void showVideoListAt(VideoList videoList, int pageIndex) {
        this.pageIndex = pageIndex;
        // Appends the page instead of replacing, then re-reports exposure because new rows may now
        // be on screen.
        this.videosAdapter.addVideos(videoList);
        headerFooterWrapper.notifyDataSetChanged();
        reportVisibleItems(1, layoutManager);
    }

    @Override
    public void showRetryView() {
        // Issues the request again straight away, then sets the loading view so that a reload tap
        // goes through presenter.onDetach.
        requestData();
        if (loadingView != null) {
            loadingView.setLoadingListener(new Loading.LoadingListener() {
                @Override
                public void reload(Loading.Status status) {
                    if (presenter != null) {
                        presenter.onDetach();
                    }
                }
            });
            loadingView.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void hideRetryView() {
        mYcRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefreshFinished() {
        mYcRefreshLayout.finishLoadmore(0);
    }

    @Override
    public void setLoadingVisible(boolean loadingVisible) {
        if (mYcRefreshLayout != null) {
            mYcRefreshLayout.finishLoadmore();
            // Passing false ends load-more for good until it is turned on again.
            mYcRefreshLayout.setLoadmoreFinished(!loadingVisible);
        }
    }

    @Override
    public boolean isEditing() {
        // True exactly when the video list has no rows.
        return videosAdapter.getItemCount() <= 0;
    }

    @Override
    public void setEmptyVisible(boolean isEmtpy) {
        // An empty or filled result both end a pending scrollToTopAndRefresh.
        if (refreshPending) {
            refreshPending = false;
            ShortVideoRouterHelper.refreshNewsComplete();
        }
        if (loadingView == null) return;
        if (isEmtpy) {
            startStatisticUiTime(ApiStatus.API_ERROR);
            loadingView.setStatus(Loading.Status.EMPTY, getString(R.string.interaction_network_error), getString(R.string.interaction_click_and_retry));
        } else {
            loadingView.setStatus(Loading.Status.SUCCESS);
            // After the first success the loading view is released, so later calls here and in
            // onLoadmore skip it.
            loadingView = null;//将loading回收
            startStatisticUiTime(ApiStatus.API_SUCCESS);
        }
    }

    @Override
    public void showVideoData(List<VideoData> videoData) {
        // Before a full list is shown these items are only stored; a later non-fresh
        // showVideoListWithMore places them at the same indices 4 and 8.
        if (dataRequested) {
            for (VideoData pendingVideo : videoData) {
                if (PID_FEATURE_CHANNEL.equals(pendingVideo.pid)) {
                    videosAdapter.insertItem(pendingVideo, 4);
                } else if (PID_HOT_CHANNEL.equals(pendingVideo.pid)) {
                    videosAdapter.insertItem(pendingVideo, 8);
                }
            }
            headerFooterWrapper.notifyDataSetChanged();
            reportVisibleItems(1, layoutManager);
            pendingVideos = null;
        } else {
            pendingVideos = videoData;
        }
    }

    @Override
    public void showHotTopics(List<HotTopic.Item> topics) {
        header.setHotTopics(topics);
    }

    @Override
    public void notifyListChanged() {
        header.resetState();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Stops the fling so the list does not keep moving while the next page loads.
        mVideosRecycler.stopScroll();
        // Offline: ends the load-more spinner, hides any loading view and shows a toast, with no
        // request made.
        if (!NetworkUtils.isNetworkAvailable()) {
            mYcRefreshLayout.finishLoadmore();
            if (loadingView != null) {
                loadingView.setStatus(Loading.Status.SUCCESS);
            }
            ToastUtils.show(R.string.interaction_no_netconnect);
        } else if (presenter != null) {
            presenter.requestLocationUpdate(touchStartX, touchStartY, nextPageToken);
        }
        // Load-more is reported whether or not a request was made.
        EditorTracker.reportLoadMore();
    }

    public void scrollToTopAndRefresh() {
        if (mVideosRecycler != null) {
            mVideosRecycler.scrollToPosition(0);
        }
        // Both branches set refreshPending; offline the host is told at once that the refresh is
        // done, while online the flag is cleared when the list or empty result arrives.
        if (!NetworkUtils.isNetworkAvailable()) {
            refreshPending = true;
            ShortVideoRouterHelper.refreshNewsComplete();
            ToastUtils.show(R.string.interaction_no_netconnect);
        } else {
            refreshPending = true;
            requestData();
        }
    }

    private void requestData() {
        // Clears dataRequested so that items arriving before the new list are buffered instead of
        // inserted into the old one.
        dataRequested = false;
        if (presenter == null) return;
        presenter.searchTopics(DeviceInfo.getDeviceId(getParentActivity()), DeviceInfo.getAppVersion(getParentActivity()));
        presenter.updateLocation(touchStartX, touchStartY, nextPageToken);
        presenter.loadHotTopics();
    }

    /**
     * 订阅上传视频进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgressEvent(UploadProgress uploadProgress) {
        String path = uploadProgress.getCoverImage();
        // Logs whether the cover image file exists on disk before the header shows the progress.
        YLog.d(" onUploadProgressEvent file path = " + path + " exists : " + new File(path).exists());
        header.setProgress(uploadProgress);
    }

    /**
     * 发布按钮点击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishBtnClick(PublishActivity.PublishEvent publishEvent) {
        mVideosRecycler.smoothScrollToPosition(0);
    }

    /**
     * 视频状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResultEvent(PublishVideoState videoState) {
        header.setPublishState(videoState);
        // Status 0 adds the new video, hides any empty view and shows the success toast; status 1
        // only shows a toast; other values change only the header.
        if (videoState.getmStatus() == 0) {
            // 发布成功,刷新视频列表
            setEmptyVisible(false);
            videosAdapter.addPublishedVideo(videoState.getData());
            headerFooterWrapper.notifyDataSetChanged();
            showPublishSuccessToast();
        } else if (videoState.getmStatus() == 1) {
            ToastUtils.show(getString(R.string.publish_video_again_tpis));
        }
    }

    /**
     * 视频删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResultEvent(SelfVideoDel selfVideoDel) {
        int videoPos = selfVideoDel.mVideoPos;
        long videoId = selfVideoDel.mVideoId;
        // Positions outside the list are ignored; the item is removed only if it is under audit,
        // belongs to the current user and its id matches the event.
        if (videoPos < 0 || videoPos >= videosAdapter.getAllItems().size()) {
            return;
        }
        VideoData videoData = (VideoData) videosAdapter.getAllItems().get(videoPos);
        if (videoData != null && videoData.isAudit() && ShortVideoRouterHelper.isCurrentUser(videoData.getUserId())) {
            if (videoData.getId() == videoId) {
                videosAdapter.removeById(videoData.getId());
                headerFooterWrapper.notifyDataSetChanged();
            }
        }

    }

    /**
     * 视频上传成功的提示
     */
    private void showPublishSuccessToast() {
        Toast toast = new Toast(getParentActivity());
        // Uses a custom layout centered on screen instead of the default toast text.
        toast.setView(LayoutInflater.from(getParentActivity()).inflate(R.layout.shortvideo_toast_publish_video_success, null));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        // Becoming visible starts a new exposure round and reports what is on screen; becoming
        // hidden clears every flag.
        if (isVisibleToUser) {
            EditorTracker.resetExposure();
            reportVisibleItems(1, layoutManager);
        } else {
            for (int i = 0; i < EditorTracker.exposedPositions.size(); i++) {
                int key = EditorTracker.exposedPositions.keyAt(i);
                EditorTracker.exposedPositions.put(key, false);
            }
        }
        refreshFirstVisible();
    }

    public void setTopMargin(int height) {
        if (mRoot == null)
            return;
        // Replaces the root's layout params with FrameLayout ones, full width and wrap height,
        // with the given top margin.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.topMargin = height;
        mRoot.setLayoutParams(lp);
    }

    public void setFeedActive(boolean isActive) {
        // An inactive feed clears every exposure flag; an active one reports the current range
        // only while it is visible to the user.
        if (!isActive) {
            for (int i = 0; i < EditorTracker.exposedPositions.size(); i++) {
                int key = EditorTracker.exposedPositions.keyAt(i);
                EditorTracker.exposedPositions.put(key, false);
            }
        } else if (visibleToUser) {
            reportVisibleItems(1, layoutManager);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.shortvideo.RecommendListFragment");

        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.shortvideo.RecommendListFragment");
    }

    public NBSTraceUnit traceUnit;
}
