/*
 * Shows a paged, pull-to-refresh list of videos for the model id passed in the launch intent, and
 * opens a player screen when an item is tapped. initView sets up the player library and builds the
 * adapter. When an id is present, it also attaches the presenter and requests page 1. The
 * presenter answers through onSuccess or onError, and each page goes to handleVideoList. The
 * refreshing flag and pageNum are shared state: pull-to-refresh sets them to true and 1, while
 * load-more sets false and increments the page, so the next response either replaces or appends.
 * The player screen's result scrolls the list back to the position it reports.
 */
package com.drarono.elita_lib.ui.video;

import share.AppState;
import share.LogUtils;
import share.PlaybackRecordManager;
import share.PlayerConfig;
import share.PlayerLibrary;
import presenter.VideoListContract;
import presenter.VideoListPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.R2;
import com.drarono.elita_lib.common.widget.TitleBar;
import com.drarono.elita_lib.model.VideoBean;
import com.drarono.elita_lib.ui.base.activity.ElitaBaseActivity;
import com.drarono.elita_lib.ui.video.adapter.VideoListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 视频列表
 */
@NBSInstrumented
public class VideoListActivity extends ElitaBaseActivity implements VideoListContract.VideoView {

    public NBSTraceUnit _nbs_trace;

    /**
     * Intent extra key under which start() stores the model id and initView reads it back.
     */
    public static final String EXTRA_MODEL_ID = "MODEL_ID";
    public static final int ACTIVITY_CODE = 2;

    @BindView(R2.id.elita_video_list_rv)
    RecyclerView mElitaVideoListRv;
    @BindView(R2.id.elita_video_list_title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.elita_video_list_swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    private VideoListAdapter adapter;
    private VideoListPresenter presenter;
    private String modelId;
    /**
     * True means the next response replaces the list (first load or pull-to-refresh) and false
     * means it is appended as a further page; it starts true so the initial load replaces.
     */
    private boolean refreshing = true;
    /**
     * Backing list handed to the adapter at construction and sent whole to the player screen, so
     * it must hold every loaded item in display order.
     */
    private List<VideoBean.DataBean.ListVideoBean> videoList = new ArrayList<>();
    private int total;
    /**
     * 1-based page index sent with each request; pull-to-refresh resets it to 1 and each load-more
     * increments it before requesting.
     */
    private int pageNum = 1;
    private LinearLayoutManager layoutManager;

    /**
     * @param modelId  车型id
     */
    public static void start(Activity activity, String modelId) {
        // Launches without asking for a result, unlike openVideoPlayer, which does.
        Intent intent = new Intent(activity, VideoListActivity.class);
        intent.putExtra(EXTRA_MODEL_ID, modelId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        int resId = R.layout.activity_video_list;
        return resId;
    }

    @Override
    protected void initView() {
        //初始化播放器
        PlayerConfig.setDefaultPlanId(0);
        PlayerConfig.setUseNetworkEventProducer(true);

        PlaybackRecordManager.Config recordConfig = new PlaybackRecordManager.Config.Builder()
                .setMaxCount(100)
                .build();
        PlaybackRecordManager.setConfig(recordConfig);
        PlayerLibrary.init(getApplication());

        modelId = getIntent().getStringExtra(EXTRA_MODEL_ID);
        adapter = new VideoListAdapter(this, R.layout.elita_video_list_item, videoList);
        layoutManager = new LinearLayoutManager(this);
        // With an empty or missing model id no presenter is created and nothing is loaded; the
        // refresh handler checks for this case.
        if (!TextUtils.isEmpty(modelId)) {
            presenter = new VideoListPresenter();
            presenter.attachView(this);
            loadVideos(pageNum);
        }

        mTitleBar.setMiddleTitleText("相关视频");
        mTitleBar.setTitleBarBg(R.color.elita_white);
        mTitleBar.setMiddleTitleTextColor(getResources().getColor(R.color.elita_color_333333));
        mTitleBar.setMiddleTextSize(18);
        mTitleBar.setRightImage(R.drawable.elita_ic_video_close);
        mTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mElitaVideoListRv.setLayoutManager(layoutManager);
        mElitaVideoListRv.setAdapter(adapter);
        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the coming response as an extra page: after page 1 this asks for page 2,
                // and its items are appended.
                refreshing = false;
                pageNum++;
                loadVideos(pageNum);
            }
        }, mElitaVideoListRv);

