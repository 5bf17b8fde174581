/*
 * Fetches a list of hot topics from the network, shows it in a list inside a Loading overlay, and
 * reports each topic that comes into view to AnalyticsTracker. onCreate runs initViews first to
 * build the overlay, list, adapter and layout manager. It then runs initApi, which creates the
 * request object and calls loadData. loadData moves the overlay from START to SUCCESS, EMPTY or
 * FAILURE, and the overlay's reload callback either retries or closes the screen. Visible topics
 * are reported once after data arrives and again each time scrolling comes to rest.
 */
package com.ralvadex.news.activity;

import presenter.NewsHomeApi;
import presenter.ResultCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.NewsBundle;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.HotTopicGroupAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.model.ChoiceTopicBean;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;

import java.util.List;

/**
 * des：精选话题聚合页
 */
@NBSInstrumented
@ActivityRouter(value = "news/choiceTopicPage", name = "精选话题聚合页", group = "draronoApp")
public class HotTopicGroupActivity extends BaseNewsFragmentActivity implements View.OnClickListener {

    public NBSTraceUnit traceUnit;

    /**
     * Holds the topic list. It is filled only by a successful, non-empty response, and
     * trackVisibleItems reads it to map on-screen positions back to items.
     */
    private HotTopicGroupAdapter adapter;

    /**
     * Overlay created on the content frame that shows the loading, empty and failure states. Its
     * reload callback is how the user retries or leaves.
     */
    private Loading loadingView;

    private NewsHomeApi topicRequest;

    private NewsItemActions listItemConfig;

    /**
     * Kept as a field so trackVisibleItems can ask which positions are currently on screen.
     */
    private FixedLinearLayoutManager layoutManager;

    /***
     * 初始化Intent传递参数
     */
    public static Intent createIntent(Activity activity) {
        // Carries no extras, because the screen needs nothing from its caller.
        return new Intent(activity, HotTopicGroupActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_hot_topic_group);
        // initViews must run before initApi, because loadData, reached from initApi, reads
        // loadingView and adapter. Its null checks would otherwise skip the START state and the
        // data would not be shown.
        initViews();
        initApi();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initApi() {
        topicRequest = new NewsHomeApi();
        loadData();

    }

    /**
     * Starts the topic request and shows START first. It runs once at creation and again each time
     * the overlay's reload is triggered from the FAILURE state.
     */
    private void loadData() {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.START);
        }
        HttpClient.request(topicRequest.getTopicList())
                .callback(new ResultCallback<HttpResult<List<ChoiceTopicBean>>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<List<ChoiceTopicBean>> response) {
                        handleTopics(tag, response);
                    }

                    // The overlay is set to SUCCESS first and then overwritten with EMPTY if the
                    // response is missing, its data is null, the adapter is null, or the list has
                    // zero items. For example, data of size 0 ends in EMPTY, whose reload closes
                    // the activity.
                    public void handleTopics(String tag, HttpResult<List<ChoiceTopicBean>> response) {
                        if (loadingView != null) {
                            loadingView.setStatus(Loading.Status.SUCCESS);
                        }
                        if (response != null && response.data != null && response.data.size() > 0
                                && adapter != null) {
                            List<ChoiceTopicBean> data = response.data;
                            adapter.setData(data);
                            // Tracking is posted to a handler instead of running here, so it
                            // happens after this callback returns and the list has had a chance to
                            // lay out the new items. The isAvailable check skips it if the
                            // activity is already finishing.
                            NewsBundle.mMsgHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAvailable()) {
                                        trackVisibleItems();
                                    }

                                }
                            });

                        } else {
                            if (loadingView != null) {
                                loadingView.setStatus(Loading.Status.EMPTY);
                            }
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        if (loadingView != null) {
                            loadingView.setStatus(Loading.Status.FAILURE);
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        // The activity counts as available until it starts finishing. The posted
                        // tracking runnable relies on this check.
                        return !HotTopicGroupActivity.this.isFinishing();
                    }
                })
                .execute();
    }

    private void initViews() {
        findViewById(R.id.news_topic_back).setOnClickListener(this);
        FrameLayout rlv = (FrameLayout )findViewById(R.id.news_topic_rlv_content);
        loadingView = Loading.create(this, rlv);
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // Only a failure is retried. An empty result is treated as final and closes the
                // screen.
                if (Loading.Status.FAILURE == status) {
                    loadData();
                } else if (Loading.Status.EMPTY == status) {
                    finish();
                }
            }
        });
        listItemConfig = new NewsItemActions(1116);
        // The RecyclerView is built in code and added to the same frame the Loading overlay was
        // created on.
        RecyclerView recyclerView = new RecyclerView(this);
        layoutManager = new FixedLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HotTopicGroupAdapter();
        adapter.setItemConfig(listItemConfig);
        recyclerView.setAdapter(adapter);
        rlv.addView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reporting waits until scrolling settles, so items that are flung past are not
                // sent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleItems();
                }
            }
        });
    }

    private void trackVisibleItems() {
        // Any exception thrown inside ends the pass silently and leaves the remaining visible
        // items unreported. Examples are an out-of-range position or an item that fails the
        // INewsData cast.
        try {
            if (layoutManager == null || adapter == null) {
                return;
            }

            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            // Both ends are inclusive. With rows 4 to 6 on screen, the loop visits three positions
            // and sends at most three events.
            for (int i = first; i <= last; i++) {
                final INewsData item = (INewsData) adapter.getItems().get(i);
                // Only ChoiceTopicBean entries are reported, and other INewsData items are
                // skipped. Each event uses the topic id as both the topic id and the item id.
                if (item instanceof ChoiceTopicBean) {
                    final ChoiceTopicBean topicBean = (ChoiceTopicBean) item;
                    AnalyticsTracker.getInstance()
                            .setTopicId(topicBean.getId())
                            .pageType("hotspot")
                            .setItemId(topicBean.getId())
                            .setModule("hotspot")
                            .send();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Only the back button is handled. Clicks on any other view pass through the tracing calls
        // with no effect.
        if (R.id.news_topic_back == id) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * This and the lifecycle overrides below wrap the superclass call in the monitoring library's
     * begin and end calls and otherwise keep the default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
