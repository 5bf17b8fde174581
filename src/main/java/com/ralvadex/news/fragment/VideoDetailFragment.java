/*
 * Runs a video detail screen: a player pane sized to 16:9 of the screen width sits above a
 * two-page pager (info page, comment page) and a bottom bar for commenting, collecting, praising
 * and sharing. onViewCreated must resolve the arguments first, because the presenter, the detail
 * helper, the child pages and the player are all built from the resolved videoId and videoType.
 * The presenter reports back through the view-contract methods such as showVideoDetail,
 * showDynamic and appendRecommend. These forward the data to the child pages, the player
 * controller and the bottom bar. Playback survives lifecycle changes through resumePlay, which
 * onPause sets and onResume and onStop read. onDestroyView saves progress, posts a seek event,
 * releases the player and unregisters from the event bus.
 */
package com.ralvadex.news.fragment;

import io.reactivex.functions.Consumer;

import presenter.AvailableListener;
import presenter.ConfigManager;
import presenter.TimestampedEvent;
import presenter.ExtraBtnListener;
import presenter.IndexCallback;
import presenter.ListenerUtils;
import presenter.PlayStateListener;
import presenter.PlayerManager;
import presenter.QaNavigator;
import presenter.StarLevelApi;
import presenter.NewsDetailFullContract;
import presenter.VideoDetailPresenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.data.DataManager;
import com.ralvadex.lib.player.ycplayer.YCVideoView;
import com.ralvadex.lib.player.ycplayer.controller.YCStandardVideoController;
import com.ralvadex.lib.player.ycplayer.controller.component.YCDanmakuView;
import com.ralvadex.lib.player.ycplayer.model.IVideoOptionItem;
import com.ralvadex.lib.player.ycplayer.model.PlayResult;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.commentsystem.view.CommentBottomNavigation;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.services.ShareService;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabPreSelectedListener;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.TabFragmentPagerAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.LiveAnalytics;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.analytics.PlayerAnalytics;
import com.ralvadex.news.analytics.ShareAnalytics;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.dialog.VideoBarrageDialog;
import com.ralvadex.news.model.AuthorInfo;
import com.ralvadex.news.model.CommentActivity;
import com.ralvadex.news.model.PariseModel;
import com.ralvadex.news.model.ShareData;
import com.ralvadex.news.model.StarLevelFooterBean;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.VideoDetailCacheBean;
import com.ralvadex.news.model.VideoDetailModel;
import com.ralvadex.news.model.VideoPauseEvent;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.event.CollectionChangedEvent;
import com.ralvadex.news.model.event.NetChangeEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.model.event.VideoSeekEvent;
import com.ralvadex.news.model.itemmodel.CommentBean;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;
import com.ralvadex.news.model.itemmodel.NewsRecommend;
import com.ralvadex.news.untils.NewsDetailOpener;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.untils.DanmuProvider;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;
import com.ralvadex.news.widget.video.RatingBarTipControlComView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts in several listener roles at once: presenter view, player state listener, pager and tab
 * listener, and praise and comment listener for the detail helper. Each role is registered as this
 * during setup, so callbacks from all of them land on the same shared fields.
 */
@NBSInstrumented
public class VideoDetailFragment extends BaseNewsFragment implements NewsDetailFullContract.NewsDetailFullView, PlayStateListener, ViewPager.OnPageChangeListener, OnTabPreSelectedListener, NewsDetailHelper.PraiseListener, NewsDetailHelper.CommentListener {

    /**
     * clickType value that arms a one-shot comment-editor launch after the first detail load.
     * clickType is also used as the initial page index, so this value also opens the comment page,
     * because COMMENT_TAB is 1.
     */
    private static final int CLICK_TYPE_AUTO_PLAY = 1;

    @BindView(R.id.vp)
    ViewPager mViewpager;

    @BindView(R.id.fl_video_view)
    FrameLayout mVideoViewContainer;

    @BindView(R.id.tabs)
    BpTabIndicator mTabLayout;

    @BindView(R.id.comm_bottom_view)
    CommentBottomNavigation mCommBottomView;

    @BindView(R.id.tv_bottom_comm_count)
    TextView mTvCommCount;

    @BindView(R.id.iv_danmuku)
    ImageView mIvDanmuku;

    @BindView(R.id.tv_danmuku)
    TextView mTvDanmuku;

    public NBSTraceUnit traceUnit;

    /**
     * Pager pages in fixed order: index 0 is the info page and index 1 is the comment page,
     * matching VIDEO_TAB and COMMENT_TAB. setupTabs clears the list and rebuilds it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private YCVideoView videoView;
    YCStandardVideoController controller;
    private RatingBarTipControlComView ratingBar;
    /**
     * One-shot flag. initData sets it from clickType, and showVideoDetail clears it the first time
     * it opens the comment editor.
     */
    private boolean autoPlayPending;
    /**
     * True only when onPause actually paused a playing video. onResume then resumes only in that
     * case, and onStop uses it to decide between background playback and pausing.
     */
    private boolean resumePlay;
    private boolean refreshRequested;

    /**
     * Most view-contract callbacks forward to these two pages. Every forward is null-checked, so a
     * callback that arrives while a page is null is dropped.
     */
    private VideoDetailInfoFragment infoFragment;
    private VideoCommentFragment commentFragment;
    /**
     * Mirrors the selected page. It is updated in setupTabs and onTabPreSelected, and the bottom
     * bar and onCommentAdded read it to decide whether to switch to the comment page before
     * acting.
     */
    private int currentTab;
    private String[] tabTitles;
    private int userId;
    /**
     * Page source. When it is 1, videoType is forced to 37 and "car_video" is used as the report
     * page type. showVideoDetail rewrites it from the loaded videoType.
     */
    private int type;
    @Deprecated
    private boolean awaitingLogin;
    /**
     * After initData, a value of 45 has been rewritten to 4. The value 37 makes isCarVideo true,
     * which hides the barrage controls and disables picture-in-picture.
     */
    private int videoType;

    /**
     * Last known collect state, taken from showDynamic and flipped by doCollect after a successful
     * request. It decides both the tracked action and the "0"/"1" status that is sent.
     */
    private boolean favorited;
    /**
     * Set only by showVideoDetail, including the path through showVideoCache. Share, praise,
     * collect and report return early while it is null.
     */
    private VideoDetailModel videoDetail; //详情数据Model
    private int commentCount;
    private String videoId;
    /**
     * Starting position in seconds. initPlayer converts it to milliseconds and then clears it, so
     * the seek is applied once.
     */
    private float videoSeek; //历史观看进度
    private NewsDetailFullContract.NewsDetailFullPresenter presenter;
    private NewsDetailHelper newsDetailHelper;
    private AuthorInfo authorInfo;

    /**
     * Model passed in through the model-based factory. When it has a file path, initPlayer starts
     * playback at once without waiting for the presenter. onModelChanged also uses it to skip
     * reloading the same video.
     */
    private VideoDetailModel cachedVideoModel;
    /**
     * Set by onBackHandled so that the delayed barrage tip never appears after the user has
     * pressed back.
     */
    private boolean popupDismissed;
    private int from;
    private long longTime;
    /**
     * Reported in the VideoSeekEvent posted from onDestroyView. onModelChanged resets it for each
     * new video.
     */
    private boolean videoFinished; //视频是否播放完成
    private PopupWindow tipPopup;
    /**
     * Captured on each onResume. onStop compares the current session id with this value, and the
     * play-tracking call in onPlayResult sends both tags.
     */
    private String sessionTag;
    private String userTag;
    private String dtype;
    /**
     * Created lazily by requestAudioFocus and nulled by abandonAudioFocus, so the next request
     * builds a fresh manager and listener.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Reused across openings while its orientation matches the requested mode, and rebuilt
     * otherwise in showBarrageDialog.
     */
    private VideoBarrageDialog barrageDialog;
    /**
     * Stays null for car videos because initVideoView skips creating it, so every use is
     * null-checked.
     */
    @Nullable
    private YCDanmakuView danmakuView;
    /**
     * Text left in the barrage dialog when it was dismissed. The next opening restores it as the
     * default text.
     */
    private String barrageDraft = "";
    private int clickType;
    /**
     * Loaded in initPlayer from config, defaulting to "#FFFFFF". It is updated and persisted
     * whenever the dialog's color changes, and sent with every barrage.
     */
    private String barrageColor;
    private TabFragmentPagerAdapter pagerAdapter;

