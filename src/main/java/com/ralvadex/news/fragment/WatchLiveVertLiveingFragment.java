/*
 * Plays a live room's stream or replay in a vertical layout, with a chat list, like hearts, car
 * and red-package cards, and image sharing around it. onActivityCreated reads the LiveModel from
 * the arguments, then builds the views, the chat and remind presenters, and the floating-window
 * hook, in that order, because each later step reads what an earlier one created.
 * LiveChatPresenter reports results back through the callback methods here: comments, chat lines,
 * likes, viewer count, live status, cars and the share image. The paused, wasPlaying and
 * mobilePlayAllowed fields are shared by the lifecycle methods, the MobileAlertView listeners and
 * FloatWindow, so playback pauses on stop and resumes on start from the float window's saved
 * position.
 */
package com.ralvadex.news.fragment;

import presenter.LiveChatContract;
import common.LiveChatPresenter;
import common.RxConsumer;
import common.RxSchedulers;
import common.ShareInterceptor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.data.SourceCache;
import com.ralvadex.lib.player.bean.VideoSource;
import com.ralvadex.lib.player.detail.BpVideoView;
import com.ralvadex.lib.player.detail.VideoPlayListener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libshare.ShareManager;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.ralvadex.live.model.LiveChatMsg;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.activity.WatchLiveActivity;
import com.ralvadex.news.adapter.LiveCommentAdapter;
import com.ralvadex.news.analytics.LiveStats;
import com.ralvadex.news.analytics.StatsTracker;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.comm.data.model.RelevantCarNewModel;
import com.ralvadex.news.comm.util.PlayTimer;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.RedPackageActivityModel;
import com.ralvadex.news.model.event.NetChangeEvent;
import com.ralvadex.news.model.itemmodel.RelevantCar;
import com.ralvadex.news.untils.CityUtils;
import com.ralvadex.news.untils.UserManager;
import com.ralvadex.news.widget.live.AlertHelper;
import com.ralvadex.news.widget.live.LiveBottomView;
import com.ralvadex.news.widget.live.LiveCarModelCard;
import com.ralvadex.news.widget.live.LiveGoDealerH5Card;
import com.ralvadex.news.widget.live.LiveRedPackageCard;
import com.ralvadex.news.widget.live.LiveRemindPresenter;
import com.ralvadex.news.widget.live.LiveTitleView;
import com.ralvadex.news.widget.live.MobileAlertView;
import com.ralvadex.news.widget.live.SimpleCirclyRefreshHeader;
import com.ralvadex.news.widget.live.floatwindow.FloatWindow;
import com.ralvadex.news.widget.live.floatwindow.FloatWindowListener;
import com.ralvadex.news.widget.view.HeartLayoutNew;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarono.library.ylog.YLog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 竖版直播  直播中
 */
