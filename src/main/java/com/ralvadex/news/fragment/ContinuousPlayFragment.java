/*
 * Shows a vertical list of short videos that autoplays the row whose video area sits near the top
 * of the screen, pages in more rows through a presenter, and keeps a mute button in step with the
 * music stream volume. The presenter returns rows through the ContinuePlayView callbacks, and the
 * ContinuousPlayListener item controller calls back into onPlay, which hands the converted model
 * to the VideoAutoPlayHelper. Scroll, first layout and resume events drive autoPlayCenterVideo,
 * the analytics reports and ad-exposure reports, and all of them share currentPosition as the
 * index of the current row. The shared PlayerManager singleton is released when the view is
 * created, when the current row changes and when the view is destroyed, and it is paused and
 * resumed with the lifecycle. EventBus subscriptions, active from onCreate to onDestroy, apply
 * comment, praise, follow and playback changes coming from other screens.
 */
package com.ralvadex.news.fragment;

import presenter.ContinuePlayContract;
import presenter.ContinuePlayPresenter;
import presenter.PlayStateListener;
import presenter.PlayerManager;
import presenter.VideoApi;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.data.DataManager;
import com.ralvadex.lib.player.list.ListVideoPlayManager;
import com.ralvadex.lib.player.ycplayer.model.PlayResult;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.NewsBundle;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.NewsContinuousPlayAdapter;
import com.ralvadex.news.analytics.LiveAnalytics;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.ContinuousPlayListModel;
import com.ralvadex.news.model.CpFinishEvent;
import com.ralvadex.news.model.PariseModel;
import com.ralvadex.news.model.VideoPauseEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.model.event.VideoSeekEvent;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.VideoAutoPlayHelper;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.item.ContinuousPlayListener;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.drarono.ssp.ad.AdManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 头条短视频页面
 */
