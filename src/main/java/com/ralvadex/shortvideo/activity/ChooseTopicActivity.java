/*
 * Shows a paged list of video topics for the user to pick from, and hands the picked topic to the
 * rest of the app. onCreate builds the views and triggers a first refresh. A refresh reads page 1
 * through the cached source and replaces the list, while load-more fetches currentPage from the
 * network and appends to it. currentPage is the cursor shared by the two paths, and a page of at
 * least 20 items is what keeps load-more enabled. Tapping a row posts its VideoTopicModel on the
 * default EventBus and closes the page with a downward transition.
 */
package com.ralvadex.shortvideo.activity;

import io.reactivex.functions.Function;

import presenter.ActivityTransitions;
import presenter.ApiCallback;
import presenter.HttpRequests;
import presenter.PresenterObserver;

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

import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.R2;
import com.ralvadex.shortvideo.adapter.BaseRecyclerAdapter;
import com.ralvadex.shortvideo.adapter.ChooseTopicAdapter;
import com.ralvadex.shortvideo.base.InteractionActivity;
import com.ralvadex.shortvideo.datasource.VideoDataSource;
import com.ralvadex.interaction.model.VideoTopicModel;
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
 * 话题选择页
 */
@NBSInstrumented
public class ChooseTopicActivity extends InteractionActivity implements
        BaseRecyclerAdapter.OnItemClickListener, OnLoadmoreListener, OnRefreshListener {

    /**
     * Both views are filled in by ButterKnife.bind in onCreate, through
     * ChooseTopicActivity_ViewBinding, and are null before that call.
     */
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.container_smart)
    BPRefreshLayout mRefreshLayout;


    /**
     * Holds every row shown; its item count decides whether an empty or failed load shows the
     * empty state.
     */
    private ChooseTopicAdapter adapter;
    /**
     * Built in onCreate before initViews, because initViews ends by calling onRefresh, which reads
     * from it.
     */
    private VideoDataSource dataSource;
    /**
     * Overlay over fl_content that is switched to SUCCESS once rows arrive, or to EMPTY when there
     * are none.
     */
    private Loading loading;
    public final static int REQUEST_CODE = 1;
    public static final String KEY_TOPIC_MODEL = "key_topic_model";
    public static final String KEY_FROM = "key_from";
    /**
     * Next page that load-more requests: reset to 1 when a refresh starts, set to 2 once page 1 is
     * shown, and raised by one after each non-empty load-more.
     */
    private int currentPage = 1;

    /**
     * Starts the page for a result under the caller's request code and plays the slide-up opening
     * transition, which finish() reverses with closeDownward.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseTopicActivity.class), requestCode);
        ActivityTransitions.openFromBottom(activity);
    }

    /**
     * Starts the page without a result and stores requestCode under KEY_FROM; the caller learns
     * the chosen topic through the EventBus post in onItemClick.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, ChooseTopicActivity.class);
        intent.putExtra(KEY_FROM, requestCode);
        context.startActivity(intent);
        ActivityTransitions.openFromBottom(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shortvideo_activity_choose_topic);
        // Binding must come after setContentView, because it looks the views up in the inflated
        // layout, and before initViews, which uses them.
        ButterKnife.bind(this);
        dataSource = new VideoDataSource();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        titleStyle().showLeft().
                setLeftIcon(R.drawable.shortvideo_skin_d_ic_close_white).
                setBarColor(DensityUtils2.getColor(R.color.color_1c)).
                setTitle(DensityUtils2.getString(R.string.publish_relate_topic));
        adapter = new ChooseTopicAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(this);
        // The loading overlay is attached to fl_content, so its empty and success states cover the
        // list area.
        loading = Loading.create(this, (ViewGroup) findViewById(R.id.fl_content), true);
        mRefreshLayout.init();
        // The header may be absent; when present it is tinted color_1c to match the title bar.
        if (mRefreshLayout.getHeaderView() != null) {
            mRefreshLayout.getHeaderView().setBackgroundColor(getResources().getColor(R.color.color_1c));
        }
        // Load-more starts off; a refresh or load-more turns it on or off by the page size.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // Called directly, so opening the page loads page 1 through the same path a
        // pull-to-refresh uses.
        onRefresh(mRefreshLayout);
    }

    /**
     * Requests currentPage from the network without the cache. The spinner stops first; an empty
     * page then returns without touching currentPage or the load-more switch, otherwise rows are
     * appended and the cursor moves on.
     */
    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        HttpRequests.subscribeResult(dataSource.getVideoTopics(currentPage),
                new ApiCallback<HttpResult<List<VideoTopicModel>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<VideoTopicModel>> resultHttpResult) {
                        List<VideoTopicModel> data = resultHttpResult.data;
                        refreshLayout.finishLoadmore();
                        if (CollectionUtils.isEmpty(data)) {
                            return;
                        }
                        // Example: a page of 20 items keeps load-more on, while 12 items marks the
                        // last page and turns it off.
                        refreshLayout.setEnableLoadmore(data.size() >= 20);
                        currentPage++;
                        adapter.addTopics(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // No UI work while the activity is closing. currentPage is unchanged on
                        // error, so the next load-more asks for the same page again.
                        if (isFinishing()) {
                            return;
                        }
                        refreshLayout.finishLoadmore();
                    }
                });
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        currentPage = 1;
        // The map step flattens the CacheResult wrapper to a plain list: a null result, null data,
        // a failed HttpResult or an empty list all become an empty list, so handleSuccess sees one
        // shape.
        dataSource.getVideoTopicsWithCache(currentPage).map(new Function<CacheResult<HttpResult<List<VideoTopicModel>>>, List<VideoTopicModel>>() {
            @Override
            public List<VideoTopicModel> apply(CacheResult<HttpResult<List<VideoTopicModel>>> result) throws Exception {
                if (result != null && result.getData() != null) {
                    HttpResult<List<VideoTopicModel>> httpResult = result.getData();
                    if (httpResult.isSuccess() && !CollectionUtils.isEmpty(httpResult.data)) {
                        return httpResult.data;
                    }
                }
                return new ArrayList<>();
            }
        }).subscribe(new PresenterObserver<List<VideoTopicModel>>() {
            @Override
            public void handleSuccess(List<VideoTopicModel> topicModels) {
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                // An empty answer keeps any rows already shown and only switches to the empty
                // state when the list has none.
                if (CollectionUtils.isEmpty(topicModels)) {
                    if (adapter.getItemCount() == 0) {
                        loading.setStatus(Loading.Status.EMPTY, "暂无话题", "");
                    }
                    return;
                }
                loading.setStatus(Loading.Status.SUCCESS);
                // setTopics replaces the rows, unlike addTopics in the load-more path, which
                // appends.
                adapter.setTopics(topicModels);
                // The first page is shown, so load-more continues from page 2.
                currentPage = 2;
                refreshLayout.setEnableLoadmore(topicModels.size() >= 20);

            }

            @Override
            public void handleError(Throwable throwable) {
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                // Same rule as an empty answer: rows from an earlier load stay, and the empty
                // state appears only for an empty list.
                if (adapter.getItemCount() == 0) {
                    loading.setStatus(Loading.Status.EMPTY, "暂无话题", "");
                }
            }
        });
    }

    /**
     * Looks up the row's model, posts it and closes. If the lookup or the post throws, the page
     * still closes, but no topic is posted.
     */
    @Override
    public void onItemClick(View v, int position) {
        try {
            VideoTopicModel topicModel = adapter.getTopic(position);
            // The chosen topic is posted on the default EventBus before the page
            // closes.
            EventBus.getDefault().post(topicModel);
            finish();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Every close path, including back, item click and the error path of onItemClick, gets the
     * downward transition that mirrors the slide-up opening.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityTransitions.closeDownward(this);
    }

    /**
     * Reports the key to the tracing agent, then leaves handling to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit nbsTraceUnit;

    /**
     * These lifecycle overrides only add tracing calls around the superclass call.
     */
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
