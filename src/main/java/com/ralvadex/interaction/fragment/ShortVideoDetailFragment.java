/*
 * Shows a vertically paged list of short videos, with one player per page. When paging settles, it
 * binds that page's player, plays or pauses it, reports plays and inquiry clicks, and reports
 * progress for pages that scroll away before resetting them. The presenter loads the list, further
 * pages, ads, an alert and an inserted video, and answers through the view callbacks. Anything
 * that arrives before the list has items is cached in fields and applied in onVideoListLoaded.
 * Lifecycle and visibility calls share videoView, userVisible and initialPlayed. Event-bus
 * subscribers update items and open a comment dialog whose content is attached in onViewLoaded.
 */
package com.ralvadex.interaction.fragment;

import common.ActivityRegistrar;
import common.ContextParams;
import common.ImageCacheManager;
import presenter.VideoPresenter;
import common.VideoStatistics;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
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

import com.ralvadex.data.DataConfig;
import com.ralvadex.interaction.InteractionConfig;
import com.ralvadex.interaction.R;
import com.ralvadex.interaction.R2;
import com.ralvadex.interaction.activity.ShortVideoDetailActivity;
import com.ralvadex.interaction.base.InteractionFragment;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.finals.InteractionFlags;
import com.ralvadex.interaction.model.GloalBean;
import com.ralvadex.interaction.model.InternationResultUserBean;
import com.ralvadex.interaction.model.SelfVideoComment;
import com.ralvadex.interaction.model.VideoCommentPostSuccess;
import com.ralvadex.interaction.model.VideoDetAlertBean;
import com.ralvadex.interaction.videodetail.VideoDetailLauncher;
import com.ralvadex.interaction.videodetail.VideoDetailView;
import com.ralvadex.interaction.videodetail.VideoPageCallbacks;
import com.ralvadex.interaction.videodetail.PagerLayoutManager;
import com.ralvadex.interaction.videodetail.ShortVideoGuide;
import com.ralvadex.interaction.videodetail.VideoDetailAdapter;
import com.ralvadex.interaction.videodetail.WifiTipView;
import com.ralvadex.interaction.widget.GsonProvider;
import com.ralvadex.interaction.widget.RefreshFooterView;
import com.ralvadex.interaction.widget.shortvideo.ShortVideoView;
import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.commentsystem.comment.fragment.CommentDialogFragment;
import com.ralvadex.libcommon.commentsystem.comment.fragment.CommentFragment;
import com.ralvadex.libcommon.commentsystem.view.CommentBottomNavigation;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.DisplayUtils;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.ptr.YCFooterView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.drarono.bundleforbundle.event.EventDispatcher;
import com.drarono.root.image.ImageLoader;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频Fragment
 */