        adapter.setOnVideoClickListener(new VideoListAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(int position, boolean isPlay, View v) {
                // The player opens on every click; the flag in AppState is only ever raised here,
                // so the first click with isPlay true sets it and later clicks leave it true.
                openVideoPlayer(VideoListActivity.this, videoList, position, v);
                if (!isPlay || AppState.videoPlayed) {
                    return;
                } else {
                    AppState.videoPlayed = isPlay;
                }
            }
        });
        //刷新
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                refreshing = true;
                // Without a presenter there is nothing to load, so the spinner is stopped here or
                // it would keep spinning.
                if (presenter == null) {
                    mSwipeLayout.setRefreshing(false);
                    return;
                }
                loadVideos(pageNum);
            }
        });

    }

    private void openVideoPlayer(Activity context, List<VideoBean.DataBean.ListVideoBean> listVideo, int position, View v) {
        Intent intent = new Intent(context, ElitaVideoPlayActivity.class);
        intent.putExtra("TRANSITION", true);
        intent.putExtra("VIDEO_POSITION", position);
        // The whole loaded list plus the tapped index go to the player so it can move between
        // items; the cast relies on the list being Serializable, as the ArrayList held here is.
        intent.putExtra("VIDEO_URL", (Serializable) listVideo);
        // From API 21 the clicked view is shared with the player screen under the transition name
        // IMG_TRANSITION, and older versions fall back to a fade; both use request code 0, with
        // the reply arriving in onActivityResult.
        if (Build.VERSION.SDK_INT >= 21) {
            ActivityCompat.startActivityForResult(context, intent, 0, ActivityOptionsCompat.makeSceneTransitionAnimation(context, new Pair<View, String>(v, "IMG_TRANSITION")).toBundle());
        } else {
            context.startActivityForResult(intent, 0);
            context.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    private void loadVideos(int pageNum) {
        presenter.requestVideoList("http://api.example/bot/video/getList", modelId, pageNum);
    }

    @Override
    public void onSuccess(Object object) {
        if (object == null) {
            return;
        }
        VideoBean videoBean = (VideoBean) object;
        // A response missing its data or video list is dropped without stopping the spinner or the
        // load-more footer.
        if (videoBean == null || videoBean.getData() == null || videoBean.getData().getListVideo() == null) {
            return;
        }
        // An empty page means no more data, so the load-more footer is ended and the spinner
        // stopped; the current items are kept, even on a refresh.
        if (videoBean.getData().getListVideo().size() == 0) {
            adapter.loadMoreEnd();
            if (mSwipeLayout != null) mSwipeLayout.setRefreshing(false);
            return;
        }
        List<VideoBean.DataBean.ListVideoBean> list = videoBean.getData().getListVideo();
        handleVideoList(refreshing, list);
        this.total = videoBean.getData().getTotal();
        if (mSwipeLayout != null) mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void onError(String errorMsg) {
        // Passing true ends loading and hides the load-more footer, so scrolling does not request
        // a failed page again; the refresh spinner is also stopped.
        adapter.loadMoreEnd(true);
        if (mSwipeLayout != null) mSwipeLayout.setRefreshing(false);
    }

    private void handleVideoList(boolean refreshing, final List list) {
        int length = list == null ? 0 : list.size();
        LogUtils.d("zxz", "大小是：" + length);
        // On refresh the backing list is replaced at once, while the adapter receives the new
        // items 500 ms later and only then is the spinner stopped.
        if (refreshing) { //下拉刷新
            if (length > 0 && mElitaVideoListRv != null) {
                videoList.clear();
                videoList.addAll(list);
                mElitaVideoListRv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setNewData(list);
                        if (mSwipeLayout != null) {
                            mSwipeLayout.setRefreshing(false);
                        }
                    }
                }, 500);
            }
        } else {
            //上拉加载更多
            if (length > 0 && mElitaVideoListRv != null) {
                // On load-more, both the backing list and the adapter are extended together after
                // 500 ms, then loadMoreComplete lets the next page be requested.
                mElitaVideoListRv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoList.addAll(list);
                        adapter.addData((Collection) list);
                        adapter.loadMoreComplete();
                    }
                }, 500);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || data.getExtras() == null) {
            return;
        }
        // getInt yields 0 when the player set no such key, so the list then scrolls to the top;
        // the request code is not checked.
        int position = data.getExtras().getInt("result");
        if (layoutManager != null) {
            // Offset 0 places the returned item at the top edge of the list.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // These lifecycle overrides wrap each super call in begin and end calls of the tracing
        // instrumentation, leaving the base behaviour unchanged.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
