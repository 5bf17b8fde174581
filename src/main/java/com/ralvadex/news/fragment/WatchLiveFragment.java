/*
 * Runs the watch-live screen. It reads a LiveModel from the fragment arguments and builds the
 * video player, the anchor header, the follow button and a two-page tab pager (interaction and
 * introduction). One LiveRoomPresenter2 is shared with the interaction tab and the bottom chat
 * bar. The presenter calls back through the LiveRoomView methods here with chat messages, follow
 * results, visit and like counts, car info and share config, and most of these are forwarded to
 * the interaction tab or to a widget. A red-packet countdown runs in repeating 30-minute cycles,
 * and each finished cycle starts a packet rain. EventBus events bring follow changes, comments and
 * notice updates into the screen, and the lifecycle methods pause, resume and release the player
 * and send watch-time analytics.
 */
package com.ralvadex.news.fragment;

import io.reactivex.functions.Consumer;

import presenter.ExtraBtnListener;
import presenter.LiveRoomContract2;
import presenter.LiveRoomPresenter2;
import presenter.NewsPrefs;
import presenter.ProgressListener;
import presenter.QaNavigator;
import presenter.ValueListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.data.DataManager;
import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.redpacket.RedPacketManager;
import com.ralvadex.libcommon.redpacket.view.RedPacketRainView;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.ralvadex.live.model.LiveChatMsg;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.TabFragmentPagerAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.LiveAnalytics;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.CarInfoLiveBean;
import com.ralvadex.news.model.FirstWatchLive;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.ShareConfig;
import com.ralvadex.news.model.ShareData;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.model.event.WatchLiveCommentAddEvent;
import com.ralvadex.news.model.event.WatchLiveCommentSendEvent;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.WatchTimer;
import com.ralvadex.news.untils.RouteBuilder;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.TimeUtils;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.HeartLayout;
import com.ralvadex.news.widget.XunJiaLayout;
import com.ralvadex.news.widget.live.LiveAnchorView;
import com.ralvadex.news.widget.video.BottomViewInWatchLive;
import com.ralvadex.news.widget.video.WatchLVideoView;
import com.ralvadex.news.widget.video.WatchLiveVideoContainer;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusButton;
import com.ralvadex.news.widget.view.LiveNoticeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.ijk.media.player.IMediaPlayer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 观看直播Fragment
 */