@NBSInstrumented
public class ContinuousPlayFragment extends BaseNewsFragment implements ContinuePlayContract.ContinuePlayView,
        ContinuousPlayListener.PlayCallback,
        ContinuousPlayListener.StateCallback, OnLoadmoreListener {
    /**
     * Action matched in VolumeReceiver; registering it lets the mute icon follow media volume
     * changes made outside this screen.
     */
    private static final String VOLUME_CHANGED_ACTION_NAME  = "android.media.VOLUME_CHANGED_ACTION";
    public               NBSTraceUnit             nbsTraceUnit;

    @BindView(R.id.iv_search)
    ImageView              ivSearch;
    @BindView(R.id.leftActionIv)
    ImageView              mBackIv;
    @BindView(R.id.centerActionTv)
    TextView               mCenterTv;
    /**
     * Its selected state mirrors whether the music stream is at volume 0.
     */
    @BindView(R.id.rightActionIv)
    ImageView              mMuteIv;
    @BindView(R.id.recyclerView)
    RecyclerView           mRecyclerView;
    @BindView(R.id.refreshLayout)
    BPRefreshLayout        mRefreshLayout;
    @BindView(R.id.rootView)
    FrameLayout            mRootLayout;
    /**
     * Top bar that showPlayList switches to the translucent look with the mute button, and
     * hideLoading switches to the white offline-error look.
     */
    @BindView(R.id.actionLayout)
    RelativeLayout mActionLayout;

    private LinearLayoutManager layoutManager;
 
    /**
     * Created in onActivityCreated after initView has run, so it is still null during initView;
     * onPlay checks it before use.
     */
    private VideoAutoPlayHelper              listVideoPlayer;
    private PlayStateListener                playStateListener;
    private NewsContinuousPlayAdapter        adapter;
    /**
     * Given to the adapter; it reports plays and state changes back to this fragment through the
     * two callback interfaces set in initView.
     */
    private ContinuousPlayListener           playItemController;
    /**
     * Adapter index of the current row, -1 until the first row is chosen; it is compared with the
     * position stored in each video layout's tag.
     */
    private int                              currentPosition = -1;
    /**
     * The list handed to adapter.setItems; showPlayList appends new pages to it.
     */
    private List<ContinuousPlayListModel>    playList        = new ArrayList<>();
    private ContinuePlayPresenter            presenter;
    private Loading                          loadingView;
    private String                           sourceId;
    private String                           userId;
    private AudioManager                     audioManager;
    /**
     * Volume to restore on unmute; captured in initView and again just before muting.
     */
    private int                              savedVolume;
    /**
     * Set in onPause and consumed once in onResume; onStop clears it on tablets so returning there
     * does not restart playback.
     */
    private boolean                          wasPlayingOnPause;
    /**
     * Set through onOpenTimeChanged; a CpFinishEvent closes the activity only when its openTime
     * equals this value.
     */
    private long                             openTime;
    private String                           contentId;
    /**
     * Read from the "from" argument; Bundle.getInt yields 0 when the key is absent.
     */
    private int                              fromType;
    private ContinuousPlayFragment.VolumeReceiver volumeReceiver;
    /**
     * Keyed by adapter position; true means the ad there has already been reported during its
     * current stay on screen, and reportAdExposure resets it to false once the row leaves the
     * visible range, so it is reported again on return.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Boolean>            adExposureMap   = new HashMap<>();

    /**
     * The bundle may carry "playModel", a serialized ContinuousPlayListModel shown as the first
     * row, and "from", the source type.
     */
    public static ContinuousPlayFragment newInstance(Bundle bundle) {
        ContinuousPlayFragment fragment = new ContinuousPlayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        // Registered before super.onCreate and removed in onDestroy, so every subscriber below is
        // live for the fragment's whole life.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.news.fragment.ContinuousPlayFragment", container);

        // Drops any video still bound to the shared player from another screen before this list is
        // built.
        PlayerManager.getInstance().release();
        View layout = inflateAndBind(R.layout.news_continuous_play_fragment, inflater, container);

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.news.fragment.ContinuousPlayFragment");
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // Runs before listVideoPlayer exists and before super.onActivityCreated; the bound views
        // it uses come from inflateAndBind in onCreateView.
        initView();

        listVideoPlayer = new VideoAutoPlayHelper(getContext(),true);
        // Every result is reported with the current user and source ids; when isClick is true, the
        // list scrolls 300 ms later to the row after currentPosition.
        playStateListener = new PlayStateListener() {
            @Override
            public void onPlayResult(PlayResult result, boolean isClick) {
                LiveAnalytics.reportPlayResult(result, userId, sourceId);
                if (isClick) {
                    //滚动到下一个视频
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToPosition(currentPosition + 1);
                        }
                    }, 300);
                }
            }

            @Override
            public void onModelChanged(YCPlayerModel model) {

            }
        };

        listVideoPlayer.setPlayListener(playStateListener);


        super.onActivityCreated(savedInstanceState);

    }
    public int getCurrentPosition() {
        return currentPosition;
    }

    @SuppressLint("RestrictedApi")
    private void initView() {
        ivSearch.setVisibility(View.VISIBLE);
        // The presenter calls back into this fragment as its view; onAction further down starts
        // the first load.
        presenter = new ContinuePlayPresenter(this, new VideoApi());
        loadingView = Loading.create(getParentActivity(), mRootLayout);
        // Only load-more is used: pull-to-refresh, overscroll drag and bounce are off, and
        // reaching the end triggers onLoadmore automatically.
        mRefreshLayout.init();
        mRefreshLayout.setEnableOverScrollDrag(false); //关闭越界回弹功能
        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setEnableOverScrollBounce(false);

        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // With no item animator, the payload notifyItemChanged calls from updateShadeCover redraw
        // rows without change animations.
        mRecyclerView.setItemAnimator(null);

        playItemController = new ContinuousPlayListener();
        playItemController.setPlayCallback((ContinuousPlayListener.PlayCallback) this);
        playItemController.setStateCallback((ContinuousPlayListener.StateCallback) this);
        playItemController.setMode(0);
        adapter = new NewsContinuousPlayAdapter(playItemController);
        mRecyclerView.setAdapter(adapter);

        // Must follow adapter and presenter creation because it calls adapter.setItems and
        // presenter.reportPlay; fromType is read there and only then passed to the controller.
        loadPlayModelFromArguments();
        playItemController.setFromType(fromType);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the list settles, the current row is chosen and its playback started, then
                // every visible row is reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayCenterVideo();
                    reportVisibleAnalytics();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Each scroll step updates the centre text and reports newly visible ads; while
                // the finger drags, the current row is re-chosen, which releases the player on a
                // row change but starts nothing because the list is not idle.
                updateBackTipVisibility();
                reportAdExposure(false);

                if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                    autoPlayCenterVideo();
                }
            }
        });
        // One-shot listener: after the first layout pass it chooses and plays the visible row,
        // such as the argument row, then removes itself; removeGlobalOnLayoutListener is the older
        // name used before Jelly Bean.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                autoPlayCenterVideo();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        // First load request; results come back through showPlayList, showEmpty and the loading
        // callbacks.
        presenter.onAction();

        // Retrying from the error view resets the loading view to START and repeats the same
        // initial request.
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                loadingView.setStatus(Loading.Status.START);
                presenter.onAction();
            }
        });
        audioManager = (AudioManager) getParentActivity().getSystemService(Context.AUDIO_SERVICE);
        // If the stream is already at 0 when the screen opens, the mute icon starts selected and
        // savedVolume is 0.
        savedVolume = getSystemVolume();
        mMuteIv.setSelected(isMuted());

        RefreshFooter footer = mRefreshLayout.getRefreshFooter();
        if (footer != null) {
            footer.getView().setBackgroundColor(ResourceUtils.getColor(R.color.news_comm_color_222222));
        }

        // Registered on the parent activity; onDestroyView unregisters it.
        registerVolumeReceiver();
    }

    //上报可见列表的埋点
    protected void reportVisibleAnalytics() {

        // Reports each visible row with its index and stops at the first index outside the adapter
        // list; when nothing is laid out both finders return -1, so the loop returns on its first
        // pass.
        if (layoutManager != null && adapter != null) {
            int startPos = layoutManager.findFirstVisibleItemPosition();
            int endPos = layoutManager.findLastVisibleItemPosition();

            for (int i = startPos; i <= endPos; i++) {

                List<ContinuousPlayListModel> list = adapter.getItems();
                if (i < 0 || i >= list.size()) {
                    return;
                }
                NewsAnalytics2.reportPlayList(list.get(i), i, 0);
            }
        }
    }

    private void loadPlayModelFromArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The passed row becomes the only initial entry and playList is replaced, so later
            // pages are appended after it.
            ContinuousPlayListModel serializable = (ContinuousPlayListModel) bundle.getSerializable("playModel");
            if (serializable != null) {
                playList = new ArrayList<>();
                playList.add(serializable);
                adapter.setItems(playList);
                // uid stays 0 when the model has no user.
                int uid = 0;
                if (serializable.user != null) {
                    uid = serializable.user.uid;//上传uid
                }
                presenter.reportPlay(serializable.videoId, serializable.type, uid);
            }
            // Read whether or not a play model was passed.
            fromType = bundle.getInt("from");
        }
    }

    /**
     * Checks as many attached children as there are visible positions and picks the first whose
     * video layout has at most half its height hidden at the top and its bottom fully visible; for
     * a 600 px layout, a visible rect of top 250 and bottom 600 qualifies since 250 ≤ 300, while a
     * top of 350 does not.
     */
    private void autoPlayCenterVideo() {
        if (mRecyclerView != null) {
            final LinearLayoutManager layoutManager =
                    (LinearLayoutManager) mRecyclerView.getLayoutManager();
            final int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            final int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            int size = lastVisiblePosition - firstVisiblePosition + 1;
            for (int i = 0; i < size; i++) {
                View childView = mRecyclerView.getChildAt(i);
                if (childView == null) {
                    continue;
                }
                final ViewGroup videoLayout =
                        (ViewGroup) childView.findViewById(R.id.cpItemViewVideoLayout);
                if (videoLayout != null) {
                    Rect rect = new Rect();
                    videoLayout.getLocalVisibleRect(rect);
                    int videoheight = videoLayout.getHeight();
                    // 顶部被遮挡不超过一半且底部完整可见
                    if (rect.top <= videoheight * 0.5 && rect.bottom == videoheight) {
                        final int[] location = new int[2];
                        videoLayout.getLocationOnScreen(location);
                        // The tag is read as the row's adapter position, since getChildAt indexes
                        // attached children rather than adapter positions.
                        int position = (int) videoLayout.getTag();
                        // On a new row, every other row is shaded, the index is recorded and the
                        // shared player is released so the old video stops before the new one
                        // starts.
                        if (currentPosition != position) {
                            updateShadeCover(position);
                            currentPosition = position;
                            PlayerManager.getInstance().release();
                        }

                        // Playback starts only when the list is idle; the runnable reads
                        // currentPosition 100 ms later, so a newer choice made in that window is
                        // the one played.
                        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            //滑动到新的位置-自动播放
                            mRecyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //视频数据对象
                                    final ContinuousPlayListModel model =
                                            adapter.getItems().get(currentPosition);
                                    if (model != null) {
                                        //播放
                                        playItemController.play(model,
                                                currentPosition, videoLayout,
                                                ListVideoPlayManager.Position.TOUTIAO_SHIPIN,
                                                true);
                                    }
                                }
                            }, 100);
                        }
                        // Only the first qualifying child is handled per pass.
                        break;
                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        NBSFragmentSession
                .fragmentSessionResumeBegin(getClass().getName(),
                        "com.ralvadex.news.fragment.ContinuousPlayFragment");
        super.onResume();

        // Passing true re-reports every visible ad on each resume, even ones already marked.
        reportAdExposure(true);

        // Re-read on each resume; onPlayResult reports with these values.
        userId = DataManager.getInstance().userId;
        sourceId = DataManager.getInstance().sourceId;

        // Playback resumes only if the player was ready at pause time, and the flag is cleared so
        // a later resume does not restart it.
        if (wasPlayingOnPause) {
            PlayerManager.getInstance().startVideo();
            wasPlayingOnPause = false;
        }
        NBSFragmentSession
                .fragmentSessionResumeEnd("com.ralvadex.news.fragment.ContinuousPlayFragment");

    }

    /**
     * Walks the visible positions, sends an exposure to AdManager and a tracker event with the
     * index for each ad row not yet marked, then marks it; e.g. an ad at 3 is reported once,
     * scrolling to rows 5 to 8 resets 3 to false, and scrolling back reports it again.
     */
    private void reportAdExposure(boolean front) {

        final LinearLayoutManager layoutManager =
                (LinearLayoutManager) mRecyclerView.getLayoutManager();
        final int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        final int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        List<ContinuousPlayListModel> list = adapter.getItems();

        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            // Positions outside the list, including -1 when nothing is laid out, are skipped.
            if (CollectionUtils.isEmpty(list) || i < 0 || i >= list.size()) {
                continue;
            }
            ContinuousPlayListModel model = list.get(i);

            //上报可见的广告曝光
            if (model.adBean != null) {
                // Each ad position is reported once while it stays within the
                // findFirstVisibleItemPosition()..findLastVisibleItemPosition() range during
                // scrolling. When front is true (from onResume), every ad in range is reported
                // again, even ones already marked.
                if (adExposureMap.containsKey(i) && adExposureMap.get(i) && !front){
                    continue;
                }

                AdManager.getInstance().sendExposure(model.getRealAdBean());

                AnalyticsTracker.getInstance().
                        setPid(model.getRealAdBean().getPid()).
                        setLocation("ad_xinxiliu").
                        setSource("ad_xinxiliu").
                        setIndex(i).
                        send();
                adExposureMap.put(i,true);
            }
        }


        // Runs after all marks are set; put on keys already present does not structurally change
        // the HashMap, so iterating its keySet here does not throw
        // ConcurrentModificationException.
        for (Integer integer : adExposureMap.keySet()) {
            //如果已经滑走了 ,将曝光状态置为false
            if (!isPositionVisible(integer)){
                adExposureMap.put(integer,false);
            }
        }
    }

    /**
     * The check is inclusive at both ends of the
     * findFirstVisibleItemPosition()..findLastVisibleItemPosition() range.
     */
    private boolean isPositionVisible(int position){
        // Re-queries the layout manager on each call, so the answer reflects the scroll at that
        // moment.
        final LinearLayoutManager layoutManager =
                (LinearLayoutManager) mRecyclerView.getLayoutManager();
        final int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        final int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++){
            if (i == position){
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the last row whose shadeCover is false (the previously unshaded row, or -1 if none),
     * shades every row except position, then posts two payload updates so only the old and new
     * rows redraw; e.g. with only row 1 unshaded and position 3, rows 1 and 3 are notified. new
     * Handler() binds to the calling thread's looper.
     */
    private void updateShadeCover(final int position) {
        List<ContinuousPlayListModel> items = adapter.getItems();
        int finalUnshadedIndex = -1;

        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).shadeCover) {
                finalUnshadedIndex = i;
            }
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).shadeCover = i != position;
        }
        final int finalLastIndex = finalUnshadedIndex;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(finalLastIndex, "item");
                adapter.notifyItemChanged(position, "item");
            }
        });
    }


    private void updateBackTipVisibility() {
        if (mRecyclerView != null) {
            final LinearLayoutManager layoutManager =
                    (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // The centre text is hidden only when findFirstVisibleItemPosition() is 0.
            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                mCenterTv.setVisibility(View.GONE);
            } else {
                mCenterTv.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Back finishes the activity, the right icon toggles the music stream between 0 and the
     * remembered volume, and search sends a tracker event and opens search with an empty default
     * word.
     */
    @OnClick({R.id.leftActionIv, R.id.rightActionIv, R.id.iv_search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.leftActionIv) {
            getParentActivity().finish();

        } else if (id == R.id.rightActionIv) {
            if (!isMuted()) {
                // The current level is saved before muting so the next unmute can restore it.
                savedVolume = getSystemVolume();
                setSystemVolume(0);
                mMuteIv.setSelected(true);
            } else {
                // If the remembered volume is 0, unmuting sets 67% of the stream's maximum level,
                // so the button never restores silence.
                if (savedVolume == 0) {
                    setSystemVolume(audioManager != null
                            ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 67 / 100 : 0);
                } else {
                    setSystemVolume(savedVolume);
                }
                mMuteIv.setSelected(false);
            }
        } else if (id == R.id.iv_search) {

            AnalyticsTracker.getInstance().setEvent("sousuokuang").setValue("").send();

            NewsRouter.openSearchWithDefaultWord(getParentActivity(), "");
        }

    }

    /**
     * Changes the music stream with FLAG_PLAY_SOUND; any exception from the audio service is
     * printed and ignored, leaving the icon as the caller set it.
     */
    private void setSystemVolume(int targetVolume) {
        try {
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns 0 without an audio manager, while isMuted returns false in that case.
     */
    private int getSystemVolume() {
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    private boolean isMuted() {
        return (audioManager != null) && (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0);
    }

    @Override
    public void showPlayList(List<ContinuousPlayListModel> list) {
        // A loaded page switches the top bar to the translucent look, undoing the white look set
        // by hideLoading when offline.
        mActionLayout.setBackgroundColor(Color.parseColor("#66000000"));
        mBackIv.setImageResource(R.drawable.news_icon_nav_back);
        mMuteIv.setVisibility(View.VISIBLE);

        // The incoming page and the current list go through NewsTools.filteRepeatData before the
        // page is appended.
        NewsTools.filteRepeatData(list, playList);
        playList.addAll(list);
        adapter.setItems(playList);
        //设置延时上报可见列表
        NewsBundle.mMsgHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportVisibleAnalytics();
            }
        }, 500);

    }

    @Override
    public void showLoading() {
        // Sets the loading view to SUCCESS and ends any refresh animation.
        loadingView.setStatus(Loading.Status.SUCCESS);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showEmpty() {
        // Sets the loading view to SUCCESS and ends the load-more animation.
        loadingView.setStatus(Loading.Status.SUCCESS);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMorePlayList(List<ContinuousPlayListModel> list) {
        // Appended as given, without the filteRepeatData step that showPlayList applies.
        adapter.appendItems(list);
    }

    @Override
    public void showTopPlayList(List<ContinuousPlayListModel> list) {
        // Nothing is added when the adapter is empty or its last row is a placeholder.
        List<ContinuousPlayListModel> items = adapter.getItems();
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        ContinuousPlayListModel model = items.get(items.size() - 1);
        if (!model.isPlaceholder) {
            adapter.appendItems(list);
        }
    }

    @Override
    public void setRefreshing(boolean active) {
        if (mRefreshLayout != null) {
            // Turns paging on or off, including the automatic load at the end of the list.
            mRefreshLayout.setEnableLoadmore(active);
            mRefreshLayout.setEnableAutoLoadmore(active);
        }
    }

    @Override
    public void hideLoading() {
        // The error view shows only when offline with exactly one row, such as the argument row
        // alone; the top bar then turns white with the dark back arrow and no mute button. The
        // load-more animation ends in every case.
        if (!NetworkUtils.isNetworkAvailable() && adapter.getItemCount() == 1) {
            if (loadingView != null) {
                loadingView.setStatus(Loading.Status.ERROR);
            }
            mActionLayout.setBackgroundColor(Color.WHITE);
            mMuteIv.setVisibility(View.GONE);
            mBackIv.setImageResource(R.drawable.news_ic_arrow_back);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showPraise(PariseModel model, String action, int position) {
        if (adapter != null) {
            // Forwards to the adapter with 0 as its second argument.
            adapter.applyPraise(model, 0, action, position);
        }
    }

    @Override
    public boolean isActive() {
        // Lets the presenter check that the fragment is still attached before it calls back.
        return isAdded();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Called by the refresh layout's auto load-more; onPlay can also request the next page.
        presenter.loadMore();
    }

    @Subscribe
    public void onVideoBackFromDetail(VideoSeekEvent event) {


        // Default thread mode runs this on the posting thread; nothing is done if the player is
        // already released.
        if (PlayerManager.getInstance().isReleased()) {
            return;
        }

        YCPlayerModel current = PlayerManager.getInstance().getCurrentModel();

        if(current != null && event != null){
            // For the same video, the controller is refreshed and playback resumes, seeking
            // event.seek seconds in milliseconds, e.g. 12 becomes 12000; a seek of 0 or less keeps
            // the current position. Another video, or a missing model or event, releases the
            // player.
            if (TextUtils.equals(current.videoId,event.videoId)){
                PlayerManager.getInstance().refreshController();
                PlayerManager.getInstance().startVideo();
                if (event.seek > 0) {
                    PlayerManager.getInstance().seekTo((long) event.seek * 1000);
                }
            }else {
                //其他视频, 释放播放器
                PlayerManager.getInstance().release();
            }
        }else {
            PlayerManager.getInstance().release();
        }
    }

    /**
     * event bus 消息处理
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPauseEvent(VideoPauseEvent event) {
        PlayerManager.getInstance().pauseVideo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoFinishEvent(final CpFinishEvent event) {
        // Only the instance whose recorded openTime matches closes its activity; others ignore the
        // event.
        if (openTime == event.openTime) {
            getParentActivity().finish();
        }
    }

    /**
     * Finds the attached child whose video layout tag equals the target and scrolls by its window
     * y minus two 48 dp bars and the status bar; e.g. y 1200 px, 48 dp = 144 px and a 72 px status
     * bar scrolls 840 px. If the target row is not attached nothing scrolls, and any exception on
     * the way, such as a child without a video layout, is printed and ignored.
     */
    private void scrollToPosition(final int targetPosition) {

        try {
            View longClickView = null;
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View itemView = mRecyclerView.getChildAt(i);
                ViewGroup videoLayout =
                        (ViewGroup) itemView.findViewById(R.id.cpItemViewVideoLayout);
                int position = (int) videoLayout.getTag();
                if (targetPosition == position) {
                    longClickView = itemView;
                    break;
                }
            }

            if (longClickView != null) {
                int[] location = new int[2];
                longClickView.getLocationInWindow(location);
                mRecyclerView.smoothScrollBy(0, location[1] - 2 * DensityUtils2.dp2px(48.0F) - DensityUtils2.getStatusBarHeight());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        // The ready state is read before pausing, so onResume knows whether to restart.
        wasPlayingOnPause = PlayerManager.getInstance().isVideoReady();
        PlayerManager.getInstance().pauseVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
        // On tablets, stopping forgets the pause state, so the next onResume does not restart the
        // video.
        if (DensityUtils2.isTablet(getContext())) {
            wasPlayingOnPause = false;
        }
    }

    @Override
    public void onPlay(ViewGroup container, ContinuousPlayListModel params, int position, boolean isAutoPlay) {
        if (adapter != null && presenter != null) {
            // Requests the next page when the current row is three to one rows from the end; with
            // 10 rows that is positions 6 to 8. It checks currentPosition before it is updated
            // below.
            if (currentPosition >= adapter.getItemCount() - 4 && currentPosition <= adapter.getItemCount() - 2) {
                if (mRefreshLayout != null && mRefreshLayout.isEnableLoadmore()) {
                    presenter.loadMore();
                }
            }
        }
        if (position != currentPosition) {
            // A tapped row (not autoplay) is unshaded and scrolled into place; an autoplayed row
            // was already handled by autoPlayCenterVideo.
            if (!isAutoPlay) {
                updateShadeCover(position);
                scrollToPosition(position);
            }
            currentPosition = position;
        }
        // Offline, a network error is shown and playback is skipped, though currentPosition has
        // already moved to the new row.
        if (!NetworkUtils.isNetworkAvailable()) {
            ImageUrlUtils.showNetworkError((Context) getActivity());
            return;
        }
        YCPlayerModel ycPlayerModel = NewsTools.transToYCPlayerModel(params);
        if (listVideoPlayer != null) {
            listVideoPlayer.play(container, ycPlayerModel, position);
        }
    }
    /**
     * Called from initView; the receiver is held so onDestroyView can unregister it.
     */
    public void registerVolumeReceiver() {
        volumeReceiver = new ContinuousPlayFragment.VolumeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(VOLUME_CHANGED_ACTION_NAME);
        getParentActivity().registerReceiver(volumeReceiver, filter);

    }
    @Override
    public void onDigStatusChanged(boolean isDigged, int position, int digCount) {
        if (adapter != null) {
            // Forwards the row position and new count to the adapter.
            adapter.updateDigStatus(position, digCount);
        }
    }

    @Override
    public void onOpenTimeChanged(long openTime) {
        // Stored for matching against later CpFinishEvent instances.
        this.openTime = openTime;
    }

    @Override
    public void onDestroyView() {
        // The receiver is unregistered and nulled here, so the same check in onDestroy finds
        // nothing left to remove; the player is released after super.onDestroyView.
        if (volumeReceiver != null) {
            getParentActivity().unregisterReceiver(volumeReceiver);
            volumeReceiver = null;
        }
        super.onDestroyView();
        PlayerManager.getInstance().release();
    }

    @Override
    public void onDestroy() {
        if(volumeReceiver!=null){
            getParentActivity().unregisterReceiver(volumeReceiver);
        }

        super.onDestroy();
        // Unregistered last, after super.onDestroy.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Inner receiver reading the fragment's audio manager; it only updates the mute icon, never
     * savedVolume.
     */
    class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //音量变化时更新静音按钮状态
            String action = intent.getAction();
            if (VOLUME_CHANGED_ACTION_NAME.equals(action)) {
                int currVolume = getSystemVolume();// 当前的媒体音量
                mMuteIv.setSelected(currVolume == 0);
            }
        }
    }




    /**
     * 刷新评论量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChangeEvent(NewsEvent.NewsCommentChangeEvent event) {
        // Matches event.newsId against each row's videoId and updates only the first match.
        String id =  event.newsId;
        if (adapter == null || CollectionUtils.isEmpty(adapter.getItems())) {
            return;
        }
        List<ContinuousPlayListModel> data = adapter.getItems();
        int count = data.size();
        for (int i = 0; i < count; i++) {
            if (TextUtils.equals(id, data.get(i).videoId)) {
                adapter.updateCommentCount(event.count, i);
                break;
            }
        }
    }

    /**
     * 刷新点赞量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseChangeEvent(NewsEvent.NewsPraiseChangeEvent event) {

        // Matches event.newsId against videoId and applies the praise state and count to the first
        // matching row only.
        String id =  event.newsId;
        if (adapter == null || CollectionUtils.isEmpty(adapter.getItems())) {
            return;
        }
        List<ContinuousPlayListModel> data = adapter.getItems();
        int count = data.size();
        for (int i = 0; i < count; i++) {
            if (TextUtils.equals(id, data.get(i).videoId)) {
                adapter.setDigs(event.state, i, event.count);
                break;
            }
        }
    }

    /**
     * 刷新关注状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChangeEvent(NewsEvent.NewsFocusChangeEvent event) {
        if (event == null) {
            return;
        }
        // Passes the state and user id to the adapter, which decides which rows to change.
        adapter.updateFollowState(event.state, event.userId);
    }

    @Override
    public void onStart() {
        // Session hooks wrap super.onStart, as in the other lifecycle methods.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.ContinuousPlayFragment");

        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.ralvadex.news.fragment.ContinuousPlayFragment");
    }


}
