/*
 * Shows a vertical list of continuous-play videos and automatically plays the item whose video
 * area is mostly on screen. Arguments from newInstance are read in initData, which asks the
 * presenter for the first page. showFirstPage fills the adapter, scrolls to the requested video
 * and starts auto play. Scrolling, play completion and the item helper's play callback all move
 * the shared currentPosition, which is then handed to the PlayerManager singleton. Visibility
 * changes and lifecycle calls pause, resume or release that player. EventBus events keep like and
 * comment counts in sync and resume playback after returning from a detail screen.
 */
package com.ralvadex.news.fragment;

import presenter.ContinuousPlayContract2;
import presenter.ContinuousPlayPresenter;
import presenter.PlayStateListener;
import presenter.PlayerManager;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.data.DataManager;
import com.ralvadex.lib.player.list.ListVideoPlayManager;
import com.ralvadex.lib.player.ycplayer.model.IVideoOptionItem;
import com.ralvadex.lib.player.ycplayer.model.PlayResult;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.NewsBundle;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.NewsContinuousPlayAdapter;
import com.ralvadex.news.analytics.LiveAnalytics;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.analytics.PlayerAnalytics;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.ContinuousPlayListModel;
import com.ralvadex.news.model.VideoPauseEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.model.event.VideoSeekEvent;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.item.ContinuousPlayListener;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the item helper's play and state callbacks, and the refresh
 * layout's load-more listener, so all list, paging and playback decisions meet in this one class.
 */
public class PointCpFragment extends BaseNewsFragment implements ContinuousPlayContract2.ContinuousPlayView, ContinuousPlayListener.PlayCallback, ContinuousPlayListener.StateCallback, OnLoadmoreListener {
    @BindView(R2.id.cpRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.cpSmartContainer)
    BPRefreshLayout mSmartContainer;
    @BindView(R2.id.cpRootLayout)
    FrameLayout mRootLayout;

    private ContinuousPlayListener itemHelper;
    private NewsContinuousPlayAdapter adapter;
    private int itemType;
    private String newsId;
    private String videoId;
    private String collectionId;
    private boolean normalVideo;
    private LinearLayoutManager layoutManager;
    private long seekTime;
    private Loading loading;
    private ContinuousPlayContract2.ContinuousPlayPresenter presenter;
    private PlayerAnalytics playListener;
    private PlayStateListener playerCallback;
    /**
     * Sent as the source page to play-option analytics and to play-result reporting.
     */
    private String pageKey = "dianweishipinlianboye";
    /**
     * Re-read from DataManager each time the fragment becomes visible, then passed with every play
     * result report.
     */
    private String dataToken;
    /**
     * Adapter position of the item being played or highlighted; -1 means none has been chosen yet,
     * and startAutoPlay turns -1 into 0.
     */
    private int currentPosition = -1;
    /**
     * Records whether the shared player was ready when the fragment was hidden, so showing it
     * again resumes only a video that was actually playing.
     */
    private boolean wasPlayingWhenHidden;

    /**
     * The bundle keys written here are read back in initData; mapData holds fixed analytics fields
     * plus the item and video ids.
     */
    public static PointCpFragment newInstance(String id,
                                              String videoId,
                                              String collectionId,
                                              boolean normalVideo) {
        PointCpFragment fragment = new PointCpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("videoId", videoId);
        bundle.putString("collectionId", collectionId);
        bundle.putBoolean("normalVideo", normalVideo);
        fragment.setArguments(bundle);
        fragment.mapData.put("dtype", "car_video");
        fragment.mapData.put("refid", id);
        fragment.mapData.put("reftype", "car_model");
        fragment.mapData.put("pid", videoId);
        return fragment;
    }

    public PointCpFragment() {
        setPtitle("dianweishipinlianboye");
        setParentFragmentSelected(false);
    }

