/*
 * Shows a car series' videos in a pull-to-refresh list and plays them inline through the shared
 * ListVideoPlayManager singleton. A SerialVideoPresenterImpl, built once in initViews, loads and
 * refreshes the data and calls back through the VideoView methods to fill the adapter and drive
 * the refresh widget. A tap plays in that row's frame at once when a video is already playing;
 * otherwise a network reminder comes first. When scrolling goes idle, the list snaps to a queued
 * row and, while isPendingPlay is set, the first visible frame past a screen threshold plays.
 * Lifecycle, visibility and EventBus events pause, release or reorient the player.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseViewPagerFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.CarTypeEvent;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.cartype.contract.SerialVideoContract;
import com.drarono.autoeasy.module.cartype.adapter.SerialVideoAdapter;
import com.drarono.autoeasy.module.cartype.presenter.SerialVideoPresenterImpl;
import com.drarono.autoeasy.module.cartype.data.SerialVideoRepository;
import com.drarono.autoeasy.module.cartype.view.CurrentVideoPlayHolder;
import com.drarono.autoeasy.module.news.ListVideoPlayManager;
import com.drarono.autoeasy.module.news.VideoDetailLocalActivity;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.NetRemindHelper;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.datebase.model.SeriesVideoModel;
import com.drarono.ycbaselib.datebase.model.VideoModel;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class SerialVideoFragment extends BaseViewPagerFragment implements
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, SerialVideoContract.VideoView {
    private static String TAG5 = SerialVideoFragment.class.getSimpleName();

    private ListView listView;
    private SerialVideoAdapter adapter;
    private SerialVideoPresenterImpl presenter;

    /**
     * Duration in milliseconds used by every smoothScrollToPositionFromTop call here.
     */
    public static final int SCROLL_DURATION = 400;
    /**
     * Bundle key that newInstance writes and initData reads back.
     */
    public static final String ARG_SERIAL_ID = "key_serial_id";
    /**
     * Cached by onScroll for the idle handler and playVisibleVideo; visibleItemCount bounds the
     * child loop there.
     */
    private int firstVisibleItem;
    private int visibleItemCount;
    private int lastVisiblePosition;
    private String serialId;
    private FrameLayout currentVideoLayout;
    /**
     * Updated on each configuration change; onPause only pauses the player in landscape and
     * releases it otherwise.
     */
    private boolean isLandscape;
    private FrameLayout videoContainer;
    private boolean isPendingPlay; //是否正在等待播放
    /**
     * Starts at 0 and is reset to -1 after use; the idle handler acts only on values above 0, so a
     * queued position of 0 is never snapped to.
     */
    private int pendingScrollPosition; //待播放的滚动位置
    /**
     * 屏幕顶部的阈值（状态栏高度加 93dp），视频位置不高于此值时才自动播放
     */
    private int playTopThreshold;
    /**
     * True when the last played model had videoType 2; it selects full-screen handling on rotation
     * and the way back restores portrait.
     */
    private boolean isYcVideo;

    @BindView(R.id.ycvideodetail_root_listview)
    EndLoadListView mPTRListView;

    /**
     * The cast throws ClassCastException unless the presenter is a
     * SerialVideoContract.VideoPresenter.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
        this.attachPresenter((SerialVideoContract.VideoPresenter) presenter);
    }

    /**
     * The id goes into the arguments Bundle so it is restored when the system re-creates the
     * fragment; initData reads it in onActivityCreated.
     */
    public static SerialVideoFragment newInstance(String serialId) {
        SerialVideoFragment fragment = new SerialVideoFragment();

        Bundle data = new Bundle();
        data.putString(ARG_SERIAL_ID, serialId);
        fragment.setArguments(data);

        return fragment;
    }

    public void bindVideoContainer(FrameLayout frameLayout) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the page cancels any queued auto-play and releases the shared player.
        if (!isVisibleToUser) {
            isPendingPlay = false;
            ListVideoPlayManager.getInstance().release();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because greenrobot EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindView(R.layout.fragment_serial_video, inflater, container);
    }

    @Override
    protected void onLazyVisible() {
        super.onLazyVisible();
        // presenter is built only in initViews, so this start is skipped if lazy visibility
        // arrives before onActivityCreated.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs first because initViews passes serialId to the adapter and the presenter.
        initData();
        initViews();
    }

    private void initData() {
        Bundle argData = getArguments();
        if (argData != null) {
            serialId = argData.getString(ARG_SERIAL_ID);
        }
        AnalyticsTracker.track(47, 1, new HashMap<String, String>());

        // Auto-play threshold in pixels; e.g. a 75 px status bar plus 93 dp at density 3 (279 px)
        // gives 354.
        playTopThreshold = ResourceUtils.getStatusBarHeight(mActivity) + ResourceUtils.dp2px(93.0F);
    }

    private void initViews() {
        videoContainer = (FrameLayout) findViewById(R.id.view_container);
        // Row taps are taken from the inner ListView, while scroll and refresh listeners are set
        // on the pull-to-refresh wrapper.
        listView = mPTRListView.getRefreshableView();
        mPTRListView.setBackgroundColor(ResourceUtils.getColor(android.R.color.white));
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnItemClickListener(this);
        mPTRListView.setOnScrollListener(this);
        mPTRListView.setOnRefreshListener(this);

        // Presenter and adapter are created only when absent, so a re-created view reuses the
        // existing ones.
        if (presenter == null) {
            presenter = new SerialVideoPresenterImpl(new SerialVideoRepository(), this);
        }
        if (adapter == null) {
            adapter = new SerialVideoAdapter(mActivity, new VideoClickListener());
        }
        adapter.setSerialId(serialId);
        listView.setAdapter(adapter);
        presenter.init(serialId, adapter.getList());
    }

    @Override
    public void onResume() {
        super.onResume();
        // visibleToUser is kept by the base class; a page that is not shown does not restart its
        // presenter on resume.
        if (visibleToUser) {
            presenter.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // In landscape the player is only paused; in portrait it is released.
        if (isLandscape) {
            ListVideoPlayManager.getInstance().pause();
        } else {
            ListVideoPlayManager.getInstance().release();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both branches below call onItemClickExit, pairing this enter call.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);

        SeriesVideoModel model = ((SeriesVideoModel) parent.getAdapter().getItem(position));
        EventTracker.onEvent(mActivity, "car-model-zixunshipin-click");
        // The tapped row's frame is saved in a field because the reminder path plays into it
        // later, from RemindChoiceListener.
        currentVideoLayout = (FrameLayout) view.findViewById(R.id.current_video_layout_videoadapter);
        if (model != null && currentVideoLayout != null) {
            if (!ListVideoPlayManager.getInstance().isVideoPlaying()) {
                isPendingPlay = true;
                NetRemindHelper.showRemind(mActivity, new RemindChoiceListener(model, position));
            } else {
                isYcVideo = model.videoType == 2;
                // videoType 2 selects the YC player and any other value YOUKU, the same choice as
                // in every other play call here.
                ListVideoPlayManager.getInstance().play(mActivity, model.videoType == 2 ? ListVideoPlayManager.VideoType.YC
                    : ListVideoPlayManager.VideoType.YOUKU, currentVideoLayout, model.mp4link, model.postionListView - 1, ListVideoPlayManager.Position.CARTYPE, currentVideoLayout.getWidth(), currentVideoLayout.getHeight());
            }
            // The click is tracked with the series id only when one was supplied.
            if (!TextUtils.isEmpty(serialId)) {
                final HashMap<String, String> map = new HashMap<>();
                map.put("id", serialId + "");
                AnalyticsTracker.track(20, 12, map);
            }
            NBSEventTraceEngine.onItemClickExit();
        } else {
            NBSEventTraceEngine.onItemClickExit();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // isLandscape is updated for every video, but only YC playback is moved into or out of
        // full screen.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (isYcVideo) {
            if (isLandscape) {
                ListVideoPlayManager.getInstance().attachToFullScreen();
            } else {
                ListVideoPlayManager.getInstance().detachFromFullScreen();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Only the idle state is handled; the manager gets the final visible window once
                // scrolling stops.
                ListVideoPlayManager.getInstance().onListScrolled(firstVisibleItem, lastVisiblePosition);

                // A queued row from playNext or a completion event is placed at the top with
                // setSelection and consumed once; a pending play is then posted 100 ms later,
                // after setSelection has laid out the new rows.
                if (pendingScrollPosition > 0) {
                    listView.setSelection(pendingScrollPosition);
                    pendingScrollPosition = -1;
                    if(isPendingPlay) {
                        AutoEasyApplication.uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playVisibleVideo(view);
                            }
                        }, 100);
                    }
                } else if(isPendingPlay) {
                    AutoEasyApplication.uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playVisibleVideo(view);
                        }
                    }, 100);
                }

                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        // lastVisiblePosition is read from the inner ListView, and the window is passed to the
        // manager on every scroll step, not only at idle.
        lastVisiblePosition = listView.getLastVisiblePosition();
        ListVideoPlayManager.getInstance().hideIfOffscreen(firstVisibleItem, lastVisiblePosition);
    }

    /**
     * 播放第一个不高于顶部阈值的可见视频
     */
    private void playVisibleVideo(AbsListView view) {
        try {
            // Child i is the i-th visible row counted from firstVisibleItem, so frames are checked
            // top to bottom.
            for (int i = 0; i < visibleItemCount; i++) {
                if (view.getChildAt(i) != null && view.getChildAt(i).findViewById(R.id.current_video_layout_videoadapter) != null) {
                    FrameLayout layout = (FrameLayout) view.getChildAt(i).findViewById(R.id.current_video_layout_videoadapter);
                    if (layout != null) {
                        int[] location = new int[2];
                        layout.getLocationOnScreen(location);
                        // Example: with a threshold of 354, a frame whose top is at 300 px is
                        // skipped and the next one at 620 px is played.
                        if (location[1] >= playTopThreshold) {
                            currentVideoLayout = layout;
                            // The frame's tag is read as the row's model; a tag of another type
                            // throws ClassCastException, which the catch below swallows.
                            SeriesVideoModel model = (SeriesVideoModel) layout.getTag();
                            if (model != null) {
                                isYcVideo = model.videoType == 2;
                                if (model != null) {
                                    ListVideoPlayManager.getInstance().play(mActivity, model.videoType == 2 ? ListVideoPlayManager.VideoType.YC
                                            : ListVideoPlayManager.VideoType.YOUKU, currentVideoLayout, model.mp4link, model.postionListView - 1, ListVideoPlayManager.Position.CARTYPE, currentVideoLayout.getWidth(), currentVideoLayout.getHeight());
                                    return;
                                }
                            }
                            // The first frame past the threshold ends the search even when it
                            // carries no model, so later rows are not tried.
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Player-holder callbacks: playNext queues a scroll to the given row, and stopByMobileNet
     * cancels the pending auto-play.
     */
    private class PlayRecycleListener implements CurrentVideoPlayHolder.RecycleListener {

        @Override
        public void recycle() {
        }

        @Override
        public void playNext(final int position) {
            AutoEasyApplication.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The target is stored after the smooth scroll starts, so the idle callback
                    // that follows snaps to it and plays there if a play is pending.
                    listView.smoothScrollToPositionFromTop(position, 0, SCROLL_DURATION);
                    pendingScrollPosition = position;
                }
            }, 100);
        }

        @Override
        public void stopByMobileNet() {
            isPendingPlay = false;
        }
    }

    /**
     * 视频播放完成后滚动到后面的视频
     */
    public void onEventMainThread(NewsEvent.VideoonCompleteEvent event) {
        if (event != null) {
            AutoEasyApplication.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example: a completion reported at position 3 scrolls to 5 and queues 5 for
                    // the idle handler, as in playNext.
                    listView.smoothScrollToPositionFromTop(event.position + 2, 0, SCROLL_DURATION);
                    pendingScrollPosition = event.position + 2;
                }
            }, 100);
        }
    }

    public void attachPresenter(SerialVideoContract.VideoPresenter presenter) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Playback is released before the presenter reloads the list.
        ListVideoPlayManager.getInstance().release();
        presenter.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadMore();
    }

    @Override
    public void startRefresh() {
        mPTRListView.autoRefresh();
    }

    @Override
    public void stopRefresh() {
        mPTRListView.onRefreshComplete();
    }

    @Override
    public void setRefreshTimeMillis(long time) {
        mPTRListView.setRefreshTime(time);
    }

    @Override
    public void setRefreshTime(String dateString) {
        mPTRListView.setRefreshTime(dateString);
    }

    @Override
    public void showNetworkError() {
        ResourceUtils.showTip(listView, ResourceUtils.getString(R.string.loadfailcheckyoursetting));
    }

    @Override
    public void setVideoList(List<SeriesVideoModel> list) {
        adapter.setList(list);
    }

    @Override
    public void updateVideo(SeriesVideoModel model) {

    }

    @Override
    public void setEndLoadEnabled(boolean enabled) {
        mPTRListView.setEndLoadEnable(enabled);
    }

    @Override
    public void hideLoadingFooter() {
        mPTRListView.removeLoadingFooter();
    }


    /**
     * Lets callers skip view updates once the fragment is no longer added to its activity.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Delivered on the posting thread, unlike onEventMainThread above; non-YC playback asks the
     * manager for portrait, and YC playback sets the activity orientation directly.
     */
    public void onEvent(CarTypeEvent.KeyBackClickEvent event) {
        if(!isYcVideo) {
            ListVideoPlayManager.getInstance().requestPortrait();
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared player is released and the fragment unregistered, so no further events reach
        // it.
        ListVideoPlayManager.getInstance().release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Adapter callbacks: onClick opens the detail screen for the tapped video, and setPendingPlay
     * lets the adapter set the auto-play flag.
     */
    class VideoClickListener implements SerialVideoAdapter.VideoItemListener {

        @Override
        public void onClick(SeriesVideoModel model) {
            VideoModel videoModel = new VideoModel();
            videoModel.setType(model.type + "");
            videoModel.setVideoId(model.videoid + "");
            videoModel.from = 19;
            // Play position and pause state are read before release is called below, so the detail
            // screen starts from where the list player was.
            videoModel.positionPlay = ListVideoPlayManager.getInstance().getSafePlayPosition();
            videoModel.isPause = !ListVideoPlayManager.getInstance().isVideoPlaying();

            VideoDetailLocalActivity.start(mActivity, videoModel, 19);
            ListVideoPlayManager.getInstance().release();

            isPendingPlay = false;
        }

        @Override
        public void setPendingPlay(boolean isPending) {
            SerialVideoFragment.this.isPendingPlay = isPending;
        }
    }

    /**
     * Keeps the tapped row's model until the network reminder returns a choice.
     */
    private class RemindChoiceListener implements NetRemindHelper.ChoseLinsener {
        private SeriesVideoModel model;
        private int position;

        public RemindChoiceListener(SeriesVideoModel model, int position) {
            this.model = model;
            this.position = position;
        }

        @Override
        public void choseReslut(int choseCode) {
            // ENTER plays in the frame saved by onItemClick. Any other choice drops that frame
            // and cancels the pending play.
            if(choseCode == ENTER) {
                if (model != null) {
                    // isYcVideo is set before playing so rotation and back handling follow this
                    // video's type.
                    isYcVideo = model.videoType == 2;
                    ListVideoPlayManager.getInstance().play(mActivity, model.videoType == 2 ? ListVideoPlayManager.VideoType.YC
                            : ListVideoPlayManager.VideoType.YOUKU, currentVideoLayout, model.mp4link, model.postionListView - 1, ListVideoPlayManager.Position.CARTYPE, currentVideoLayout.getWidth(), currentVideoLayout.getHeight());
                    Map<String, Object> map = new HashMap<>();
                    map.put("carmodelid", serialId);
                    map.put("newsid", model.videoid);
                    map.put("newstype", model.type);
                    Analytics2.trackVideoPlay("" + model.videoid, "" + model.type, 19, 1);
                }
            } else {
                currentVideoLayout = null;
                isPendingPlay = false;
            }
        }
    }
}
