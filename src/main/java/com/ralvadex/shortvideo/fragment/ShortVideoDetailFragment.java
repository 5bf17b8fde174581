/*
 * Hosts a vertically paged short-video feed: a PagerLayoutManager reports page init, select and
 * release events, which bind the visible ShortVideoView, start or pause it and record its
 * progress. The VideoDetailPresenter2 loads videos, ads and alerts and answers through the
 * VideoDetailView callbacks. Ads, alerts and a pending video are kept in fields and applied to the
 * adapter's VideoData items whenever a batch of videos arrives, so they work whichever load
 * finishes first. Lifecycle callbacks and setUserVisibleHint control playback, the screen-on flag
 * and play statistics. EventBus subscribers, registered in onCreateView and unregistered in
 * onDestroyView, push upload, comment and follow changes into the current player.
 */
package com.ralvadex.shortvideo.fragment;

import presenter.ActivityAnalytics;
import presenter.DeviceInfo;
import com.ralvadex.interaction.forum.utils.EventBusHelper;
import presenter.ThumbnailCache;
import presenter.VideoDetailPresenter2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.data.DataManager;
import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.commentsystem.been.CommentInfoBeen;
import com.ralvadex.libcommon.commentsystem.comment.fragment.CommentDialogFragment;
import com.ralvadex.libcommon.commentsystem.comment.fragment.CommentFragment;
import com.ralvadex.libcommon.commentsystem.view.CommentBottomNavigation;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.ptr.YCFooterView;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.ShortVideoSdk;
import com.ralvadex.shortvideo.activity.ShortVideoDetailActivity;
import com.ralvadex.shortvideo.base.InteractionFragment;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.shortvideo.finals.PlaybackSettings;
import com.ralvadex.interaction.model.GloalBean;
import com.ralvadex.interaction.model.InternationResultUserBean;
import com.ralvadex.interaction.model.SelfVideoComment;
import com.ralvadex.interaction.model.VideoCommentPostSuccess;
import com.ralvadex.interaction.model.VideoDetAlertBean;
import com.ralvadex.shortvideo.videodetail.PagerEvents;
import com.ralvadex.shortvideo.videodetail.PagerLayoutManager;
import com.ralvadex.shortvideo.videodetail.ShortVideoGuide;
import com.ralvadex.shortvideo.videodetail.UserSession;
import com.ralvadex.shortvideo.videodetail.VideoDetailAdapter;
import com.ralvadex.shortvideo.videodetail.VideoDetailView;
import com.ralvadex.shortvideo.videodetail.WifiTipView;
import com.ralvadex.shortvideo.widget.GsonFactory;
import com.ralvadex.shortvideo.widget.RefreshFooterBuilder;
import com.ralvadex.shortvideo.widget.shortvideo.ShortVideoView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.root.image.ImageLoader;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class ShortVideoDetailFragment extends InteractionFragment<VideoDetailPresenter2> implements CommentDialogFragment.OnViewLoadListener,
        VideoDetailView, PagerEvents.Listener, OnLoadmoreListener {

    /**
     * Public trace handle for the NBS instrumentation; it is not read anywhere in this class.
     */
    public NBSTraceUnit traceUnit;

    /**
     * The player most recently bound by bindVideoView, bindVideoViewAt or reportInteraction; most
     * playback, statistics and comment updates act on this one view.
     */
    private ShortVideoView videoView;
    /**
     * Mirrors the last setUserVisibleHint value; playback in playCurrentVideo and onResume starts
     * only while it is true.
     */
    private boolean visibleToUser;

    private VideoDetailAdapter adapter;
    /**
     * Adapter index of the selected page, -1 until the first load or selection. bindVideoViewAt
     * and reportInteraction compare against the old value, so onPageSelected updates it only after
     * calling them.
     */
    private int currentPosition = -1;
    /**
     * Last page whose progress was recorded on release; recordVideoProgress skips a page equal to
     * it so one release is not reported twice.
     */
    private int lastPosition = -1;

    /**
     * alertShown and adShown become true once a loaded alert or ad list has been applied to the
     * adapter's videos, so onVideosLoaded stops re-applying them.
     */
    private boolean alertShown;
    private boolean adShown;
    /**
     * A video that waits for the adapter to accept it through consumePending; it is cleared once
     * accepted and retried on each later load.
     */
    private VideoData pendingVideoData;
    /**
     * Ads and the alert are cached here when they arrive before any videos, so onVideosLoaded can
     * apply them later.
     */
    private List<AdBean> adBeans;
    private VideoDetAlertBean videoDetAlertBean;
    /**
     * Height passed to the comment dialog, computed in onCreate; when it is not positive, 1300 is
     * used instead.
     */
    private int dialogHeight;

    private String coverImage;
    private String from;
    private int videoType;
    private String carModelId;

    //评论框
    private CommentFragment commentFragment;
    private CommentDialogFragment commentDialogFragment;

    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.iv_back)
    ImageView mBackIv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    BPRefreshLayout mRefreshLayout;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;


    /**
     * Set once the first page has been played for a visible user; after that, setUserVisibleHint
     * only resumes playback when PlaybackSettings.keepPlaying allows it.
     */
    private boolean autoPlayed;
    private PagerLayoutManager layoutManager;
    private LinearSmoothScroller smoothScroller;
    private String pid;

    /**
     * True while a load-more started by scrollToNextVideo is running. onVideosLoaded uses it to
     * skip its own scroll, since scrollToNextVideo already moves the list.
     */
    private boolean loadingMore;
    /**
     * Passed to trackVideoPlay and then set to true, so only the first play report after
     * onCreateView goes out with false.
     */
    private boolean statisticSent;
    /**
     * Cleared by the scroll listener on the first scroll state change; isAutoPlayEnabled exposes
     * it to other code.
     */
    private boolean autoPlayEnabled = true;
    //为 true 时 onResume 不再保持亮屏，也不恢复播放
    private boolean resumeSkipped = false;

    private String pfrom;

    /**
     * The presenter is created here, before onCreate, so it exists before any lifecycle callback
     * or view setup uses it. The SDK flag set here is cleared again in onPageSelected.
     */
    public ShortVideoDetailFragment() {
        ShortVideoSdk.enabled = true;
        presenter = new VideoDetailPresenter2(this);
        presenter.playCurrentVideo();

        pfrom = DataManager.getInstance().pfrom;
        //默认重置ptitle
        setPtitle("xiaopingtest");
    }

    /**
     * Packs the launch values into the arguments bundle so onCreate can read them back under the
     * same keys.
     */
    public static ShortVideoDetailFragment newInstance(String from, String coverImage, int videoType, String carModelId) {
        Bundle arguments = new Bundle();
        arguments.putString("from", from);
        arguments.putInt("videoType", videoType);
        arguments.putString("coverimage", coverImage);
        arguments.putString("carModelId", carModelId);

        ShortVideoDetailFragment fragment = new ShortVideoDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getPfrom() {
        return pfrom;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());

        super.onCreate(savedInstanceState);

        // A videoType of 1 marks the embedded mode: the parent fragment is deselected here and the
        // back button is hidden in setupRecyclerView.
        if (getArguments() != null) {
            from = getArguments().getString("from");
            coverImage = getArguments().getString("coverimage");
            videoType = getArguments().getInt("videoType", 0);
            carModelId = getArguments().getString("carModelId");
            if (videoType == 1) {
                setParentFragmentSelected(false);
            }
        }

        // The dialog height is the screen width minus 240 dp, in pixels. For example, 1080 px
        // width at density 3 gives 1080 - 720 = 360.
        dialogHeight = DensityUtils.getScreenWidth(getParentActivity()) - DensityUtils.dp2px(getParentActivity(), 240f);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }


    public String getCarModelId() {
        return carModelId;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.shortvideo.fragment.ShortVideoDetailFragment", container);

        // The view is bound and the fragment registered on the event bus here; onDestroyView
        // unregisters it, so both halves follow the view's lifetime.
        View view = createView(inflater, R.layout.shortvideo_fragment_video, container, false);
        ButterKnife.bind(view);
        EventBusHelper.register(this);

        // Resetting the flag makes the first play report of each new view count as a fresh one.
        statisticSent = false;

        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.shortvideo.fragment.ShortVideoDetailFragment");

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // RecyclerView setup needs the views bound by ButterKnife in onCreateView, so it runs only
        // after the view exists.
        super.onViewCreated(view, savedInstanceState);

        // 初始化RecyclerView
        setupRecyclerView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 初始化RecyclerView
     */
    private void setupRecyclerView() {
        // The cover image is shown first and hidden once videos load or the user scrolls, which
        // covers the gap before the first player draws.
        loadCoverImage();

        layoutManager = new PagerLayoutManager(getParentActivity(), OrientationHelper.VERTICAL);
        layoutManager.setPageListener(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Keeping one cached item view and one recycled view of type 0 limits how many player
        // views stay in memory at a time.
        mRecyclerView.setItemViewCacheSize(1);
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 1);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideCover();
                setAutoPlayEnabled(false);
            }
        });
        adapter = new VideoDetailAdapter(getParentActivity(), this);
        mRecyclerView.setAdapter(adapter);

        // Pull-to-refresh is disabled; more videos load only when the footer is pulled, not
        // automatically during a fling.
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.setRefreshFooter(createRefreshFooter());
        mRefreshLayout.setEnableAutoLoadmore(false);//关闭滑动过程中自动加载更多

        // The presenter loads the feed, the following videos for this user and device, the ad
        // image, the SSP ads and the alert. Their callbacks may arrive in any order, which the
        // cached fields above handle.
        presenter.refreshVideos();
        presenter.loadVideosAfter(DeviceInfo.getUserId(getParentActivity()), DeviceInfo.getDeviceId(getParentActivity()));
        presenter.loadSupportAdImage();
        presenter.loadSspAds();
        presenter.loadDetailAlert();

        if (videoType == 1) {
            mBackIv.setVisibility(View.GONE);
        }

        // These source values turn load-more off completely, so the feed stays at what the first
        // load returned.
        if ("-1".equals(from) || "101".equals(from) || "102".equals(from)) {
            mRefreshLayout.setEnableLoadmore(false);
        }

        // LinearSmoothScroller reads this value as milliseconds per pixel. 50 / densityDpi is
        // twice the default 25, so each page scroll is slower; at 480 dpi a 1920-pixel page takes
        // about 200 ms.
        smoothScroller = new LinearSmoothScroller(getContext()) {

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 50f / displayMetrics.densityDpi;
            }
        };
    }

    public void loadCoverImage() {
        // With no cover URL the cover view is not shown at all, and the placeholder covers both
        // loading and failure.
        if (!StringUtils.isEmpty(coverImage)) {
            mIvCover.setVisibility(View.VISIBLE);
            ImageLoader.load(coverImage)
                    .setHolderRes(R.drawable.shortvideo_short_video_default_bg)
                    .error(R.drawable.shortvideo_short_video_default_bg)
                    .into(mIvCover);
        }
    }

    public void hideCoverDelayed() {
        // The delay leaves time for the first frame to appear. The null and visibility checks
        // matter because the view may already be destroyed or hidden by a scroll when the runnable
        // fires.
        mIvCover.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIvCover != null && mIvCover.getVisibility() == View.VISIBLE) {
                    mIvCover.setVisibility(View.GONE);
                }
            }
        }, 1000);
    }

    public void hideCover() {
        if (mIvCover != null && mIvCover.getVisibility() == View.VISIBLE) {
            mIvCover.setVisibility(View.GONE);
        }
    }

    public int getVideoType() {
        return videoType;
    }

    public String getFrom() {
        return from;
    }

    public boolean isCoverVisible() {
        return mIvCover != null ? mIvCover.getVisibility() == View.VISIBLE : false;
    }

    /**
     * Runs on the main thread because it changes adapter data; an uploaded VideoData posted on the
     * bus replaces the matching item in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResultEvent(VideoData videoData) {
        // 上传成功刷新当前页面
        if (adapter != null) {
            adapter.updateVideo(videoData);
        }
    }

    @Override
    public void onVideosLoaded(boolean refresh, List<VideoData> addList, int atPosition) {
        // The position is stored even for an empty batch, so getCurrentUserId and
        // scrollToNextVideo use the reported index.
        currentPosition = atPosition;

        // An empty or null batch only closes the footer's loading state and clears loadingMore;
        // ads, alerts and the cover stay as they were.
        if (addList == null || CollectionUtils.isEmpty(addList)) {
            mRefreshLayout.finishLoadmore();
            loadingMore = false;
        } else {
            // In embedded mode each new item is tagged with the video type so its views can act on
            // it.
            if (videoType == 1) {
                for (VideoData data : addList) {
                    data.videoFromType = videoType;
                }
            }

            // A refresh replaces the list and jumps without animation to the requested index,
            // unless that index is -1.
            if (refresh) {
                adapter.setVideos(addList);
                if (atPosition != -1) {
                    mRecyclerView.scrollToPosition(atPosition);
                }
            } else {
                // For a load-more, the old count is the index of the first new item: with 10
                // videos and 5 appended, the post scrolls to index 10. When loadingMore was set by
                // scrollToNextVideo, that method has already scrolled, so only the flag is reset
                // here.
                mRefreshLayout.finishLoadmore(0);
                final int count = adapter.getCount();
                adapter.appendVideos(addList);
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!loadingMore) {
                            mRecyclerView.smoothScrollToPosition(count);
                        } else {
                            loadingMore = false;
                        }
                    }
                });
            }

            // Once videos exist, the cover is hidden with a delay, and any pending video, ads or
            // alert that arrived earlier is applied to the new items.
            hideCoverDelayed();
            setPendingVideo(pendingVideoData);

            if (!adShown && adBeans != null) {
                onAdsLoaded(adBeans);
            }

            if (!alertShown && videoDetAlertBean != null) {
                onAlertLoaded(videoDetAlertBean);
            }
        }

        // The UI-time statistic is sent for every finished load, empty or not; onLoadError sends
        // the error status instead.
        startStatisticUiTime(ApiStatus.API_SUCCESS);

        // This second try catches a pending video that setPendingVideo above could not place.
        if (pendingVideoData != null) {
            updatePendingVideo(pendingVideoData);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (presenter != null) {
            presenter.loadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCommentSuccess(VideoCommentPostSuccess videoCommentPostSuccess) {
        // 上传观点成功刷新当前页面
        if (videoView != null) {
            videoView.updateVideoComment(videoCommentPostSuccess);
        }
    }

    /**
     * It has no threadMode, so it runs on the thread that posted the event. It is ignored until a
     * player is bound.
     */
    @Subscribe
    public void onEventMainThread(GloalBean bean) {
        if (bean == null || videoView == null) {
            return;
        }
        videoView.updateFollow(bean);
        InternationResultUserBean result = new InternationResultUserBean();
        if (bean.data != null) {
            // The follow status becomes 1 when true and 0 otherwise. The id must be a decimal
            // integer string; anything else makes Integer.parseInt throw NumberFormatException.
            // The result goes out as JSON under event code 1006.
            if (bean.data.status) {
                result.followType = 1;
            } else {
                result.followType = 0;
            }
            result.uid = Integer.parseInt(bean.data.id);
            result.isFlag = 3;
            BundleEventBus.getInstance().post(1006, NBSGsonInstrumentation.toJson(GsonFactory.getGson(), result));
        }
    }

    /**
     * Each call adds a new guide view on top of the feed; nothing here removes earlier ones.
     */
    @Override
    public void showGuide(boolean first, boolean last) {
        if (mFrameLayout == null) {
            return;
        }
        ShortVideoGuide guide = new ShortVideoGuide(getParentActivity());
        mFrameLayout.addView(guide);
        guide.show(first, last);
    }

    @Override
    public void showWifiTip() {
        if (mFrameLayout == null) {
            return;
        }
        final WifiTipView wifiTip = new WifiTipView(getParentActivity());
        // Adding the tip is posted to the next frame and checked again, since the layout may be
        // gone by then. The player and presenter are attached right away, so the tip acts on the
        // player bound at call time.
        mFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mFrameLayout != null) {
                    mFrameLayout.addView(wifiTip);
                }
            }
        });
        wifiTip.attachVideoView(videoView);
        wifiTip.attachPresenter(presenter);
    }

    @Override
    public int getCurrentUserId() {
        if (adapter == null) {
            return -1;
        }

        List<VideoData> videos = adapter.getVideos();
        if (!CollectionUtils.isEmpty(videos)) {
            // The index is clamped into the list: -1 reads item 0, and 12 in a list of 10 reads
            // item 9. An empty list or a missing adapter gives -1.
            VideoData data = videos.get(currentPosition < 0 ? 0 : (currentPosition >= videos.size() ? videos.size() - 1 : currentPosition));
            if (data != null) {
                return data.getUserId();
            }
        }
        return -1;
    }

    @Override
    public void setPendingVideo(VideoData pendingVideo) {
        if (pendingVideo == null) {
            return;
        }
        // The video is flagged with is5Th and kept until the adapter accepts it, because it may
        // arrive before the list it belongs in.
        pendingVideo.is5Th = true;
        this.pendingVideoData = pendingVideo;
        updatePendingVideo(pendingVideo);
    }

    private void updatePendingVideo(VideoData pendingVideo) {
        // consumePending uses the current session user; only when it returns true is the pending
        // video dropped, otherwise later loads try again.
        if (adapter.consumePending(UserSession.getInstance().getUser(), pendingVideo)) {
            this.pendingVideoData = null;
        }
    }

    @Override
    public void onAlertLoaded(VideoDetAlertBean videoDetAlertBean) {
        // The alert is stored first so onVideosLoaded can apply it if the list is still empty.
        this.videoDetAlertBean = videoDetAlertBean;

        if (adapter == null || adapter.getItemCount() < 1) {
            return;
        }

        List<VideoData> videos = adapter.getVideos();
        // Every video whose id matches one of the alert's videoID strings is marked to show it.
        // The inner loop also resets the shown and hidden flags on all videos for each id.
        // alertShown becomes true only when the id list has at least one entry.
        if (videoDetAlertBean.VideoDetAlert != null && videoDetAlertBean.VideoDetAlert.videoID != null) {
            for (String id : videoDetAlertBean.VideoDetAlert.videoID) {
                for (VideoData data : videos) {
                    if (id != null && id.equals(String.valueOf(data.getId()))) {
                        data.isShowChuChuang = true;
                        data.videoDetAlert = videoDetAlertBean.VideoDetAlert;
                    }
                    data.hadShowChuChuang = false;
                    data.hideChuChuang = false;
                }
                alertShown = true;
            }
        }

    }

    @Override
    public void onAdsLoaded(List<AdBean> adList) {
        // The list is stored first so onVideosLoaded can apply it once videos exist.
        this.adBeans = adList;

        if (adapter == null || adapter.getItemCount() < 1) {
            return;
        }

        List<VideoData> videos = adapter.getVideos();
        // An ad goes onto each video whose id string equals its content. Every pass clears the
        // shown and hidden flags on all videos, so even a list with no match sets adShown and
        // stops later re-application.
        for (AdBean adBean : adList) {
            for (VideoData data : videos) {
                if (adBean.getContent().equals(String.valueOf(data.getId()))) {
                    data.isShowChuChuang = true;
                    data.adBean = adBean;
                }
                data.hadShowChuChuang = false;
                data.hideChuChuang = false;
            }
        }
        adShown = true;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        ThumbnailCache.getInstance().setBitmap(bitmap);
    }

    @Override
    public void finishLoadMore(boolean noMoreData) {
        if (mRefreshLayout != null) {
            // Loading is closed first; then noMoreData tells the footer whether any more pages can
            // be pulled.
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.setLoadmoreFinished(noMoreData);
        }
    }

    @Override
    public void onLoadError() {
        startStatisticUiTime(ApiStatus.API_ERROR);
    }

    @Override
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * sourceType 50 and 40 get their own page title, source page and dtype, and any other value
     * gets the default set. pid is concatenated as a string, so an unset pid gives the text
     * "null". The car model reference is added only when carModelId is not empty.
     */
    public void trackVideoPage(VideoData videoData) {
        if (videoData.sourceType == 50) {
            DataManager.getInstance().sourcePage = "shipinshuomingshubiaozhunshipinye";
            setPtitle("shipinshuomingshubiaozhunshipinye");
        } else if (videoData.sourceType == 40) {
            setPtitle("shipinshuomingshuxiaoshipinye");
            DataManager.getInstance().sourcePage = "shipinshuomingshuxiaoshipinye";
        } else {
            setPtitle("xiaoshipinxiangqingye");
            DataManager.getInstance().sourcePage = "xiaoshipinxiangqingye";
        }
        if (videoData != null && videoData.sourceType == 50) {
            mapData.put("dtype", "car_video");
        } else if (videoData.sourceType == 40) {
            mapData.put("dtype", "video_manual");
        } else {
            mapData.put("dtype", "small_video");
        }

        mapData.put("pid", "" + pid);
        if (!StringUtils.isEmpty(carModelId)) {
            mapData.put("refid", carModelId);
            mapData.put("reftype", "car_model");
        }
    }

    /**
     * Binds whichever player the page view holds and starts it whatever the position; it is used
     * on page init, where no position is known yet.
     */
    private void bindVideoView(View view) {
        if (view != null) {
            videoView = (ShortVideoView) view.findViewById(R.id.video_view);
            videoView.setVideoType(videoType);
            playCurrentVideo();
        }
    }

    /**
     * Skips binding when the selected position equals the current one, so a repeated select event
     * does not restart or report the same video twice.
     */
    private void bindVideoViewAt(int position, View view) {
        if (view != null && currentPosition != position) {
            videoView = (ShortVideoView) view.findViewById(R.id.video_view);
            videoView.setVideoType(videoType);
            playCurrentVideo();
        }
    }

    private void playCurrentVideo() {
        // When the presenter shows the slide guide, nothing else happens: no playback, statistics
        // or gesture hint.
        if (presenter == null || presenter.tryShowSlideGuide()) {
            return;
        }
        if (videoView != null && visibleToUser) {
            // A visible user gets play or pause depending on the global keepPlaying setting. The
            // play statistic is reported in both cases.
            if (PlaybackSettings.keepPlaying) {
                videoView.play();
            } else {
                videoView.pause();
            }
            reportPlayStart(videoView.getData(), videoView.getVideoId(), videoType, carModelId);
        }
        if (!"101".equals(from)) {
            presenter.handleGestureHint(videoType);
        }
    }

    /**
     * Called on page release: it reports the percentage watched and saves the position so the
     * video can resume. The lastPosition check skips a page already recorded.
     */
    private void recordVideoProgress(int position, View view) {
        if (view == null || lastPosition == position) {
            return;
        }
        ShortVideoView videoView = (ShortVideoView) view.findViewById(R.id.video_view);
        if (videoView != null) {
            // 记录Video播放百分比
            reportProgress(videoView.getVideoData(), videoView.getProgress(),
                    videoView.getDuration());

            // 保存播放进度
            videoView.saveProgress();
        }
    }

    public void stopVideo() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    public boolean isFragmentAdded() {
        return isAdded();
    }

    /**
     * Builds the load-more footer in mode 0 with 12-point black text, a white background and a
     * scaling spinner.
     */
    private YCFooterView createRefreshFooter() {
        RefreshFooterBuilder builder = new RefreshFooterBuilder(mRefreshLayout.getContext());
        return builder.setMode(0)
                .setTextSize(12)
                .setSpinnerStyle(SpinnerStyle.Scale)
                .setBackgroundColor(DensityUtils2.getColor(R.color.white))
                .setTextColor(DensityUtils2.getColor(R.color.black))
                .build();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        getParentActivity().onBackPressed();
    }

    @Override
    public void onPageInit(View view) {
        // A fresh page layout resets lastPosition, so the first release afterwards is always
        // recorded.
        lastPosition = -1;
        if (visibleToUser) {
            autoPlayed = true;
        }
        bindVideoView(view);
    }

    public void setAutoPlayEnabled(boolean autoPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
    }

    public boolean isAutoPlayEnabled() {
        return autoPlayEnabled;
    }

    /**
     * Rebinds videoView to the page's player, then tracks the ask-price and contact clicks flagged
     * on its data. Reselecting the current position reports nothing.
     */
    public void reportInteraction(int position, View view) {
        if (view == null) {
            return;
        }
        videoView = (ShortVideoView) view.findViewById(R.id.video_view);
        videoView.setVideoType(videoType);
        VideoData videoData = videoView.getData();
        if (videoView == null || videoData == null || currentPosition == position) {
            return;
        }
        if (videoData.mAskPrice) {
            ActivityAnalytics.trackClick("xundijia", videoData.sourceType, videoData.getModelId());
        }
        if (videoData.mConenectPhone) {
            ActivityAnalytics.trackClick("lianxita", videoData.sourceType, videoData.getModelId());
        }
    }

    @Override
    public void onPageSelected(int position, boolean isNext, View view) {
        // Clears the SDK flag that the constructor set. On a real page change outside embedded
        // mode, the hosting activity receives the new video's user id.
        ShortVideoSdk.enabled = false;
        if (currentPosition != position) {
            if (videoType != 1 && getParentActivity() instanceof ShortVideoDetailActivity) {
                ((ShortVideoDetailActivity) getParentActivity()).onTabReselected(getCurrentUserId());
            }
        }
        bindVideoViewAt(position, view);
        reportInteraction(position, view);
        currentPosition = position;
    }

    @Override
    public void onPageReleased(boolean isNext, int position, View view) {
        // Progress is recorded before lastPosition is updated, because recordVideoProgress
        // compares against the old value.
        recordVideoProgress(position, view);
        lastPosition = position;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.shortvideo.fragment.ShortVideoDetailFragment");
        super.onResume();
        // When resumeSkipped is set, resume only closes the trace and returns, so neither the
        // screen-on flag nor playback comes back.
        if (resumeSkipped) {
            NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.shortvideo.fragment.ShortVideoDetailFragment");
            return;
        }
        // The screen stays on while the feed is resumed; onPause clears the same flag.
        Window window = getParentActivity().getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        if (videoView != null && visibleToUser) {
            videoView.setPlayingState(true);
            reportPlayStart(videoView.getData(), videoView.getVideoId(), videoType, carModelId);

        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.shortvideo.fragment.ShortVideoDetailFragment");
    }

    public void setResumeSkipped(boolean skipped) {
        this.resumeSkipped = skipped;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        Window window = getParentActivity().getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Pausing also reports the progress watched so far, so leaving the screen counts like a
        // page release.
        if (videoView != null) {
            videoView.pause();
            // 记录Video播放百分比
            reportProgress(videoView.getVideoData(), videoView.getProgress(),
                    videoView.getDuration());
        }
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The bound player's resources are freed once the fragment leaves its activity.
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;

        // Hiding the fragment pauses the player. Showing it plays the first video once; afterwards
        // it resumes only when keepPlaying is set. Either way a play statistic is sent when the
        // player is visible.
        if (!isVisibleToUser) {// 当用户滑走时暂停
            if (videoView != null) {
                videoView.pause();
            }
        } else {
            if (videoView != null && videoView.isVisible) {// 对用户可见时自动播放
                if (!autoPlayed) {
                    videoView.play();
                    autoPlayed = true;
                } else {
                    if (PlaybackSettings.keepPlaying) {
                        videoView.setPlayingState(true);
                    }
                }
                reportPlayStart(videoView.getData(), videoView.getVideoId(), videoType, carModelId);
            }
        }
    }

    /**
     * The report is built from the bound videoView and the fragment's own videoType and carModelId
     * fields. statisticSent is passed before it is set, so only the first call sends false.
     */
    public void reportPlayStart(VideoData videoData, long videoId, int videoType, String carModelId) {
        ActivityAnalytics.trackVideoPlay(videoView.getData(), videoView.getVideoId(), this.videoType, this.carModelId, statisticSent);
        statisticSent = true;
    }

    @Override
    public void onDestroyView() {
        // Every child player in the list is released, not only the bound one.
        EventBusHelper.unregister(this);

        int childCount = mRecyclerView.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View childView = mRecyclerView.getChildAt(i).findViewById(R.id.video_view);
            if (childView != null) {
                ((ShortVideoView) childView).release();
            }
        }

        // Videos marked to show an ad or alert lose that ad or alert and get isAgingShowChuChuang
        // set, so a later view starts from clean flags.
        for (VideoData data : adapter.getVideos()) {
            if ((data.isShowChuChuang)) {
                data.isShowChuChuang = false;
                data.adBean = null;
                data.hadShowChuChuang = false;
                data.hideChuChuang = false;
                data.isAgingShowChuChuang = true;
                data.videoDetAlert = null;
            }
        }

        super.onDestroyView();
    }

    public ShortVideoView getVideoView() {
        return videoView;
    }

    /**
     * 评论按钮点击
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentClickEvent(final SelfVideoComment comment) {
        if (comment == null) {
            return;
        }
        commentDialogFragment = CommentDialogFragment.newInstance(dialogHeight > 0 ? dialogHeight : 1300);
        commentFragment = CommentFragment.newBuilder()
                .setProductId("9")
                .setOpenDialog(true)
                .setObjectId(comment.mVideoId + "")
                .setShowAttention(true)
                .setThemeStyle(1)
                .setHasTitle(true)
                .setShowContent(false)
                .setShowPraise(false)
                .setDialogHeight(dialogHeight > 0 ? dialogHeight : 1300)
                .setOnAttentionListener(new CommentFragment.OnAttentionListener() {
                    @Override
                    public void attentionSuccess() {
                        //点击关注
                    }
                })
                .setOnBackClickListener(new CommentFragment.OnBackClickListener() {
                    @Override
                    public void back() {
                        commentDialogFragment.dismiss();
                    }
                })
                .setOnCollectListener(new CommentFragment.OnCollectListener() {
                    @Override
                    public void onCollect(CommentBottomNavigation navigation) {
                        //点击收藏
                        ToastUtils.show("收藏点击");
                    }
                })
                .setOnPraiseTopicListener(new CommentFragment.OnPraiseTopicListener() {
                    @Override
                    public void pariseTopic(CommentBottomNavigation navigation) {
                        //点击点赞
                        ToastUtils.show("点赞点击");
                    }
                })
                .setCommentCommitListener(new CommentFragment.OnCommentCommmitListener() {
                    @Override
                    public void commitComment(int commentCount) {
                        //评论发布成功回调
                        if (videoView.getData() != null) {
                            videoView.getData().setCommentNumber(commentCount);
                        }
                        if (getVideoView() != null && getVideoView().getControllerView() != null) {
                            getVideoView().getControllerView().updateCommentCount(comment.mVideoId, commentCount);
                        }
                    }
                })
                .addOnScrollListener(new CommentFragment.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }
                })
                .build();

        if (commentFragment != null) {
            // The comment header shows the author of the currently bound video when its data is
            // present. The input box is shown only when the event's comment count is below 3.
            if (videoView != null && videoView.getData() != null) {
                CommentInfoBeen info = new CommentInfoBeen();
                info.avatarpath = videoView.getData().getUserImage();
                info.userName = videoView.getData().getUserName();
                info.showVip = 0;
                info.uid = videoView.getData().getUserId();
                info.fansCount = videoView.getData().fansCount;
                commentFragment.setCommentInfo(info);
            }
            commentFragment.setShowInput(comment.mCommentNumber >= 3 ? false : true);
        }

        // The dialog is shown only when it is not already added, so quick repeated clicks do not
        // stack dialogs.
        if (commentDialogFragment != null && !commentDialogFragment.isAdded()) {
            commentDialogFragment.show(getChildFragmentManager(), "5555");
        }
    }

    /**
     * The dialog calls this once its view exists; only then can it take the comment fragment,
     * which is why it is not passed in at show time.
     */
    @Override
    public void onViewLoaded() {
        if (commentDialogFragment != null && commentFragment != null && commentDialogFragment.isAdded()) {
            commentDialogFragment.initView(commentFragment);
        }
    }

    /**
     * Play time in whole units is progress percent / 100 x duration / 1000, cut down toward zero.
     * For example, 40 percent of 30000 gives 12.
     */
    public void reportProgress(VideoData videoData, int progressPercent, int videoDuration) {
        // 记录视频的播放比例
        ActivityAnalytics.trackProgress(videoData, progressPercent, videoDuration);
        // 记录播放时长
        float playTime = progressPercent / 100f * videoDuration / 1000f;
        presenter.recordPlay(videoData, (long) playTime);
    }

    public void scrollToNextVideo() {
        // Nothing happens until the list, adapter, footer and a bound player all exist.
        if (mRecyclerView == null || adapter == null || mRefreshLayout == null || videoView == null) {
            return;
        }
        // Loading starts two items before the end: with 10 videos and currentPosition 7, the
        // target 8 is at least 10 - 2. It starts only when no load is running and the footer still
        // allows more.
        int position = currentPosition + 1;
        if (position >= adapter.getCount() - 2) {
            if (!loadingMore && !mRefreshLayout.isLoadmoreFinished()) {
                loadingMore = true;
                presenter.loadMore();
            }
        }
        // Past the last item there is nowhere to scroll, so the current player just keeps its
        // playing state. Otherwise the slow scroller moves to the next page.
        if (position == adapter.getCount()) {
            if (videoView != null) {
                videoView.setPlayingState(true);
            }
        } else {
            smoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.shortvideo.fragment.ShortVideoDetailFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.shortvideo.fragment.ShortVideoDetailFragment");
    }
}
