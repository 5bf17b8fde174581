/*
 * Shows a paged list of ForumPunchedBean items for one forum, fetched through a
 * ForumPostListPresenter that clearSelection creates. onCreate builds the presenter, the Loading
 * overlay and the list, then asks for page 1. The presenter reports back through the view
 * callbacks: onResult replaces the list and sets the count text, while onSuccess appends further
 * pages. The shared page counter advances only when a fetch returns at least 20 items, and each
 * load more asks for the current page. Failures switch the overlay to an error state whose retry
 * restarts from page 1.
 */
package com.ralvadex.interaction.forum.activity;

import presenter.ForumDataContract;
import presenter.ForumPostListPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.multi.PunchedAdapter;
import com.ralvadex.interaction.forum.model.ForumPunchedResponseBean;
import com.ralvadex.interaction.forum.model.multi.ForumPunchedBean;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.adapter.multitype.view.MultiTypeAdapter;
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
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ForumPunchedListActivity
        extends BaseInteractionActivity<ForumPostListPresenter>
        implements ForumDataContract.ForumDataView, View.OnClickListener, Loading.LoadingListener, OnLoadmoreListener {
    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.forum_back_icon) ImageView mBackIcon;
    @BindView(R2.id.forum_rlv) RecyclerView mRlv;
    @BindView(R2.id.forum_refresh_layout) BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.forum_loading_content) FrameLayout mLoadingContent;
    @BindView(R2.id.forum_multi_tv_count) TextView mTvCount;
    /**
     * Filled from the "forumId" extra, the same key newIntent writes, and passed unchanged with
     * every request.
     */
    @IntentParam("forumId")
    public String forumId;
    private Loading loading;
    /**
     * Backing list handed to the adapter in getAdapter; every change made to it here is followed
     * by notifyDataSetChanged.
     */
    private List<Object> items = new ArrayList<>();
    private MultiTypeAdapter adapter;
    private ForumPostListPresenter presenter2;
    /**
     * Next page to request: loadFirstPage resets it to 1 and updateLoadMoreState advances it after
     * a full page.
     */
    private int page = 1;

    public static Intent newIntent(Activity activity, String forumId) {
        Intent intent = new Intent(activity, ForumPunchedListActivity.class);
        intent.putExtra("forumId", forumId);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The presenter must exist before loadFirstPage, which skips the request when presenter2
        // is null. initLoading also runs first, so status changes from the request have an overlay
        // to update.
        clearSelection();
        initLoading();
        initViews();
        loadFirstPage();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void loadFirstPage() {
        if (presenter2 != null) {
            // Resetting page means a retry after an error starts again from the first page, not
            // from where load more stopped.
            page = 1;
            this.presenter2.requestData(ForumPostListPresenter.TAG_REFRESH, forumId, page);
        }
    }

    private void initViews() {
        mBackIcon.setOnClickListener(this);
        mRefreshLayout.init();
        // Only pull-up loading is used; the first page comes from loadFirstPage, not from pull to
        // refresh.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRlv.setLayoutManager(new LinearLayoutManager(this));
        mRlv.setAdapter(getAdapter());
    }

    private void initLoading() {
        loading = Loading.create(this, mLoadingContent);
        this.loading.setLoadingListener(this);
    }

    /**
     * Creates the adapter on the first call and registers PunchedAdapter for ForumPunchedBean, the
     * only item type registered here; later calls return the same instance.
     */
    public MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            this.adapter.register(ForumPunchedBean.class, new PunchedAdapter(this));
            this.adapter.setItems(items);
        }
        return adapter;
    }

    @Override protected int getLayoutId() {
        return R.layout.interaction_forum_activity_punched_list;
    }

    /**
     * Reports whether the activity is still alive, meaning it is neither finishing nor destroyed.
     */
    @Override public boolean hasSelection() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Creates the presenter that every request goes through; onCreate calls this before
     * loadFirstPage.
     */
    @Override public void clearSelection() {
        presenter2 = new ForumPostListPresenter(this);
    }

    @Override public void reload(Loading.Status state) {
        // Only the ERROR state triggers a retry, and the retry reloads from page 1.
        if (Loading.Status.ERROR == state) {
            //重试
            loadFirstPage();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.forum_back_icon) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override public void onLoadmore(RefreshLayout refreshlayout) {
        if (this.presenter2 != null) {
            // Requests the current page value, which updateLoadMoreState already advanced after
            // the previous full page.
            this.presenter2.requestData(ForumPostListPresenter.TAG_LOAD_MORE, forumId, page);
        }
    }

    @Override public void onComplete() {
        showLoadingState(Loading.Status.START, "", "");
    }

    @Override public void onSuccess(Object o) {
        showLoadingState(Loading.Status.SUCCESS, "", "");
        // Appends a further page. A response of any other type only stops the load-more indicator.
        if (o instanceof ForumPunchedResponseBean) {
            ForumPunchedResponseBean json = (ForumPunchedResponseBean) o;
            if (json.getClockList() != null && json.getClockList().size() > 0) {
                items.addAll(json.getClockList());
                getAdapter().notifyDataSetChanged();
                updateLoadMoreState(json.getClockList().size());
            } else {
                // An empty page after earlier items means the list is exhausted, so load more is
                // marked finished. With no items at all, only the indicator is stopped.
                if (items.size() > 0 && mRefreshLayout != null) {
                    mRefreshLayout.setLoadmoreFinished(true);
                    mRefreshLayout.setEnableLoadmore(true);
                    mRefreshLayout.finishLoadmore(0, true, true);
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadmore();
                    }
                }
            }
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadmore();
            }
        }
    }

    /**
     * Handles a first-page result. It replaces the items and sets the count text from getTotal(),
     * or shows the EMPTY message if no rows came back. A response of another type shows the ERROR
     * state, whose retry goes through reload.
     */
    @Override public void onResult(Object o) {
        showLoadingState(Loading.Status.SUCCESS, "", "");
        if (o instanceof ForumPunchedResponseBean) {
            ForumPunchedResponseBean json = (ForumPunchedResponseBean) o;
            if (json.getClockList() != null && json.getClockList().size() > 0) {
                // Clearing before adding keeps a repeated first-page load from duplicating rows
                // already shown.
                items.clear();
                if (mTvCount != null) {
                    mTvCount.setText("今日已打卡" + json.getTotal() + "人");
                }
                items.addAll(json.getClockList());
                getAdapter().notifyDataSetChanged();
                updateLoadMoreState(json.getClockList().size());
            } else {
                showLoadingState(Loading.Status.EMPTY, "今日还没有人打卡，快打卡抢沙发吧！", "");
            }
        } else {
            showLoadingState(Loading.Status.ERROR, "网络异常", "点击重试");
        }
    }

    /**
     * Only stops the load-more indicator; the rows already shown and the page counter stay as they
     * are.
     */
    @Override public void onError(Throwable e) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * Unlike onError, this replaces the content with the ERROR overlay and its retry text.
     */
    @Override public void onFailure(Throwable t) {
        showLoadingState(Loading.Status.ERROR, "网络异常", "点击重试");
    }

    /**
     * Does nothing until initLoading has created the overlay.
     */
    private void showLoadingState(Loading.Status state, String errorTips, String retryTips) {
        if (loading != null) {
            loading.setStatus(state, errorTips, retryTips);
        }
    }

    /**
     * Treats 20 items as a full page. Example: page is 1 and 20 rows arrive, so page becomes 2 and
     * the next load more asks for page 2. If only 7 rows arrive, page stays the same and load more
     * is marked finished.
     */
    private void updateLoadMoreState(int fetchSize) {
        if (fetchSize >= 20) {
            page++;
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadmore(true);
                mRefreshLayout.setLoadmoreFinished(false);
                // The last argument follows the finished flag set just above: false while more
                // pages may exist, true once they are done.
                mRefreshLayout.finishLoadmore(0, true, false);
            }
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.setLoadmoreFinished(true);
                mRefreshLayout.setEnableLoadmore(true);
                mRefreshLayout.finishLoadmore(0, true, true);
            }
        }
    }


    /**
     * Each key and lifecycle override below only wraps the superclass call with instrumentation
     * calls, placing the begin call before super and the end call after it.
     */
    @Override public boolean onKeyDown(int _key, KeyEvent _keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(_key, this.getClass().getName());
        return super.onKeyDown(_key, _keyEvent);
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
