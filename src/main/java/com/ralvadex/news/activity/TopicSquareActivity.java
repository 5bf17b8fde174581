/*
 * Shows topics in a two-column staggered grid with pull-to-refresh and a loading overlay, and acts
 * as the view half of a TopicContract2 pair. onCreate builds the views and a TopicEntityPresenter,
 * then starts the first load with setAutoRefresh(true); the presenter answers through showTopics
 * and the loading-state callbacks. A pull gesture or a new intent calls setAutoRefresh(false)
 * instead, and a retry from the overlay repeats the first-load call. Tapping a topic opens
 * TopicListNewActivity for that topic's id and sends an analytics event.
 */
package com.ralvadex.news.activity;

import presenter.TopicContract2;
import presenter.TopicEntityPresenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.StatusBarUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.TopicSquareAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.model.topic.Topic;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.LoadingUtils;
import com.ralvadex.news.widget.itemdecoration.TopicSquareItemDecoration;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;

import java.util.List;

@SuppressLint("NonConstantResourceId")
@NBSInstrumented
@ActivityRouter(path = "news/hotTopicIndex", description = "话题广场页面", scheme = "draronoApp")
public class TopicSquareActivity extends BaseNewsFragmentActivity implements TopicContract2.TopicView, View.OnClickListener,
        Loading.LoadingListener, TopicSquareAdapter.OnTopicClickListener {
    public NBSTraceUnit traceUnit;

    /**
     * Passes no extras, because this class reads none from its intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TopicSquareActivity.class);

        context.startActivity(intent);
    }

    @BindView(R2.id.news_activity_topic_square_back)
    ImageView ivBack;
    @BindView(R2.id.news_activity_topic_square_holder)
    FrameLayout flHolder;
    @BindView(R2.id.news_activity_topic_square_refresh)
    BPRefreshLayout refreshLayout;
    @BindView(R2.id.news_activity_topic_square_rv)
    RecyclerView rvTopics;

    private TopicContract2.TopicPresenter presenter;
    private Loading loadingView;
    private TopicSquareAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the first load request, so the
        // traced span covers layout, view setup and that request.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, Color.WHITE);
        setLayout(R.layout.news_activity_topic_square);
        // initViews must run before loadTopics because it creates presenter; swapping the two
        // calls would throw a NullPointerException.
        initViews();
        loadTopics();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this instance is reused for a new launch, it refreshes with the same flag a pull
        // gesture uses, not the first-load flag.
        presenter.setAutoRefresh(false);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        presenter = new TopicEntityPresenter(this);
        ivBack.setOnClickListener(this);
        refreshLayout.init();
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off, which is why isLoadingMore always answers false.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.setAutoRefresh(false));
        // Two vertical columns; GAP_HANDLING_NONE stops the layout manager from moving items
        // between columns to close gaps, so each card keeps its column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvTopics.setLayoutManager(layoutManager);
        rvTopics.addItemDecoration(new TopicSquareItemDecoration());
        // The overlay sits inside flHolder, and its retry taps arrive at reload().
        loadingView = Loading.create(this,flHolder);
        loadingView.setLoadingListener(this);
    }

    /**
     * 加载内容
     */
    private void loadTopics() {
        presenter.setAutoRefresh(true);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the click handling for the NBS instrumentation and must
        // stay paired around any early return added here.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.news_activity_topic_square_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void showTopics(List<Topic> topics) {
        // Any pull spinner still running is stopped before the list updates.
        refreshLayout.finishRefresh(0, true);
        // Only the first call passes a list to the adapter. Later calls ignore the topics argument
        // and just notify, so new data shows only if it was written into the list the adapter
        // first received.
        if (adapter == null) {
            adapter = new TopicSquareAdapter(topics);
            adapter.setListener(this);
            rvTopics.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        loadingView.setStatus(Loading.Status.START, "加载中...", "");
    }

    @Override
    public void onLoadError() {
        loadingView.setStatus(Loading.Status.SUCCESS);
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
        LoadingUtils.showError(loadingView);
    }

    @Override
    public void onRefreshDone() {
        refreshLayout.finishRefresh();
        PageStateHelper.showEmpty(loadingView, "暂无内容");
    }

    @Override
    public void onTopicClicked(Topic topic, boolean fromPinned, int position) {
        TopicListNewActivity.start(this, topic.getId());
        // Navigation happens first, and the click is tracked afterwards using the same position
        // the adapter reported.
        trackTopicClick(topic, fromPinned, position);
    }

    @Override
    public void reload(Loading.Status status) {
        // A retry repeats the first-load call rather than the pull-to-refresh call.
        presenter.setAutoRefresh(true);
    }

    @Override
    public boolean isActive() {
        // Reports the view as inactive as soon as finish() has been called, even before onDestroy
        // runs.
        return !isFinishing();
    }

    @Override
    public boolean isLoadingMore() {
        // Load-more is disabled in initViews, so it is never in progress.
        return false;
    }

    private void trackTopicClick(Topic topic, boolean fromPinned, int position) {
        AnalyticsTracker.getInstance().setContentId(topic.getId())
                .setCardName("huatikapian")
                .setPosition(fromPinned ? position : position + 1)
                .setModule("hotspot")
                .send();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin hook runs before super and the end hook after it, so the measured time covers
        // the framework's own restart work; onResume follows the same pattern.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The start and stop state is reported before the framework callback runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