@NBSInstrumented
public class ShortVideoDetailFragment extends InteractionFragment<VideoPresenter>
        implements VideoDetailView, VideoPageCallbacks.PageScrollListener,
        CommentDialogFragment.OnViewLoadListener,
        OnLoadmoreListener {

    /**
     * Shared by all instances, so only the value written by the most recent newInstance call is
     * seen by the constructor.
     */
    private static int pendingVideoType;
    private int videoType;
    private String carModelId;
    public NBSTraceUnit traceUnit;
    private String from;
    private String coverImage;
    private CommentFragment commentFragment;
    private CommentDialogFragment commentDialogFragment;

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R2.id.refresh_layout)
    BPRefreshLayout mRefreshLayout;

    @BindView(R2.id.iv_back)
    ImageView mBackIv;

    @BindView(R2.id.frame)
    FrameLayout mFrameLayout;
    @BindView(R2.id.iv_cover)
    ImageView mIvCover;

    private ShortVideoView videoView;
    private VideoDetailAdapter adapter;

    /**
     * Index of the settled page, or -1 before any list arrives. The paging callbacks compare
     * against it to tell a real page change from a repeat.
     */
    private int selectedPosition = -1;
    /**
     * Last position passed to onPageReleased; onPageSelected resets it to -1. A release for the
     * same position twice in a row does nothing the second time.
     */
    private int activePosition = -1;
    /**
     * Mirrors setUserVisibleHint; playback only starts while this is true.
     */
    private boolean userVisible;
    /**
     * Once true, later visibility changes replay under the autoPlay flag instead of forcing a
     * first start.
     */
    private boolean initialPlayed;
    private boolean scrollIdle = true;
    private boolean adShown;
    private boolean alertShown;
    private boolean reported;
    /**
     * When true, onResume leaves the screen flag and playback alone.
     */
    private boolean resumeSuppressed = false;

    /**
     * Video waiting to be inserted into the adapter. It is cleared only when insertVideo reports
     * success, and retried after each list load.
     */
    private VideoData pendingVideo;
    /**
     * Cached ads and alert. They are reapplied after a list load until the matching adShown or
     * alertShown flag is set.
     */
    private List<AdBean> adBeans;
    private VideoDetAlertBean videoDetAlertBean;
    /**
     * Height used for the comment dialog, computed in onCreate.
     */
    private int playerHeight;

    private String pid;
    private String pfrom;

    @Override
    public String getPfrom() {
        return pfrom;
    }

    /**
     * Runs before arguments are set, which is why it reads the static pendingVideoType. Creating
     * the presenter here means it exists before any view callback can arrive.
     */
    public ShortVideoDetailFragment() {
        if (pendingVideoType == 1) {
            setParentFragmentSelected(false);
        }
        InteractionConfig.firstEntry = true;
        presenter = new VideoPresenter(this);
        presenter.init();
        pfrom = DataConfig.getInstance().pfrom;
        setPtitle("xiaopingtest");
    }

    public static ShortVideoDetailFragment newInstance(String from, String coverImage, int type,
                                                       String carModelId) {
        // The type is written to a static field before the constructor runs, because the
        // constructor reads it before any arguments exist. Each instance reads its own type and
        // car model id from the arguments in onCreate.
        ShortVideoDetailFragment.pendingVideoType = type;
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putInt("videoType", type);
        args.putString("coverimage", coverImage);
        args.putString("carModelId", carModelId);

        ShortVideoDetailFragment fragment = new ShortVideoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            from = getArguments().getString("from");
            coverImage = getArguments().getString("coverimage");
            videoType = getArguments().getInt("videoType", 0);
            carModelId = getArguments().getString("carModelId");
        }

        // Screen height minus the pixel size of 240dp. If this is not positive, the comment dialog
        // falls back to 1300.
        playerHeight = DisplayUtils.getScreenHeight(getParentActivity()) - DisplayUtils.dp2px(getParentActivity(), 240.0F);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    public String getCarModelId() {
        return carModelId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.interaction.fragment.ShortVideoDetailFragment", container);
        View view = inflateAndBind(inflater, R.layout.interaction_fragment_video, container, false);
        ButterKnife.bind(view);
        ActivityRegistrar.register(this);
        // Cleared with every new view, so the first play report after a view rebuild is sent with
        // the flag false.
        reported = false;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.interaction.fragment.ShortVideoDetailFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The cover image is shown first and hidden once data arrives or scrolling starts. After the
     * list and refresh layout are wired up, the presenter is asked for videos, guide state, ads
     * and the alert.
     */
    private void initViews() {
        loadCoverImage();
        PagerLayoutManager layoutManager = new PagerLayoutManager(getParentActivity(),
                OrientationHelper.VERTICAL);
        layoutManager.setOnPageChangeListener(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Keeping one cached item view and one pooled view of type 0 limits how many page views,
        // and their players, stay alive.
        mRecyclerView.setItemViewCacheSize(1);
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 1);
        // Any scroll state change hides the cover and marks scrolling as not idle. Nothing in this
        // listener sets scrollIdle back to true.
        mRecyclerView.O000000o(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideCover();
                setScrollIdle(false);
            }
        });

        adapter = new VideoDetailAdapter(getParentActivity(), this);

        mRecyclerView.setAdapter(adapter);

        // Pull-to-refresh is off. Loading more happens only through the footer, never
        // automatically.
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.setRefreshFooter(createFooter());
        mRefreshLayout.setEnableAutoLoadmore(false);
        presenter.loadVideos();
        presenter.setRequestParams(ContextParams.getRequestParam(getParentActivity()),
                ContextParams.getExtraParam(getParentActivity()));
        presenter.loadGuideState();
        presenter.loadAds();
        presenter.loadAlert();
        // For type 1 the back button is hidden and load-more is disabled.
        if (videoType == 1) {
            mBackIv.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadmore(false);
        }
        // The from values "-1", "101" and "102" also disable load-more.
        if ("-1".equals(from) || "101".equals(from) || "102".equals(from)) {
            mRefreshLayout.setEnableLoadmore(false);
        }
    }

    /**
     * Does nothing when coverImage is null or empty, so the cover stays in its layout state.
     */
    public void loadCoverImage() {
        if (!StringUtils.isEmpty(coverImage)) {
            mIvCover.setVisibility(View.VISIBLE);
            ImageLoader.load(coverImage)
                    .setHolderRes(R.drawable.interaction_short_video_default_bg)
                    .error(R.drawable.interaction_short_video_default_bg)
                    .into(mIvCover);
        }
    }

    /**
     * The visibility check runs 1000 ms later, so the cover is hidden only if it is still showing
     * then.
     */
    public void hideCoverDelayed() {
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
        return mIvCover != null && mIvCover.getVisibility() == View.VISIBLE;
    }

    /**
     * Runs on the main thread and hands the event to adapter.updateItem, but only once initViews
     * has created the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResultEvent(VideoData event) {
        if (adapter != null) {
            adapter.updateItem(event);
        }
    }

    /**
     * Called by the presenter with either a refresh or an appended page. An empty or null list
     * only finishes the load-more spinner and records the success timing.
     */
    @Override
    public void onVideoListLoaded(boolean isRefresh, List<VideoData> list, int position) {
        // The position is stored even for an empty list, so getCurrentUserId reads from it
        // afterwards.
        selectedPosition = position;
        if (list == null || CollectionUtils.isEmpty(list)) {
            mRefreshLayout.finishLoadmore();
        } else {
            // Type 1 stamps each item with videoFromType, so the adapter can tell these items
            // apart.
            if (videoType == 1) {
                for (VideoData data : list) {
                    data.videoFromType = videoType;
                }
            }
            // A refresh replaces the data and scrolls to the given position, unless that position
            // is -1.
            if (isRefresh) {
                adapter.setData(list);
                if (position != -1) {
                    mRecyclerView.O00000o(position);
                }
            } else {
                mRefreshLayout.finishLoadmore(0);
                // The item count is read before appending, so lastIndex is the first new item. For
                // example, 10 items plus 5 new gives lastIndex 10. The call using it is posted so
                // it runs after the adapter update is laid out.
                final int lastIndex = adapter.getCount();
                adapter.addData(list);
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.O00000oo(lastIndex);
                    }
                });
            }
            // Leaving the cover for 1000 ms gives the first page time to draw underneath it.
            hideCoverDelayed();

            // A video that could not be inserted before the list existed is retried now that items
            // are present.
            onVideoUpdated(pendingVideo);
            // Ads or an alert cached while the adapter was empty are applied once, here.
            if (!adShown && adBeans != null) {
                onAdsLoaded(adBeans);
            }
            if (!alertShown && videoDetAlertBean != null) {
                onVideoDetAlert(videoDetAlertBean);
            }
        }
        startStatisticUiTime(ApiStatus.API_SUCCESS);
        // If the insert above still failed, it is attempted again with the remaining pendingVideo.
        if (pendingVideo != null) {
            removeVideo(pendingVideo);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (presenter != null) {
            presenter.loadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCommentSuccess(VideoCommentPostSuccess event) {
        if (videoView != null) {
            videoView.onCommentPosted(event);
        }
    }

    /**
     * Has no thread mode, so EventBus delivers it on the posting thread. It updates the player's
     * follow state, then rebroadcasts the follow result as JSON under event code 1006.
     */
    @Subscribe
    public void onEventMainThread(GloalBean gloalBean) {
        if (gloalBean != null && videoView != null) {
            videoView.onFollowChanged(gloalBean);
            InternationResultUserBean internationResultUserBean = new InternationResultUserBean();
            if (gloalBean.data != null) {
                if (gloalBean.data.status) {
                    internationResultUserBean.followType = 1;
                } else {
                    internationResultUserBean.followType = 0;
                }
                // A non-numeric id makes Integer.parseInt throw.
                internationResultUserBean.uid = Integer.parseInt(gloalBean.data.id);
                internationResultUserBean.isFlag = 3;
                EventDispatcher dispatcher = EventDispatcher.getInstance();
                Gson gson = GsonProvider.getGson();
                // A non-null Gson goes through the instrumentation toJson wrapper.
                dispatcher.post(1006,
                        !(gson instanceof Gson) ? gson.toJson(internationResultUserBean)
                                : NBSGsonInstrumentation.toJson((Gson) gson, internationResultUserBean));
            }
        }
    }

    /**
     * Adds a new guide view to the frame on each call; nothing here removes earlier ones.
     */
    @Override
    public void showGuide(boolean topSlide, boolean bottomSlide) {
        if (mFrameLayout != null) {
            ShortVideoGuide guide = new ShortVideoGuide(getParentActivity());
            mFrameLayout.addView(guide);
            guide.showGuide(topSlide, bottomSlide);
        }
    }

    /**
     * The tip is added on a later frame, so the frame is checked again when that runs. The player
     * and callback are set right away, before the tip is attached.
     */
    @Override
    public void showWifiTip() {
        if (mFrameLayout != null) {
            final WifiTipView wifiTipView = new WifiTipView(getParentActivity());
            mFrameLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mFrameLayout != null) {
                        mFrameLayout.addView(wifiTipView);
                    }
                }
            });
            wifiTipView.setVideoView(videoView);
            wifiTipView.setPlayerCallback(presenter);
        }
    }

    /**
     * Returns -1 when there is no adapter, the list is empty or the chosen item is null.
     */
    @Override
    public int getCurrentUserId() {
        if (adapter == null) {
            return -1;
        }
        List<VideoData> list = adapter.getDataList();
        if (!CollectionUtils.isEmpty(list)) {
            VideoData data;
            // Clamps selectedPosition into the list. With 5 items, -1 reads index 0, 7 reads index
            // 4 and 2 reads index 2.
            data = list.get(selectedPosition < 0 ? 0 : (selectedPosition >= list.size() ? list.size() - 1 : selectedPosition));
            if (data != null) {
                return data.getUserId();
            }
        }
        return -1;
    }

    /**
     * Marks the video with is5Th and keeps it as pendingVideo until an insert succeeds.
     */
    @Override
    public void onVideoUpdated(VideoData data) {
        if (data != null) {
            data.is5Th = true;
            pendingVideo = data;
            removeVideo(data);
        }
    }

    /**
     * Inserts at the position given by VideoDetailLauncher. pendingVideo is cleared only when
     * insertVideo returns true.
     */
    private void removeVideo(VideoData data) {
        if (adapter.insertVideo(VideoDetailLauncher.getInstance().getInsertPosition(), data)) {
            pendingVideo = null;
        }
    }

    /**
     * The bean is cached first, so an alert that arrives before the list can be applied later from
     * onVideoListLoaded.
     */
    @Override
    public void onVideoDetAlert(VideoDetAlertBean videoDetAlertBean) {
        //缓存数据
        this.videoDetAlertBean = videoDetAlertBean;
        if (adapter == null || adapter.getItemCount() < 1) {
            return;
        }
        List<VideoData> datas = adapter.getDataList();
        // Without an alert or id list, the alert is cached but alertShown stays false.
        if (videoDetAlertBean.VideoDetAlert == null || videoDetAlertBean.VideoDetAlert.videoID == null) {
            return;
        }
        for (String adOneID : videoDetAlertBean.VideoDetAlert.videoID) {
            for (VideoData data : datas) {
                // Ids are compared as strings against String.valueOf of each item id. Items that
                // match get the alert attached.
                if (adOneID != null && adOneID.equals(String.valueOf(data.getId()))) {
                    data.isShowChuChuang = true;
                    data.videoDetAlert = videoDetAlertBean.VideoDetAlert;
                }
                // Every item has these two flags reset on each id pass, whether it matched or not.
                data.hadShowChuChuang = false;
                data.hideChuChuang = false;
            }

            // Set inside the id loop, so an empty id list leaves alertShown false and the alert is
            // retried on the next load.
            alertShown = true;
        }
    }

    /**
     * Works like onVideoDetAlert, but matches each ad's content string against item ids and
     * attaches the ad bean.
     */
    @Override
    public void onAdsLoaded(List<AdBean> sspAdBeans) {
        //缓存广告
        this.adBeans = sspAdBeans;
        if (adapter == null || adapter.getItemCount() < 1) {
            return;
        }
        List<VideoData> datas = adapter.getDataList();
        for (AdBean adOne : sspAdBeans) {
            for (VideoData data : datas) {
                if (adOne.getContent().equals(String.valueOf(data.getId()))) {
                    data.isShowChuChuang = true;
                    data.adBean = adOne;
                }
                data.hadShowChuChuang = false;
                data.hideChuChuang = false;
            }
        }
        // Set even when no ad matched, so cached ads are applied only once after the first
        // non-empty list.
        adShown = true;
    }

    @Override
    public void cacheBitmap(Bitmap bitmap) {
        ImageCacheManager.getInstance().put(bitmap);
    }

    /**
     * Stops the spinner, then records whether more pages exist, which controls whether the footer
     * can load again.
     */
    @Override
    public void onLoadFinished(boolean noMoreData) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.setLoadmoreFinished(noMoreData);
        }
    }

    @Override
    public void onLoadFailed() {
        startStatisticUiTime(ApiStatus.API_ERROR);
    }

    @Override
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Chooses the page title and dtype from sourceType: 50, 40 or anything else. Both the fragment
     * title and DataConfig.ptitle are updated.
     */
    public void trackVideo(VideoData data) {
        if (data.sourceType == 50) {
            DataConfig.getInstance().ptitle = "shipinshuomingshubiaozhunshipinye";
            setPtitle("shipinshuomingshubiaozhunshipinye") ;
        } else if (data.sourceType == 40) {
            setPtitle("shipinshuomingshuxiaoshipinye");
            DataConfig.getInstance().ptitle = "shipinshuomingshuxiaoshipinye";
        } else {
            setPtitle("xiaoshipinxiangqingye");
            DataConfig.getInstance().ptitle = "xiaoshipinxiangqingye";
        }

        if (data != null && data.sourceType == 50) {
            mapData.put("dtype", "car_video");
        } else {
            if (data.sourceType == 40) {
                mapData.put("dtype", "video_manual");
            } else {
                mapData.put("dtype", "small_video");
            }
        }
        // String concatenation turns an unset pid into "null".
        mapData.put("pid", "" + pid);
        // Car model reference fields are added only when carModelId is non-empty.
        if (!StringUtils.isEmpty(carModelId)) {
            mapData.put("refid", carModelId);
            mapData.put("reftype", "car_model");
        }
    }

    /**
     * Always rebinds and plays, with no position check; onPageSelected relies on this.
     */
    private void bindVideoView(View view) {
        if (view != null) {
            videoView = view.findViewById(R.id.video_view);
            playCurrentVideo();
        }
    }

    /**
     * Rebinds only when the page differs from selectedPosition, so a repeated callback for the
     * settled page does not restart playback.
     */
    private void bindVideoViewAt(int position, View view) {
        if (view == null)
            return;
        if (selectedPosition != position) {
            videoView = view.findViewById(R.id.video_view);
            playCurrentVideo();
        }
    }

    /**
     * Returns before anything else, including the related-video load, when the presenter blocks
     * playback.
     */
    private void playCurrentVideo() {
        if (presenter == null || presenter.isPlaybackBlocked()) {
            return;
        }
        if (videoView != null && userVisible) {
            // Pausing when autoPlay is off still counts as a play for reporting.
            if (InteractionFlags.autoPlay) {
                videoView.startPlayback();
            } else {
                videoView.pauseIfPlaying();
            }
            reportVideoPlay(videoView.getData(), videoView.getVideoId(), videoType, carModelId);
        }
        // The from value "7" loads related videos with argument 1, "101" loads none, and every
        // other value uses 0.
        if ("7".equals(from)) {
            presenter.loadRelated(1);
        } else if (!"101".equals(from)) {
            presenter.loadRelated(0);
        }
    }

    /**
     * Reports progress for the page leaving the screen and then resets its player. Pages with
     * sourceType 50 use the car-video progress report.
     */
    private void releaseVideoView(int position, View view) {
        if (view == null) {
            return;
        }

        // Skipped when the same position was already released by the previous call.
        if (activePosition != position) {
            ShortVideoView shortVideoView = view.findViewById(R.id.video_view);
            if (shortVideoView != null) {
                VideoData videoData = shortVideoView.getVideoData();
                if (videoData != null && videoData.sourceType == 50) {
                    VideoStatistics.reportCarVideoProgress(shortVideoView.getVideoId(), shortVideoView.getProgress(), shortVideoView.getDuration());
                } else {
                    VideoStatistics.reportProgress(shortVideoView.getVideoId(), shortVideoView.getProgress(),
                            shortVideoView.getDuration(), videoType);
                }
                shortVideoView.reset();
            }
        }
    }

    /**
     * Does not pause playback itself; it only calls refreshControls on the current player.
     */
    public void pauseVideo() {
        if (videoView != null) {
            videoView.refreshControls();
        }
    }

    @Override
    public boolean isAttached() {
        return isAdded();
    }

    private YCFooterView createFooter() {
        return new RefreshFooterView(mRefreshLayout.getContext())
                .setStyle(0)
                .setTextSize(12)
                .setSpinnerStyle(SpinnerStyle.Scale)
                .setBackgroundColor(ResourceUtils.getColor(R.color.white))
                .setTextColor(ResourceUtils.getColor(R.color.black))
                .build();
    }

    @OnClick(R2.id.iv_back)
    public void back() {
        getParentActivity().onBackPressed();
    }

    /**
     * Resets activePosition so the next release always reports, marks the first play done when
     * visible, and binds the page unconditionally.
     */
    @Override
    public void onPageSelected(View view) {
        activePosition = -1;
        if (userVisible) {
            initialPlayed = true;
        }
        bindVideoView(view);
    }

    /**
     * The scroll listener sets this to false; callers outside this view set it back.
     */
    public void setScrollIdle(boolean idle) {
        scrollIdle = idle;
    }

    public boolean isScrollIdle() {
        return scrollIdle;
    }

    /**
     * Reports ask-price and contact clicks for the new page. It must run before selectedPosition
     * is updated, because the position check compares against the old value.
     */
    public void reportInquiryClicks(int position, View view) {
        if (view == null) {
            return;
        }
        videoView = view.findViewById(R.id.video_view);
        VideoData data = videoView.getData();
        if (videoView != null && data != null && selectedPosition != position) {
            if (data.mAskPrice) {
                VideoStatistics.reportClick("xundijia", data.sourceType, data.getModelId());
            }
            if (data.mConenectPhone) {
                VideoStatistics.reportClick("lianxita", data.sourceType, data.getModelId());
            }
        }
    }

    @Override
    public void onPageChanged(int position, boolean isNext, View view) { //翻页结束
        InteractionConfig.firstEntry = false;
        if (selectedPosition != position && videoType != 1 && getParentActivity() instanceof
                ShortVideoDetailActivity) {
            ((ShortVideoDetailActivity) getParentActivity()).onTabReselected(getCurrentUserId());
        }
        // Binding and the click report both compare against the old selectedPosition, so the
        // assignment must come last.
        bindVideoViewAt(position, view);
        reportInquiryClicks(position, view);
        selectedPosition = position;
    }

    @Override
    public void onPageReleased(boolean isNext, int position, View view) { //滑动页面释放
        releaseVideoView(position, view);
        activePosition = position;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.interaction.fragment.ShortVideoDetailFragment");
        super.onResume();
        if (resumeSuppressed) {
            NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                    "com.ralvadex.interaction.fragment.ShortVideoDetailFragment");
            return;
        }
        // Keeps the screen on while videos are showing; onPause clears the flag.
        Window window = getParentActivity().getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Replays and reports only while visible to the user. A hidden fragment stays paused.
        if (videoView != null && userVisible) {
            videoView.restartPlayback(true);
            reportVideoPlay(videoView.getData(), videoView.getVideoId(), videoType, carModelId);
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ralvadex.interaction.fragment.ShortVideoDetailFragment");
    }

    public void setResumeSuppressed(boolean suppressed) {
        this.resumeSuppressed = suppressed;
    }

    /**
     * Besides pausing, sends a progress report for the current player on every pause.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        Window window = getParentActivity().getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (videoView != null) {
            videoView.pauseIfPlaying();
            VideoData videoData = videoView.getVideoData();
            if (videoData != null && videoData.sourceType == 50) {
                VideoStatistics.reportCarVideoProgress(videoView.getVideoId(), videoView.getProgress(), videoView.getDuration());
            } else {
                VideoStatistics.reportProgress(videoView.getVideoId(), videoView.getProgress(), videoView
                        .getDuration(), videoType);
            }
        }
    }

    /**
     * Releases only the current player; onDestroyView releases the players on all pages.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * The first time both the fragment and the player are visible, playback starts no matter what
     * autoPlay says. After that, becoming visible replays only when autoPlay is on.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (!isVisibleToUser) {
            if (videoView != null) {
                videoView.pauseIfPlaying();
            }
        } else if (videoView != null && videoView.isVisibleToUser) {
            if (!initialPlayed) {
                videoView.startPlayback();
                initialPlayed = true;
            } else {
                if (InteractionFlags.autoPlay) {
                    videoView.restartPlayback(true);
                }
            }
            reportVideoPlay(videoView.getData(), videoView.getVideoId(), videoType, carModelId);
        }
    }

    /**
     * Reads the current videoView and this fragment's own type and car model id. It passes the
     * reported flag and then sets it, so only the first report after a view rebuild sends false.
     */
    public void reportVideoPlay(VideoData data, long videoId, int videoType, String carModelId) {
        VideoStatistics.reportPlay(videoView.getData(), videoView.getVideoId(), this.videoType,
                this.carModelId, reported);
        reported = true;
    }

    @Override
    public void onDestroyView() {
        ActivityRegistrar.unregister(this);
        int childCount = mRecyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mRecyclerView.getChildAt(i).findViewById(R.id.video_view);
            if (view != null) {
                ((ShortVideoView) view).release();
            }
        }
        // Clears ad and alert state from each item that showed one and sets isAgingShowChuChuang.
        // Because adShown and alertShown stay true, cached ads are not reapplied to these items by
        // this fragment instance.
        for (VideoData data : adapter.getDataList()) {
            if (data.isShowChuChuang) {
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentClickEvent(final SelfVideoComment event) {
        if (event != null) {
            // For example, a playerHeight of 1280 sizes the dialog to 1280, while 0 or less falls
            // back to 1300.
            commentDialogFragment = CommentDialogFragment.newInstance(playerHeight > 0 ? playerHeight : 1300);
            commentFragment = CommentFragment.newBuilder()
                    .setGoComment(true)
                    .setProductId("9")
                    .setOpenDialog(true)
                    .setObjectId(event.mVideoId + "")
                    .setShowAttention(true)
                    .setThemeStyle(1)
                    .setHasTitle(true)
                    .setShowContent(false)
                    .setShowPraise(false)
                    .setDialogHeight(playerHeight > 0 ? playerHeight : 1300)
                    .setOnAttentionListener(new CommentFragment.OnAttentionListener() {
                        @Override
                        public void attentionSuccess() {

                        }
                    })
                    .setOnBackClickListener(new CommentFragment.OnBackClickListener() {
                        // Closes the dialog that was current when this listener was built.
                        @Override
                        public void back() {
                            commentDialogFragment.dismiss();
                        }
                    })
                    .setOnCollectListener(new CommentFragment.OnCollectListener() {
                        @Override
                        public void onCollect(CommentBottomNavigation bottomNavigation) {
                            ToastUtils.show("收藏点击");
                        }
                    })
                    .setOnPraiseTopicListener(new CommentFragment.OnPraiseTopicListener() {
                        @Override
                        public void pariseTopic(CommentBottomNavigation bottomNavigation) {
                            ToastUtils.show("点赞点击");
                        }
                    }).setCommentCommitListener(new CommentFragment.OnCommentCommmitListener() {
                        // Updates the count for the video in the event, through whatever player is
                        // current when the comment is committed.
                        @Override
                        public void commitComment(int commentNum) {
                            if (getVideoView() != null && getVideoView().getControllerView() != null) {
                                getVideoView().getControllerView().updateCommentCount(event.mVideoId, commentNum);
                            }
                        }
                    }).addOnScrollListener(new CommentFragment.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                        }
                    })
                    .build();
            // Shown under the tag "5555" in the child fragment manager.
            commentDialogFragment.show(getChildFragmentManager(), "5555");
        }
    }

    /**
     * Attaches the comment fragment only if both objects exist and the dialog is still added. This
     * avoids calling initView on a dismissed dialog.
     */
    @Override
    public void onViewLoaded() {
        if (commentDialogFragment != null && commentFragment != null
                && commentDialogFragment.isAdded()) {
            commentDialogFragment.initView(commentFragment);
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.ralvadex.interaction.fragment.ShortVideoDetailFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.interaction.fragment.ShortVideoDetailFragment");
    }
}
