/*
 * Shows a paged short-video news list inside a pull-to-refresh container and serves as the view
 * side of a NewsPresenter. The presenter calls back into showNews, appendNews, showTabs and the
 * finish methods as its loads complete. Setup runs in onActivityCreated: the id argument is read
 * first, then initViews builds the layout manager, the adapters and a presenter for that id, and
 * lazyLoad is called right away only if the fragment is already visible. Load-more gestures go to
 * presenter.loadMore, while reloadForId empties the list and restarts from page 1 for a new id. An
 * EventBus subscription that lasts the fragment's whole lifetime lets ShortVideoEvent updates
 * patch single items.
 */
package com.ralvadex.news.fragment;

import mvp.NewsListView;
import presenter.NewsPresenter;
import com.ralvadex.news.model.cardmodel.NewsModel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.NewsRecommendListAdapter;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.event.ShortVideoEvent;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.item.ChannelTabAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoFragment extends BaseLazyFragment implements NewsListView.Callback,
        ChannelTabAdapter.OnTabListener, OnRefreshLoadmoreListener {

    @BindView(R.id.container_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.container_smart)
    BPRefreshLayout mBPRefreshLayout;
    @BindView(R.id.root)
    FrameLayout mLayout;

    private NewsRecommendListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private NewsPresenter presenter;
    private Loading loadingView;
    /**
     * Id handed to the presenter; it comes from the "id" argument, stays 0 when that argument is
     * absent, and is replaced by reloadForId.
     */
    private int newsId;

    private List<Integer> tabIds;
    private int tabIndex;
    private List<INewsData> newsList;
    private ChannelTabAdapter itemAdapter;

    /**
     * Keeps id in the arguments bundle so it survives fragment re-creation; readIdArgument reads
     * it back, so newInstance(5) leads to a presenter built for id 5.
     */
    public static ShortVideoFragment newInstance(int id) {
        ShortVideoFragment fragment = new ShortVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy rather than with the view, so events can arrive
        // while no adapter exists; the handler checks for that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateShortVideo(ShortVideoEvent event) {
        if (event == null)
            return;
        if (isFragmentAdded() && adapter != null) {
            int aid = 0;
            try {
                // An id of "42" leads to updateItem(42); a value that cannot be converted leaves
                // aid at 0, and updateItem(0) is still called.
                aid = Integer.valueOf(event.id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.updateItem(aid);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isViewCreated = true;
        return inflateView(R.layout.news_comm_fragment_list, inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before initViews, because the presenter is constructed with newsId and would
        // otherwise get the default 0.
        readIdArgument();
        initViews();
        if(isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    protected void onFirstLoad() {
        if(presenter != null) {
            presenter.loadData();
        }
    }

    @Override
    protected void onDataRefresh() {
        if(presenter != null) {
            presenter.refreshData();
        }
    }

    private void readIdArgument() {
        if (getArguments() != null) {
            newsId = getArguments().getInt("id", 0);
        }
    }

    public void reloadForId(int newsId) {
        this.newsId = newsId;
        if (adapter != null) {
            // Empties the current list before restarting at page 1, so results for the previous id
            // are not mixed with the new ones.
            adapter.clearData();
        }
        presenter.setPage(1);
        presenter.setNewsId(this.newsId);
        presenter.loadData();
    }

    private void initViews() {
        loadingView = Loading.create(getParentActivity(), mLayout);
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshListener(this);
        mBPRefreshLayout.setOnLoadmoreListener(this);
        mBPRefreshLayout.setEnableRefresh(true);
        // The adapter is kept across view re-creation, while the tab adapter and presenter below
        // are rebuilt each time this runs.
        if (adapter == null) {
            adapter = new NewsRecommendListAdapter();
        }
        itemAdapter = new ChannelTabAdapter(1002);
        itemAdapter.setListener(this);
        adapter.setChannelTabAdapter(itemAdapter);
        mRecyclerView.setAdapter(adapter);
        // Built last so it receives the newsId read from the arguments; every later load goes
        // through this instance.
        presenter = new NewsPresenter(this, new NewsModel(), newsId);
        presenter.setPage(1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mRecyclerView.stopScroll();
        presenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void showNews(List<INewsData> newses) {
        adapter.setData(newses);
    }

    @Override
    public void showTabs(List<Integer> tabIds, int index) {
        this.tabIds = tabIds;
        this.tabIndex = index;
        // The selection is set before the tab ids are handed over; both values are also kept in
        // fields.
        itemAdapter.setSelectedIndex(index);
        itemAdapter.setTabIds(tabIds);
    }

    @Override
    public List<INewsData> getNewsData() {
        // Returns null until initViews has created the adapter.
        return adapter != null ? adapter.getData() : null;
    }

    @Override
    public void retryLoad() {
        if (presenter != null) {
            presenter.loadData();
        }
    }

    @Override
    public void showEmpty() {
        loadingView.setStatus(Loading.Status.EMPTY, "暂无数据", "");
    }

    @Override
    public int getNewsCount() {
        return adapter.getItemCount();
    }

    @Override
    public void onRefreshFinished() {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishRefresh();
        }
        ((PersonalCenterFragment) getParentFragment()).finishRefreshing();
    }

    @Override
    public void onLoadMoreFinished() {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void appendNews(List<INewsData> newses) {
        // Adds the next page after the current items, whereas showNews replaces the whole list.
        adapter.addData(newses);
    }

    @Override
    public void setLoadMoreEnabled(boolean isShow) {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.setEnableLoadmore(isShow);
        }
    }

    @Override
    public boolean isFragmentAdded() {
        return isAdded();
    }

    @Override
    public void refreshRange(boolean up, int start, int state) {
        // Passes start and state to the adapter only while the fragment is added; the up flag is
        // not used here.
        if (isAdded()) {
            adapter.refreshItems(start, state);
        }
    }

    @Override
    public void refreshOtherRange(boolean up, int start, int end) {

    }

    public void refreshNews() {
        presenter.loadData();
    }
}
