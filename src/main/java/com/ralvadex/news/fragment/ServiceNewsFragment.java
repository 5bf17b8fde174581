/*
 * An abstract list fragment that shows a refreshable news feed in a RecyclerView and reports which
 * news items have been on screen. Subclasses supply the item actions, the request parameters and
 * the presenter. initViews builds the list, adapter and loading overlay once the activity exists,
 * then asks the presenter for a first refresh. Pull-to-refresh, load-more and the overlay's reload
 * each pass a new createDataRequest result to the presenter, which answers through the
 * NewsListView callbacks such as showItems, showEmpty, showError and finishRefreshing. Visible
 * items are reported when the page becomes visible, when scrolling stops, and shortly after
 * tracked items arrive.
 */
package com.ralvadex.news.fragment;

import presenter.NewsListContract2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.NewsBundle;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.TabRecommendAdapter;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.ParamsBuilder;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.itemdecoration.NewsItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.Collection;
import java.util.List;

@NBSInstrumented
abstract public class ServiceNewsFragment extends BaseNewsFragment implements NewsListContract2.NewsListView, OnRefreshLoadmoreListener {


    @BindView(R2.id.content_fragment_list_list)
    RecyclerView mRecyclerView;
    @BindView(R2.id.content_fragment_list_refresh)
    BPRefreshLayout mBPRefreshLayout;

    @BindView(R2.id.FL_Loading)
    FrameLayout mLayout;

    /**
     * Overlay drawn over mLayout; it starts at START and moves to SUCCESS in showSuccess, or to
     * the empty or error state through PageStateHelper.
     */
    protected Loading loading;
    protected TabRecommendAdapter adapter;
    protected LinearLayoutManager layoutManager;
    protected NewsItemActions listConfig;
    /**
     * Holds the hasMore flag from the latest showItems call.
     */
    protected boolean hasMore;

    /**
     * Null until initViews runs, so the refresh and load-more handlers rely on onActivityCreated
     * having run first.
     */
    protected NewsListContract2.NewsListPresenter presenter;
    public NBSTraceUnit nbsTraceUnit;

    private void prepareData() {

    }

