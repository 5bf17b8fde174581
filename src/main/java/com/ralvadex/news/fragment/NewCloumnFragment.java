/*
 * Lists the news items of one column, identified by a category id and a content type passed
 * through the fragment arguments. The newInstance factory stores cid, title and type, and
 * readArguments restores them in onActivityCreated before initView builds the list, the
 * item-action delegate and a NewsColumnPresenter. initView starts the first load with
 * presenter.onAction(). The presenter then drives the view: showVideosPage replaces the items,
 * showVideos appends, hideLoading and showNoMore end the indicators, and setLoadingMore updates
 * hasMore. onLoadmore reads hasMore to choose between loadMoreVideos and refreshVideos. Visible
 * News items are reported to NewsAnalytics2 when scrolling stops and shortly after a page arrives
 * with no more to follow. Support and follow results update single adapter items while the
 * fragment is attached.
 */
package com.ralvadex.news.fragment;

import presenter.NewsColumnPresenter;
import presenter.NewsListRepository;
import presenter.VideoListContract;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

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
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

@NBSInstrumented
public class NewCloumnFragment extends BaseNewsFragment implements VideoListContract.VideoListView, NewsItemActions.ActionCallback, OnRefreshLoadmoreListener {

    /**
     * Kept across view recreation. initView only creates it when it is null, so a rebuilt view on
     * the same fragment instance reuses the existing items.
     */
    private TabRecommendAdapter adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.ptr_layout)
    BPRefreshLayout mBPRefreshLayout;
    @BindView(R2.id.ll_fragment_news)
    FrameLayout mLayout;
    /**
     * Set by showVideosPage and setLoadingMore. When it is false, load-more triggers refreshVideos
     * instead of loadMoreVideos.
     */
    private boolean hasMore;


    private NewsColumnPresenter presenter;
    /**
     * Both categoryId and contentType come from the arguments. Bundle.getInt returns 0 when a key
     * is absent.
     */
    private int categoryId;
    private int contentType;

    private String title;
    private NewsItemActions itemDelegate;
    private Loading loading;

    public NewCloumnFragment() {
        // Required empty public constructor
    }

    /**
     * @param categoryId 分类id
     * @param title      标题
     * @param type       类型
     * @return A new instance of fragment NewCloumnFragment.
     */
    public static Fragment newInstance(int categoryId, String title, int type) {
        // The keys "cid", "title" and "type" must match the ones readArguments reads back.
        NewCloumnFragment fragment = new NewCloumnFragment();
        Bundle args = new Bundle();
        args.putInt("cid", categoryId);
        args.putString("title", title);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.news.fragment.NewCloumnFragment", container);
        View view = this.inflateAndBind(R.layout.news_comm_fragment_list, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.news.fragment.NewCloumnFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.readArguments();
        this.initView();
    }

    private void readArguments() {
        // hasMore is cleared on every activity creation. Without arguments, categoryId, title and
        // contentType keep their current values.
        hasMore = false;
        if (getArguments() != null) {
            categoryId = getArguments().getInt("cid");
            title = getArguments().getString("title");
            contentType = getArguments().getInt("type");
        }
    }

    private void initView() {
        loading = Loading.create(getParentActivity(), mLayout);
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshListener(this);
        mBPRefreshLayout.setOnLoadmoreListener(this);
        mBPRefreshLayout.setEnableRefresh(true);
        if (adapter == null) {
            adapter = new TabRecommendAdapter();
        }
        // The delegate carries the title as its page name and registers this fragment as its
        // ActionCallback, which leads to onSupportChanged and onFollowChanged.
        itemDelegate = new NewsItemActions();
        itemDelegate.setPageName(title);
        itemDelegate.setActionCallback(this);
        adapter.setActions(itemDelegate);
        mRecyclerView.setAdapter(adapter);
        // The overlay is set to START before onAction starts the first load for this category and
        // type.
        presenter = new NewsColumnPresenter(this, new NewsListRepository(), this.categoryId, contentType);
        loading.setStatus(Loading.Status.START);
        presenter.onAction();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only once scrolling settles, so items passed during a fling are not
                // reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleItems();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // Recreates the overlay if it is null, then requests through loadMoreVideos.
                if (loading == null) {
                    loading = Loading.create(getParentActivity(), mLayout);
                }
                loading.setStatus(Loading.Status.START);
                presenter.loadMoreVideos();
            }
        });
    }

    /**
     * Walks the visible positions and reports each News item with its position and the column
     * title. Non-News entries are skipped without stopping the loop. The walk stops at the first
     * index outside the list, including -1 when nothing is visible. For example, with first == 3,
     * last == 6 and 5 items, positions 3 and 4 are checked and the loop returns at 5.
     */
    private void trackVisibleItems() {
        if (layoutManager == null || adapter == null) {
            return;
        }
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        for (int i = firstPosition; i <= lastPosition; i++) {
            // The list is re-read on every pass, so the bounds check always uses its current size.
            List<INewsData> list = adapter.getNewsData();
            if (i < 0 || list == null || i >= list.size()) {
                return;
            }
            INewsData data = list.get(i);
            if (data instanceof News) {
                News news = (News) data;
                NewsAnalytics2.reportNews(news, i, title);
            }
        }
    }

    @Override
    public void showLoading() {
        if (loading != null) {
            loading.setStatus(Loading.Status.EMPTY, "暂无数据", "");
        }
    }

    @Override
    public void showEmpty() {
        if (loading != null) {
            loading.setStatus(Loading.Status.ERROR);
        }
    }

    @Override
    public int getVideoCount() {
        // Counts every adapter item, not only News items.
        return adapter.getItemCount();
    }

    @Override
    public void hideLoading() {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showNoMore() {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showVideos(List<INewsData> newsDataList) {
        // Appends to the current items, unlike showVideosPage, which replaces them.
        adapter.appendItems(newsDataList);
    }

    @Override
    public void setRefreshing(boolean running) {
        if (mBPRefreshLayout != null) {
            if (running) {
                mBPRefreshLayout.setLoadmoreFinished(false);
            } else {
                mBPRefreshLayout.setLoadmoreFinished(true);
            }
        }
    }

    @Override
    public void showVideosPage(final List<INewsData> newsDataList, boolean isHasMore) {
        adapter.setItems(newsDataList);
        this.hasMore = isHasMore;
        // When no more pages follow, the visible items are reported 500 ms later on
        // NewsBundle.mMsgHandler, because a later idle scroll that would otherwise trigger the
        // report may never come.
        if (!isHasMore) {
            NewsBundle.mMsgHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    trackVisibleItems();
                }
            }, 500L);
        }
    }

    @Override
    public void showRetry() {
        if (loading != null) {
            // The overlay is set to SUCCESS, which hides it and shows the list.
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }

    @Override
    public void setLoadingMore(boolean running) {
        // The presenter's loading-more flag is stored as hasMore, which the next onLoadmore reads.
        hasMore = running;
    }

    @Override
    public boolean isActive() {
        return this.isAdded();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

        // When offline, the fragment ends the load-more indicator, shows a toast and returns
        // without calling the presenter.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (mBPRefreshLayout != null) {
                mBPRefreshLayout.finishLoadmore();
            }
            ToastUtils.show(R.string.news_live_net_error1);
            return;
        }
        if (hasMore) {
            presenter.loadMoreVideos();
        } else {
            presenter.refreshVideos();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // The same offline guard as in onLoadmore, ending the refresh indicator instead.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (mBPRefreshLayout != null) {
                mBPRefreshLayout.finishRefresh();
            }
            ToastUtils.show(R.string.news_live_net_error1);
            return;
        }
        presenter.loadMoreVideos();
    }

    @Override
    public void onSupportChanged(boolean support, int id, int position) {
        // Results can arrive after the fragment is detached, so the adapter is only updated while
        // it is attached.
        if (isAdded()) {
            adapter.changeSupport(id, position);
        }
    }

    @Override
    public void onFollowChanged(boolean support, int id, int position) {
        if (isAdded()) {
            adapter.onFollowResult(support, id, position);
        }
    }

    @Override
    public void onPause() {
        // The pause is recorded together with the current visibility before the framework pauses
        // the fragment.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The begin and end calls bracket super.onResume, so the NBS session can time the resume.
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.news.fragment.NewCloumnFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.NewCloumnFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.news.fragment.NewCloumnFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.news.fragment.NewCloumnFragment");
    }
}
