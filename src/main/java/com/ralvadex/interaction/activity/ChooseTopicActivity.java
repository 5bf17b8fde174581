/*
 * Shows a paged list of video topics, lets the user pick one, hands the pick to the default
 * EventBus and closes. initView builds the list and the refresh layout, then calls onRefresh
 * directly, so the first page loads without a pull gesture. onRefresh loads page 1 through
 * VideoDataSource's cached call and replaces the adapter contents. onLoadmore fetches the page
 * held in pageIndex without the cache and appends it. Both share pageIndex and the load-more
 * switch: a page of 20 or more topics turns load-more on, a shorter page turns it off.
 */
package com.ralvadex.interaction.activity;

import shared.ActivityAnimUtils;
import presenter.BaseObserver;
import shared.MapFunction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.adapter.BaseRecyclerAdapter;
import com.ralvadex.interaction.adapter.ChooseTopicAdapter;
import com.ralvadex.interaction.base.InteractionActivity;
import com.ralvadex.interaction.datasource.VideoDataSource;
import com.ralvadex.interaction.model.VideoTopicModel;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p/>
 * 视频话题
 */
@NBSInstrumented
public class ChooseTopicActivity extends InteractionActivity implements BaseRecyclerAdapter.OnItemClickListener, OnLoadmoreListener, OnRefreshListener {
    public static final int REQUEST_CODE_CHOOSE = 1;
    /**
     * Extra key under which start stores the caller's request code.
     */
    public static final String KEY_FROM = "key_from";
    public static final String KEY_TOPIC_MODEL = "key_topic_model";
    public NBSTraceUnit nbsTraceUnit;
    @BindView(2131493640)
    RecyclerView mRecyclerView;
    private ChooseTopicAdapter topicAdapter;
    /**
     * Next page number for onLoadmore. onRefresh resets it to 1, then moves it to 2 once the first
     * page is shown, and each non-empty load-more page adds one.
     */
    private int pageIndex = 1;
    private VideoDataSource dataSource;
    private Loading loadingView;
    @BindView(2131492949)
    BPRefreshLayout mRefreshLayout;