@NBSInstrumented
public class WatchLiveFragment extends BaseNewsFragment implements LiveRoomContract2.LiveRoomView,
        ViewPager.OnPageChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener{

    /**
     * Page shown first. It equals TAB_INTERACT, so the interaction tab opens unless showLive picks
     * the introduction tab.
     */
    public static final int PAGE_FIRST = 0;//第一个选中的页面

    /**
     * These indexes match the order in which initViews adds fragments to the pager. Every cast on
     * pagerAdapter.getItem(TAB_INTERACT) or getItem(TAB_INTRODUCTION) depends on that order.
     */
    public static final int TAB_INTERACT = 0;//互动
    public static final int TAB_INTRODUCTION = 1;//介绍
    public static final int TAB_COUNT_MIN = 1;

    /**
     * 30 * 60,000 = 1,800,000 ms, one countdown cycle of 30 minutes. It is also the fallback when
     * no positive saved time exists.
     */
    public static final long COUNTDOWN_DURATION_MS = 30 * 60_000;
    /**
     * Preference key where onPause stores the remaining countdown milliseconds and
     * startCountdownFromPrefs reads them back.
     */
    public static final String COUNTDOWN_TIME_KEY = "news_sp_key_countdown_time";

    private static final String LIVE_ID_KEY = "live_id";
    private static final String LIVE_FROM_KEY = "live_from";

    private static final int RED_PAYMENT_LIMIT = 10;

    public static final int STATUS_ENDED = 2;

    private RadioGroup radioGroup;
    /**
     * Last value passed to showCarInfo. Its schema is opened when the inquiry view is clicked, and
     * while it is null that click only sends nothing and does nothing.
     */
    CarInfoLiveBean carInfoLive;
    /**
     * Tracks watch time. showLive starts it, onPause and onResume pause and resume it together
     * with the video, and reportPlayStatistics reads its duration.
     */
    private WatchTimer liveTracker;
    /**
     * Becomes true only when showCarInfo receives isShow == 1. Until then setXunJiaVisible returns
     * without touching the inquiry view.
     */
    private boolean carInfoShown;
    /**
     * Refreshed from DataManager on every onResume and passed, with fromPage, to each play
     * analytics report.
     */
    private String fromSource;
    private String fromPage;

    /**
     * Anchor of the current room. The focus-change event handler compares its uid to ignore follow
     * changes for other users.
     */
    private UserInfo anchorUser;

    private ViewPager viewPager;

    /**
     * 用户头像
     */
    private CircleImageView userImage;
    private TextView authorView;//昵称
    private TextView visitView;

    private TextView titleView;
    private RelativeLayout tipsLayout;
    private ImageView arrowView;
    /**
     * Local follow flag. It starts from the model and is updated by showFollowResult and the
     * focus-change event. A true value suppresses the attention tip and is passed to the presenter
     * when following.
     */
    private boolean isFollowed;

    private LiveAnchorView anchorView;

    /**
     * tab适配器
     */
    private TabFragmentPagerAdapter pagerAdapter;

    /**
     * 底部聊天栏
     */
    private BottomViewInWatchLive bottomView;

    /**
     * 点赞
     */
    private HeartLayout heartLayout;


    /**
     * 视频VideoView
     */
    private WatchLiveVideoContainer videoView;
    private FrameLayout videoContainer;
    private RelativeLayout rootLayout;
    private ShareConfig shareConfig;

    /**
     * presenter
     */
    private LiveRoomContract2.LiveRoomPresenter presenter;

    private FocusButton focusButton;
    private XunJiaLayout xunJiaView;
    private ImageView shareMoreView;
    private String liveId;
    private int liveType;
    /**
     * Copied from the model in showLive. reportPlayStatistics treats 2 as live and 4 as replay;
     * any other value reports nothing.
     */
    private int liveStatus;//当前直播流的状态
    /**
     * Share payload taken from the model in showLive. While it is null, shareLive shows a toast
     * and returns.
     */
    private ShareData shareData;//分享


    //红包
    private boolean rainPending;
    /**
     * Countdown label rewritten on each timer tick. It is visible, together with the description
     * label, only while toggleCountdown has switched the countdown on.
     */
    private TextView redPaymentTimeView;
    private TextView redPaymentDescView;
    private RedPacketRainView redPacketRainView;
    private RelativeLayout redPaymentLayout;

    private FrameLayout radioGroupRoot;
    private LiveNoticeView liveNoticeView;

    //倒计时
    private CountDownTimer countDownTimer;
    /**
     * Remaining milliseconds of the current cycle, overwritten on every tick. onPause saves it and
     * onResume restarts from it, so a paused cycle continues where it stopped rather than starting
     * a fresh 30 minutes.
     */
    private long countdownMs = COUNTDOWN_DURATION_MS;
    private LiveModel liveModel;
    /**
     * Zero means the portrait top margin has not been measured yet. adjustNoticeLayout then reads
     * the tab bar's bottom after layout and caches it here.
     */
    private int noticeTopMargin = 0;//直播间公告距离顶部高度
    /**
     * Set by reportWatchStart after its first report, so the play-start event goes out at most
     * once per fragment instance.
     */
    private boolean hasReported;
    private int relativeTime;

    /**
     * No-argument constructor for fragment recreation. The model then comes only from the
     * arguments Bundle read in readArguments.
     */
    public WatchLiveFragment() {
    }

    /**
     * Fills the inherited mapData with page-tracking values. newInstance passes the live id as pid
     * and the live status as com_ratio.
     */
    @SuppressLint("ValidFragment")
    public WatchLiveFragment(String pid, int com_ratio) {
        mapData.put("dtype", "live");
        mapData.put("pid", pid);
        mapData.put("com_ratio", com_ratio);
        setPtitle("zhiboxiangqingye");
    }

    public NBSTraceUnit _nbs_trace;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.news.fragment.WatchLiveFragment", container);
        // Only inflates the layout here. Views are looked up later in initViews, which runs from
        // onViewCreated.
        View view = inflater.inflate(R.layout.news_fragment_watchlive, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.news.fragment.WatchLiveFragment");
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. liveTracker must exist before initViews because showLive calls
        // liveTracker.start(). readArguments must run before initViews because the presenter is
        // built with liveId and showLive reads liveModel.
        setVisible(true);
        liveTracker = new WatchTimer();
        readArguments();
        initViews();
    }

    /**
     * Returns early unless showCarInfo has marked car info as shown, so a caller cannot reveal the
     * inquiry view before the data says it may.
     */
    public void setXunJiaVisible(boolean visible) {
        if (!carInfoShown || xunJiaView == null) {
            return;
        }
        xunJiaView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Null-checked because this can be called before initViews has found the view.
     */
    public void setShareMoreVisible(boolean show) {
        if (shareMoreView != null)
            shareMoreView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.news.fragment.WatchLiveFragment");
        super.onResume();
        // Player and tracker are resumed together so the tracked watch time follows actual
        // playback. The null check skips both before showLive has created the player.
        if (null != videoView) {
            videoView.resume();
            liveTracker.resume();
        }

        // The countdown restarts only if a timer exists and rainPending is still true. It
        // continues from countdownMs, e.g. 600,000 ms left at pause resumes as a 10-minute
        // countdown.
        if (countDownTimer != null && rainPending) {
            startCountdown(countdownMs);
        }
        // 获取公共参数：来自哪里
        fromPage = DataManager.getInstance().fromPage;
        fromSource = DataManager.getInstance().fromSource;
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.WatchLiveFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        if (null != videoView) {
            videoView.pause();
            liveTracker.pause();
        }

        // Saves the remaining time and cancels the ticking timer. onResume later creates a new
        // timer from countdownMs.
        if (countDownTimer != null) {
            NewsPrefs.putLong(COUNTDOWN_TIME_KEY, countdownMs);
            NewsPrefs.clearAll();
            countDownTimer.cancel();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 直播开始上报
     */
    private void reportWatchStart(LiveModel liveModel) {
        // Reports only for status 2 (live) or 4 (replay); a null model or an earlier report skips
        // it. The fourth argument is true for live, and autoplay is reported as true when no video
        // view exists.
        if (liveModel == null || hasReported) {
            return;
        }
        if (liveModel.status == 2 || liveModel.status == 4) {
            LiveAnalytics.reportPlayStart(liveModel.liveid + "", fromPage, fromSource,
                    liveModel.status == 2, videoView == null ? true : videoView.getIsAutoPlay());
            hasReported = true;
        }
    }

    /**
     * 播放相关上报 Analytics
     * 1、直播播放时间 s
     * 2、直播观看时长 s
     */
    private void reportPlayStatistics() {
        // Returns without reporting when no player was created, so teardown before showLive sends
        // nothing.
        if (videoView == null) {
            return;
        }
        // Both values come from the player in milliseconds and are divided by 1000 below. For
        // example, 125,000 ms is reported as 125.
        long playDurationS = videoView.getPlayDurationMs();
        long playProgerssS = videoView.getPlayProgressMs();
        boolean isAutoPlay = videoView.getIsAutoPlay();

        // A live stream reports only the tracked watch duration. A replay also reports playback
        // position and length. Any other status sends nothing.
        if (liveStatus == 2) { // 直播中的时候上报
            LiveAnalytics.reportLiveDuration(liveId, liveTracker.getWatchDuration(), fromPage, fromSource, isAutoPlay);
        } else if (liveStatus == 4) { // 回播时候上报
            LiveAnalytics.reportReplayDuration(liveId, playProgerssS / 1000, playDurationS / 1000,
                    liveTracker.getWatchDuration(), fromPage, fromSource, isAutoPlay);
        }
    }

    @Override
    public void onDestroyView() {
        // Statistics are sent before super.onDestroyView so the player and tracker still hold
        // their values.
        reportPlayStatistics();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unregistering, no EventBus handler runs on this destroyed fragment. The steps
        // below stop the rain, let the heart layout handle pending likes, release the player,
        // cancel the timer and unsubscribe the presenter, so no tick or callback reaches the dead
        // views.
        EventBus.getDefault().unregister(this);

        ((WatchLInteractFragment) pagerAdapter.getItem(TAB_INTERACT)).refreshComments();

        if (redPacketRainView != null) {
            redPacketRainView.stopRainNow();
        }

        // notifyPendingCount handles likes still pending at teardown. showEnded calls
        // resetPendingCount on the same layout instead.
        heartLayout.notifyPendingCount();
        if (null != videoView) {
            videoView.release();
        }
        if (countDownTimer != null) countDownTimer.cancel();
        if (presenter != null) presenter.unsubscribe();
    }

    /**
     * 入口
     */
    public static WatchLiveFragment newInstance(LiveModel liveModel, int type) {
        // The live id becomes pid and the status becomes com_ratio in the page-tracking
        // constructor. The whole model goes into the arguments under "model", where readArguments
        // reads it back.
        WatchLiveFragment watchLiveFragment = new WatchLiveFragment(liveModel.liveid + "", liveModel.status);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", liveModel);
        watchLiveFragment.setArguments(bundle);

        return watchLiveFragment;
    }

    /**
     * 读取参数
     */
    private void readArguments() {
        // With no arguments, liveId stays null. With arguments but no model, liveId becomes the
        // empty string. Otherwise it is the model's liveid as text.
        Bundle bundle = getArguments();
        if (null != bundle) {
            liveModel = (LiveModel) bundle.getSerializable("model");
            liveId = null == liveModel ? "" : liveModel.liveid + "";
        }
        // Reset so the inquiry view stays hidden until showCarInfo decides otherwise.
        carInfoShown = false;
    }

    /**
     * 初始化View
     */
    private void initViews() {
        liveNoticeView = findViewSafe(R.id.liveNoticeView);
        anchorView = findViewSafe(R.id.live_anchor);
        focusButton = findViewSafe(R.id.fl_focus_container);
        // Starts as not followed. showLive then sets the real state from the model.
        focusButton.setState(FocusButton.State.STATE_NON_FOCUS);
        focusButton.setType(2);

        videoContainer = findViewSafe(R.id.video);
        bottomView = findViewSafe(R.id.bottom);
        // resetHintText is called once here, when the bottom bar is first found.
        bottomView.resetHintText();
        rootLayout = findViewSafe(R.id.root);
        heartLayout = findViewSafe(R.id.zan);
        viewPager = findViewSafe(R.id.viewpager);
        titleView = findViewSafe(R.id.title);
        authorView = findViewSafe(R.id.author);
        visitView = findViewSafe(R.id.visit);
        userImage = findViewSafe(R.id.user_image);
        radioGroupRoot = findViewSafe(R.id.radiogroup_root);
        radioGroup = findViewSafe(R.id.radiogroup);
        tipsLayout = findViewSafe(R.id.tips);
        arrowView = findViewSafe(R.id.arrow);
        xunJiaView = findViewSafe(R.id.xunjia);
        shareMoreView = findViewSafe(R.id.share_view_more);

        // The inquiry view, the tip and its close button all route to this fragment's onClick,
        // which tells them apart by view id.
        xunJiaView.setOnClickListener(this);

        tipsLayout.setOnClickListener(this);
        findViewSafe(R.id.close).setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);

        // The interaction fragment is added first and the introduction second, giving indexes 0
        // and 1 to match TAB_INTERACT and TAB_INTRODUCTION.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        WatchLInteractFragment interactFragment = WatchLInteractFragment.newInstance();
        fragmentList.add(interactFragment);
        fragmentList.add(WatchLIntroductionFragment.newInstance());
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(PAGE_FIRST);

        // One presenter, keyed by liveId, is shared by this view, the interaction tab and the
        // bottom bar. It must be created before showLive, whose listeners call it.
        presenter = new LiveRoomPresenter2(this, liveId);
        interactFragment.setPresenter(presenter);
        bottomView.setPresenter(presenter);

        // Every count reported by the heart layout is forwarded unchanged to presenter.setStatus.
        heartLayout.setCountListener(new HeartLayout.CountListener() {
            @Override
            public void onCount(int count) {
                presenter.setStatus(count);
            }
        });


        // Red-packet views must be found before showLive, because showLive ends in
        // updateRedPaymentVisibility, which uses them.
        initRedPacket();
        showLive(liveModel);



        // Chat range is loaded only when the model names a car or a series by a positive id. The
        // dealer id is passed along as is.
        if(liveModel != null && (liveModel.carId > 0 || liveModel.serialId > 0)){
            presenter.loadChatRange(liveModel.carId, liveModel.serialId, liveModel.dealerId);
        }

        presenter.release();

    }


    @Override
    public void setFollowed(boolean success) {
        // Only records UI-timing status: success when the flag is true, error otherwise.
        startStatisticUiTime(success ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-run after rotation so the notice's width and margin match the new orientation.
        super.onConfigurationChanged(newConfig);
        adjustNoticeLayout();
    }

    /**
     * 调整直播公告宽高
     */
    public void adjustNoticeLayout() {
        // In landscape, the notice is half as wide as getScreenHeight reports and sits 44dp from
        // the top. In portrait, it spans the screen width just below the tab bar.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) liveNoticeView.getLayoutParams();
            params.width = DensityUtils2.getScreenHeight() / 2;
            params.setMargins(0, DensityUtils.dp2px(getContext(), 44.0F), 0, 0);
            liveNoticeView.setLayoutParams(params);
        } else {
            if (noticeTopMargin != 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        liveNoticeView.getLayoutParams();
                params.width = DensityUtils2.getScreenWidth();
                params.setMargins(0, noticeTopMargin, 0, 0);
                liveNoticeView.setLayoutParams(params);
            } else {
                // post defers the read until after layout, so getBottom gives the tab bar's placed
                // position. The value is cached in noticeTopMargin, then the method calls itself
                // to apply it.
                if (radioGroupRoot != null) {
                    radioGroupRoot.post(new Runnable() {
                        @Override
                        public void run() {
                            int topMargin = radioGroupRoot.getBottom();
                            noticeTopMargin = topMargin;
                            adjustNoticeLayout();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void showLive(final LiveModel liveModel) {
        // Called from initViews and also through the view contract. Each call rebinds the header,
        // player, tabs and listeners from the given model, which must not be null because its
        // fields are read directly.
        this.liveModel = liveModel;
        shareData = liveModel.shareData;
        isFollowed = liveModel.isFollows;
        titleView.setText(liveModel.title);
        liveStatus = liveModel.status;
        relativeTime = liveModel.relativetime;
        focusButton.setState(liveModel.isFollows ? FocusButton.State.STATE_FOCUSED : FocusButton.State.STATE_NON_FOCUS);
        // The button is hidden once the model says the anchor is already followed.
        focusButton.setVisibility(liveModel.isFollows ? View.GONE : View.VISIBLE);

        focusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Clicks during a pending follow request, or after a successful follow, are
                // ignored. Every early return calls onClickEventExit so the enter and exit
                // instrumentation calls stay paired.
                if (focusButton.getCurrentState() == FocusButton.State.STATE_FOCUSING
                        || focusButton.getCurrentState() == FocusButton.State.STATE_END_FOCUSED) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AnalyticsTracker.getInstance().clickName("guanzhu")
                        .setContentId(liveId).setContentType("live").send();
                // An anchor with uid 0 cannot be followed. The click analytics have already been
                // sent by this point.
                if (liveModel.userInfo != null && liveModel.userInfo.uid == 0) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (UserAccountHelper.getInstance().isLoggedIn()) {
                    followAnchor(liveModel);
                } else {
                    // If the user is not logged in, the follow runs only after the login dialog
                    // reports success. Login errors are ignored, and a null observable means no
                    // dialog was shown.
                    Observable<Intent> loginObservable = NewsRouter
                            .showGoLoginDialogForResult(getParentActivity());
                    if (loginObservable == null) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    loginObservable.subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onLoginSuccess((Intent) o);
                        }

                        public void onLoginSuccess(Intent data) throws Exception {
                            followAnchor(liveModel);
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onLoginError((Throwable) o);
                        }

                        public void onLoginError(Throwable throwable) throws Exception {
                        }
                    });
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Visit count goes through formatCount into the visitor string resource. showStatus uses
        // the same formatting for later updates.
        visitView.setText(String.format(DensityUtils2.getString(R.string
                .news_live_vistor), DensityUtils2.formatCount(liveModel.totalvisit)));
        // Anchor binding and author text need userInfo. An empty showname leaves only the anchor
        // label.
        if (null != liveModel.userInfo) {
            anchorUser = liveModel.userInfo;
            bindAnchor(anchorUser);
        }
        if (null != liveModel.userInfo) {
            authorView.setText(DensityUtils2.getString(R.string.news_live_anchor)
                    + (TextUtils.isEmpty(liveModel.userInfo.showname) ? "" : liveModel.userInfo.showname));
        }

        // 显示主播微信
        if (!TextUtils.isEmpty(liveModel.weChat)) {
            // The anchor card is shown only when the model carries a non-empty weChat value.
            anchorView.setVisibility(View.VISIBLE);
            anchorView.bindData(liveModel, null, false);
        } else {
            anchorView.setVisibility(View.GONE);
        }

        heartLayout.setZanCount(liveModel.likes);
        heartLayout.setLiveId(liveModel.liveid);
        // createVideoView chooses the player by status. setData must follow, because the player
        // does not exist before this call.
        createVideoView(liveModel.status, liveModel.headVideo);
        videoView.setData(liveModel);

        //tip评论流定位
        final int[] location = new int[2];
        // The pager's on-screen y position (location[1]) is handed to the interaction tab below as
        // the vertical anchor for its tip.
        viewPager.getLocationOnScreen(location);

        adjustNoticeLayout();
        if (liveModel.liveNotice != null) { // liveNotice may be null.
            int needTime = liveModel.liveNotice.getNeedTime();
            // A notice appears only for a positive needTime. Zero or a negative value shows
            // nothing.
            if (needTime > 0) {
                liveNoticeView.showNotice(liveModel.liveNotice.content, needTime);
            }
        }
        ((WatchLInteractFragment) pagerAdapter.getItem(TAB_INTERACT))
                .setLiveData(liveModel.liveid, liveModel.status, location[1], liveModel);

        ((WatchLIntroductionFragment) pagerAdapter.getItem(TAB_INTRODUCTION))
                .setIntroduction(liveModel.summary);

        // Status 1 opens the introduction tab; every other status opens the interaction tab.
        viewPager.setCurrentItem(liveModel.status == 1 ? TAB_INTRODUCTION : PAGE_FIRST);
        bottomView.setData(liveModel);

        // The more-button and the bottom bar's share listener both send their own click name to
        // analytics, then share through the same shareLive.
        shareMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AnalyticsTracker.getInstance().clickName("zhibogengduo")
                        .setContentId(liveModel != null ? liveModel.liveid : "")
                        .setContentType("live").send();
                shareLive();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        bottomView.setShareListener(new BottomViewInWatchLive.ShareListener() {
            @Override
            public void onShare() {
                AnalyticsTracker.getInstance().clickName("fenxiang")
                        .setContentId(liveModel != null ? liveModel.liveid : "")
                        .setContentType("live").send();
                shareLive();
            }
        });

        // Called after the visit text is set. The tip measures the same name and visitor strings
        // to position itself.
        showAttentionTips(liveModel.userInfo, liveModel.totalvisit);

        // Red-packet setup depends on status: only status 2 starts the countdown and the presenter
        // subscription.
        updateRedPaymentVisibility(liveModel.status);
        // Watch-time tracking starts once the room is bound, so the reported durations count from
        // here.
        liveTracker.start();
    }

    private void initRedPacket() {
        // The icon and the text label both open the same red-packet page, which requires login.
        // The tip icon opens a rule page without a login check.
        redPaymentLayout = findViewSafe(R.id.rl_red_payment);
        redPaymentTimeView = findViewSafe(R.id.tv_red_payment_time);
        redPaymentDescView = findViewSafe(R.id.tv_red_payment_desc);
        redPacketRainView = findViewSafe(R.id.red_packets_view);

        findViewSafe(R.id.iv_red_payment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                openRedPacketPage();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewSafe(R.id.tv_red_payment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                openRedPacketPage();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewSafe(R.id.iv_red_payment_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                BPWebViewActivity.open(getParentActivity(), "https://h5.app.example/static/packetList/html/rule.html");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Registers the rain view with RedPacketManager for this liveId. showFirstWatch later
        // calls onFirstWatch with the same view and id.
        RedPacketManager.getInstance()
                .attach(redPacketRainView, getParentActivity(), liveId, 2);
    }

    private void openRedPacketPage() {
        // Logged-in users go straight to the page. Others see the login dialog and reach the page
        // only on success; errors are ignored.
        if (UserAccountHelper.getInstance().isLoggedIn()) {
            BPWebViewActivity.open(getParentActivity(), "https://h5.app.example/static/packetList/html/index.html");
        } else {
            Observable<Intent> loginObservable = NewsRouter
                    .showGoLoginDialogForResult(getParentActivity());
            if (loginObservable == null) {
                return;
            }
            loginObservable.subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    onLoginSuccess((Intent) o);
                }

                public void onLoginSuccess(Intent data) throws Exception {
                    BPWebViewActivity.open(getParentActivity(),
                            "https://h5.app.example/static/packetList/html/index.html");
                }
            }, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    onLoginError((Throwable) o);
                }

                public void onLoginError(Throwable throwable) throws Exception {
                }
            });
        }
    }


    private void updateRedPaymentVisibility(int status) {
        // Red-packet UI appears only when the preference "news_live_status" holds "1" and liveType
        // is not 10. The layout is then shown for any status, but the labels, countdown and
        // presenter.subscribe run only for status 2.
        if (!TextUtils.equals("1", NewsPrefs.getString("news_live_status")))
            return;
        if (liveType == 10) {
            return;
        }
        redPaymentLayout.setVisibility(View.VISIBLE);

        if (status != 2) {
            return;
        }

        redPaymentTimeView.setVisibility(View.VISIBLE);
        redPaymentDescView.setVisibility(View.VISIBLE);
        toggleCountdown(true);
        presenter.subscribe();
    }

    private void toggleCountdown(boolean flag) {
        // Switching on shows the labels and starts from the saved time. Switching off hides them,
        // cancels the timer and drops it, so onResume finds no timer and does not restart.
        rainPending = flag;
        redPaymentTimeView.setVisibility(flag ? View.VISIBLE : View.GONE);
        redPaymentDescView.setVisibility(flag ? View.VISIBLE : View.GONE);

        if (flag) {
            startCountdownFromPrefs();
        } else if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void startCountdownFromPrefs() {
        // A saved value of zero or below falls back to the full cycle. For example, a saved 0
        // starts 1,800,000 ms, while a saved 240,000 starts four minutes.
        long time = NewsPrefs.getLong(COUNTDOWN_TIME_KEY, COUNTDOWN_DURATION_MS);
        startCountdown(time > 0 ? time : COUNTDOWN_DURATION_MS);
    }

    private void startCountdown(long time) {
        // Any running timer is cancelled first, so only one timer ticks at a time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                // Each one-second tick stores the remaining time. The label is updated only when
                // TimeUtils.formatCountdown returns non-empty text; otherwise the old text stays.
                countdownMs = l;
                String timeStr = TimeUtils.formatCountdown(l);
                if (!TextUtils.isEmpty(timeStr)) {
                    redPaymentTimeView.setText(timeStr);
                }
            }

            @Override
            public void onFinish() {
                // Once the fragment is detached, isActive is false and nothing touches the views
                // or restarts the timer.
                if (!isActive()) {
                    return;
                }
                redPaymentTimeView.setText("00:00");
                // In portrait the video is stopped before the rain starts. In landscape it keeps
                // playing.
                if (!DensityUtils2.isLandscape()) {
                    videoView.stop();
                }
                redPacketRainView.setVisibility(View.VISIBLE);
                redPacketRainView.startRain();
                // Each finished cycle triggers one rain and immediately begins a fresh 30-minute
                // cycle, so rains repeat every 30 minutes while the screen is active.
                countdownMs = COUNTDOWN_DURATION_MS;
                startCountdown(COUNTDOWN_DURATION_MS);
            }
        };
        countDownTimer.start();
    }

    private void followAnchor(LiveModel liveModel) {
        if (liveModel == null) {
            return;
        }

        // The FOCUSING state makes the follow click handler ignore repeated taps until a follow
        // result or event changes the state.
        focusButton.setState(FocusButton.State.STATE_FOCUSING);
        if (liveModel.userInfo != null) {
            // The presenter receives the anchor uid with the current follow flag only when
            // userInfo exists. It then always receives the live id with 6; the inquiry click uses
            // 7 in the same call.
            presenter.setChatEnabled(liveModel.userInfo.uid, isFollowed);
        }
        presenter.setFilter(liveModel.liveid, 6);
    }

    @Override
    public void showFollowResult(FollowResultModel followResultModel) {
        // attentionType 0 resets to not followed and shows the button. Type 1 toasts success,
        // hides the tip and sets END_FOCUSED, which the click handler then ignores. Other values
        // change nothing.
        switch (followResultModel.attentionType) {
            case 0:
                isFollowed = false;
                focusButton.setState(FocusButton.State.STATE_NON_FOCUS);
                focusButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                ToastUtils.show("关注成功");
                tipsLayout.setVisibility(View.GONE);
                isFollowed = true;
                focusButton.setState(FocusButton.State.STATE_END_FOCUSED);
                break;
            default:
                break;
        }
    }

    @Override
    public void setMuted(boolean muted) {
        // Drives the follow button like showLive does: true shows the followed state and hides the
        // button, false shows the not-followed button.
        focusButton.setState(muted ? FocusButton.State.STATE_FOCUSED : FocusButton.State.STATE_NON_FOCUS);
        focusButton.setVisibility(muted ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showEnded() {
        // Resets the heart layout's pending count. The null check covers calls that arrive before
        // initViews.
        if (heartLayout != null) {
            heartLayout.resetPendingCount();
        }
    }

    @Override
    public void showFirstWatch(FirstWatchLive firstWatchLive) {
        // Only isFirst == 1 starts the first-watch handling in RedPacketManager.
        if (firstWatchLive.isFirst == 1) {
            RedPacketManager.getInstance()
                    .onFirstWatch(redPacketRainView, getParentActivity(), liveId, 1);
        }
    }

    @Override
    public void showCarInfo(CarInfoLiveBean carInfoLiveBean) {
        carInfoLive = carInfoLiveBean;
        // A null value clears the stored car info and leaves the view's visibility unchanged.
        if (carInfoLive == null) {
            return;
        }
        carInfoShown = carInfoLive.isShow == 1;
        xunJiaView.setVisibility(carInfoShown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showShare(ShareConfig shareConfig) {
        // Kept here and forwarded to the bottom bar, which receives the same config.
        this.shareConfig = shareConfig;
        bottomView.setShareConfig(shareConfig);
    }

    @Override
    public void showStatus(int totalVisit) {
        // Updates the visitor line with the same format used in showLive. It is null-safe before
        // initViews.
        if (visitView != null) {
            visitView.setText(String.format(DensityUtils2.getString(R.string.news_live_vistor),
                    DensityUtils2.formatCount(totalVisit)));
        }
    }

    private void bindAnchor(final UserInfo anchor) {
        if (anchor == null) {
            return;
        }

        // Avatar and name both open the anchor's homepage by uid and differ only in the analytics
        // click name.
        userImage.setSmallIndentifyData(anchor);
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (anchor != null) {
                    NewsRouter.openPersonalHomepage(getParentActivity(), 0, anchor.uid);
                    AnalyticsTracker.getInstance().clickName("touxiang").setArea("ipxinxi").send();

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        authorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (anchor != null) {
                    NewsRouter.openPersonalHomepage(getParentActivity(), 0, anchor.uid);
                    AnalyticsTracker.getInstance().clickName("nicheng").setArea("ipxinxi").send();

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        // In the viewer's own room, the follow button becomes INVISIBLE, keeping its layout space.
        // This overrides the visibility set earlier in showLive.
        if (UserAccountHelper.getInstance().isLoggedIn() && UserAccountHelper.getInstance().isCurrentUser(
                anchor.uid)) {
            focusButton.setVisibility(View.INVISIBLE);
        }
    }

    private void showAttentionTips(UserInfo userInfo, int visitCount) {

        // No tip is shown if the activity is finishing, the tip was already shown once, there is
        // no anchor, the viewer is the anchor, or the anchor is already followed.
        if (getParentActivity().isFinishing()) {
            return;
        }

        if (NewsPrefs.getBoolean("watchlive_attention_tips", false)
                || userInfo == null
                || UserAccountHelper.getInstance().isCurrentUser(userInfo.uid)
                || isFollowed) {
            return;
        }

        if (tipsLayout == null || arrowView == null) {
            return;
        }

        // The name line is measured at 16sp and the visitor line at 12sp, so the tip can be placed
        // beside the name.
        Paint paint = new Paint();
        paint.setTextSize(DensityUtils.sp2px(getParentActivity(), 16.0F));
        Rect nameRect = new Rect();
        paint.getTextBounds(DensityUtils2.getString(R.string.news_live_anchor)
                + userInfo.showname, 0, DensityUtils2.getString(R.string.news_live_anchor).length()
                + (TextUtils.isEmpty(userInfo.showname) ? 0 : userInfo.showname.length()), nameRect);

        Paint countPaint = new Paint();
        countPaint.setTextSize(DensityUtils.sp2px(getParentActivity(), 12.0F));
        Rect visitRect = new Rect();
        String vistorString = String.format(DensityUtils2.getString(R.string.news_live_vistor),
                DensityUtils2.formatCount(visitCount));
        countPaint.getTextBounds(vistorString, 0, vistorString.length(), visitRect);


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipsLayout.getLayoutParams();
        int leftMargin;
        int arrowMargin;
        int screenWidth = DensityUtils2.getScreenWidth();
        int tipsWidth = DensityUtils2.dp2px(220.0F);
        int tipsLeftMargin = DensityUtils2.dp2px(65.0F);
        int arrowLeftMargin = DensityUtils2.dp2px(34.0F);
        int arrowWidth = DensityUtils2.dp2px(68.0F);
        int margin = DensityUtils2.dp2px(8.0F);
        int margin1 = DensityUtils2.dp2px(10.0F);


        // Worked example at 3x density on a 1080 px screen: tip 660, base margin 195, arrow 204. A
        // 300 px name gives 195+660+300 = 1155 > 1080, so the tip is pinned to the right edge at
        // 1080-660 = 420.
        if (tipsLeftMargin + tipsWidth + nameRect.width() > screenWidth) {
            leftMargin = screenWidth - tipsWidth;

            // In the same example, a 150 px visitor text gives 195+150+204+24+24+30+300 = 927,
            // which fits, so the arrow goes to 195+300-420+102 = 177. Negative results fall back
            // to arrowLeftMargin.
            if (tipsLeftMargin + visitRect.width() + arrowWidth + margin + margin + margin1 + nameRect.width()
                    > screenWidth) {
                arrowMargin = tipsWidth - visitRect.width() - margin1 - margin - margin - margin - arrowWidth / 2;
                arrowMargin = arrowMargin >= 0 ? arrowMargin : arrowLeftMargin;
            } else {
                arrowMargin = tipsLeftMargin + nameRect.width() - leftMargin + arrowWidth / 2;
                arrowMargin = arrowMargin >= 0 ? arrowMargin : arrowLeftMargin;
            }
        } else {
            // When everything fits, the tip starts right after the name and the arrow keeps its
            // default margin. For example, a 100 px name gives a left margin of 295 and an arrow
            // margin of 102.
            leftMargin = tipsLeftMargin + nameRect.width();
            arrowMargin = arrowLeftMargin;
        }

        layoutParams.leftMargin = leftMargin;
        tipsLayout.setLayoutParams(layoutParams);
        tipsLayout.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        arrowParams.leftMargin = arrowMargin;
        arrowView.setLayoutParams(arrowParams);

        // The preference flag means the tip is shown at most once; showAttentionTips returns early
        // on later calls.
        NewsPrefs.putBoolean("watchlive_attention_tips", true);
        NewsPrefs.clearAll();
    }

    /**
     * 创建VideoView
     */
    private void createVideoView(int type, String videoUrl) {
        // Status 1 builds a player with the model's headVideo URL and true. Status 2 passes false.
        // Every other status uses the plain constructor.
        switch (type) {
            case 1:
                videoView = new WatchLVideoView(getParentActivity(), true, videoUrl);
                break;
            case 2:
                videoView = new WatchLVideoView(getParentActivity(), false);
                break;
            case 3:
                videoView = new WatchLVideoView(getParentActivity());
                break;
            case 4:
                videoView = new WatchLVideoView(getParentActivity());
                break;
            default:
                videoView = new WatchLVideoView(getParentActivity());
                break;
        }
        // Every player built here gets infoListener, which triggers reportWatchStart, and is added
        // to the video container.
        if (videoView instanceof WatchLVideoView) {
            ((WatchLVideoView) videoView).setOnInfoListener(infoListener);
            videoContainer.addView(videoView);
        }
    }

    @Override
    public void showCount(int count) {
        // Like counts pushed by the presenter go to the heart layout's socket count.
        heartLayout.setSocketZanCount(count);
    }

    @Override
    public void showLoading() {
        // Starting the live stream and the countdown both require a player. Before
        // createVideoView, the call does nothing.
        if (null != videoView) {
            videoView.startLive();
            toggleCountdown(true);
        }
    }

    @Override
    public void showEmpty() {
        // Shows the player's empty state. This needs the player created by showLive.
        videoView.showEmptyState();
    }

    /**
     * Only forwards the state value 101 to the interaction tab.
     */
    @Override
    public void hideLoading() {
        ((WatchLInteractFragment) pagerAdapter.getItem(TAB_INTERACT))
                .setState(101);
    }

    /**
     * Newly arrived messages are forwarded to the interaction tab.
     */
    @Override
    public void appendMessages(List<LiveChatMsg> liveChatMsgList) {
        ((WatchLInteractFragment) pagerAdapter.getItem(TAB_INTERACT))
                .setNewComments(liveChatMsgList);
    }

    /**
     * Messages to insert before the current list are forwarded to the interaction tab.
     */
    @Override
    public void prependMessages(List<LiveChatMsg> liveChatMsgList) {
        ((WatchLInteractFragment) pagerAdapter.getItem(TAB_INTERACT))
                .setBeforeComments(liveChatMsgList);
    }

    /**
     * Older messages are forwarded to the interaction tab's setOldComments.
     */
    @Override
    public void showMessages(List<LiveChatMsg> liveChatMsgList) {
        ((WatchLInteractFragment) pagerAdapter.getItem(TAB_INTERACT))
                .setOldComments(liveChatMsgList);
    }

    /**
     * The count is forwarded unchanged as the interaction tab's comment type.
     */
    @Override
    public void showOnlineCount(int count) {
        ((WatchLInteractFragment) pagerAdapter.getItem(TAB_INTERACT))
                .setCommentType(count);
    }

    @Override
    public void showError() {
        // Ends the live stream and switches the countdown off, hiding its labels, but only when a
        // player exists.
        if (null != videoView) {
            videoView.endLive();
            toggleCountdown(false);
        }
    }

    @Override
    public void showMessage(final LiveChatMsg liveChatMsg) {
        // A null bottom bar means initViews has not run, and the message is dropped.
        if (bottomView == null) {
            return;
        }

        ((WatchLInteractFragment) pagerAdapter.getItem(TAB_INTERACT)).
                addComment(liveChatMsg);
    }

    @Override
    public void showTip(String tip) {
        // Shows the presenter's text as a toast.
        ToastUtils.show(tip);
    }

    @Override
    public void showLikeCount(int position) {
        // Switches to the given tab only if it is 0 or 1, the two pages in the adapter, and not
        // already current.
        if (position < 2 && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public boolean isActive() {
        // Counts as active while the fragment is added. The countdown's onFinish checks this
        // before touching views.
        return isAdded();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The tip and its close button both hide the tip, unless the activity is already
        // finishing.
        if ((v.getId() == R.id.close)
                || (v.getId() == R.id.tips)) {
            if (!getParentActivity().isFinishing()) {
                tipsLayout.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.xunjia && carInfoLive != null) {
            // With a schema, the route carries the page and content tags plus the anchor uid, or
            // an empty string when there is no anchor. After routing, the presenter receives the
            // live id with 7.
            String schema = carInfoLive.schema;
            if (!TextUtils.isEmpty(schema)) {
                Router2.build(new RouteBuilder.Builder(schema).setSource("xundijia")
                        .setPage("zhiboxiangqingye")
                        .setTag("xiangguanchexing")
                        .setContentType("live")
                        .setContentId(liveId)
                        .setAuthorId(liveModel != null && liveModel.userInfo != null ? liveModel.userInfo.uid + "" : "")
                        .setChannel("42")
                        .build()
                        .build()).go(getActivity());

                presenter.setFilter(liveModel.liveid, 7);
            }
            // This analytics event is sent whenever car info exists, even if the schema is empty
            // and no route opened.
            AnalyticsTracker.getInstance().clickName("xundijia").setArea("xiangguanchexing")
                    .setContentId(liveModel == null ? "" : liveModel.carId).setContentType("car_model").send();

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void stopVideo() {
        // Null-checked so callers can stop playback before the player exists.
        if (videoView != null) {
            videoView.stop();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Checks the radio button at the same index as the selected page. setChecked triggers
        // onCheckedChanged, whose current-item check ends the round trip.
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(position);
        if (null != radioButton) {
            radioButton.setChecked(true);
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Finds the checked button's index and moves the pager there only if it differs from the
        // current page. This avoids an endless loop with onPageSelected.
        for(int i = 0; i < group.getChildCount(); i ++){
            RadioButton radioButton = (RadioButton) group.getChildAt(i);
            if(radioButton == null){
                continue;
            }

            if(radioButton.getId() == checkedId && viewPager.getCurrentItem() != i){
                viewPager.setCurrentItem(i);
            }
        }
    }

    /**
     * Gives callers the presenter shared with the interaction tab and bottom bar. It is null
     * before initViews.
     */
    public LiveRoomContract2.LiveRoomPresenter getPresenter() {
        return presenter;
    }

    /**
     * Reads the comment list held by the interaction tab and relies on the adapter order for the
     * cast.
     */
    public List<LiveChatMsg> getChatMessages() {
        return ((WatchLInteractFragment) pagerAdapter.getItem(TAB_INTERACT)).getComments();
    }

    private void shareLive() {
        // shareData comes from showLive. Until then sharing only shows a toast.
        if (shareData == null) {
            ToastUtils.show("数据尚未通同步成功");
            return;
        }

        // The dialog gets content-stat info, a listener that logs the chosen extra button, and
        // content and title defaulting to empty strings.
        ShareRequest shareRequest = QaNavigator.dialogShare();
        shareRequest.staticsInfo(new StaticsInfo(liveId, "live"));
        shareRequest.shareResult(new ExtraBtnListener() {
            @Override
            public void onExtraBtnToggled(ExtraBtnType btnType, boolean on) {
                AnalyticsTracker.getInstance().shareChannel(btnType)
                        .setArea("difu")
                        .setContentId(liveId)
                        .send();
            }
        }).content(TextUtils.isEmpty(shareData.content) ? "" : shareData.content)
                .imgUrl(shareData.img).title(TextUtils.isEmpty(shareData.title) ? "" : shareData.title)
                .link(shareData.link);
        shareRequest.shareWXMonentClick(new ValueListener() {
            @Override
            public void onValue(int index) {
                // Before sharing to moments, getShareUrl is called with false. The WeChat chat
                // path below calls it with true. Both then share the same shareData and log the
                // channel.
                NewsTools.getShareUrl(shareData, false);
                NewsRouter.shareSingle(getActivity(), ExtraBtnType.WECHAT_MOMENT, shareData);
                AnalyticsTracker.getInstance().shareChannel(ExtraBtnType.WECHAT_MOMENT)
                        .setContentType("live").setContentId(liveId).send();
            }
        }).setShareWeixinOnclick(new ProgressListener() {
            @Override
            public void onProgress(int progress) {
                NewsTools.getShareUrl(shareData, true);
                NewsRouter
                        .shareSingle(getParentActivity(), ExtraBtnType
                                .WECHAT, shareData);
                AnalyticsTracker.getInstance().shareChannel(ExtraBtnType.WECHAT)
                        .setContentType("live").setContentId(liveId).send();
            }
        });
        // Shows the configured share dialog on the parent activity.
        shareRequest
                .excute(getParentActivity());
    }

    public void setVideoPlaying(boolean videoPlaying) {
        // Null-checked, then cast to WatchLVideoView, the only player type createVideoView builds.
        if (videoView != null) {
            ((WatchLVideoView) videoView).setPlaying(videoPlaying);
        }
    }

    public void sendComment(String text) {
        // Sends text through the bottom bar, the same path the comment-send event uses.
        if (bottomView != null) {
            bottomView.sendText(text);
        }
    }

    public void playVideo() {
        // Starts playback through WatchLVideoView. It does nothing before the player exists.
        if (videoView != null) {
            ((WatchLVideoView) videoView).playVideo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewsEvent.NewsFocusChangeEvent event) {
        // Applies only to the current anchor. State 0 means not followed and shows the button; any
        // other state means followed and hides it.
        if (anchorUser == null || anchorUser.uid != event.userId) {
            return;
        }
        if (event.state == 0) {
            isFollowed = false;
            focusButton.setState(FocusButton.State.STATE_NON_FOCUS);
            focusButton.setVisibility(View.VISIBLE);
        } else {
            isFollowed = true;
            focusButton.setState(FocusButton.State.STATE_FOCUSED);
            focusButton.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WatchLiveCommentSendEvent event) {
        // Forwards non-empty comment text to the bottom bar. Empty content and events arriving
        // before initViews are dropped.
        if (bottomView == null) {
            return;
        }

        if (event == null || TextUtils.isEmpty(event.content)) {
            return;
        }

        bottomView.sendText(event.content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WatchLiveCommentAddEvent event) {
        // A non-null comment is handed to the player through its addComment.
        if (event == null || event.comment == null) {
            return;
        }

        ((WatchLVideoView) videoView).addComment(event.comment);
    }

    /**
     * 监听直播间公告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCountUpdate(MsgCountEvent event) {
        // Type "8" shows the notice, passing count where showLive passes needTime, and is skipped
        // for null content or a zero count. Type "9" hides the notice. Other types are ignored.
        if (event == null) return;
        if ("8".equals(event.msgType)) {
            if (event.content == null || event.count == 0) return;
            liveNoticeView.showNotice(event.content, event.count);
        } else if ("9".equals(event.msgType)) {
            liveNoticeView.hideNotice();
        }
    }

    /**
     * Attached to each player in createVideoView. It can fire many times, but hasReported limits
     * the report to one.
     */
    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            // Rendering start is treated as "playback started", per the comment below. Returning
            // false leaves the info event unconsumed.
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                // 上报直播开始播放成功
                reportWatchStart(liveModel);
            }
            return false;
        }
    };

    /**
     * Event that carries notice content, a count and a type string; onMsgCountUpdate acts only on
     * types "8" and "9".
     */
    public static class MsgCountEvent {
        public String content;
        public int count;
        /*
        8-直播间公告
        9-直播间关闭公告
         */
        public String msgType;

        public MsgCountEvent(String content, int count, String msgType) {
            this.content = content;
            this.count = count;
            this.msgType = msgType;
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.news.fragment.WatchLiveFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.news.fragment.WatchLiveFragment");
    }
}