    /**
     * Inflates the list layout through the base class's inflateAndBind, between the tracing
     * agent's begin and end markers, which take the runtime class name and this class's fixed
     * name.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.news.fragment.ServiceNewsFragment", container);
        View view = inflateAndBind(R.layout.news_comm_fragment_list, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.news.fragment.ServiceNewsFragment");
        return view;
    }

    /**
     * This can be called before the views exist; trackVisibleNews checks layoutManager and adapter
     * for null, so an early call reports nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            trackVisibleNews();
        }
    }

    /**
     * The views are set up here, after the activity exists, because initViews needs
     * getParentActivity for the overlay and layout manager.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        prepareData();
        initViews();
    }

    private void initViews() {
        // The overlay is created first because the reload listener below and the showEmpty,
        // showError and showSuccess callbacks all use it.
        loading = Loading.create(getParentActivity(), mLayout);
        //2.设置LayoutManager，这里设置垂直列表
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new NewsItemDecoration());
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshListener(this);
        mBPRefreshLayout.setOnLoadmoreListener(this);
        // The item actions must exist before the adapter receives them through setActions.
        listConfig = createListConfig();
        adapter = new TabRecommendAdapter();
        adapter.setActions(listConfig);
        mRecyclerView.setAdapter(adapter);
        presenter = createPresenter();
        presenter.refresh(createDataRequest());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Items are reported only once the list comes to rest, not from onScrolled while
                // it is moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleNews();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        loading.setStatus(Loading.Status.START);
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                loading.setStatus(Loading.Status.START);
                presenter.refresh(createDataRequest());
            }
        });
    }

    /**
     * Walks the visible positions from first to last and reports each News item with its 1-based
     * position and the current user id as a string. For example, if positions 3 to 5 are visible,
     * it reports positions 4, 5 and 6. Other item types are skipped but keep their place in the
     * numbering. An empty list gives a first position of -1, so the loop returns at once. It stops
     * at the first position outside the data rather than skipping it. Any exception is printed and
     * swallowed.
     */
    private void trackVisibleNews() {
        try {
            if (layoutManager != null && adapter != null) {
                int firstItemPos = layoutManager.findFirstVisibleItemPosition();
                int lastItemPos = layoutManager.findLastVisibleItemPosition();
                for (int i = firstItemPos; i <= lastItemPos; i++) {
                    // The adapter data is read again on every pass, and the bounds check below
                    // runs against that list.
                    final List<INewsData> items = adapter.getNewsData();
                    if (i < 0 || items == null || i >= items.size()) {
                        return;
                    }
                    INewsData itemData = items.get(i);
                    if (itemData instanceof News) {
                        News news = (News) itemData;
                        NewsAnalytics2.reportHistory(news, i + 1, UserAccountHelper.getInstance().getUserId() + "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Supplies the item actions handed to the adapter; it is called once in initViews.
     */
    protected abstract NewsItemActions createListConfig();

    /**
     * Called anew for every refresh, load-more and reload, so each request gets fresh parameters.
     */
    protected abstract ParamsBuilder createDataRequest();

    /**
     * Called once in initViews; the presenter is kept for the fragment's life.
     */
    protected abstract NewsListContract2.NewsListPresenter createPresenter();

    /**
     * checkNetwork only shows a toast and closes the indicators, so the load-more request below is
     * still sent when offline. stopScroll halts any fling before the list content changes.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        checkNetwork();
        mRecyclerView.stopScroll();
        presenter.loadMore(createDataRequest());
    }

    protected void refreshData() {
        checkNetwork();
        mRecyclerView.stopScroll();
        presenter.refresh(createDataRequest());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * When there is no network, it shows a toast and ends both the refresh and the load-more
     * indicators. It returns nothing, so callers carry on.
     */
    protected void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show("没有网络连接");
            finishRefreshing();
            return;
        }
    }

    @Override
    public void showEmpty() {
        PageStateHelper.showEmpty(loading);
    }

    @Override
    public void showError() {
        PageStateHelper.showError(loading);
    }

    @Override
    public void onLoadStateChanged(boolean isLoading, boolean isRefresh) {

    }

    /**
     * True when the adapter has not been created yet or its data is empty; the raw cast lets
     * CollectionUtils take the list.
     */
    @Override
    public boolean hasNoItems() {
        return adapter == null || CollectionUtils.isEmpty((Collection) adapter.getNewsData());
    }

    /**
     * Ends both the load-more and the refresh animations, and does nothing while the refresh
     * layout field is null.
     */
    @Override
    public void finishRefreshing() {
        if (null != mBPRefreshLayout) {
            mBPRefreshLayout.finishLoadmore();
        }
        if (null != mBPRefreshLayout) {
            mBPRefreshLayout.finishRefresh();
        }
    }

    /**
     * Replaces the whole list. When hasTrackItems is set, visible items are reported 500 ms later
     * on NewsBundle's handler, which gives the RecyclerView time to lay out the new rows so the
     * first and last visible positions reflect them.
     */
    @Override
    public void showItems(List<INewsData> items, boolean hasMore, boolean hasTrackItems) {
        this.hasMore = hasMore;
        adapter.setItems(items);
        if (hasTrackItems) {
            NewsBundle.mMsgHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    trackVisibleNews();
                }
            }, 500L);
        }
    }

    @Override
    public void showSuccess() {
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }

    /**
     * Lets the presenter check whether the fragment is still attached before it touches the views.
     */
    @Override
    public boolean isFragmentAdded() {
        return isAdded();
    }

    /**
     * This and the other lifecycle overrides below wrap the super call in the tracing agent's
     * hooks. Tracing starts before super.onCreate, and the end markers follow it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.news.fragment.ServiceNewsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.ServiceNewsFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.ServiceNewsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.ServiceNewsFragment");
    }
}