    /**
     * Hiding pauses the shared player and remembers its ready state. Showing resumes it only if it
     * was ready, or restarts auto play when the player has been released meanwhile, for example by
     * onDestroyView or a detail screen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (!PlayerManager.getInstance().isReleased()) {
                wasPlayingWhenHidden = PlayerManager.getInstance().isVideoReady();
                PlayerManager.getInstance().pauseVideo();
            }
        } else {
            if (!PlayerManager.getInstance().isReleased()) {
                if (wasPlayingWhenHidden) {
                    PlayerManager.getInstance().startVideo();
                }
            } else {
                startAutoPlay();
            }
            dataToken = DataManager.getInstance().token;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateAndBind(R.layout.news_point_continuous_play_fragment, inflater, container);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check stops a second registration when the view is recreated while the fragment
        // instance survives; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Stops any video another screen left in the shared player before this list starts
        // choosing what to play.
        PlayerManager.getInstance().release();
        // The adapter and layout manager must exist before initData starts loading, because
        // showFirstPage writes into the adapter.
        initRecyclerView();
        initData();
        //播放相关
        playListener = new PlayerAnalytics(getContext(), true) {
            @Override
            public void onOptionSelected(IVideoOptionItem option) {
                setSourcePage(pageKey);
                super.onOptionSelected(option);
            }
        };
        // When a video completes, the next item is started after 300 ms. With 10 items and
        // currentPosition 8, the next position 9 equals itemCount - 1, so the last item's cover is
        // clicked directly. Any other next item is smooth-scrolled into place, and the idle scroll
        // then plays it through playVisibleVideo.
        playerCallback = new PlayStateListener() {
            @Override
            public void onPlayResult(PlayResult result, boolean isCompleted) {
                LiveAnalytics.reportPlayResult(result, pageKey, dataToken);
                if (isCompleted) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (currentPosition + 1 == (adapter.getItemCount() - 1)) {
                                    if (mRecyclerView != null) {
                                        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(currentPosition + 1);
                                        // The holder is null when that position is not laid out,
                                        // and in that case nothing plays.
                                        if (holder == null) return;
                                        View view = holder.itemView.findViewById(R.id.ciItemViewCoverIv);
                                        view.performClick();
                                    }
                                } else {
                                    smoothScrollToItem(currentPosition + 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 300);
                }
            }

            @Override
            public void onModelChanged(YCPlayerModel current) {
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        PlayerManager.getInstance().pauseVideo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PlayerManager.getInstance().release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) presenter.refresh();
    }

    @SuppressLint("RestrictedApi")
    private void initRecyclerView() {
        // Load-more stays disabled until the presenter turns it on through setHasMore;
        // pull-to-refresh and overscroll are off for the whole screen.
        mSmartContainer.setupRefresh();
        mSmartContainer.setOnLoadmoreListener(this);
        mSmartContainer.setEnableRefresh(false);
        mSmartContainer.setEnableLoadmore(false);
        mSmartContainer.setEnableOverScrollDrag(false);
        mSmartContainer.setEnableAutoLoadmore(true);
        mSmartContainer.setEnableOverScrollBounce(false);
        RefreshFooter footer = mSmartContainer.getRefreshFooter();
        if (footer != null) {
            footer.getView().setBackgroundColor(getResources().getColor(R.color.news_comm_color_222222));
        }
        // Kept as a field for reportVisibleItems, and also cast back from the RecyclerView in
        // playVisibleVideo.
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // With no item animator, the payload updates from updateShadeCover redraw in place without
        // a change animation.
        mRecyclerView.setItemAnimator(null);
        itemHelper = new ContinuousPlayListener();
        itemHelper.setPlayCallback(this);
        itemHelper.setStateCallback(this);
        itemHelper.setFromType(itemType);
        itemHelper.setMode(1);
        adapter = new NewsContinuousPlayAdapter(itemHelper);
        mRecyclerView.setAdapter(adapter);
        // While dragging, playVisibleVideo only moves the highlight and releases the old player,
        // because its delayed play is posted only in the idle state. Once scrolling settles, the
        // chosen item plays and the visible items are reported.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibleVideo();
                    reportVisibleItems();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                    playVisibleVideo();
                }
            }
        });
    }

    /**
     * Reports every item from the first to the last visible position. On an empty list the first
     * position is -1, so the loop stops at once through the i < 0 check.
     */
    protected void reportVisibleItems() {
        if (layoutManager == null || adapter == null) return;
        int fvi = layoutManager.findFirstVisibleItemPosition();
        int lvi = layoutManager.findLastVisibleItemPosition();
        for (int i = fvi; i <= lvi; i++) {
            List<ContinuousPlayListModel> list = adapter.getItems();
            if (i < 0 || i >= list.size()) {
                break;
            }
            NewsAnalytics2.reportPlayList(list.get(i), i, 1);
        }
    }