    /**
     * Opens the screen with startActivityForResult and no extras, then calls
     * ActivityAnimUtils.afterStart on the caller, the counterpart of the afterFinish call in
     * finish.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChooseTopicActivity.class);
        activity.startActivityForResult(intent, requestCode);
        ActivityAnimUtils.afterStart(activity);
    }

    /**
     * Uses a plain startActivity, so requestCode only travels as the KEY_FROM extra. Either way,
     * the chosen topic reaches the caller through EventBus in onItemClick.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChooseTopicActivity.class);
        intent.putExtra(KEY_FROM, requestCode);
        activity.startActivity(intent);
        ActivityAnimUtils.afterStart(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interaction_activity_choose_topic);
        // Binding has to follow setContentView, because it looks up mRecyclerView and
        // mRefreshLayout in the inflated layout. It has to precede initView, which uses them.
        ButterKnife.bind(this);
        // The data source must exist before initView, because initView ends by calling onRefresh,
        // which uses it.
        dataSource = new VideoDataSource();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        titleStyle()
                .left()
                .icon(R.drawable.interaction_skin_d_ic_close_white)
                .bar().backgroundColor(R.color.color_1c)
                .title(ResourceUtils.getString(R.string.publish_relate_topic));
        topicAdapter = new ChooseTopicAdapter();
        mRecyclerView.setAdapter(topicAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        topicAdapter.setOnItemClickListener(this);
        // The Loading overlay sits on the fl_content container; the refresh callbacks switch its
        // status to SUCCESS or EMPTY.
        loadingView = Loading.create(this, (ViewGroup) findViewById(R.id.fl_content), true);
        mRefreshLayout.init();
        // The header view can be null, so it is checked before being tinted to the same color_1c
        // used by the title bar.
        if (mRefreshLayout.getHeaderView() != null) {
            mRefreshLayout.getHeaderView().setBackgroundColor(getResources().getColor(R.color.color_1c));
        }
        // Load-more starts disabled. Refresh and onLoadmore turn it on or off, based on the size
        // of a returned page.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // A direct call rather than a gesture: it starts the first load at page 1.
        onRefresh(mRefreshLayout);
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        // Loads the page in pageIndex with no cache. The map returns HttpResult.data as it is,
        // unlike onRefresh, which also filters out results whose isSuccess is false.
        dataSource.getVideoTopics(pageIndex)
                .map(new MapFunction<HttpResult<List<VideoTopicModel>>, List<VideoTopicModel>>() {
                    @Override
                    public List<VideoTopicModel> apply(HttpResult<List<VideoTopicModel>> httpResult) throws Exception {
                        return httpResult.data;
                    }
                })
                .subscribe(new BaseObserver<List<VideoTopicModel>>() {
                    @Override
                    public void handleSuccess(List<VideoTopicModel> list) {
                        // Callbacks can arrive after the activity has started finishing; returning
                        // early leaves the views and the adapter untouched in that case.
                        if (isFinishing()) return;
                        // finishLoadmore runs before the list check, so the footer stops even when
                        // the page is empty.
                        refreshLayout.finishLoadmore();
                        // Example: with pageIndex 3, a page of 20 topics is appended, load-more
                        // stays on and pageIndex becomes 4. A page of 7 is appended and load-more
                        // turns off. An empty page changes neither pageIndex nor the load-more
                        // setting.
                        if (!CollectionUtils.isEmpty(list)) {
                            refreshLayout.setEnableLoadmore(list.size() >= 20);
                            pageIndex++;
                            topicAdapter.addTopics(list);
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        if (isFinishing()) return;
                        // A failed page leaves pageIndex as it was, so the next load-more asks for
                        // the same page again.
                        refreshLayout.finishLoadmore();
                    }
                });
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Resetting before the request makes the cached call ask for page 1.
        pageIndex = 1;
        dataSource.getVideoTopicsWithCache(pageIndex)
                .map(new MapFunction<CacheResult<HttpResult<List<VideoTopicModel>>>, List<VideoTopicModel>>() {
                    @Override
                    public List<VideoTopicModel> apply(CacheResult<HttpResult<List<VideoTopicModel>>> response) throws Exception {
                        // A null response, a result whose isSuccess is false, and null or empty
                        // data all become an empty list, so handleSuccess covers every such case
                        // with one empty branch.
                        List<VideoTopicModel> topics = new ArrayList<>();
                        if (response != null && response.getData() != null && response.getData().isSuccess() && !CollectionUtils.isEmpty(response.getData().data)) {
                            topics = response.getData().data;
                        }
                        return topics;
                    }
                })
                .subscribe(new BaseObserver<List<VideoTopicModel>>() {
                    @Override
                    public void handleSuccess(List<VideoTopicModel> list) {
                        if (isFinishing()) return;
                        refreshLayout.finishRefresh();
                        // An empty first page leaves any topics already shown in place; the
                        // empty-state text appears only when the adapter holds none.
                        if (CollectionUtils.isEmpty(list)) {
                            if (topicAdapter.getItemCount() == 0) {
                                loadingView.setStatus(Loading.Status.EMPTY, "暂无话题", "");
                            }
                        } else {
                            loadingView.setStatus(Loading.Status.SUCCESS);
                            // setTopics replaces the list rather than appending to it, which is
                            // what makes a refresh start over.
                            topicAdapter.setTopics(list);
                            // The first page is shown, so load-more continues from page 2.
                            pageIndex = 2;
                            // Example: 20 topics turn on load-more for page 2; 12 topics turn it
                            // off.
                            refreshLayout.setEnableLoadmore(list.size() >= 20);
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        if (isFinishing()) return;
                        refreshLayout.finishRefresh();
                        // This follows the same rule as an empty result: topics already shown stay
                        // visible, and pageIndex remains 1.
                        if (topicAdapter.getItemCount() == 0) {
                            loadingView.setStatus(Loading.Status.EMPTY, "暂无话题", "");
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, int pos) {
        // The chosen topic goes to the default EventBus through O00000o instead of into an
        // activity result, and then the screen closes.
        VideoTopicModel topic = topicAdapter.getItem(pos);
        EventBus.getDefault().O00000o(topic);
        finish();
    }

    @Override
    public void finish() {
        // Every close, including the one after a pick, runs ActivityAnimUtils.afterFinish after
        // super.finish.
        super.finish();
        ActivityAnimUtils.afterFinish(this);
    }

    /**
     * This override and the lifecycle ones below only report to the NBS agent around the framework
     * call; they do not change its behaviour.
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
        // onStart and onStop report the started and stopped events to NBSApplicationStateMonitor,
        // keyed by class name.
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