    public static final int COMMENT_TAB = 1;
    private static final int VIDEO_TAB = 0;

    /**
     * Used when the system recreates the fragment. The arguments bundle is still restored, so
     * initData works, but the page title from the two-argument constructor is not set on this
     * path.
     */
    public VideoDetailFragment() {

    }

    /**
     * Sets the page title from the parameters, not from fields, because the fields still hold
     * their defaults at this point. For example, type 1 always yields the same fixed page name
     * whatever videoType is.
     */
    @SuppressLint("ValidFragment")
    public VideoDetailFragment(int videoType, int type) {
        setPtitle(getPlayPageName(type, videoType));
    }

    /**
     * @param videoId   视频Id
     * @param videoType 视频类型
     * @param clickType 选项卡默认选择状态
     * @param videoSeek 视频观看的历史进度
     * @param userId    用户Id
     * @param type      页面来源
     */
    public static VideoDetailFragment newInstance(String videoId, int from, int videoType, int clickType,
                                                  float videoSeek, int userId, int type) {
        // Delegates with an empty cover image.
        return newInstance(videoId, from, videoType, clickType, videoSeek, userId, type, "");
    }

    public static VideoDetailFragment newInstance(String videoId, int from, int videoType, int clickType,
                                                  float videoSeek, int userId, int type, String coverImage) {
        // The keys written here, including the lowercase "userid", must match the ones
        // readArguments reads.
        VideoDetailFragment fragment = new VideoDetailFragment(videoType, type);
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        bundle.putInt("from", from);
        bundle.putInt("videoType", videoType);
        bundle.putInt("clickType", clickType);
        bundle.putFloat("videoSeek", videoSeek);
        bundle.putInt("userid", userId);
        bundle.putInt("type", type);
        bundle.putString("coverImage", coverImage);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param model     视频Model
     * @param clickType 选项卡默认选择状态
     * @param videoSeek 视频观看的历史进度
     */
    public static VideoDetailFragment newInstance(VideoDetailModel model, int clickType, float videoSeek, int from,
                                                  long longTime, int type) {
        // No videoId, videoType or userId is stored here. resolveCachedModel derives all three
        // from the serialized model after readArguments.
        VideoDetailFragment fragment = new VideoDetailFragment(model.videoType, type);
        Bundle bundle = new Bundle();
        bundle.putSerializable("video_model", model);
        bundle.putInt("clickType", clickType);
        bundle.putFloat("videoSeek", videoSeek);
        bundle.putInt("from", from);
        bundle.putLong("longTime", longTime);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing instrumentation brackets the base onCreate.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.news.fragment.VideoDetailFragment", container);
        View view = inflater.inflate(R.layout.news_fragment_video_detail, container, false);
        // Views are bound before anything touches the @BindView fields.
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so event delivery lasts exactly as
        // long as the view.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.news.fragment.VideoDetailFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. initData fills id and type before initComponents builds the
        // presenter, helper and player. setupTabLayout inside initComponents sets the titles that
        // applyTabTextColor reads. initPlayer needs the videoView created by initVideoView.
        setVisible(true);
        initData();
        initComponents();
        setupTabs();
        bindBottomListener();
        applyTabTextColor();
        initPlayer();
        NewsRouter.updateOnGoingNotify();
        showBarrageTips();
        reportDataType();
    }

    private void showBarrageTips() {
        // Car videos hide the barrage entry, so no tip is shown for them.
        if (isCarVideo()) return;
        // The flag defaults to true and is cleared the first time the popup actually shows, so the
        // tip appears at most once for that stored config.
        boolean needTips = ConfigManager.getBoolean("SP_KEY_BARRAGE_TIPS_BOOLEAN", true);
        if (needTips) {
            mTvDanmuku.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable fires a second later, possibly after back was pressed or the
                    // fragment detached, so both conditions are checked again.
                    if (!popupDismissed && isActive()) {
                        tipPopup = NewsTools.showSafePopWindowSimple(getParentActivity(), mTvDanmuku);
                        ConfigManager.putBoolean("SP_KEY_BARRAGE_TIPS_BOOLEAN", false);
                        // The second delay keeps the tip up for two seconds. The view is
                        // null-checked before posting again.
                        if (mTvDanmuku != null) {
                            mTvDanmuku.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissTipPopup();
                                }
                            }, 2000);
                        }
                    }
                }
            }, 1000);
        }
    }

    private void initData() {
        // readArguments fills the defaults, resolveCachedModel overrides id, type and user from a
        // passed model, and resolveVideoType normalizes last. For example, args videoType 45 with
        // type 0 ends as 4, and any videoType with type 1 ends as 37.
        readArguments(getArguments());
        resolveCachedModel();
        resolveVideoType();
        autoPlayPending = clickType == CLICK_TYPE_AUTO_PLAY;
    }

    private void setupBottomBar() {
        mCommBottomView
                .setShowContent(true)
                .setShowCollect(true)
                .setShowPraise(true)
                .setShowShare(true)
                .setBlackStyle(true);
    }

    /**
     * Chooses the model-based or id-based info page depending on whether a model was passed in.
     * The comment page is always built from the id.
     */
    private void setupTabs() {
        fragments.clear();
        if (cachedVideoModel != null) {
            infoFragment = VideoDetailInfoFragment.newInstance(cachedVideoModel, clickType, videoSeek, from, longTime, type);
        } else {
            infoFragment = VideoDetailInfoFragment.newInstance(videoId, from, videoType, clickType, videoSeek, userId, type);
        }
        commentFragment = VideoCommentFragment.newInstance(videoId, videoType, clickType);
        fragments.add(infoFragment);
        fragments.add(commentFragment);
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.setOnPageChangeListener(VideoDetailFragment.this);
        // clickType is used directly as the page index to select.
        mTabLayout.setSelection(clickType);
        // Reaching the end of the info page jumps to the comment page through the same path as a
        // tab tap.
        infoFragment.setLoadMoreListener(new VideoDetailInfoFragment.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                onTabPreSelected(COMMENT_TAB);
            }
        });
        // currentTab is set here as well because the initial selection may not go through
        // onTabPreSelected.
        currentTab = clickType;
        reportTabSwitch(clickType);
    }

    private void setupTabLayout() {
        mTabLayout.setPadingWidth(DensityUtils2.dp2px(14.0F));
        mTabLayout.setPadingLeft(DensityUtils2.dp2px(14.0F));
        // Two titles, ordered to match the fragments list, so tab i shows page i.
        tabTitles = new String[]{"视频", "评论"};
        mTabLayout.setTitles(tabTitles);
        mTabLayout.setOnTabPreSelectedListener(this);
        mTabLayout.setViewPager(mViewpager);
    }

    private void readArguments(Bundle args) {
        // With no arguments every field keeps its default. Missing keys read as 0 or null, so for
        // example the model-based factory leaves videoId null until resolveCachedModel runs.
        if (args == null) return;
        videoId = args.getString("videoId");
        videoType = args.getInt("videoType");
        clickType = args.getInt("clickType");
        videoSeek = args.getFloat("videoSeek");
        userId = args.getInt("userid");
        type = args.getInt("type");
        from = args.getInt("from");
        longTime = args.getLong("longTime");
        cachedVideoModel = (VideoDetailModel) args.getSerializable("video_model");
    }

    private void resolveCachedModel() {
        if (cachedVideoModel == null) return;
        videoId = cachedVideoModel.videoId;
        // Rewrites the cached model's own videoType in place, so later conversions of that model
        // see the normalized value too.
        if (cachedVideoModel.videoType == 45) {
            cachedVideoModel.videoType = 4;
        }
        videoType = cachedVideoModel.videoType;
        if (cachedVideoModel.user != null) {
            userId = cachedVideoModel.user.uid;
        }
    }

    private void resolveVideoType() {
        if (videoType == 45) {
            videoType = 4;
        }
        // Runs after the 45-to-4 rewrite, so type 1 always wins and makes isCarVideo true.
        if (type == 1) {
            videoType = 37;
        }
    }

    private void reportDataType() {
        String dtype = getReportPageType();
        // Adds the report type and video id to the inherited mapData map. dtype is also kept for
        // share tracking.
        mapData.put("dtype", dtype);
        mapData.put("pid", videoId);
        this.dtype = dtype;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.news.fragment.VideoDetailFragment");
        super.onResume();
        // Resumes only what onPause paused, and only when the controller exists. The flag is
        // cleared either way, so a later onStop does not act on a stale value.
        if (videoView != null) {
            if (resumePlay) {
                if (videoView.isPaused() && controller != null) {
                    videoView.resume();
                }
                resumePlay = false;
            }
            // Keeps the screen awake only while playback is actually running.
            if (videoView.isPlaying()) {
                videoView.setKeepScreenOnWrapper(true);
            }
        }
        if (newsDetailHelper != null) {
            newsDetailHelper.showSoftInput(getActivity());
        }
        // Re-syncs the danmaku view with the controller's stored switch, since it may have changed
        // while paused.
        if (controller != null) {
            boolean visible = controller.isDanmakuShown();
            if (danmakuView != null) {
                danmakuView.setDanmuVisible(visible, 1);
            }
        }
        // The session and user tags are refreshed on every resume. onStop compares against them,
        // and play tracking sends them.
        sessionTag = DataManager.getInstance().sessionId;
        userTag = DataManager.getInstance().userTag;
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.VideoDetailFragment");
    }

    public void loadVideo(String videoId, int videoType) {
        this.videoId = videoId;
        this.videoType = videoType;
        // Stores the new id and type first, because presenter callbacks later read these fields.
        presenter.loadComments(this.videoId, this.videoType);
    }

    public void loadVideo(String videoId, int videoType, boolean serialReplay) {
        this.videoId = videoId;
        this.videoType = videoType;
        // Same field update, then the presenter's toggleLike call receives the serialReplay flag.
        presenter.toggleLike(this.videoId, this.videoType, serialReplay);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
        // resumePlay records whether this pause interrupted playback, so a video the user had
        // paused stays paused on resume.
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
                resumePlay = true;
            } else {
                resumePlay = false;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Acts only if the session id is unchanged since onResume.
        if (TextUtils.equals(DataManager.getInstance().sessionId, sessionTag)) {
            if (videoView != null) {
                if (resumePlay) {
                    boolean backgroundPlay = controller.isBackgroundPlay();
                    // The video keeps playing in the background only when Wi-Fi is not connected
                    // and background play is enabled, and it also takes audio focus then. In every
                    // other case, for example on Wi-Fi, it is paused.
                    if (!DensityUtils2.isWifiConnected(getContext()) && backgroundPlay) {
                        videoView.start();
                        requestAudioFocus();
                    } else {
                        videoView.pause();
                    }
                }
            }
        }
    }

    // 申请音频焦点，失去焦点时暂停播放
    private void requestAudioFocus() {
        // Lazily builds the manager from the application context and the listener. Every focus
        // change except a gain pauses the player, and a gain does not resume it. Exceptions from
        // the player or the request are caught and printed.
        if (audioManager == null) {
            audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioFocusListener == null) {
            audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    try {
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                            videoView.pause();
                        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            videoView.pause();
                        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {// 获得焦点
                        } else {
                            videoView.pause();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        try {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void abandonAudioFocus() {
        try {
            // Both references are cleared after abandoning, so a later requestAudioFocus
            // re-registers with a new listener.
            if (audioManager != null && audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
                audioFocusListener = null;
                audioManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Notifies the presenter before the player is torn down.
        if (presenter != null) presenter.refresh();
        if (videoView != null) {
            // Saves the position and posts it, scaled by 1/1000, with the finished flag and id, so
            // other screens can pick up where this one stopped.
            PlayerManager.getInstance().saveProgress(videoId, videoView.getCurrentPosition());
            float seek = videoView.getCurrentPosition() / 1000;
            VideoSeekEvent event = new VideoSeekEvent();
            event.setSeek(seek).setFinish(videoFinished).setVideoId(videoId);
            EventBus.getDefault().post(event);
            // Detaches this listener and the controller before release, so no play-state callbacks
            // reach the fragment during teardown.
            videoView.removePlayStateListener(VideoDetailFragment.this);
            videoView.setVideoController(null);
            videoView.release();
        }
        if (controller != null) {
            controller.release();
        }
        // Pairs with the registration in onCreateView. After this point, no subscriber method runs
        // against unbound views.
        EventBus.getDefault().unregister(this);

        dismissTipPopup();
        // Views are unbound after the popup is dismissed. Audio focus is given up last.
        if (unbinder != null) unbinder.unbind();
        abandonAudioFocus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public String getVideoId() {
        return videoId;
    }

    private void initComponents() {
        // initNewsDetail creates the presenter and helper, which the player callbacks and tabs use
        // later. The barrage controls are hidden for car videos.
        initNewsDetail();
        initVideoView();
        setupTabLayout();
        setupBottomBar();
        if (isCarVideo()) {
            mIvDanmuku.setVisibility(View.GONE);
            mTvDanmuku.setVisibility(View.GONE);
        }
    }

    private void applyTabTextColor() {
        int color = ContextCompat.getColor(getParentActivity(), R.color.news_color_ffffff);
        // Colors every tab; the count comes from tabTitles, which setupTabLayout set.
        for (int i = 0; i < tabTitles.length; i++) {
            mTabLayout.getTabView(i).setTextColor(color);
        }
    }

    private void fillAuthorInfo(UserInfo user) {
        // A null user leaves any earlier author data untouched. Otherwise the one AuthorInfo
        // instance is reused and overwritten.
        if (user == null) return;
        if (authorInfo == null) {
            authorInfo = new AuthorInfo();
        }
        authorInfo.avatarPath = user.avatarpath;
        authorInfo.showName = user.showname;
        authorInfo.userId = user.uid;
        authorInfo.bigVType = UserAccountHelper.getInstance().getUserRoleType(user);
        authorInfo.fansCount = user.fanscount;
    }

    public int getSourceType() {
        // Example: videoType 2 or 37 gives 2, and any other value, such as 4, gives 7.
        return videoType == 2 || videoType == 37 ? 2 : 7;
    }

    private void bindBottomListener() {
        mCommBottomView.setOnBottomIconListener(new CommentBottomNavigation.OnBottomIconListener() {
            @Override
            public void onCommentClick() {
                //跳转写评论
                openCommentEditor();
            }

            @Override
            public void onCommentContentClick() {
                // On the video page, tapping the comment field first switches to the comment page.
                // Only a tap on the comment page itself opens the editor.
                if (currentTab == VIDEO_TAB) {
                    mTabLayout.setSelection(COMMENT_TAB);
                } else {
                    openPostCommentEditor();
                }
            }

            @Override
            public void onCommentCollectClick() {
                //点击收藏
                if (UserAccountHelper.getInstance().isLoggedIn()) {
                    doCollect();
                } else {
                    awaitingLogin = true;
                    Observable<Intent> obs = NewsRouter.showGoLoginDialogForResult(getParentActivity());
                    if (obs == null) return;
                    obs.subscribe(new Consumer<Intent>() {
                        @Override
                        public void accept(Intent intent) throws Exception {
                            doCollect();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
                }
            }

            @Override
            public void onCommentPraiseClick() {
                praiseVideo();
            }

            @Override
            public void onCommentShareClick() {
                shareVideo();
            }
        });
    }

    private void openCommentEditor() {
        // Opens the helper's editor for this video with author info. The two editor entry points
        // differ only in the mode argument, 1 here and 3 in openPostCommentEditor.
        newsDetailHelper.replyToComment(null, getParentActivity(), -1, String.valueOf(videoId), 1, authorInfo);
    }

    @Override
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        // Writes the count into the info page's shared dynamic model so both pages show the same
        // value.
        if (infoFragment.getDynamicModel() != null) {
            infoFragment.getDynamicModel().comments = this.commentCount;
        }
        mCommBottomView.setCommentCount(this.commentCount);
        mCommBottomView.setCommentHint(this.commentCount);
        // Zero or negative counts hide the label, for example after decrements below zero.
        // Positive counts are formatted and styled.
        if (commentCount <= 0) {
            mTvCommCount.setVisibility(View.GONE);
        } else {
            mTvCommCount.setVisibility(View.VISIBLE);
            String countStr = DensityUtils2.formatCount(commentCount);
            SpannableString spannableString = buildCountText(countStr);
            mTvCommCount.setText(spannableString);
        }
    }

    private SpannableString buildCountText(String countStr) {
        SpannableString spannableString = new SpannableString(countStr);
        // Shrinks only the last character to 10dip, and only when the text contains the
        // ten-thousand or hundred-million unit. For example, if the formatted text were "1.2万",
        // just the unit character would be smaller.
        if (countStr.contains("万") || countStr.contains("亿")) {
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), countStr.length() - 1, countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public void openPostCommentEditor() {
        newsDetailHelper.replyToComment(null, getParentActivity(), -1,
                String.valueOf(videoId), 3, authorInfo);
    }

    private void initNewsDetail() {
        presenter = new VideoDetailPresenter(this);
        // The helper starts with the video id as both content id and page source. showVideoDetail
        // later replaces the page source with the title, and onModelChanged resets both.
        newsDetailHelper = new NewsDetailHelper(1, videoType);
        newsDetailHelper.setPosition(type);
        newsDetailHelper.setContentId(videoId);
        newsDetailHelper.setPageSource(videoId);
        newsDetailHelper.setContentType(videoType);
        newsDetailHelper.setPraiseListener(this);
        newsDetailHelper.setFragment(this);
        newsDetailHelper.setCommentListener(this);
    }

    private void initVideoView() {
        // The pane height is width*9/16 in integer arithmetic; for example, a width of 1080 gives
        // 9720/16 = 607.
        int marginTop = DensityUtils.getScreenWidth(getParentActivity()) * 9 / 16;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginTop);
        mVideoViewContainer.setLayoutParams(params);
        videoView = new YCVideoView(getActivity());
        videoView.addPlayStateListener(this);
        // The controller's callbacks are mapped onto fragment actions by overriding this analytics
        // object. The back callback presses back, menu item 1 shares, applyScreenMode collects,
        // setOrientation toggles praise, setVideoSize updates stars, reportDanmuSwitch syncs the
        // barrage views, and onConfigChanged opens the barrage dialog in mode 2.
        PlayerAnalytics analytics = new PlayerAnalytics(getContext(), false) {
            @Override
            public void attachActivity(Activity activity) {
                getActivity().onBackPressed();
            }

            @Override
            public void onOptionSelected(IVideoOptionItem optionItem) {
                // Refreshes the source page with the current type and videoType before the base
                // handling runs.
                setSourcePage(getPlayPageName(type, videoType));
                super.onOptionSelected(optionItem);
            }

            @Override
            public boolean onMenuClick(int itemId) {
                super.onMenuClick(itemId);
                if (itemId == 1) {
                    shareVideo();
                    return true;
                }
                return false;
            }

            @Override
            public void applyScreenMode(int index, boolean like) {
                collectVideo();
            }

            @Override
            public void setOrientation(int index, boolean selected) {
                super.setOrientation(index, selected);
                // Toggles praise in mode 3. The author uid is sent as "0" when the detail has no
                // user.
                newsDetailHelper.togglePraise(getParentActivity(), infoFragment != null ? infoFragment.findPraiseIndex() : -1,
                        getDynamicModel(), 3, videoDetail.user == null ? "0" : videoDetail.user.uid + "");
            }

            @Override
            public void setVideoSize(int oldScore, int newScore) {
                super.setVideoSize(oldScore, newScore);
                if (infoFragment != null) {
                    infoFragment.setStarCount(newScore);
                }
            }

            @Override
            public void reportDanmuSwitch(boolean selected) {
                super.reportDanmuSwitch(selected);
                setDanmakuVisible(selected);
            }

            @Override
            public void onConfigChanged() {
                super.onConfigChanged();
                openBarrageAfterLogin(2);
            }
        };
        YCStandardVideoController.Config config = new YCStandardVideoController.Config()
                .setBackIconWhenNormal(true)
                .setAirPlayEnabled(true)
                .setLockIconEnabled(true)
                .setCutoutEnabled(true)
                .setSpeedEnabled(true)
                .setControlFlags(31);
        // Picture-in-picture is turned off for car videos.
        config.setPipEnabled(!isCarVideo());
        controller = config.build(getContext());
        controller.setPlayerClickEvent(analytics);
        ratingBar = new RatingBarTipControlComView(getContext());
        controller.addControlComponent(ratingBar);

        // Only non-car videos get a danmaku view and data requester, which is why danmakuView is
        // nullable.
        if (!isCarVideo()) {
            danmakuView = new YCDanmakuView(getContext());
            danmakuView.setDanmuDataRequester(new DanmuProvider());
            controller.setYCDanmakuView(danmakuView);
        }

        videoView.setVideoController(controller);
        mVideoViewContainer.addView(videoView);
        // Aligns the barrage entry button with the controller's initial danmaku switch.
        setDanmakuVisible(controller.isDanmakuShown());
    }

    @Override
    public void onModelChanged(YCPlayerModel nextDate) {
        // Runs when the player moves to another model. It updates id and type, then reloads the
        // info page.
        EventBus.getDefault().post(new VideoPauseEvent());
        videoId = nextDate.videoId;
        videoType = nextDate.videoType;
        if (infoFragment != null) {
            infoFragment.loadVideo(videoId, videoType);
        }
        // If the loaded detail is for this id, the player replays it directly. Otherwise the
        // presenter reloads, except when the cached model has the same id and the ext "from" is
        // not 1. For example, cached A, next A with from 0 gives no reload, while from 1 reloads.
        if (videoDetail != null && TextUtils.equals(videoDetail.videoId, nextDate.videoId)) {
            playModel(videoDetail.transToYCPlayerModel());
        } else {
            if (cachedVideoModel != null) {
                if (!cachedVideoModel.videoId.equals(nextDate.videoId)
                        || nextDate.getExtParams().getInt("from", 0) == 1) {
                    presenter.loadComments(nextDate.videoId, nextDate.videoType);
                }
            } else {
                presenter.loadComments(nextDate.videoId, nextDate.videoType);
            }
        }
        // Keeps the helper's ids pointing at the new video, and clears the finished flag for it.
        newsDetailHelper.setContentId(videoId);
        newsDetailHelper.setPageSource(videoId);
        videoFinished = false;
    }

    @Override
    public void onPlayResult(PlayResult playerModel, boolean completed) {
        if (playerModel != null) {
            // Every finished play session is tracked with the session and user tags captured in
            // onResume.
            LiveAnalytics.trackPlay(videoType, playerModel.getVideoId(), playerModel.getViewlength(),
                    playerModel.getProgress(), sessionTag, userTag, type, playerModel.getPlayLength(),
                    playerModel.isAutoPlay());
            // 保存当前视频的播放进度
            if (cachedVideoModel != null && TextUtils.equals(playerModel.getVideoId(), cachedVideoModel.videoId)) {
                // Progress is saved only for the video passed in as the cached model. A completed
                // play saves 0, so the next opening starts from the beginning.
                PlayerManager.getInstance().saveProgress(playerModel.getVideoId(),
                        completed ? 0 : playerModel.getCurrentPosition());
            }
        }
        // Clears the start offset, so the seek set in initPlayer applies to the first play only.
        videoView.setStartSeekTo(0);
    }

    private void initPlayer() {
        // Plays immediately only when a cached model with a non-empty file path was passed.
        // Otherwise playback waits for showVideoDetail.
        if (cachedVideoModel != null) {
            fillAuthorInfo(cachedVideoModel.user);
            YCPlayerModel ycPlayerModel = cachedVideoModel.transToYCPlayerModel();
            ycPlayerModel.videoType = videoType;
            ycPlayerModel.videoId = this.videoId;
            if (!TextUtils.isEmpty(cachedVideoModel.filePath)) {
                // The cast binds to videoSeek before the multiply, so 12.7 seconds becomes 12 and
                // then 12000 ms.
                this.videoView.setStartSeekTo((long) videoSeek * 1000L);
                this.playModel(ycPlayerModel);
                this.videoSeek = 0;
            }
        }
        // A VideoPauseEvent is posted on every setup, whether or not playback started. The barrage
        // color is loaded here for showBarrageDialog.
        EventBus.getDefault().post(new VideoPauseEvent());
        barrageColor = ConfigManager.getString("sp_key_barrage_color", "#FFFFFF");
    }

    @Override
    public void showLoading() {
        if (infoFragment != null) {
            infoFragment.showEmptyState();
        }
    }

    @Override
    public boolean isVisible2() {
        if (infoFragment != null) {
            return infoFragment.hasData();
        }
        return false;
    }

    @Override
    public boolean isActive() {
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    @Override
    public void showVideoDetail(VideoDetailModel model, boolean fromCache, int videoType) {
        // The model may be null. The type, the type-derived page source and the info page reload
        // below still run in that case.
        videoDetail = model;
        if (videoDetail != null) {
            videoId = videoDetail.videoId;
            videoDetail.videoType = videoType;
            fillAuthorInfo(videoDetail.user);
        }
        // The one-shot auto action opens the comment editor a second after the first detail
        // arrives.
        if (autoPlayPending && clickType == CLICK_TYPE_AUTO_PLAY) {
            autoPlayPending = false;
            videoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openPostCommentEditor();
                }
            }, 1000L);
        }
        this.videoType = videoType;
        if (infoFragment != null) {
            infoFragment.loadVideo(videoId, this.videoType);
        }
        // Derives the page source back from the loaded type: 37 gives 1, and anything else gives
        // 0.
        if (this.videoType == 37) {
            type = 1;
        } else {
            type = 0;
        }
        if (videoDetail != null && videoDetail.user != null) {
            userId = videoDetail.user.uid;
            updateInfoUserId();
        }
        if (videoDetail != null) {
            String title = videoDetail.title;
            // The page source becomes the title, or "视频" followed by the id when the title is
            // empty.
            newsDetailHelper.setPageSource(TextUtils.isEmpty(title) ? "视频" + videoId : title);
            if (videoDetail.user != null) {
                newsDetailHelper.setAuthorUid(videoDetail.user.uid);
            }
        }
        // Playback starts only when the detail carries a file path. An already-loaded same video
        // is handled by playModel.
        if (videoDetail != null && !TextUtils.isEmpty(videoDetail.filePath)) {
            videoView.invalidate();
            playDetail();
        }
        // The pause event goes to a separate RxBus as well, not only EventBus.
        com.luck.picture.lib.rxbus2.RxBus.getDefault().post(new VideoPauseEvent());
    }

    private void updateInfoUserId() {
        if (infoFragment != null) {
            infoFragment.setUserId(userId);
        }
    }

    private void playDetail() {
        // Callers ensure videoDetail is non-null. The current id and type override whatever the
        // converted model holds.
        YCPlayerModel ycPlayerModel = videoDetail.transToYCPlayerModel();
        ycPlayerModel.videoType = videoType;
        ycPlayerModel.videoId = videoId;
        playModel(ycPlayerModel);
    }

    private void playModel(YCPlayerModel model) {
        if (videoView != null) {
            YCPlayerModel currentPlayerModel = videoView.getCurrentPlayerModel();
            // 同一视频只刷新控制器数据，不重新播放
            if (currentPlayerModel != null && model != null
                    && TextUtils.equals(currentPlayerModel.videoId, model.videoId)) {
                if (controller != null) {
                    controller.bindModel(model);
                    if (TextUtils.isEmpty(currentPlayerModel.placeholderImage)) {
                        controller.startPlayback(model);
                    }
                }
                return;
            }
            videoView.play(model);
        }
    }

    @Override
    public void hideLoading() {
        if (infoFragment != null) {
            infoFragment.showErrorState();
        }
    }

    @Override
    public void setFavorite(boolean like) {
        // Maps the result to a success or error API status for UI timing stats.
        startStatisticUiTime(like ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    @Override
    public void showDetail(List<INewDetailData> newDetailDatas) {
        if (infoFragment != null) {
            infoFragment.onDataLoaded(newDetailDatas);
        }
    }

    @Override
    public void showRecommend(List<NewsRecommend> recommendList) {
        if (infoFragment != null) {
            infoFragment.setRecommendList(recommendList);
        }
    }

    @Override
    public void showDynamic(NewsDynamicModel newsDynamicModel) {
        // A null model is ignored. Otherwise the collect state, praise count and icon are pushed
        // to the bottom bar, the info page and the controller.
        if (newsDynamicModel == null) return;
        favorited = newsDynamicModel.favorited;
        mCommBottomView.setPraiseCount(newsDynamicModel.ups);
        mCommBottomView.initPraiseIconState(newsDynamicModel.voteUp);
        mCommBottomView.setCollectIconState(favorited);
        if (infoFragment != null) {
            infoFragment.setDynamicModel(newsDynamicModel);
        }
        if (controller != null) {
            controller.setMenuItemState(1, favorited);
            controller.setPraiseState(newsDynamicModel.voteUp);
        }
    }

    @Override
    public void showVideoCache(VideoDetailCacheBean cache, int from) {
        // Renders the cached detail through showVideoDetail, then hands the whole cache to the
        // info page.
        showVideoDetail(cache.videoModel, true, from);
        if (infoFragment != null) {
            infoFragment.onCacheLoaded(cache, from);
        }
    }

    void shareVideo() {
        // The click is tracked before the data check, so it is counted even when sharing returns
        // early.
        ShareAnalytics.trackShareClick(dtype);
        ShareRequest request;
        if (videoDetail == null || videoDetail.shareData == null) return;
        if (videoDetail.user != null) {
            userId = videoDetail.user.uid;
        }

        // Four button sets: the chat button appears only when chat sharing is enabled, and REPORT
        // appears only for a known author id greater than 0. The background-play toggle always
        // starts checked from the controller's state.
        if (NewsRouter.isShareChatEnabled()) {
            ExtraBtnType shreChat = NewsTools.getShreChat();
            if (userId > 0) {
                request = QaNavigator.dialogShare()
                        .dark()
                        .customBtn(shreChat, ExtraBtnType.REPORT, ExtraBtnType.INDEX_BGPLAY.setChecked(controller != null ? controller.isBackgroundPlay() : false), ExtraBtnType.INDEX_DISLIKE);
            } else {
                request = QaNavigator.dialogShare()
                        .dark()
                        .customBtn(shreChat, ExtraBtnType.INDEX_BGPLAY.setChecked(controller != null ? controller.isBackgroundPlay() : false), ExtraBtnType.INDEX_DISLIKE);
            }
        } else {
            if (userId > 0) {
                request = QaNavigator.dialogShare()
                        .dark()
                        .customBtn(ExtraBtnType.REPORT, ExtraBtnType.INDEX_BGPLAY.setChecked(controller != null ? controller.isBackgroundPlay() : false), ExtraBtnType.INDEX_DISLIKE);
            } else {
                request = QaNavigator.dialogShare()
                        .dark()
                        .customBtn(ExtraBtnType.INDEX_BGPLAY.setChecked(controller != null ? controller.isBackgroundPlay() : false), ExtraBtnType.INDEX_DISLIKE);
            }
        }

        String typeName = NewsTypeNames.typeName(videoType);
        // Car videos report "car_video"; other videos use the type name.
        String pageType = type == 1 ? "car_video" : typeName;
        request.staticsInfo(new StaticsInfo(String.valueOf(videoId), pageType));
        request.shareDialogClick(new IndexCallback() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onIndexChanged(int index) {
                        // Index 5 shares to chat. Index 8 runs shareWeb, behind a login prompt
                        // when the user is logged out.
                        if (index == 5) {
                            shareToChat();
                        } else if (index == 8) {
                            if (UserAccountHelper.getInstance().isLoggedIn()) {
                                shareWeb();
                            } else {
                                awaitingLogin = true;
                                Observable<Intent> obs = NewsRouter.showGoLoginDialogForResult(getParentActivity());
                                if (obs == null) return;
                                obs.subscribe(new Consumer<Intent>() {
                                    @Override
                                    public void accept(Intent intent) throws Exception {
                                        shareWeb();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                    }
                                });
                            }
                        } else if (index == 11) {//不喜欢
                            // Opens the detail opener for this video with the author uid, or 0
                            // when there is no user, and tracks the action.
                            int user = videoDetail.user != null ? videoDetail.user.uid : 0;
                            String pageSource = getPlayPageName(type, videoType);
                            String sourcePage1 = getReportPageType();
                            NewsDetailOpener.open(videoDetail.videoId, videoType, user, pageSource, getParentActivity(), null, null);
                            AnalyticsTracker.getInstance().setAction("buxihuan")
                                    .videoId(videoId)
                                    .sourcePage(sourcePage1)
                                    .send();
                        } else if (index == 13) { //开启关闭后台播放
                            // Flips the controller's background-play state.
                            boolean backgroundPlay = controller.isBackgroundPlay();
                            controller.setDisplayState(!backgroundPlay, 3);
                        }
                    }
                }).shareResult(new ExtraBtnListener() {
            @Override
            public void onExtraBtnToggled(ExtraBtnType btnType, boolean selected) {
                AnalyticsTracker.getInstance()
                        .setShareType(btnType)
                        .from("difu")
                        .videoId(videoId)
                        .send();
            }
        }).content(videoDetail.shareData.content)
                .imgUrl(videoDetail.shareData.img)
                .title(videoDetail.shareData.title)
                .link(videoDetail.shareData.link)
                .setLiteApp(!TextUtils.isEmpty(videoDetail.shareData.appletid) ||
                        !TextUtils.isEmpty(videoDetail.shareData.appletId))
                .appletId(TextUtils.isEmpty(videoDetail.shareData.appletid) ? videoDetail.shareData.appletId : videoDetail.shareData.appletid)
                .setLitePath(TextUtils.isEmpty(videoDetail.shareData.appletlink) ? videoDetail.shareData.appletLink : videoDetail.shareData.appletlink);
        boolean isMiniProgram = false;
        ShareData shareData = videoDetail.shareData;
        // The mini-program path needs videoType 4 or 45 plus both an applet link and an applet id.
        // It writes the publish time, visitor count and display name into shareData in place, and
        // the name falls back to a string resource when there is no user.
        if ((videoType == 4 || videoType == 45) && videoDetail.shareData != null && ((!TextUtils.isEmpty(videoDetail.shareData.appletlink)
                || !TextUtils.isEmpty(videoDetail.shareData.appletLink)) &&
                (!TextUtils.isEmpty(videoDetail.shareData.appletid) || !TextUtils.isEmpty(videoDetail.shareData.appletId)))) {
            isMiniProgram = true;
            shareData.publishTime = videoDetail.publishTime;
            NewsDynamicModel dynamicModel = getDynamicModel();
            if (dynamicModel != null) {
                shareData.vistorCount = NewsTools.getShareVistorCount(dynamicModel.pvs);
            }
            String showName = DensityUtils2.getString(R.string.news_drarono_editor);
            shareData.showName = videoDetail.user != null ? videoDetail.user.showname : showName;
        }

        NewsRouter.bindShareClicksWithOptions(getParentActivity(), request, shareData, videoType, true, isMiniProgram);
        request.excute(getParentActivity());
    }

    private NewsDynamicModel getDynamicModel() {
        // Reads the info page's shared dynamic model; it is null when that page is missing.
        if (infoFragment != null) {
            return infoFragment.getDynamicModel();
        }
        return null;
    }

    private void praiseVideo() {
        NewsDynamicModel dynamicModel = getDynamicModel();
        // Needs both the dynamic model and the detail. The tracked action is picked from voteUp
        // before the toggle, so it names the change being made.
        if (dynamicModel == null || videoDetail == null) return;
        String action = dynamicModel.voteUp ? "quxiaodianzan" : "dianzan";
        AnalyticsTracker.getInstance()
                .setAction(action)
                .from("difu")
                .videoId(videoId)
                .sourcePage(NewsTypeNames.typeName(videoType))
                .send();
        newsDetailHelper.togglePraise(getParentActivity(), infoFragment != null ? infoFragment.findPraiseIndex() : -1, dynamicModel, 1, videoDetail.user == null ? "0" : videoDetail.user.uid + "");
    }

    private void shareWeb() {
        VideoDetailModel videoDetailModel = getVideoDetail();
        if (videoDetailModel == null) return;
        String url = TextUtils.isEmpty(videoDetailModel.url) ? "视频" : videoDetailModel.url;
        String title = videoDetailModel.title;
        // Titles of 50 characters or more are cut to the first 49; for example, a 60-character
        // title gives 49. An empty title falls back to the video id.
        String content = TextUtils.isEmpty(title) ? "" + videoDetailModel.videoId : (!TextUtils.isEmpty(title) && title.length() >= 50 ? title.substring(0, 49) : title);
        // Passes everything to the inherited report dialog.
        showReportDialog(userId, String.valueOf(videoId), videoDetail.uniqueId, url, content, videoType);
    }

    private void collectVideo() {
        // Same login gate as the bottom bar's collect button.
        if (UserAccountHelper.getInstance().isLoggedIn()) {
            doCollect();
        } else {
            awaitingLogin = true;
            Observable<Intent> obs = NewsRouter.showGoLoginDialogForResult(getParentActivity());
            if (obs == null) return;
            obs.subscribe(new Consumer<Intent>() {
                @Override
                public void accept(Intent intent) throws Exception {
                    doCollect();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        }
    }

    private void doCollect() {
        // Needs a loaded detail and collect permission. The request sends "0" to remove the
        // collect when favorited, and "1" otherwise.
        if (videoDetail == null || !ImageUrlUtils.canCollect()) return;
        String action = favorited ? "quxiaoshoucang" : "shoucang";
        AnalyticsTracker.getInstance()
                .setAction(action)
                .from("difu")
                .videoId(videoId)
                .sourcePage(NewsTypeNames.typeName(videoType))
                .send();
        StarLevelApi starLevel = new StarLevelApi();
        String filePath = TextUtils.isEmpty(videoDetail.filePath) ? "视频" : videoDetail.filePath;
        HttpClient.request(starLevel.setCollectStatus("" + videoId, "" + videoType,
                filePath, videoDetail.title, " ", videoDetail.publishTime, favorited ? "0" : "1"))
                .subscribe(new AvailableListener<HttpResult<String>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<String> result) {
                        // Only status 1 on a still-attached fragment changes state. Failures and
                        // other statuses leave everything as it was.
                        if (result == null || result.status != 1) {
                            return;
                        }
                        if (!isAdded()) {
                            return;
                        }
                        if (favorited) {
                            favorited = false;
                            ToastUtils.show("已取消收藏");
                            // Besides the local flag, the shared FAV button type and the dynamic
                            // model are updated, and the new state is broadcast to other screens.
                            ExtraBtnType.FAV.setChecked(false);
                        } else {
                            ToastUtils.show("收藏成功");
                            ExtraBtnType.FAV.setChecked(true);
                            favorited = true;
                        }
                        infoFragment.getDynamicModel().favorited = favorited;
                        mCommBottomView.setCollectIconState(favorited);
                        if (controller != null) {
                            controller.setMenuItemState(1, favorited);
                        }
                        CollectionChangedEvent event = new CollectionChangedEvent();
                        event.collectionStatus = favorited;
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public boolean isAvailable() {
                        // Lets ListenerUtils decide whether the result is still delivered.
                        return ListenerUtils.accepts(this);
                    }

                    @Override
                    public void onFail(String tag, Throwable cause) {

                    }
                }).execute();
    }

    private void shareToChat() {
        if (videoDetail == null) return;
        final Bundle bundle = new Bundle();
        bundle.putString("userName", UserAccountHelper.getInstance().getNickname());
        bundle.putString("userAvatarUrl", UserAccountHelper.getInstance().getAvatar());
        bundle.putString("contentId", String.valueOf(videoId));
        bundle.putString("contentTitle", "[视频]" + videoDetail.title);
        bundle.putString("contentType", String.valueOf(videoType));
        // Reads shareData.img without a null check; on the path from shareVideo, shareData was
        // checked before the dialog opened.
        bundle.putStringArray("contentImageURLs", new String[]{
                videoDetail.shareData.img
        });

        ShareService shareService = UserService.getShareService();
        // Without a share service nothing happens.
        if (shareService != null) {
            shareService.share(getParentActivity(), bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChangeEvent(NetChangeEvent netEvent) {
        if (netEvent == null) return;
        if (videoView == null || videoView.isPaused()) return;
    }

    @Override
    public void showStarFooter(StarLevelFooterBean starfooter) {
        if (ratingBar == null || starfooter == null) return;
        // Tells the rating bar whether the user has already rated, based on whether starResult is
        // present.
        ratingBar.setHadBeanRating(starfooter.starResult != null);
    }

    @Override
    public void setLiked(boolean isBeanFollowed) {
        // Forwarded to the comment page's setFavorite; setFollowed, below, goes to its setLiked.
        if (commentFragment != null) {
            commentFragment.setFavorite(isBeanFollowed);
        }
    }

    @Override
    public void setFollowed(boolean isBeanStar) {
        if (commentFragment != null) {
            commentFragment.setLiked(isBeanStar);
        }
    }

    @Override
    public void showRelated(List<INewDetailData> datas, int staCount, int favCount, final String beanName) {
        if (commentFragment != null) {
            commentFragment.showRelated(datas, staCount, favCount, beanName);
        }
    }

    @Override
    public void showComment(TimestampedEvent danmaku) {
        // Incoming barrage items are dropped for car videos, which have no danmaku view.
        if (danmakuView != null) {
            danmakuView.addDanmaku(danmaku);
        }
    }

    @Override
    public void showCommentActivity(CommentActivity commActivity, int blockStar) {
        if (commentFragment != null) {
            commentFragment.setCommentActivity(commActivity, blockStar);
        }
    }

    @Override
    public String getShareUrl() {
        // Returns the comment page's last comment id, or an empty string when there is no comment
        // page.
        if (commentFragment != null) {
            return commentFragment.getLastCommentId();
        } else {
            return "";
        }
    }

    @Override
    public void onShareClick() {
        if (infoFragment != null) {
            infoFragment.hideLoading();
        }
    }

    @Override
    public void appendDetail(List<INewDetailData> newsDetailDatas) {
        if (commentFragment != null) {
            commentFragment.showDetail(newsDetailDatas);
        }
    }

    @Override
    public void onRefreshDone() {
        if (commentFragment != null) {
            commentFragment.showLoading();
        }
    }

    @Override
    public void appendRecommend(List<NewsRecommend> recommendList) {
        // The autoplay queue is filled from recommendations only for non-car pages. Otherwise it
        // is set to an empty list, so nothing queued earlier remains.
        if (!CollectionUtils.isEmpty(recommendList) && type != 1 && videoType != 37) {
            List<YCPlayerModel> nextList = NewsTools.transformNextVideoListNew(recommendList, type, videoType);
            videoView.setNextPlayList(nextList);
            return;
        }
        ArrayList<YCPlayerModel> emptyList = new ArrayList<>();
        videoView.setNextPlayList(emptyList);
    }

    @Override
    public void showStarFooterAt(StarLevelFooterBean starLevel, int position) {
        if (infoFragment != null) {
            infoFragment.updateStarLevel(starLevel, position);
        }
    }

    @Override
    public void onLoadFailed() {
        ToastUtils.show("获取星级评分失败，请稍后再试!");
    }

    public boolean onBackHandled() {
        // Marks the tip as dismissed so its delayed runnable does nothing, then lets the player
        // handle back. Returns false when there is no player.
        popupDismissed = true;
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
        return videoView != null ? videoView.handleBackPressed() : false;
    }

    public void applyPresenterFlag(boolean auto) {
        if (presenter != null) {
            presenter.setAutoPlay(auto);
        }
    }

    public void applyPresenterMode(int type) {
        if (presenter != null) {
            presenter.loadDetail(type);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        mTabLayout.setSelection(position);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    private void reportTabSwitch(int position) {
        // Position 0 reports the details-tab action, and any other position reports the
        // comment-tab action.
        String action = position == 0 ? "shipinxiangqingxiangqingtab" : "shipinxiangqingpingluntab";
        AnalyticsTracker.getInstance()
                .setAction(action)
                .videoId(videoId)
                .sourcePage(NewsTypeNames.videoTypeName(videoType))
                .send();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPraiseCountChanged(int praiseCount, int ups) {
        // Broadcasts the new praise numbers for this video to other screens.
        EventBus.getDefault().post(new NewsEvent.NewsPraiseChangeEvent(praiseCount, videoId, ups));
    }

    @Override
    public void onPraiseUpdated(boolean success, String originId, int action, int voteType, PariseModel model) {
        // Ignored once detached, and only successful updates reach the info page.
        if (!isAdded()) return;
        if (success && infoFragment != null) {
            infoFragment.onPraiseUpdated(success, originId, action, voteType, model);
        }
    }

    public void setPraiseState(boolean voteUp, int ups) {
        // Without a dynamic model, neither the counts nor the bottom bar change.
        if (infoFragment != null && infoFragment.getDynamicModel() != null) {
            infoFragment.getDynamicModel().ups = ups;
            infoFragment.getDynamicModel().voteUp = voteUp;
            mCommBottomView.setPraiseCount(infoFragment.getDynamicModel().ups);
            mCommBottomView.initPraiseIconState(infoFragment.getDynamicModel().voteUp);
        }
    }

    /**
     * Takes its inputs as parameters so the constructor can use it before any fields are set.
     */
    private String getPlayPageName(int type, int videoType) {
        if (type == 1) {
            return "dianweishipinxiangqingye";
        } else {
            return NewsTypeNames.detailPageName(videoType);
        }
    }

    private String getReportPageType() {
        String pageType;
        if (type == 1) {
            pageType = "car_video";
        } else {
            pageType = NewsTypeNames.videoTypeName(videoType);
        }
        return pageType;
    }

    public VideoDetailModel getVideoDetail() {
        return videoDetail;
    }

    @Override
    public void onTabPreSelected(int position) {
        // Drives the pager, records the tab and reports the switch. Load-more on the info page
        // comes through here too.
        mViewpager.setCurrentItem(position);
        currentTab = position;
        reportTabSwitch(position);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mCommBottomView != null) {
            // The bottom bar shows only in portrait and is hidden in landscape.
            if (DensityUtils2.isPortrait()) {
                mCommBottomView.setVisibility(View.VISIBLE);
            } else {
                mCommBottomView.setVisibility(View.GONE);
            }
        }
    }

    public AuthorInfo getAuthorInfo() {
        return authorInfo;
    }

    public void refreshPresenter() {
        // Calls release on the presenter when one exists.
        if (presenter != null) {
            presenter.release();
        }
    }

    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public void onCommentAdded(CommentBean blockComment) {
        // A new comment switches from the video page to the comment page first, then reaches the
        // comment page.
        if (currentTab == VIDEO_TAB) {
            mTabLayout.setSelection(COMMENT_TAB);
        }
        if (commentFragment != null) commentFragment.onCommentAdded(blockComment);
    }

    @Override
    public void onCommentDeleted(int index) {
        if (commentFragment != null) commentFragment.onCommentDeleted(index);
    }

    @Override
    public void onCommentReplied(CommentBean blockComment) {
        if (commentFragment != null) commentFragment.onCommentReplied(blockComment);
    }

    /**
     * Each of these count changes goes through setCommentCount and broadcasts the result; for
     * example, 3 minus 5 gives -2, and the label is hidden.
     */
    public void incrementCommentCount() {
        commentCount++;
        setCommentCount(commentCount);
        EventBus.getDefault().post(new NewsEvent.NewsCommentChangeEvent(commentCount, videoId));
    }

    public void decrementCommentCount(int d) {
        commentCount -= d;
        setCommentCount(commentCount);
        EventBus.getDefault().post(new NewsEvent.NewsCommentChangeEvent(commentCount, videoId));
    }

    public void addCommentCount(int count) {
        commentCount += count;
        setCommentCount(commentCount);
        EventBus.getDefault().post(new NewsEvent.NewsCommentChangeEvent(commentCount, videoId));
    }

    @OnClick({R.id.tv_danmuku, R.id.iv_danmuku})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The text button opens the barrage dialog in mode 1 and tracks it. The icon flips danmaku
        // visibility in both the local views and the controller.
        if (id == R.id.tv_danmuku) {
            dismissTipPopup();
            openBarrageAfterLogin(1);
            AnalyticsTracker.getInstance()
                    .setAction("danmushuru")
                    .videoId(videoId)
                    .sourcePage(NewsTypeNames.typeName(videoType))
                    .send();
        } else if (id == R.id.iv_danmuku) {
            dismissTipPopup();
            if (controller != null) {
                boolean visible = controller.isDanmakuShown();
                setDanmakuVisible(!visible);
                controller.setDanmakuVisible(!visible, 1);
            }
        }
    }

    private void dismissTipPopup() {
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
    }

    private void setDanmakuVisible(boolean visible) {
        // The icon's selected state follows the switch, and the text entry is visible only while
        // danmaku is shown.
        mIvDanmuku.setSelected(visible);
        mTvDanmuku.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void openBarrageAfterLogin(int type) {
        // Mode 1 comes from the text button and mode 2 from the player's config callback. A
        // logged-out user sees the dialog only after a login result.
        if (UserAccountHelper.getInstance().isLoggedIn()) {
            showBarrageDialog(type);
        } else {
            awaitingLogin = true;
            Observable<Intent> obs = NewsRouter.showGoLoginDialogForResult(getParentActivity());
            if (obs == null) return;
            obs.subscribe((Consumer<Intent>) intent -> {
                showBarrageDialog(type);
            }, (Consumer<Throwable>) e -> {
            });
        }
    }

    private void showBarrageDialog(int type) {
        // The dialog and its listeners are built once. A dialog whose orientation differs from the
        // requested mode is dropped and rebuilt through a recursive call.
        if (barrageDialog == null) {
            barrageDialog = new VideoBarrageDialog(getParentActivity(), type);
            barrageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mTvDanmuku != null) {
                        mTvDanmuku.setText("点我发弹幕");
                    }
                }
            });
            barrageDialog.setBarrageListener(new VideoBarrageDialog.BarrageListener() {
                @Override
                public void onSend(String text) {
                    // Each barrage is submitted with the current play position and the chosen
                    // color.
                    if (presenter != null && videoView != null) {
                        presenter.submitComment(videoId, videoType, text, videoView.getCurrentPosition(), barrageColor);
                    }
                }

                @Override
                public void onDismiss(String text) {
                    barrageDraft = text;
                }

                @Override
                public void onColorChanged(String color) {
                    barrageColor = color;
                    ConfigManager.putString("sp_key_barrage_color", color);
                }
            });
        }
        if (barrageDialog.getOrientation() != type) {
            barrageDialog = null;
            showBarrageDialog(type);
            return;
        }
        // Restores the last color and unsent draft before showing the dialog; the entry text
        // switches to "输入中" while it is open.
        barrageDialog.setColor(barrageColor).setDefaultText(barrageDraft);
        DensityUtils2.showDialog(barrageDialog);
        mTvDanmuku.setText("输入中");
    }

    public void reloadVideo() {
        if (presenter == null) return;
        // Forces 37 for type 1 before the cache save and the replies load, so both use the
        // normalized type.
        presenter.loadPage(type, userId);
        if (type == 1) {
            videoType = 37;
        }
        presenter.saveVideoCache(cachedVideoModel);
        presenter.loadReplies(videoId, videoType);
    }

    public void pauseIfResumed() {
        // Pauses only while the fragment is resumed.
        if (isResumed()) {
            videoView.pause();
        }
    }

    public void resumeIfResumed() {
        // Starts playback only while resumed and not paused.
        if (isResumed() && !videoView.isPaused()) {
            videoView.start();
        }
    }

    public void markRefreshRequested() {
        refreshRequested = true;
    }

    /**
     * Car-video check used for barrage visibility, picture-in-picture and the tip popup.
     */
    private boolean isCarVideo() {
        return videoType == 37;
    }

    @Override
    public void onStart() {
        // Tracing instrumentation brackets the base onStart.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.VideoDetailFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.VideoDetailFragment");
    }
}