    /**
     * Reads the arguments, shows the loading view and requests the first page. normalVideo decides
     * whether the presenter may page further.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            newsId = bundle.getString("id");
            videoId = bundle.getString("videoId");
            collectionId = bundle.getString("collectionId");
            normalVideo = bundle.getBoolean("normalVideo");
        }
        loading = Loading.create(getParentActivity(), mRootLayout, true);
        // showFirstPage sets loading to null once content is shown, so reload recreates it before
        // showing the spinner again.
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                if (loading == null) {
                    loading = Loading.create(getParentActivity(), mRootLayout, true);
                }
                loading.setStatus(Loading.Status.START);
                presenter.loadFirstPage(newsId, collectionId);
            }
        });
        presenter = new ContinuousPlayPresenter(this);
        presenter.setHasMore(normalVideo);
        presenter.loadFirstPage(newsId, collectionId);
        loading.setStatus(Loading.Status.START);
    }

    ////////////////
    // SmartRefresh
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Triggered by the footer's auto load-more, which is enabled only after setHasMore(true).
        if (presenter != null) presenter.loadMore(newsId);
    }

    ////////////////
    // Presenter Callback
    private void playVisibleVideo() {
        if (mRecyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int visibleCount = layoutManager.findLastVisibleItemPosition() - firstVisibleItem;
            for (int i = 0; i <= visibleCount; i++) {
                View view = mRecyclerView.getChildAt(i);
                if (view != null) {
                    final ViewGroup videoLayout = view.findViewById(R.id.cpItemViewVideoLayout);
                    if (videoLayout != null) {
                        Rect rect = new Rect();
                        videoLayout.getLocalVisibleRect(rect);
                        int height = videoLayout.getHeight();
                        if (rect.top <= height * 0.5 && rect.bottom == height) {
                            int[] location = new int[2];
                            videoLayout.getLocationOnScreen(location);
                            int position = (int) videoLayout.getTag();
                            if (currentPosition != position) {
                                updateShadeCover(position);
                                currentPosition = position;
                                PlayerManager.getInstance().release();
                            }
                            if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                NewsBundle.mMsgHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ContinuousPlayListModel model = adapter.getItems().get(currentPosition);
                                        if (model != null) {
                                            itemHelper.play(model, currentPosition,
                                                    videoLayout,
                                                    ListVideoPlayManager.Position.TOUTIAO_SHIPIN,
                                                    true);
                                        }
                                    }
                                }, 100);
                            }
                            return;
                        }
                    }
                }
            }

        }
    }

    /**
     * First finds the last item that is still unshaded, which is the previously highlighted one,
     * before shading every item except position. Both rows are then refreshed with the "item"
     * payload. The notifications are posted, so they run in a later message instead of inside the
     * current scroll or layout pass.
     */
    private void updateShadeCover(final int position) {
        final List<ContinuousPlayListModel> list = adapter.getItems();
        final int lastPosition;
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).shadeCover) {
                index = i;
            }
        }
        lastPosition = index;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).shadeCover = (i != position);
        }
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(lastPosition, "item");
                adapter.notifyItemChanged(position, "item");
            }
        });
    }

    /**
     * After the spinner succeeds, loading is set to null so a later showError cannot bring back a
     * failure screen over content. The scroll target is the first item whose videoId matches the
     * requested one. Auto play starts here only when the page is visible; otherwise
     * setUserVisibleHint starts it later.
     */
    @Override
    public void showFirstPage(List<ContinuousPlayListModel> list) {
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
            loading = null;
        }
        adapter.setItems(list);
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).videoId, videoId)) {
                currentPosition = i;
                break;
            }
        }
        mRecyclerView.scrollToPosition(currentPosition);
        if (getUserVisibleHint()) {
            startAutoPlay();
            NewsBundle.mMsgHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportVisibleItems();
                }
            }, 500);
        }
    }

    /**
     * The 100 ms delay lets the list lay out after scrolling, so playVisibleVideo can find the
     * item's views.
     */
    private void startAutoPlay() {
        NewsBundle.mMsgHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentPosition == -1) {
                    currentPosition = 0;
                }
                updateShadeCover(currentPosition);
                playVisibleVideo();
            }
        }, 100);
    }

    /**
     * The null check skips appending once the view has been destroyed.
     */
    @Override
    public void appendPage(List<ContinuousPlayListModel> list) {
        if (mSmartContainer != null) {
            mSmartContainer.finishLoadmore(0);
            adapter.appendItems(list);
        }
    }

    /**
     * Appends only when the list already has items and its last item is not a placeholder. Results
     * for an empty list are dropped.
     */
    @Override
    public void showItems(List<ContinuousPlayListModel> list) {
        if (mSmartContainer != null) mSmartContainer.finishLoadmore(0);
        if (adapter == null) return;
        List<ContinuousPlayListModel> items = adapter.getItems();
        if (CollectionUtils.isEmpty(items)) return;
        if (!items.get(items.size() - 1).isPlaceholder) {
            adapter.appendItems(list);
        }

    }

    /**
     * Shows a failure or offline state only while the first page has not loaded, because the list
     * is still empty and the spinner is still held. Later load-more errors just close the footer.
     */
    @Override
    public void showError() {
        if (adapter != null && adapter.getItemCount() == 0 && loading != null) {
            if (NetworkUtils.isNetworkAvailable()) {
                loading.setStatus(Loading.Status.FAILURE);
            } else {
                loading.setStatus(Loading.Status.ERROR);
            }
        }
        if (mSmartContainer != null) mSmartContainer.finishLoadmore(0);
    }

    /**
     * Turns both footer loading and auto load-more on or off together, after closing any footer
     * that is still loading.
     */
    @Override
    public void setHasMore(boolean isEnable) {
        if (mSmartContainer == null) return;
        mSmartContainer.finishLoadmore(0);
        mSmartContainer.setEnableAutoLoadmore(isEnable);
        mSmartContainer.setEnableLoadmore(isEnable);
    }

    @Override
    public boolean isAttached() {
        return isAdded();
    }

    ////////////////
    // ItemHelper Callback
    private void smoothScrollToItem(int position) {
        try {
            View view = null;
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                view = mRecyclerView.getChildAt(i);
                ViewGroup layout = view.findViewById(R.id.cpItemViewVideoLayout);
                int itemPosition = (int) layout.getTag();
                if (position == itemPosition) {
                    break;
                } else {
                    view = null;
                }
            }
            if (view != null) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                mRecyclerView.smoothScrollBy(0, location[1] - DensityUtils2.dp2px(48.0F) * 2 - DensityUtils2.getStatusBarHeight());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Prefetches the next page when the previous currentPosition is between itemCount - 4 and
     * itemCount - 2; with 20 items, that is positions 16 to 18. Only when the user started play by
     * hand are the highlight and scroll updated here; auto play has already done both in
     * playVisibleVideo.
     */
    @Override
    public void onPlay(ViewGroup player, ContinuousPlayListModel model, int position, boolean byAutoPlay) {
        if (adapter != null) {
            //加载新一页
            if (presenter != null && currentPosition >= adapter.getItemCount() - 4 && currentPosition <= adapter.getItemCount() - 2) {
                if (mSmartContainer != null && mSmartContainer.isEnableLoadmore()) {
                    presenter.loadMore(newsId);
                }
            }
        }
        if (position != currentPosition) {
            if (!byAutoPlay) {
                updateShadeCover(position);
                smoothScrollToItem(position);
            }
            currentPosition = position;
        }
        YCPlayerModel ycPlayerModel = NewsTools.transToYCPlayerModel(model);
        // The list model is converted to the player's model, and the shared player is given both
        // this fragment's completion callback and the analytics listener.
        PlayerManager.getInstance().play(player, ycPlayerModel, position, playerCallback, playListener);
    }

    @Override
    public void onDigStatusChanged(boolean isCollected, int position, int diggCount) {
        if (adapter != null) {
            adapter.updateDigStatus(position, diggCount);
        }
    }

    /**
     * Stored here only; nothing in this class reads it back.
     */
    @Override
    public void onOpenTimeChanged(long seekTime) {
        this.seekTime = seekTime;
    }


    ////////////////
    // Event Callback
    @Subscribe
    public void onVideoBackFromDetail(VideoSeekEvent event) {
        if (!PlayerManager.getInstance().isReleased()) {
            YCPlayerModel model = PlayerManager.getInstance().getCurrentModel();
            if (model != null && event != null && TextUtils.equals(model.videoId, event.videoId)) {
                PlayerManager.getInstance().refreshController();
                PlayerManager.getInstance().startVideo();
                if (event.seek > 0) {
                    PlayerManager.getInstance().seekTo((long) event.seek * 1000L);
                }
            } else {
                PlayerManager.getInstance().release();
            }
        }
    }

    /**
     * Matches the event's newsId against each item's videoId and updates only the first matching
     * row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseChangeEvent(NewsEvent.NewsPraiseChangeEvent event) {
        String newsId = event.newsId;
        if (adapter == null || CollectionUtils.isEmpty(adapter.getItems())) return;
        List<ContinuousPlayListModel> list = adapter.getItems();
        int count = list.size();
        int position;
        for (position = 0; position < count; position++) {
            ContinuousPlayListModel model = list.get(position);
            if (model == null) continue;
            if (TextUtils.equals(newsId, model.videoId)) {
                adapter.setDigs(event.state, position, event.count);
                break;
            }
        }
    }

    /**
     * Unlike the praise handler, this loop does not skip null items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChangeEvent(NewsEvent.NewsCommentChangeEvent event) {
        String newsId = event.newsId;
        if (adapter == null || CollectionUtils.isEmpty(adapter.getItems())) return;
        List<ContinuousPlayListModel> list = adapter.getItems();
        int count = list.size();
        for (int position = 0; position < count; position++) {
            if (TextUtils.equals(newsId, list.get(position).videoId)) {
                adapter.updateCommentCount(event.count, position);
                break;
            }
        }
    }

    /**
     * Pauses without releasing, so the same video can be started again later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPauseEvent(VideoPauseEvent event) {
        PlayerManager.getInstance().pauseVideo();
    }


}
