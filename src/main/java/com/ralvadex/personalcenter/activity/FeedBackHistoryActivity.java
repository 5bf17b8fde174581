/*
 * Shows the user's past feedback as a paged list with pull-to-refresh and load-more, and opens a
 * tapped entry in FeedBackDetailActivity. Paging state lives in pageNumber and pageSize.
 * pageNumber starts at 1, is advanced only by showHistory, and is reset to 1 by onRefresh.
 * showHistory replaces the list when pageNumber is 1 and appends otherwise. It turns load-more off
 * after a page shorter than pageSize, and onRefresh turns it back on. getHistoryKeyword lets the
 * presenter read an encoded form of the last loaded item's id.
 */
package com.ralvadex.personalcenter.activity;

import presenter.FeedBackContract;
import presenter.FeedBackPresenter;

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

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.adapter.FeedBackHistoryAdapter;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.model.FeedBackHistory;
import com.ralvadex.personalcenter.tools.KeywordUtils;
import com.ralvadex.personalcenter.widgets.RecycleViewDivider;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemClickListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@NBSInstrumented
public class FeedBackHistoryActivity extends BasePersonalCenterActivity implements FeedBackContract.FeedBackHistoryView, ItemClickListener, OnLoadmoreListener, OnRefreshListener {

    @BindView(2131493286)
    RecyclerView mRecyclerView;

    @BindView(R2.id.mRefreshLayout)
    BPRefreshLayout mRefreshLayout;

    public NBSTraceUnit nbsTraceUnit;
    private FeedBackPresenter presenter;
    private FeedBackHistoryAdapter adapter;
    private Loading loading;
    /**
     * The next page to request. A value of 1 tells showHistory and hideHistoryLoading that the
     * result is for the first page.
     */
    private int pageNumber = 1;
    /**
     * Sent with each request, and also the threshold below which a page is treated as the last
     * one.
     */
    private int pageSize = 20;

    public static void start(Context context) {
        Intent starter = new Intent(context, FeedBackHistoryActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_feedback_history);
        presenter = new FeedBackPresenter(this);
        loading = Loading.create(this, (ViewGroup) mRefreshLayout.getParent());
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status state) {
                // Retrying from the overlay requests the current pageNumber. After a first-page
                // failure that is still 1, because only showHistory advances it.
                loading.setStatus(Loading.Status.START);
                presenter.rateFeedBack(pageNumber, pageSize);
            }
        });
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        titleStyle().showLeft().setTitle(getString(R.string.personcenter_feedback_history));
        mRefreshLayout.init();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        adapter = new FeedBackHistoryAdapter(this, R.layout.personcenter_adapter_feedback_history);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        RecycleViewDivider divider = new RecycleViewDivider(this, 0,
                DensityUtils2.dp2px(this, 1.0F),
                DensityUtils2.getColor(R.color.personcenter_color_e6));
        mRecyclerView.addItemDecoration(divider);

        // First-page request. The overlay is shown until showHistory or hideHistoryLoading changes
        // it.
        presenter.rateFeedBack(pageNumber, pageSize);
        loading.setStatus(Loading.Status.START);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // pageNumber was already advanced by showHistory, so this asks for the page after the last
        // one loaded.
        presenter.rateFeedBack(pageNumber, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Load-more is turned back on because an earlier short page may have turned it off.
        // Resetting to page 1 makes showHistory replace the list rather than append.
        mRefreshLayout.setEnableLoadmore(true);
        pageNumber = 1;
        presenter.rateFeedBack(pageNumber, pageSize);
    }

    @Override
    public boolean isActive() {
        return !FeedBackHistoryActivity.this.isFinishing();
    }

    @Override
    public void showHistory(List<FeedBackHistory> historyList) {
        // For example, with pageSize 20, a first page of 20 items replaces the list and pageNumber
        // becomes 2. A second page of 7 items is appended, pageNumber becomes 3, and since 7 < 20
        // load-more is turned off.
        if (pageNumber == 1) {
            adapter.setData(historyList);
            mRefreshLayout.finishRefresh();
            if (CollectionUtils.isEmpty(historyList)) {
                loading.setStatus(Loading.Status.EMPTY, "暂无反馈", "");
            } else {
                loading.setStatus(Loading.Status.SUCCESS);
            }
        } else {
            adapter.addData(historyList);
            mRefreshLayout.finishLoadmore();
        }
        pageNumber++;
        // a short page means there is nothing more to load
        if (historyList.size() < pageSize) {
            mRefreshLayout.setEnableLoadmore(false);
        }
    }

    @Override
    public void showHistoryEmpty() {
        // Only stops both spinners. The overlay, list and pageNumber stay unchanged.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void hideHistoryLoading() {
        // A first-page failure shows the full error overlay, which can be retried through the
        // reload listener. A later-page failure shows only a toast, so the loaded items stay
        // visible.
        if (pageNumber == 1) {
            loading.setStatus(Loading.Status.ERROR);
        } else {
            ToastUtils.show(DensityUtils2.getString(R.string.personcenter_login_error_net));
        }
    }

    @Override
    public void onItemClick(View view, int type, int position) {
        // Opens the detail screen with the id of the item at the tapped position.
        FeedBackDetailActivity.start(this, adapter.getData().get(position).getId());
    }

    @Override
    public String getHistoryKeyword() {
        // Returns "" when there is no adapter, no data, or the last item is null. Otherwise it
        // returns the last loaded item's id passed through KeywordUtils.encodeKeyword.
        if (adapter == null || CollectionUtils.isEmpty(adapter.getData()) || adapter.getData().get(adapter.getData().size() - 1) == null) {
            return "";
        }
        List<FeedBackHistory> data = adapter.getData();
        return KeywordUtils.encodeKeyword(String.valueOf(data.get(data.size() - 1).getId()));
    }

    /**
     * These overrides bracket each super call with the tracing agent's begin and end calls, the
     * same as in FeedBackDetailActivity.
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
