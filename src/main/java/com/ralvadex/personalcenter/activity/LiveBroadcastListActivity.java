/*
 * Shows the user's own live broadcasts in a paged, pull-to-refresh list backed by
 * LiveBroadcastPresenter. The activity requests pages through loadPage, and the presenter answers
 * through the LiveContract.LiveView callbacks: these fill the adapter, end the refresh or
 * load-more spinners, and report failures. A Loading overlay covers the content until the first
 * non-empty page arrives; after that the overlay reference is dropped, and later errors appear as
 * toasts. currentPage holds the next page number and advances only on results. Tapping an item
 * opens a screen chosen by the item's status, and the lifecycle methods are wrapped in
 * performance-tracing calls.
 */
package com.ralvadex.personalcenter.activity;

import presenter.LiveBroadcastPresenter;
import presenter.LiveContract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.adapter.LiveListAdapter;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.model.Live;
import com.ralvadex.personalcenter.tools.LiveNavigator;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.personalcenter.widgets.RecycleViewDivider;
import com.ralvadex.personalcenter.widgets.supperadapter.OnItemClickListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表页面(我的直播)
 *
 */

@NBSInstrumented
public class LiveBroadcastListActivity extends BasePersonalCenterActivity implements LiveContract.LiveView,
        OnItemClickListener, OnRefreshLoadmoreListener {

    /**
     * These fields are filled in by LiveBroadcastListActivity_ViewBinding and stay package-private
     * so that class can assign them.
     */
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R2.id.bp_refresh_layout)
    BPRefreshLayout mRefreshLayout;

    @BindView(R2.id.cl_content)
    ViewGroup mViewGroup;

    private LiveBroadcastPresenter presenter;
    private LiveListAdapter adapter;
    private Loading loadingView;

    /**
     * The next page to request. A clearing result resets it to 1 and then increments it, so after
     * the first page loads it is 2, and each appended page adds one. Failures leave it unchanged,
     * so a retry asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * Status values from Live.VideosBean.getStatus; onItemClick uses them to choose which screen
     * to open.
     */
    private static final int STATUS_PREVIEW = 3;
    private static final int STATUS_LIVING = 2;
    private static final int STATUS_ENDED = 4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after setup, so the traced span covers the
        // whole creation.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_live_list);
        // The presenter must exist before initViews runs, because initViews sends the first page
        // request through it.
        presenter = new LiveBroadcastPresenter(this);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Launches this screen with an Intent that carries no extras; initViews always starts from
     * page 1.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LiveBroadcastListActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        titleStyle().defaultStyle().setTitleText(getString(R.string.personcenter_mine_live));
        // Refresh reloads page 1 and load-more asks for currentPage; this activity handles both
        // callbacks.
        mRefreshLayout.init();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        adapter = new LiveListAdapter(this, R.layout.personcenter_adapter_mine_live);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, 0, 1, ResourceUtils.getColor(R.color.personcenter_color_e6)));
        mRecyclerView.setAdapter(adapter);
        // The first request goes out before the overlay is created, and the overlay then starts in
        // its loading state.
        loadPage(1, true);
        loadingView = Loading.create(this, mViewGroup);
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // Retry requests the page that failed again, treating it as a first-page refresh
                // only while currentPage is still 1, and puts the overlay back into its loading
                // state.
                loadPage(currentPage, currentPage == 1);
                if (loadingView != null) {
                    loadingView.setStatus(Loading.Status.START);
                }
            }
        });
        loadingView.setStatus(Loading.Status.START);
    }

    private void loadPage(int page, boolean firstPageRefresh) {
        presenter.requestLiveList(page, firstPageRefresh);
    }

    /**
     * An empty result shows the empty state and keeps the overlay. A non-empty result dismisses
     * the overlay and drops its reference, so from then on empty results, failures and network
     * errors no longer use the overlay.
     */
    private void updateLoadingState(boolean isEmpty) {
        if (loadingView != null) {
            if (isEmpty) {
                loadingView.setStatus(Loading.Status.EMPTY, "", "暂无直播", null);
            } else {
                loadingView.setStatus(Loading.Status.SUCCESS);
                loadingView = null;
            }
        }
    }

    @Override
    public void enableRefresh() {
        // The binding's unbind sets mRefreshLayout to null, so these guards skip the call once
        // that has run.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(true);
        }
    }

    @Override
    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void enableLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showVideos(Live data, boolean clearList) {
        // A null result is treated as an empty page, not as an error.
        List<Live.VideosBean> liveList = new ArrayList<>();
        if (data != null) {
            liveList = data.getVideos();
        }
        // A clearing result replaces the list, sets the overlay to empty or dismissed, and resets
        // the no-more-data flag so load-more works again after a refresh. Appending leaves the
        // overlay as it is.
        if (clearList) {
            currentPage = 1;
            adapter.setData(liveList);
            updateLoadingState(adapter.getCount() == 0);
            if (mRefreshLayout != null) {
                mRefreshLayout.resetNoMoreData();
            }
        } else {
            adapter.addData(liveList);
        }
        // Runs in both branches: after a refresh it leaves currentPage at 2, and appending page 2
        // moves it from 2 to 3.
        currentPage++;
    }

    @Override
    public void showLoadFailure() {
        // The overlay error is used only while the list is empty and the overlay is still held;
        // otherwise the message appears as a toast over the existing items.
        if (adapter.getCount() == 0 && loadingView != null) {
            loadingView.setStatus(Loading.Status.FAILURE, "",
                    ResourceUtils.getString(R.string.personcenter_get_live_failure),
                    ResourceUtils.getString(R.string.common_error_btn_retry));
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.personcenter_get_live_failure));
        }
    }

    @Override
    public void showNetworkError() {
        if (adapter.getCount() == 0 && loadingView != null) {
            // Makes the same choice as showLoadFailure, but uses the overlay's ERROR state.
            loadingView.setStatus(Loading.Status.ERROR);
        } else {
            ToastUtils.show(R.string.personcenter_login_error_net);
        }
    }

    @Override
    public void showNoMoreData() {
        // Skipped once the activity is finishing, so the refresh layout is left alone after that.
        if (isActive()) {
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtils.show(text);
    }

    @Override
    public boolean isActive() {
        // Reports the view as inactive as soon as finish has been called, even before onDestroy.
        return !(LiveBroadcastListActivity.this.isFinishing());
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadPage(currentPage, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadPage(1, true);
    }

    @Override
    public void onItemClick(View view, int viewType, int position) {
        Live.VideosBean liveBean = adapter.getData().get(position);
        int status = liveBean.getStatus();
        // Status 3 or 4 opens the detail page with the fixed argument 10. Status 2 opens the live
        // screen, turning the begin time and status into strings by concatenation. Any other value
        // opens the cover screen with the whole bean.
        if (status == STATUS_PREVIEW || status == STATUS_ENDED) {
            LiveNavigator.openLiveDetail(this, 10, liveBean.getLiveid());
        } else if (status == STATUS_LIVING) {
            LiveNavigator.openLive(this,
                    liveBean.getLiveid(),
                    liveBean.getPushurl(),
                    liveBean.getTotalvisit(),
                    liveBean.getBegintime() + "",
                    liveBean.getLikes(),
                    liveBean.getTitle(),
                    liveBean.getRelativetime(),
                    liveBean.getStatus() + "",
                    "");
        } else {
            LiveCoverActivity.start(this, liveBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached after the activity's own teardown in super.onDestroy has run.
        presenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing, then returns the default handling's result unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit traceUnit;

    /**
     * Each lifecycle override from here on wraps its super call in tracing calls for that stage.
     */
    @Override
    protected void onRestart() {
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
