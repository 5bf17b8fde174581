/*
 * Lists feedback FAQ entries page by page with pull-to-refresh and load-more, acting as the
 * FeedBackFaqView for a FeedBackPresenter. The activity asks the presenter for a page number, and
 * results come back through the view methods, which either replace or append rows or report a
 * failure. The page field is shared state: a refresh resets it to 1, a refreshed list sets it to
 * 2, and each load-more result moves it up by one. A full-screen loading view is used only until
 * the first list arrives, and then it is dropped.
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
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.adapter.FeedBackFaqAdapter;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.model.FeedBackFAQ;
import com.ralvadex.personalcenter.tools.KeywordUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.personalcenter.widgets.RecycleViewDivider;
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
public class FeedBackActivity extends BasePersonalCenterActivity implements FeedBackContract.FeedBackFaqView, OnLoadmoreListener, OnRefreshListener {

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.bp_refresh_layout)
    BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.fl_start_submit_feedback)
    View mSubmitBack;

    private FeedBackFaqAdapter faqAdapter;
    private Loading loadingView;
    private FeedBackPresenter presenter;

    /**
     * Holds the next page to request. A value of 1 means the first page, and showFaqEmpty uses it
     * to choose between the full-screen error and a toast.
     */
    private int page = 1;

    public static void start(Context context){
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_feed_back);
        presenter = new FeedBackPresenter(this);
        // The first request goes out before initViews runs, so faqAdapter and loadingView may
        // still be null when results come back. getFaqKeyword and showFaqList check for that.
        presenter.submitFeedBackType(page);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews(){
        titleStyle().defaultStyle().setTitle(getString(R.string.personcenter_feedback_title))
                .setRightText(getString(R.string.personcenter_feedback_history))
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        FeedBackHistoryActivity.start(FeedBackActivity.this);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                })
                .setBottomView(mSubmitBack);

        loadingView = Loading.create(this, (ViewGroup) mRefreshLayout.getParent());
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // Retry asks again for the current page and shows the start state. The null check
                // matters because loadingView is cleared once the first list has arrived.
                presenter.submitFeedBackType(page);
                if (loadingView != null) {
                    loadingView.setStatus(Loading.Status.START);
                }
            }
        });
        loadingView.setStatus(Loading.Status.START);
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        faqAdapter = new FeedBackFaqAdapter(this, R.layout.personcenter_adapter_feedback_faqs);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtils2.dp2px(0.5f), DensityUtils2.getColor(R.color.personcenter_color_ee)));
        mRecyclerView.setAdapter(faqAdapter);
    }

    @Override
    public String getFaqKeyword() {
        // Returns an empty string when nothing is loaded or the last item is null. Otherwise it
        // encodes the last entry's id; for example, id 57 becomes encodeKeyword("57").
        if (faqAdapter == null || CollectionUtils.isEmpty(faqAdapter.getData())
                || faqAdapter.getData().get(faqAdapter.getData().size() - 1) == null) {
            return "";
        }
        List<FeedBackFAQ> faqs = faqAdapter.getData();
        return KeywordUtils.encodeKeyword(String.valueOf(faqs.get(faqs.size() - 1).getId()));
    }

    @Override
    public void showFaqList(List<FeedBackFAQ> faqs, boolean refresh) {
        // keep the first-load view, it is released below but may still show the empty state
        Loading firstLoading = loadingView;
        // Setting loadingView to null makes the success change happen only once. Later lists skip
        // it, and showFaqEmpty no longer has a view to put into the error state.
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
            loadingView = null;
        }
        if (refresh) {
            if(mRefreshLayout != null){
                mRefreshLayout.resetNoMoreData();
                mRefreshLayout.finishRefresh();
            }
            if (faqAdapter != null){
                faqAdapter.setData(faqs);
            }
            // The empty text appears only on the first load, because firstLoading is null on every
            // later refresh.
            if(faqAdapter != null && CollectionUtils.isEmpty(faqAdapter.getData()) && firstLoading != null){
                firstLoading.setStatus(Loading.Status.EMPTY, "暂无反馈");
            }
            // Page 1 has just been shown, so the next load-more asks for page 2.
            page = 2;
        } else {
            // For a load-more result, an empty page marks that there is no more data, and any
            // other page is appended. page goes up either way, so after the second page it moves
            // from 2 to 3.
            mRefreshLayout.finishLoadmore();
            if (CollectionUtils.isEmpty(faqs)) {
                mRefreshLayout.finishLoadmoreWithNoMoreData();
            } else {
                faqAdapter.addData(faqs);
            }
            page++;
        }
    }

    @Override
    public void showFaqEmpty() {
        // On page 1 the error goes to the full-screen view if that view still exists. Any other
        // page keeps the current list and shows a network-error toast.
        if (page == 1) {
            if (loadingView != null) {
                loadingView.setStatus(Loading.Status.ERROR);
            }
        } else {
            ToastUtils.show(DensityUtils2.getString(R.string.personcenter_login_error_net));
        }
    }

    @Override
    public void showFaqLoading() {
        // Ends both the refresh and the load-more indicators, whichever of them is running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void hideFaqLoading() {

    }

    @OnClick(R2.id.fl_start_submit_feedback)
    public void click(View view){
        FeedbackSubmitActivity.start(this);
    }

    @Override
    public boolean isActive() {
        // Turns false once finish() has been called, so a closing screen can be detected.
        return !isFinishing();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh starts again from page 1.
        page = 1;
        presenter.submitFeedBackType(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load-more asks for the page value left by the previous result.
        presenter.submitFeedBackType(page);
    }
    public NBSTraceUnit _nbs_trace;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only report to the NBS agent around the base
        // call.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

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
