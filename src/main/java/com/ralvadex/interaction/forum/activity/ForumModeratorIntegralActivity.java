/*
 * Shows a moderator's score screen: a header row with total and daily scores, then a paged list of
 * score-detail rows, inside a refresh layout that supports pull-to-refresh and load-more. Every
 * list request goes through loadData with one of three tags. The shared callback branches on the
 * tag to decide whether items is rebuilt or appended to, and which indicator to close. pageIndex
 * and lastId are shared state: a successful non-empty page advances pageIndex and stores the id of
 * its last row, which the next load-more sends as its cursor. A separate exchange request, started
 * from the header row's listener, returns a string that is opened as a route.
 */
package com.ralvadex.interaction.forum.activity;

import presenter.ForumApi2;
import presenter.RequestCallback;
import presenter.ResultCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.adapter.multi.ModeratorIntegralEmptyAdapter;
import com.ralvadex.interaction.forum.adapter.multi.ModeratorIntegralScoreAdapter;
import com.ralvadex.interaction.forum.adapter.multi.ModeratorIntegralItemAdapter;
import com.ralvadex.clues.widget.WrapContentLinearLayoutManager;
import com.ralvadex.interaction.forum.model.ForumModeratorintegralResponseBean;
import com.ralvadex.interaction.forum.model.multi.ForumModeratorIntegralEmptyBean;
import com.ralvadex.interaction.forum.model.multi.ForumModeratorIntegralItemBean;
import com.ralvadex.interaction.forum.model.multi.ForumModeratorIntegralScoreBean;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.adapter.multitype.view.MultiTypeAdapter;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.Router2;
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
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class ForumModeratorIntegralActivity extends BaseInteractionActivity
        implements View.OnClickListener, ModeratorIntegralScoreAdapter.ExchangeListener,
        Loading.LoadingListener, OnLoadmoreListener, OnRefreshListener {

    /**
     * These tags are passed to NetRequestHelper and handed back to the callback. They are the only
     * way the shared RequestCallback tells an initial load, a pull-to-refresh and a load-more
     * apart, and the callback compares them with equalsIgnoreCase.
     */
    private static final String REFRESH_TAG = "S_TAG_REFRESH";
    private static final String INIT_TAG = "S_TAG_INIT";
    private static final String LOAD_MORE_TAG = "S_TAG_LOAD_MORE";
    public NBSTraceUnit traceUnit;
    private ForumApi2 forumApi;
    private MultiTypeAdapter adapter;
    private Loading loadingView;
    private BPRefreshLayout refreshLayout;
    /**
     * Page number sent with each request. It is set to 1 before init, refresh and error reload,
     * and incremented after each non-empty page. Example: init sends 1, a non-empty result makes
     * it 2, so the first load-more sends 2.
     */
    private int pageIndex = 1;
    /**
     * Fixed page size sent with every request.
     */
    private int pageSize = 10;
    /**
     * Id of the last detail row received. It is sent as lastid only for load-more and changes only
     * when a page has at least one row, so an empty page keeps the previous cursor.
     */
    private String lastId;//加载更多业务id

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, ForumModeratorIntegralActivity.class);
    }

    /**
     * Backing list for the adapter. Init and refresh clear it and put the score header first;
     * load-more appends detail rows after it; the empty state appends the header plus an empty
     * marker.
     */
    List<Object> items = new ArrayList<>();
    /**
     * Blocks repeat exchange taps while a request is in flight; both the success and the failure
     * callback set it back to true.
     */
    private boolean rewardClickable = true;

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_activity_moderator_integral;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing start and end markers bracket creation. initViews runs before initData so the
        // loading view and refresh layout exist when the request callbacks report start and
        // finish; the helpers skip their work while those are null.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void initData() {
        // forumApi is only created here, so loadData and exchangeScore both rely on initData
        // having run during onCreate.
        forumApi = new ForumApi2();
        pageIndex = 1;
        loadData(INIT_TAG);
    }

    /**
     * Builds the page request and dispatches it under the given tag. lastid is always present: the
     * stored cursor for load-more, otherwise an empty string, so init and refresh start from the
     * top. Example: after init returned rows ending with id X, load-more sends pageIndex 2,
     * pageSize 10, lastid X.
     */
    private void loadData(String tag) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        if (tag.equals(LOAD_MORE_TAG)) {//说明是加载更多
            if (!StringUtils.isEmpty(lastId)) {
                params.put("lastid", lastId);
            } else {
                params.put("lastid", "");
            }
        } else {
            params.put("lastid", "");
        }
        NetRequestHelper.request(tag, forumApi.fetchModeratorIntegral(params), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {
                // Only the initial load shows the full-screen loading state; refresh and load-more
                // use the refresh layout's own indicators.
                if (INIT_TAG.equalsIgnoreCase(tag)) {
                    showLoadingStart();
                }
            }

            @Override
            public void onRequestSuccess(String tag, Object object) {
                if (INIT_TAG.equalsIgnoreCase(tag)) {
                    // 成功时，回调参数，tag用于区分接口
                    showLoadingSuccess();
                    // The header bean is created before the type check, so the empty state can
                    // still show it when the response is not the expected type. In that case
                    // earnDayScore, maxDayScore and score are never assigned.
                    ForumModeratorIntegralScoreBean forumModeratorIntegralScoreBean = new ForumModeratorIntegralScoreBean();
                    if (object instanceof ForumModeratorintegralResponseBean) {
                        // Clearing only after a valid response arrives keeps the old rows on
                        // screen while the request is running.
                        items.clear();
                        ForumModeratorintegralResponseBean forumModeratorintegralResponseBean = (ForumModeratorintegralResponseBean) object;
                        List<ForumModeratorIntegralItemBean> detailList = forumModeratorintegralResponseBean.getDetailList();
                        String score = forumModeratorintegralResponseBean.getScore();
                        String earnDayScore = forumModeratorintegralResponseBean.getEarnDayScore();
                        String maxDayScore = forumModeratorintegralResponseBean.getMaxDayScore();
                        forumModeratorIntegralScoreBean.earnDayScore = earnDayScore;
                        forumModeratorIntegralScoreBean.maxDayScore = maxDayScore;
                        // The header row is added only together with at least one detail row. With
                        // a null or empty list, showEmptyState adds the header plus an empty
                        // marker and turns off load-more.
                        if (detailList != null && detailList.size() > 0) {
                            // The last row's id becomes the cursor for the next load-more.
                            ForumModeratorIntegralItemBean forumModeratorIntegralItemBean = detailList.get(detailList.size() - 1);
                            lastId = forumModeratorIntegralItemBean.getId();
                            // score arrives as a String and is converted with
                            // CommonUtils.parseIntSafe. This is the only branch that sets score,
                            // so the empty state leaves it unset.
                            forumModeratorIntegralScoreBean.score = CommonUtils.parseIntSafe(score);
                            items.add(forumModeratorIntegralScoreBean);
                            items.addAll(detailList);
                            getAdapter().notifyDataSetChanged();
                            if (detailList.size() > 0) {
                                // Advancing pageIndex and calling resetNoMoreData re-arms
                                // load-more after an earlier load-more had marked the list as
                                // finished.
                                pageIndex++;
                                setLoadMoreEnabled(true);
                                resetNoMoreData();
                            } else {
                                setLoadMoreFinished(true);
                            }
                        } else {
                            showEmptyState(forumModeratorIntegralScoreBean);

                        }
                    } else {
                        showEmptyState(forumModeratorIntegralScoreBean);
                    }

                } else if (REFRESH_TAG.equalsIgnoreCase(tag)) {
                    // Same handling as the initial load, but it closes the pull-to-refresh
                    // indicator instead of the full-screen loading view. onRefresh has already
                    // reset pageIndex to 1.
                    finishRefreshing();
                    ForumModeratorIntegralScoreBean forumModeratorIntegralScoreBean = new ForumModeratorIntegralScoreBean();
                    if (object instanceof ForumModeratorintegralResponseBean) {
                        items.clear();
                        ForumModeratorintegralResponseBean forumModeratorintegralResponseBean = (ForumModeratorintegralResponseBean) object;
                        List<ForumModeratorIntegralItemBean> detailList = forumModeratorintegralResponseBean.getDetailList();
                        String score = forumModeratorintegralResponseBean.getScore();
                        String earnDayScore = forumModeratorintegralResponseBean.getEarnDayScore();
                        String maxDayScore = forumModeratorintegralResponseBean.getMaxDayScore();
                        forumModeratorIntegralScoreBean.earnDayScore = earnDayScore;
                        forumModeratorIntegralScoreBean.maxDayScore = maxDayScore;
                        if (detailList != null && detailList.size() > 0) {
                            ForumModeratorIntegralItemBean forumModeratorIntegralItemBean = detailList.get(detailList.size() - 1);
                            lastId = forumModeratorIntegralItemBean.getId();
                            forumModeratorIntegralScoreBean.score = CommonUtils.parseIntSafe(score);
                            items.add(forumModeratorIntegralScoreBean);
                            items.addAll(detailList);
                            getAdapter().notifyDataSetChanged();
                            if (detailList.size() > 0) {
                                pageIndex++;
                                setLoadMoreEnabled(true);
                                resetNoMoreData();
                            } else {
                                setLoadMoreFinished(true);
                            }
                        } else {
                            showEmptyState(forumModeratorIntegralScoreBean);

                        }
                    } else {
                        showEmptyState(forumModeratorIntegralScoreBean);
                    }

                } else if (LOAD_MORE_TAG.equalsIgnoreCase(tag)) {
                    // The footer indicator is stopped first, whatever the response contains; a
                    // response of an unexpected type changes nothing else.
                    finishLoadMore();
                    if (object instanceof ForumModeratorintegralResponseBean) {
                        ForumModeratorintegralResponseBean forumModeratorintegralResponseBean = (ForumModeratorintegralResponseBean) object;
                        List<ForumModeratorIntegralItemBean> detailList = forumModeratorintegralResponseBean.getDetailList();

                        if (detailList != null && detailList.size() > 0) {
                            // Rows are appended after the existing header and rows. The header
                            // bean is not touched, so the shown score stays as it was after the
                            // last init or refresh.
                            items.addAll(detailList);
                            getAdapter().notifyDataSetChanged();
                            if (detailList.size() > 0) {
                                ForumModeratorIntegralItemBean forumModeratorIntegralItemBean = detailList.get(detailList.size() - 1);
                                lastId = forumModeratorIntegralItemBean.getId();
                                pageIndex++;
                                setLoadMoreEnabled(true);
                                resetNoMoreData();
                            } else {
                                finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A null or empty page marks the list as finished. Load-more stays off
                            // until a later non-empty init or refresh page calls resetNoMoreData.
                            finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable throwable) {
                // Failures only stop the matching indicator and leave items, pageIndex and lastId
                // unchanged, so a retried load-more repeats the same page and cursor. Only the
                // init failure shows the error state, which reload() later handles.
                if (INIT_TAG.equalsIgnoreCase(tag)) {
                    // 失败时，回调参数，tag用于区分接口
                    showLoadingError();
                } else if (LOAD_MORE_TAG.equalsIgnoreCase(tag)) {
                    finishLoadMore();
                } else if (REFRESH_TAG.equalsIgnoreCase(tag)) {
                    finishRefreshing();

                }
            }

            @Override
            public boolean canReceive() {
                // Answers with isActive(), which is false once the activity is finishing or
                // destroyed.
                return isActive();
            }
        });
    }

    private void setLoadMoreFinished(boolean b) {
        // This and the other refreshLayout and loadingView helpers below are null-guarded, so a
        // callback that arrives while the view is unset does nothing.
        if (refreshLayout != null) {
            refreshLayout.setLoadmoreFinished(b);

        }
    }

    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    private void showLoadingSuccess() {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
        }
    }

    private void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
    }

    private void showLoadingStart() {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.START);
        }
    }

    private void showLoadingError() {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.ERROR);
        }
    }

    /**
     * Appends rather than replaces. In the branches that clear items first, the list becomes
     * header then empty marker, and load-more is then disabled.
     */
    private void showEmptyState(ForumModeratorIntegralScoreBean forumModeratorIntegralScoreBean) {
        ForumModeratorIntegralEmptyBean forumModeratorIntegralEmptyBean = new ForumModeratorIntegralEmptyBean();
        items.add(forumModeratorIntegralScoreBean);
        items.add(forumModeratorIntegralEmptyBean);
        getAdapter().notifyDataSetChanged();
        setLoadMoreEnabled(false);

    }

    private void setLoadMoreEnabled(boolean b) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadmore(b);

        }
    }

    private void resetNoMoreData() {
        if (refreshLayout != null) {
            refreshLayout.resetNoMoreData();
        }
    }

    private void finishLoadMoreWithNoMoreData() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    private void initViews() {
        // Wires the back button, refresh layout and loading view to this activity, then attaches
        // the lazily built adapter to the list.
        findViewById(R.id.forum_back_icon).setOnClickListener(this);
        final TextView titleView = (TextView) findViewById(R.id.forum_title);
        refreshLayout = (BPRefreshLayout) findViewById(R.id.forum_refresh_layout);
        refreshLayout.init();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        loadingView = Loading.create(this,
                (FrameLayout) findViewById(R.id.forum_loading_content));
        loadingView.setLoadingListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.forum_rlv);
        final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null && titleView != null) {
                    // The title shows while findFirstVisibleItemPosition() is at least 1 and hides
                    // otherwise.
                    if (layoutManager.findFirstVisibleItemPosition() >= 1) {
                        titleView.setVisibility(View.VISIBLE);
                    } else {
                        titleView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public MultiTypeAdapter getAdapter() {
        // Built on first call and cached. It registers one view binder per bean class, which is
        // how the mixed items list maps header, detail and empty rows to layouts; the score binder
        // reports exchange taps back to this activity. items is passed through setItems, and every
        // later change to items is followed by notifyDataSetChanged.
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            ModeratorIntegralScoreAdapter mScoreAdapter = new ModeratorIntegralScoreAdapter(this);
            mScoreAdapter.setListener(this);
            adapter.register(ForumModeratorIntegralItemBean.class, new ModeratorIntegralItemAdapter(this));
            adapter.register(ForumModeratorIntegralScoreBean.class, mScoreAdapter);
            adapter.register(ForumModeratorIntegralEmptyBean.class, new ModeratorIntegralEmptyAdapter(this));
            adapter.setItems(items);
        }
        return adapter;
    }

    @Override
    public void onClick(View v) {
        // Instrumentation entry and exit markers bracket the click handling.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.forum_back_icon) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private boolean isActive() {
        // Used by both request paths to stop callbacks from touching the screen after it starts
        // closing.
        if (isFinishing() || isDestroyed()) {
            return false;
        }
        return true;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more reuses the current pageIndex and lastId, both advanced by the last successful
        // non-empty page.
        loadData(LOAD_MORE_TAG);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 before the request makes refresh start over, and lastid is sent empty for
        // this tag.
        pageIndex = 1;
        loadData(REFRESH_TAG);
    }

    @Override
    public void reload(Loading.Status status) {
        // Only the error status triggers a retry, which repeats the initial load from page 1;
        // other statuses are ignored.
        if (Loading.Status.ERROR.equals(status)){
            pageIndex = 1;
            loadData(INIT_TAG);
        }
    }

    @Override
    public void onClick() {
        // Exchange tap from the header row. The tracking event is sent on every tap, but the
        // request runs only when no exchange is in flight.
        new EventTracker.EventBuilder()
                .setEventName("lijiduihuan")
                .build().send();
        if (rewardClickable){
            rewardClickable = false;
            exchangeScore();
        }
    }

    private void exchangeScore() {
        // Requests fetchUploadToken and treats a non-empty data string in the result as a route,
        // opening it with Router2 from this activity. A null result or empty data only re-enables
        // the button.
        HttpClient.request(forumApi.fetchUploadToken()).callback(new ResultCallback() {
            @Override
            public void onSuccess(String tag, Object object) {
                // The raw result is cast to HttpResult, and handleResult reads its data as a
                // String.
                handleResult(tag, (HttpResult) object);
            }

            public void handleResult(String tag, HttpResult<String> result) {
                // The flag is set back before the result is checked, so an empty or null response
                // still allows another tap.
                rewardClickable = true;
                if (result != null && !StringUtils.isEmpty(result.data)){
                    Router2.build(result.data).go(ForumModeratorIntegralActivity.this);
                }
            }

            @Override
            public void onFail(String tag, Throwable e) {
                rewardClickable = true;

            }

            @Override
            public boolean isAvailable() {
                // Same activity check as the list requests, so results after finishing or
                // destruction are not treated as available.
                return isActive();
            }
        }).execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is reported to instrumentation before the default handling, whose return
        // value is passed back unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override below keeps the super call and places instrumentation markers
        // around it.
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