@NBSInstrumented
public class WatchLiveVertLiveingFragment extends BaseNewsFragment implements LiveChatContract.Callback, LiveRemindPresenter.Callback, LiveRemindPresenter.LiveRemindListener,
        OnRefreshListener{

    /**
     * Number of comments asked for in each loadComments call, both for the first page in
     * initPresenter and for each pull-to-refresh page in onRefresh.
     */
    public static final int PAGE_SIZE = 20;

    public NBSTraceUnit traceUnit;

    /**
     * hideControls and showControls toggle this bottom bar together with the refresh layout, the
     * car/red-package row and the heart layout.
     */
    @BindView(R2.id.live_bottom)
    LiveBottomView mLiveBottom;

    @BindView(R2.id.comment_refresh)
    BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.rcv_comments)
    RecyclerView mRecyclerview;
    @BindView(R2.id.live_title)
    LiveTitleView mLiveTitleView;
    /**
     * Player for the stream or replay. Its play events drive control visibility, the play timer
     * and the enter stat, and onDestroyView releases it.
     */
    @BindView(R2.id.vodView)
    BpVideoView mBpVideoView;
    /**
     * setPusherPaused shows this banner when livestatus becomes 4, or when the alert action finds
     * livestatus 4 on a status-2 room.
     */
    @BindView(R2.id.tv_pusher_paused)
    TextView mPusherPausedView;
    @BindView(R2.id.live_car_model_card)
    LiveCarModelCard mLiveCarModelCard;
    @BindView(R2.id.live_red_package_card)
    LiveRedPackageCard mLiveRedPackageCard;
    @BindView(R2.id.live_red_package_car_model)
    LinearLayout mLlyCarModelAndRedPackage;
    @BindView(R2.id.go_dealer_h5_card)
    LiveGoDealerH5Card mGoDealerH5Card;
    /**
     * Playback goes through this view. playLive and startPlayback install AlertListener objects
     * whose onAlertAction loads or resumes the video, and setVodController gives the view direct
     * control of the player.
     */
    @BindView(R2.id.mobilealert)
    MobileAlertView mMobileAlertView;
    @BindView(R2.id.hl_dianzan)
    HeartLayoutNew mHlDianzan;

    /**
     * Handler tied to the looper of the thread that constructs the fragment. Only
     * scheduleStatusChanges uses it.
     */
    private Handler handler = new Handler();

    private LiveChatPresenter chatPresenter;
    private LiveRemindPresenter liveRemindPresenter;

    private LiveModel liveModel;
    private LiveCommentAdapter commentAdapter;
    private LinearLayoutManager layoutManager;
    private PlayTimer playTimer;
    /**
     * Pending 5-second timer that brings the chat back to the latest message. It is disposed
     * before a new one is set, whenever scrolling starts again, and in onDestroyView, so it cannot
     * fire after the views are gone.
     */
    private Disposable loadMoreDisposable;

    /**
     * Records whether the replay was playing when last checked. pausePlayback (while the float
     * window is not showing) and shouldShowFloat set it, the status-4 alert action in
     * startPlayback reads it, and startPlayback sets it back to false.
     */
    boolean wasPlaying = false;
    /**
     * Starts as true so the first onStart runs startPlayback. resumeIfPaused and pauseIfResumed
     * flip it, so the repeated calls from onStart/onResume and from onStop/onFloatRestore each act
     * only once per change.
     */
    private boolean paused = true;
    /**
     * Keeps trackEnter to a single enter-room stat per fragment instance, even if player event
     * 2003 arrives more than once.
     */
    private boolean analyticsSent;
    /**
     * Copied from SourceCache on each onResume and passed to the enter and leave stats.
     */
    private String sourcePage;
    private String sourceId;
    private List<RelevantCar> relevantCars;
    /**
     * Created lazily in onShare and reused afterwards. onShareImage calls imgUrl on it, so onShare
     * must have run before an image arrives.
     */
    private ShareRequest shareRequest;
    /**
     * Platform chosen in the share interceptor, kept until onShareImage passes it to ShareManager.
     */
    private int sharePlatform;
    /**
     * Null until the first alert action, then set once to AlertHelper.check's answer for that
     * action and never overwritten. The stats calls treat null as true.
     */
    private Boolean mobilePlayAllowed;

    /**
     * Public no-arg constructor, which Android needs to re-create fragments. It sets the page
     * title but adds none of the mapData entries that the two-argument constructor adds.
     */
    public WatchLiveVertLiveingFragment() {
        setPtitle("shupingzhibojianye");
    }
    /**
     * Adds dtype, pid and com_ratio entries to the inherited mapData. The lint suppression is
     * there because Android expects fragments to have only a default constructor. newInstance
     * passes the model's liveid and status.
     */
    @SuppressLint("ValidFragment")
    public WatchLiveVertLiveingFragment(String pid, int comRatio) {
        this.mapData.put("dtype", "live");
        this.mapData.put("pid", pid);
        this.mapData.put("com_ratio", comRatio);
        setPtitle("shupingzhibojianye");
    }

    /**
     * Serializes the model into the arguments under "model", which readArguments reads back. The
     * model also supplies the constructor's pid and com_ratio, so it must not be null.
     */
    public static WatchLiveVertLiveingFragment newInstance(LiveModel liveModel) {
        Bundle args = new Bundle();
        args.putSerializable("model", liveModel);

        WatchLiveVertLiveingFragment fragment = new WatchLiveVertLiveingFragment(String.valueOf(liveModel.liveid), liveModel.status);
        fragment.setArguments(args);

        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The begin and end tracing calls bracket the view creation, so the timing covers only the
        // inflation.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.news.fragment.WatchLiveVertLiveingFragment", container);
        View view = createView(R.layout.news_fragment_watchlive_vertial_liveing, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.news.fragment.WatchLiveVertLiveingFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setVisible(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so onNetChangeEvent receives events
        // only while the view exists.
        EventBus.getDefault().register(this);

        // readArguments must run first, since the three calls after it read liveModel.
        // initPresenter also uses liveRemindPresenter, which initViews creates.
        readArguments();
        initViews();
        initPresenter();
        initFloatWindow();
    }

    /**
     * Attaches the shared FloatWindow singleton to this activity. The listener lets the window ask
     * whether it may appear, read the playback position, and tell the fragment when it shows or
     * restores.
     */
    private void initFloatWindow() {
        FloatWindow.getInstance().attach(getActivity());
        if (liveModel != null) {
            FloatWindow.getInstance().setLiveModel(liveModel);
        }
        FloatWindow.getInstance().setListener(new FloatWindowListener() {
            @Override
            public boolean shouldShowFloat() {
                if (liveModel == null) {
                    return false;
                }
                // A status-2 room always allows the float window. A status-4 room allows it only
                // when the replay is, or was, playing.
                if (liveModel.status == 2) {
                    return true;
                }
                if (liveModel.status == 4 &&
                        mBpVideoView != null) {
                    // After onStop the player is already paused, so the value pausePlayback
                    // captured is returned instead of asking the player.
                    if (paused) {
                        return wasPlaying;
                    }
                    // Otherwise the player is sampled now, and the result is stored for the next
                    // pausePlayback or startPlayback.
                    wasPlaying = mBpVideoView.isPlaying();
                    FloatWindow.log("直播间检查状态 = " + wasPlaying);
                    return wasPlaying;
                }
                return false;
            }
            @Override
            public float getPlaybackTime() {
                // Returns 0 once the player reference is null.
                return mBpVideoView == null ? 0 : mBpVideoView.getCurrentPlaybackTime();
            }
            @Override
            public void onFloatShow() {
                // Pauses the page player and stops the play timer, so the timer does not run while
                // the float window is showing.
                if (mBpVideoView != null) {
                    mBpVideoView.pause();
                    YLog.tag("isPlaying").d("onPause");
                    playTimer.stop();
                    YLog.tag("isPlaying").d(WatchLiveVertLiveingFragment.this.hashCode() + "  onFloatWindowShow = " + wasPlaying);
                }
            }

            @Override
            public void onFloatRestore() {
                // Goes through pauseIfResumed so the paused flag stays in step with the player. If
                // the fragment is already paused, nothing happens.
                pauseIfResumed();
            }
        });
    }

    /**
     * Leaves liveModel null when the fragment has no arguments.
     */
    private void readArguments() {
        if (getArguments() != null) {
            liveModel = (LiveModel) getArguments().getSerializable("model");
        }
    }

    private void initViews() {
        // Controls start hidden. Player events 2013 and 2004 show them, while 7801, -2301 (only
        // while resumed) and the end of a status-4 replay hide them again.
        hideControls();

        // Created before any listener that starts or stops it is installed.
        playTimer = new PlayTimer();
        mRefreshLayout.setRefreshHeader(new SimpleCirclyRefreshHeader(getActivity()));
        mRefreshLayout.setHeaderHeight(DensityUtils2.dp2px(16.0F));
        mRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh, which loads more comments through onRefresh, is enabled for status 4 or
        // while isLivingStatus() is true. onCommentsLoaded turns it off once a page comes back
        // empty.
        if((liveModel != null && liveModel.status == 4) || liveModel.isLivingStatus()){
            mRefreshLayout.setEnableRefresh(true);
        }else{
            mRefreshLayout.setEnableRefresh(false);
        }
        // Only pull-down is used, so load-more and the overscroll effects are turned off.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        if(liveModel != null){
            // A status-2 room prepares the player at once. A status-4 room turns off autoplay and
            // looping.
            if (liveModel.status == 2) {
                mBpVideoView.prepare();
            } else if (liveModel.status == 4) {
                mBpVideoView.setAutoPlay(false);
                mBpVideoView.setLoop(false);
            }
        }
        // Each method checks for a null mBpVideoView before touching the player.
        mMobileAlertView.setVodController(new MobileAlertView.VodController() {
            @Override
            public void play() {
                if (mBpVideoView != null) {
                    mBpVideoView.play();
                }
            }

            @Override
            public void pause() {
                if (mBpVideoView != null) {
                    mBpVideoView.pause();
                    YLog.tag("isPlaying").d("onPause");
                }
            }

            @Override
            public boolean isPlaying() {
                return mBpVideoView != null && mBpVideoView.isPlaying();
            }

            @Override
            public boolean isVisible() {
                return mBpVideoView != null && mBpVideoView.getVisibility() == View.VISIBLE;
            }
        });

        commentAdapter = new LiveCommentAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mRecyclerview.setAdapter(commentAdapter);
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // getItemCount() > getChildCount() means the list holds more items than are laid
                // out. Example: with 30 items, 8 children and the last visible index at 20, a
                // timer is set; with the last visible index at 29, nothing is scheduled. Only
                // status-2 rooms get the timer.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    if (liveModel.status == 2 &&
                            layoutManager.getItemCount() > recyclerView.getChildCount() && lastVisiblePosition != layoutManager.getItemCount() - 1) {
                        // 不在底部，5s之后自动回到底部
                        if (loadMoreDisposable != null && !loadMoreDisposable.isDisposed()) {
                            loadMoreDisposable.dispose();
                        }
                        // The timer runs on RxJava's computation scheduler by default, and
                        // observeOn moves delivery to the main thread because scrollToLatest
                        // touches views.
                        loadMoreDisposable = Observable.timer(5L, TimeUnit.SECONDS).observeOn(RxSchedulers.mainThread()).subscribe(new RxConsumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                scrollToLatest();
                            }
                        });
                    }
                } else {
                    // Any dragging or settling cancels a pending jump, so the list does not move
                    // while the user is scrolling.
                    if (loadMoreDisposable != null && !loadMoreDisposable.isDisposed()) {
                        loadMoreDisposable.dispose();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mBpVideoView.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void onPlayEvent(int event) {
                // Player event codes handled here: 2013 and 2004 show the controls, 2003 sends the
                // one-time enter stat, 7801 stops the timer and hides the controls, and 7802
                // restarts the timer. Other codes are ignored.
                switch (event) {
                    case -2301:
                        if (isResumed()) {
                            hideControls();
                        }
                        break;
                    case 2013:
                        showControls();
                        break;
                    case 2004:
                        showControls();
                        break;
                    case 2003:
                        trackEnter(liveModel);
                        break;

                    case 7801:
                        playTimer.stop();
                        hideControls();
                        break;

                    case 7802:
                        playTimer.start();
                        break;
                }
            }

            @Override
            public void onPlayInfo(VideoSource bpVideoSource) {

            }

            // For status 2, the end of the stream goes to setLiveStatus(3), which stops the
            // realtime chat and informs the activity. For status 4, only the controls are hidden.
            @Override
            public void onPlayComplete() {
                if (liveModel.status == 2) {
                    setLiveStatus(3);
                } else if (liveModel.status == 4) {
                    hideControls();
                }
            }
        });

        // Uses liveid 0 when no model was read.
        liveRemindPresenter = new LiveRemindPresenter(getActivity(), liveModel != null ? liveModel.liveid : 0);
        liveRemindPresenter.setCallback(this);
        liveRemindPresenter.setLiveRemindListener(this);
        if (liveModel != null) {
            // The like count, title and bottom bar are bound only when a model exists.
            mHlDianzan.setZanCount(liveModel.likes);
            mLiveTitleView.bind(liveModel, liveRemindPresenter);
            mLiveBottom.bind(liveModel, liveRemindPresenter);
        }

        // Each tap sends a dianzan stat, and onHeartCount passes its counts to
        // chatPresenter.sendZan. initPresenter creates chatPresenter right after initViews.
        mHlDianzan.setHeartListener(new HeartLayoutNew.HeartListener() {
            @Override
            public void onHeartClick() {
                StatsTracker.getInstance()
                        .action("dianzan")
                        .liveId(liveModel == null ? "" : liveModel.liveid)
                        .source("live")
                        .send();
            }

            @Override
            public void onHeartCount(int count) {
                chatPresenter.sendZan(count);
            }
        });

        mGoDealerH5Card.bind(liveModel, liveRemindPresenter);
    }

    /**
     * showControls and hideControls toggle the same four views. A new control added to one of them
     * needs the matching line in the other.
     */
    private void showControls() {
        mLiveBottom.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mLlyCarModelAndRedPackage.setVisibility(View.VISIBLE);
        mHlDianzan.setVisibility(View.VISIBLE);
    }

    private void hideControls() {
        mLiveBottom.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mLlyCarModelAndRedPackage.setVisibility(View.GONE);
        mHlDianzan.setVisibility(View.GONE);
    }

    /**
     * Creates the chat presenter for this live id and loads the related cars. Status 2 also starts
     * realtime messages. Statuses 2 and 4 set up playback and load the first comment page from
     * startId 0, with newlyLoaded true, so a living room scrolls to the newest message.
     */
    private void initPresenter() {
        chatPresenter = new LiveChatPresenter(liveModel.liveid + "", this);
        if (liveModel != null) {
            chatPresenter.loadCars(liveModel.serialIds + "", liveModel.dealerId);
            if (liveModel.status == 2 && chatPresenter != null) {
                chatPresenter.startRealtime();
            }
            if (liveModel.status == 2 || liveModel.status == 4) {
                playLive(liveModel);
                if (chatPresenter != null) {
                    chatPresenter.loadComments(0, PAGE_SIZE, true);
                }
            }
            if (liveModel.userInfo != null) {
                liveRemindPresenter.setUserId(liveModel.userInfo.uid + "");
            }
        }
    }

    /**
     * Builds a VideoSource from the model's play URL, title and living flag, but does not start
     * playing here. The source is loaded, or the paused banner shown, only when MobileAlertView
     * calls onAlertAction on the listener installed below.
     */
    public void playLive(LiveModel liveModel) {
        if (liveModel == null) {
            return;
        }
        VideoSource source = new VideoSource();
        source.url = liveModel.fetchPlayUrl();
        source.title = liveModel.title;
        source.living = liveModel.isLivingStatus();

        mMobileAlertView.setActionListener(new MobileAlertView.AlertListener() {
            @Override
            public void onAlertAction(int action) {

                // Only the first alert decision is kept for the stats.
                if (mobilePlayAllowed == null) {
                    mobilePlayAllowed = isAllowed(action);
                }
                if (mBpVideoView != null) {
                    playTimer.start();
                    // Reads the fragment's own liveModel, not the parameter. For status 2 with
                    // livestatus 4, it shows the controls and the paused banner instead of loading
                    // the stream. For status 2 with any other livestatus, it loads the source. For
                    // any other status, it clears the banner and then loads the source.
                    if (WatchLiveVertLiveingFragment.this.liveModel.status == 2) {
                        if (WatchLiveVertLiveingFragment.this.liveModel.livestatus == 4) {
                            showControls();
                            setPusherPaused(true);
                        } else {
                            mBpVideoView.setDataSource(source);
                        }
                    } else {
                        setPusherPaused(false);
                        mBpVideoView.setDataSource(source);
                    }
                }
            }

            @Override
            public boolean isAllowed(int action) {
                return AlertHelper.check(this, action);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (commentAdapter != null) {
            int startId = 0;
            if (commentAdapter.getItemCount() > 2) {
                // 首条消息的弹幕id
                LiveChatMsg firstMsg = (LiveChatMsg) commentAdapter.getData().get(1);
                startId = firstMsg.barrageId;
            } else {
                startId = 0;
            }
            chatPresenter.loadComments(startId, PAGE_SIZE, false);

            StatsTracker.getInstance()
                    .action("pinglunxiala")
                    .liveId(liveModel.liveid)
                    .source("live")
                    .send();
        }
    }

    @Override
    public void onCommentsLoaded(List<LiveChatMsg> comments, boolean newlyLoaded) {
        // Ends the refresh at once with no delay in every case. An empty or null page turns
        // refresh off, and nothing in this class turns it back on after initViews.
        mRefreshLayout.finishRefresh(0);
        if (CollectionUtils.isEmpty(comments)) {
            mRefreshLayout.setEnableRefresh(false);
        } else if (commentAdapter != null) {
            // Only the first page (newlyLoaded) of a living room jumps to the newest message.
            // Refresh pages, and any page for a room that is not living, scroll to position 0.
            boolean liveing = false;
            if (newlyLoaded && liveModel != null && liveModel.isLivingStatus()) {
                liveing = true;
            }
            commentAdapter.addAll(comments);
            if (liveing) {
                scrollToLatest();
            } else {
                mRecyclerview.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onRefreshDone() {
        // Ends the refresh with the default delay, unlike the immediate finish in
        // onCommentsLoaded.
        if(mRefreshLayout != null){
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onZan() {
        if(mHlDianzan != null){
            mHlDianzan.playHeart();
        }
    }

    @Override
    public void onShareImage(String url) {
        // Second half of the image share started in onShare. It dismisses the loading dialog the
        // interceptor showed, then shares the generated image to the platform saved in
        // sharePlatform. An empty url ends the flow with a failure toast.
        LoadingDialog.dismiss(getActivity());
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(DensityUtils2.getString(R.string.news_live_picture_share_fail));
            return;
        }
        shareRequest.imgUrl(url);
        ShareManager.getInstance().share(sharePlatform, shareRequest, getParentActivity());
        ShareManager.getInstance().addShareListener(new ShareManager.ShareListener() {
            @Override
            public void onShareSuccess() {
            }

            @Override
            public void onShareFail() {
            }
        });
    }

    @Override
    public void onRedPackage(RedPackageActivityModel model) {
        // A null model hides the red-package card; otherwise the card is bound with the remind
        // presenter.
        if (model != null) {
            mLiveRedPackageCard.bind(model, liveRemindPresenter);
        } else {
            mLiveRedPackageCard.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when no model was read.
     */
    @Override
    public boolean isDealerLive() {
        return liveModel != null && liveModel.isDealerLive();
    }

    @Override
    public void onChatMsg(LiveChatMsg message) {
        // 过滤自己发的消息
        if (message.userId != UserManager.getInstance().getUserId()) {
            addComment(message);
        }
    }

    /**
     * Checks whether the last item was visible before adding, because after the add the item count
     * has grown and the check would no longer match. Example: with 10 items and the last visible
     * index at 9, the message is added and the list scrolls to index 10; with the last visible
     * index at 6, the message is added without scrolling.
     */
    public void addComment(LiveChatMsg message) {
        if (commentAdapter == null || mRecyclerview == null) {
            return;
        }
        boolean needScroll = false;
        if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            needScroll = true;
        }
        commentAdapter.add(message);
        if (needScroll) {
            scrollToLatest();
        }
    }

    @Override
    public void onZanCount(int sendCount) {
        // Passes the like count from the socket to the heart layout.
        mHlDianzan.setSocketZanCount(sendCount);
    }

    /**
     * Skips the user's own entry only when logged in with a nonzero id. Any other entry gets the
     * fixed join text and goes into the list like a chat line.
     */
    @Override
    public void onEnterRoom(LiveChatMsg message) {
        if (message == null) {
            return;
        }
        if (UserManager.getInstance().isLogin() && message.userId != 0
                && message.userId == UserManager.getInstance().getUserId()) {
            return;
        }
        message.text = "进入直播间";
        addComment(message);
    }

    /**
     * Status 2 is ignored. Any other value is stored in livestatus and passed to FloatWindow
     * before the null checks. Then 3 stops the realtime chat and forwards the status to
     * WatchLiveActivity (a failure there is only printed), 4 pauses the player and shows the
     * banner, and 1 hides the banner and reruns playLive unless the player is already playing or
     * MobileAlertView is visible.
     */
    @Override
    public void setLiveStatus(int status) {
        if (status == 2) {
            return;
        }
        liveModel.livestatus = status;
        FloatWindow.getInstance().setLiveStatus(status);
        if (liveModel == null || chatPresenter == null || mPusherPausedView == null) {
            return;
        }
        if (status == 3) {
            chatPresenter.stopRealtime();
            try {
                ((WatchLiveActivity) getActivity()).setLiveStatus(status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (status == 4) {
            if (mBpVideoView != null) {
                mBpVideoView.pause();
                YLog.tag("isPlaying").d("onPause");
            }
            setPusherPaused(true);
        } else if (status == 1) {
            setPusherPaused(false);
            if(mBpVideoView != null){
                if (mBpVideoView.isPlaying()) {
                    return;
                }
                if (mMobileAlertView.getVisibility() == View.VISIBLE) {
                    // 显示提示换wifi
                    return;
                }
                playLive(liveModel);
            }
        }
    }

    /**
     * The parameter shadows the paused field and does not change it.
     */
    private void setPusherPaused(boolean paused) {
        mPusherPausedView.setVisibility(paused ? View.VISIBLE : View.GONE);
    }

    /**
     * Null-checked so that a count arriving without a bound title view is ignored.
     */
    @Override
    public void onViewerCount(int count) {
        if (mLiveTitleView != null) {
            mLiveTitleView.setViewerCount(count);
        }
    }

    /**
     * Guards on isAdded and on the views, so a late timer or presenter callback does nothing once
     * the fragment is detached. Offset 0 aligns the last item with the top of the list area.
     */
    private void scrollToLatest() {
        if (isAdded() && mRecyclerview != null && layoutManager != null && commentAdapter != null) {
            layoutManager.scrollToPositionWithOffset(commentAdapter.getItemCount() - 1, 0);
        }
    }

    /**
     * Sets the play timer's elapsed value to the position FloatWindow saved.
     */
    private void updateSavedPosition() {
        long seekTime = FloatWindow.getInstance().getSavedPosition();
        if (playTimer != null) {
            playTimer.setElapsed(seekTime);
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.news.fragment.WatchLiveVertLiveingFragment");
        super.onStart();
        // Both onStart and onResume call resumeIfPaused, and the paused flag makes the second call
        // a no-op.
        resumeIfPaused();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.news.fragment.WatchLiveVertLiveingFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.news.fragment.WatchLiveVertLiveingFragment");
        super.onResume();
        // Refreshed on every resume, so trackLeave reports the source that was current most
        // recently.
        sourcePage = SourceCache.getInstance().pageSource;
        sourceId = SourceCache.getInstance().pageId;
        resumeIfPaused();
        // A status-2 room jumps back to the newest message each time the fragment resumes.
        if (liveModel != null && liveModel.status == 2) {
            scrollToLatest();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ralvadex.news.fragment.WatchLiveVertLiveingFragment");
    }

    private void resumeIfPaused() {
        if (paused) {
            paused = false;
            startPlayback();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses playback and saves the playing state, unless the fragment is already paused.
        pauseIfResumed();
    }

    private void pauseIfResumed() {
        if (!paused) {
            paused = true;
            pausePlayback();
        }
    }

    /**
     * Hides the float window, restores the timer's elapsed value, and installs the alert listener
     * that resumes playback. A status-2 room reloads the stream through playLive. Other rooms call
     * play() and seek to FloatWindow's seek time when it is positive, then set it to -1 so it is
     * applied only once. A status-4 room with wasPlaying false stays paused.
     */
    private void startPlayback() {
        FloatWindow.getInstance().hide();
        updateSavedPosition();
        YLog.tag("isPlaying").v("onStart = " + wasPlaying);
        if (mBpVideoView == null) {
            return;
        }
        mMobileAlertView.setActionListener(new MobileAlertView.AlertListener() {
            @Override
            public void onAlertAction(int action) {
                if (mBpVideoView == null || liveModel == null) {
                    return;
                }
                if (mobilePlayAllowed == null) {
                    mobilePlayAllowed = isAllowed(action);
                }
                if (liveModel.status == 4 && !wasPlaying) {
                    return;
                }
                playTimer.start();
                if (liveModel.status == 2) {
                    playLive(liveModel);
                } else {
                    mBpVideoView.play();
                    float seek = FloatWindow.getInstance().getSeekTime();
                    YLog.tag("1234").i(" mBpVideoView.seek = " + seek + "  mBpVideoView.getCurrentPlaybackTime() = " + mBpVideoView.getCurrentPlaybackTime() + "  duration" + mBpVideoView.getDuration());
                    if (seek > 0) {
                        mBpVideoView.seekTo(seek);
                        FloatWindow.getInstance().setSeekTime(-1.0F);
                    }
                }
            }

            @Override
            public boolean isAllowed(int action) {
                return AlertHelper.check(this, action);
            }
        });
        // Set back to false after the listener is installed. The listener reads wasPlaying when an
        // action arrives, not at this point.
        wasPlaying = false;
    }

    /**
     * While the float window is showing, the page player has already been paused by onFloatShow,
     * so wasPlaying keeps the value shouldShowFloat captured instead of reading a paused player.
     */
    private void pausePlayback() {
        if (mBpVideoView != null) {
            if (!FloatWindow.getInstance().isShowing()) {
                wasPlaying = mBpVideoView.isPlaying();
            }
            // 暂停已经开始播放的回放
            mBpVideoView.pause();
            playTimer.stop();
            FloatWindow.log("isPlaying", "onStop = " + wasPlaying);
        }
    }

    @Override
    public void onDestroyView() {
        // trackLeave runs first because it reads the position and duration from the player, which
        // release() below tears down. The listener is cleared so late player events do not reach
        // the hidden views. EventBus, the scroll timer and the realtime chat are all stopped
        // before super.
        trackLeave();

        if (mBpVideoView != null) {
            mBpVideoView.release();
            mBpVideoView.setVideoPlayListener(null);
        }
        EventBus.getDefault().unregister(this);
        if (loadMoreDisposable != null && !loadMoreDisposable.isDisposed()) {
            loadMoreDisposable.dispose();
        }
        if (chatPresenter != null) {
            chatPresenter.stopRealtime();
        }
        super.onDestroyView();
    }

    /**
     * The boolean argument is whether the room has status 2. A null mobilePlayAllowed is reported
     * as true.
     */
    private void trackEnter(LiveModel liveModel) {
        if (liveModel == null) {
            return;
        }
        if (!analyticsSent) {
            LiveStats.enterRoom(liveModel.liveid + "", sourcePage, sourceId, liveModel.status == 2,
                    mobilePlayAllowed == null ? true : mobilePlayAllowed);
            analyticsSent = true;
        }
    }

    private void trackLeave() {
        if (liveModel == null) {
            return;
        }
        // Integer division drops the remainder, so an elapsed value of 95400 is reported as 95.
        // Without a timer, it is 0.
        long playtime = playTimer != null ? playTimer.getElapsed() / 1000 : 0;
        // A status-2 room sends only the play time. Other rooms add the player position and
        // duration, each truncated to long, and send nothing if the player is null.
        if (liveModel.status == 2) {
            LiveStats.leaveRoom(liveModel.liveid + "", playtime, sourcePage, sourceId,
                    mobilePlayAllowed == null ? true : mobilePlayAllowed);
        } else {
            if (mBpVideoView != null) {
                float progress = mBpVideoView.getCurrentPlaybackTime();
                float duration = mBpVideoView.getDuration();
                LiveStats.leaveRoomWithPlay(liveModel.liveid + "",
                        (long) progress, (long) duration, playtime, sourcePage, sourceId,
                        mobilePlayAllowed == null ? true : mobilePlayAllowed);
            }
        }
    }


    /**
     * Repeats every 6 s. At +3 s, setLiveStatus(4) pauses the player and shows the banner; at +6
     * s, setLiveStatus(2) returns at once and the next round is scheduled.
     */
    private void scheduleStatusChanges() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setLiveStatus(4);
            }
        }, 3000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setLiveStatus(2);
                scheduleStatusChanges();
            }
        }, 6000);
    }

    /**
     * A non-empty list in a room that is not a dealer room shows the first car. An empty list or a
     * dealer room hides both cards. The bottom bar gets the whole list in every case, and the
     * comment area is resized afterwards.
     */
    @Override
    public void onCarsLoaded(List<RelevantCarNewModel> cars) {
        if (CollectionUtils.isEmpty(cars)) {
            mLiveCarModelCard.setVisibility(View.GONE);
            mLiveRedPackageCard.setVisibility(View.GONE);
        } else if (liveModel != null && !liveModel.isDealerLive()) {
            showCar(cars.get(0));
        } else {
            mLiveCarModelCard.setVisibility(View.GONE);
            mLiveRedPackageCard.setVisibility(View.GONE);
        }
        mLiveBottom.setCarData(cars);
        adjustRefreshHeight();
    }

    /**
     * Binds the card, asks the presenter for the card details for the current city id, and tags
     * both cards with the serial id. A null model hides only the car card.
     */
    public void showCar(RelevantCarNewModel model) {
        if (model != null) {
            mLiveCarModelCard.setVisibility(View.VISIBLE);
            mLiveCarModelCard.bind(model, liveRemindPresenter);
            if (chatPresenter != null) {
                chatPresenter.loadCarCard(model.serialId, CityUtils.getCityId());
            }
            mLiveCarModelCard.setRefid(model.serialId);
            mLiveRedPackageCard.setRefid(model.serialId);
        } else {
            mLiveCarModelCard.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isReady() {
        // The presenter checks this before delivering results, and it is true only while the
        // fragment is added.
        return isAdded();
    }

    /**
     * Skipped for status 2. Waits for a layout pass in which the comment area has a positive top.
     * If that top is above minTop, the area is shrunk by the overlap and listening stops. Example
     * at 3x density with a 1920 px screen: minTop = 960 + 84 = 1044; with the top at 900,
     * compareHeight is 144 and the height becomes 540 − 144 = 396. A top at or below minTop keeps
     * the listener active for later passes.
     */
    private void adjustRefreshHeight() {
        if (liveModel != null && liveModel.status == 2) {
            return;
        }

        final int maxHeight = DensityUtils2.dp2px(180.0F);
        final int minTop = DensityUtils2.getScreenHeight() / 2 + DensityUtils2.dp2px(28.0F);
        mRefreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    if (mRefreshLayout == null) {
                        return;
                    }
                    int restHeight = mRefreshLayout.getTop();
                    if (restHeight <= 0) {
                        return;
                    }
                    int compareHeight = minTop - restHeight;
                    ViewGroup.LayoutParams refreshParams = mRefreshLayout.getLayoutParams();
                    if (compareHeight > 0) {
                        refreshParams.height = maxHeight - compareHeight;
                        mRefreshLayout.setLayoutParams(refreshParams);
                        // remove the listener
                        mRefreshLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                } catch (Exception e) {
                    // Errors inside the layout callback are printed rather than thrown.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The user's own sent comment is added here, which is why onChatMsg drops messages that carry
     * the user's id.
     */
    @Override
    public void onCommentSent(LiveChatMsg msg) {
        addComment(msg);
        ToastUtils.show(getString(R.string.news_live_send_comment_succeed));
    }

    @Override
    public void onCommentError(String msg) {
        // Falls back to the generic failure text when the presenter gives no message.
        ToastUtils.show(TextUtils.isEmpty(msg) ? getString(R.string.news_live_send_comment_fail) : msg);
    }

    /**
     * Delivered on the main thread, because MobileAlertView may change its views in response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChangeEvent(NetChangeEvent event) {
        mMobileAlertView.onNetChanged(event);
    }

    /**
     * First half of the image share. The interceptor saves the platform, shows a loading dialog,
     * asks the presenter for a share image and returns true. onShareImage completes the share once
     * the url arrives.
     */
    @Override
    public void onShare() {
        if (shareRequest == null) {
            shareRequest = new ShareRequest();
        }
        shareRequest.staticsInfo(new StaticsInfo(liveModel == null ? "" : String.valueOf(liveModel.liveid), "vlive"));
        shareRequest.shareType(1);
        shareRequest.intercepter(new ShareInterceptor() {
            @Override
            public boolean intercept(int platformType) {
                sharePlatform = platformType;
                if (chatPresenter != null) {
                    LoadingDialog.show(getParentActivity(), "图片生成中...");
                    chatPresenter.requestShareImage(liveModel.liveid + "");
                }
                return true;
            }
        });
        shareRequest.excute(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class's setup is included in the
        // measurement.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // Reports the session pause with the current visibility before the base pause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

}
