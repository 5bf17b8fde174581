/*
 * Shows an auto-show news list in a RecyclerView inside a BPRefreshLayout, with data supplied by
 * AutoShowPresenter through the NewsListView callbacks. initViews builds the layout manager,
 * adapter, item config and presenter, and loadData and refreshData then ask the presenter for the
 * first page. A banner item at bannerPosition is started or stopped as visibility changes.
 * isBannerPlaying records the wanted state so it can be reapplied after new data binds. When
 * scrolling stops, visible News items are reported to analytics, and a RecommendCountView whose
 * Boolean tag marks it as shown displays new-item counts.
 */
package com.ralvadex.news.fragment;

import presenter.NewsListContract;
import presenter.AutoShowPresenter;
import presenter.AutoShowRepository;
import presenter.PlayerManager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.NewsIndexFragment;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.AutoShowAdapter;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.analytics.NewsFragmentEvent;
import com.ralvadex.news.base.BaseTabFragment;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.LoadingUtils;
import com.ralvadex.news.widget.RecommendCountView;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.recommend.ItemViewAutoShowFocusBannerView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 车展Fragment
 */
@NBSInstrumented
public class AutoShowFragment extends BaseTabFragment implements NewsListContract.NewsListView, Loading.LoadingListener, NewsItemActions.ActionCallback, OnLoadmoreListener,
        OnRefreshListener {
    public NBSTraceUnit traceUnit;
    @BindView(R2.id.rvList)
    RecyclerView mRecyclerView;
    @BindView(R2.id.layoutRefresh)
    BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.rlRoot)
    FrameLayout mRootLayout;
    @BindView(R2.id.recommend_count)
    RecommendCountView mCountView;

    private AutoShowAdapter adapter;
    private AutoShowPresenter presenter;
    private Loading loadingView;
    private LinearLayoutManager layoutManager;

    private NewsItemActions itemConfig;
    private NewsIndexFragment parentIndexFragment;
    /**
     * banner是否应处于自动滚动状态
     */
    private boolean isBannerPlaying;
    /**
     * Adapter position of the focus banner. startBanner and stopBanner act only if the view bound
     * there is an ItemViewAutoShowFocusBannerView.
     */
    private int bannerPosition = 0;
    public static AutoShowFragment newInstance() {
        return new AutoShowFragment();
    }

    public AutoShowFragment() {
        setParentFragmentSelected(false);
        // The title comes from NewsFragmentEvent, keyed by the simple class name
        // "AutoShowFragment".
        setPtitle(NewsFragmentEvent.getValueByKey(getClass().getSimpleName()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.news.fragment.AutoShowFragment", container);
        View view = inflateAndBind(R.layout.news_fragment_autoshow, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.news.fragment.AutoShowFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        markViewCreated();
    }

    /**
     * Holds the last value passed to setUserVisibleHint. onHiddenChanged restarts the banner only
     * when this is true, so un-hiding a fragment the user cannot see leaves the banner stopped.
     */
    private boolean isUserVisible2 = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible2 = isVisibleToUser;
        if (isVisibleToUser) {
            startBanner();
        } else {
            stopBanner();
            // Leaving the page releases the shared PlayerManager singleton. The isReleased check
            // avoids releasing it a second time.
            if (!PlayerManager.getInstance().isReleased()) {
                PlayerManager.getInstance().release();
            }
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.news.fragment.AutoShowFragment");
        super.onResume();
        // The adapter is null until initViews has run, so a resume before the views exist does
        // nothing here.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.AutoShowFragment");
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Maps the presenter's refreshing flag to an API outcome for UI timing: true is timed as
        // API_SUCCESS and false as API_ERROR.
        startStatisticUiTime(refreshing ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    @Override
    protected void initViews() {
        initRecyclerView();
    }

    @Override
    protected void loadData() {
        requestFirstPage();
    }

    @Override
    protected void refreshData() {
        // Re-requests only when the list is empty, so returning to a filled tab keeps its items. A
        // null adapter, meaning the views are not built yet, skips the request.
        if (null != adapter && adapter.getItemCount() == 0) {
            requestFirstPage();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if(!hidden && isUserVisible2){
            startBanner();
        }
        if (hidden) {
            stopBanner();
        }
    }

    private void startBanner(){
        // The flag is set before the null check so the intent is kept even when the list is not
        // built yet. showNews reapplies it once data is bound.
        isBannerPlaying = true;
        if(layoutManager == null){
            return;
        }
        // findViewByPosition returns null when the banner row is not laid out or is off screen,
        // and in that case nothing is started.
        View bannerView =  layoutManager.findViewByPosition(bannerPosition);
        if(bannerView!=null && bannerView instanceof ItemViewAutoShowFocusBannerView){
            ((ItemViewAutoShowFocusBannerView)bannerView).startAutoScroll();
        }
    }

    private void stopBanner() {
        isBannerPlaying = false;
        if(layoutManager == null){
            return;
        }
        View bannerView =  layoutManager.findViewByPosition(bannerPosition);
        if(bannerView!=null && bannerView instanceof ItemViewAutoShowFocusBannerView){
            ((ItemViewAutoShowFocusBannerView)bannerView).stopAutoScroll();
        }
    }

    /**
     * @desc 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Requires the parent to be a NewsIndexFragment, since any other parent type throws
        // ClassCastException. Having no parent leaves the field null, which showContent and
        // showError check for.
        parentIndexFragment = (NewsIndexFragment) getParentFragment();
        mRefreshLayout.init();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // Pull-down refresh is switched off while load-more stays on, including automatic
        // load-more when a fling reaches the bottom.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableOverScrollBounce(false);//是否启用越界回弹
        mRefreshLayout.setEnableOverScrollDrag(false);//是否启用越界拖动
        mRefreshLayout.setEnableAutoLoadmore(true);// 是否启用列表惯性滑动到底部时自动加载更多

        //基本设置
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is created only once, so recreating the view reuses the same adapter and its
        // items.
        if (adapter == null) {
            adapter = new AutoShowAdapter();
        }
        itemConfig = new NewsItemActions(1004);
        itemConfig.setActionCallback(this);
        adapter.setActions(itemConfig);
        mRecyclerView.setAdapter(adapter);
        //设置监听器
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported only when scrolling settles, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure();
                }
            }
        });
        if (presenter == null) {
            presenter = new AutoShowPresenter(this, new AutoShowRepository());
        }
    }

    private void requestFirstPage() {
        presenter.refreshNews();
    }

    private int infoFlowPosition;

    @Override
    public void showNews(List<INewsData> data) {
        if (loadingView != null) {
            // The overlay is marked successful and the reference is dropped, so later showContent
            // and showRetry calls see null and leave it alone.
            loadingView.setStatus(Loading.Status.SUCCESS);
            loadingView = null;
        }
        //处理刷新逻辑
        adapter.setItems(data);

        // The item config and reportExposure both count positions from this start index.
        infoFlowPosition = NewsTools.processInfoFlowEventPosition(data);
        itemConfig.setStartPosition(infoFlowPosition);

        showNewsCount(data.size());

        // Posted so the banner lookup runs after the RecyclerView has laid out the new items. A
        // direct call could find no view at bannerPosition.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (isBannerPlaying) {
                    startBanner();
                } else {
                    stopBanner();
                }
            }
        });
    }

    private void reportExposure() {
        try {
            if (layoutManager == null || adapter == null) {
                return;
            }
            int startPosition = layoutManager.findFirstVisibleItemPosition();
            int endPosition = layoutManager.findLastVisibleItemPosition();
            // Each visible index is reported with a 1-based position relative to infoFlowPosition.
            // With infoFlowPosition 3, the item at pos 5 is reported as 3.
            for (int pos = startPosition; pos <= endPosition; pos++) {
                List<INewsData> datas = adapter.getItems();
                // findFirstVisibleItemPosition returns -1 when nothing is visible, and the
                // laid-out range can exceed the item list. Either case ends the whole loop, not
                // just the current step.
                if (pos < 0 || datas == null || pos >= datas.size()) {
                    return;
                }
                INewsData model = datas.get(pos);
                if (model instanceof News) {
                    NewsAnalytics2.reportNews((News) model, pos - infoFlowPosition + 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMoreNews(List<INewsData> data) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.onAction();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadNews();
    }

    @Override
    public void showRetry() {
        if (loadingView != null) {
            LoadingUtils.hide(loadingView);
        }
        hideCountView();
    }

    @Override
    public void showContent() {
        // The overlay is shown only while the list is still empty, so refreshing existing items
        // does not cover them.
        if (null != loadingView && adapter.getItemCount() == 0) {
            LoadingUtils.show(loadingView); //Loading控件展示
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        if (parentIndexFragment != null) {
            // Passes false here, while showError passes true for the same parent call.
            parentIndexFragment.finishRefreshing(false);
        }
        hideCountView();
    }

    @Override
    public void showEmpty() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefreshData(RefreshLayout refreshlayout, final String pullUpOrDown) {
        presenter.onAction();
    }

    @Override
    public void onTabLoad() {
        if (null != mRecyclerView) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void showError() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        if (parentIndexFragment != null) {
            parentIndexFragment.finishRefreshing(true);
        }
    }

    @Override
    public void setLoadingMore(boolean isMore) {
        if (mRefreshLayout != null) {
            // Load-more is first finished as a success. When isMore is false, it is then finished
            // again in the no-more-data state.
            mRefreshLayout.finishLoadmore(true);
            if (!isMore) {
                mRefreshLayout.finishLoadmoreWithNoMoreData();
            }
        }
    }

    @Override
    public boolean isFragmentAdded() {
        return isAdded();
    }

    @Override
    public void onSupportChanged(boolean isSupported, int position, int count) {
        // Updates are skipped once the fragment is no longer added.
        if (isFragmentAdded()) {
            adapter.updateSupportCount(position, count);
        }
    }

    @Override
    public void onFollowChanged(boolean isFollowed, int position, int userCount) {
        if (isFragmentAdded()) {
            adapter.updateFollowStatus(isFollowed, position, userCount);
        }
    }

    @Override
    public void showLoading() {
        // Creates a new Loading overlay on mRootLayout on every call, with this fragment as its
        // listener so that reload() handles retries.
        loadingView = Loading.create(getParentActivity(), mRootLayout);
        loadingView.setLoadingListener(this);
        loadingView.setStatus(Loading.Status.START);
    }

    @Override
    public void showNoMore() {
        // Without a network the count view is left unchanged.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        mCountView.setVisibility(View.VISIBLE);
        // The Boolean tag records that the count view is showing. showNewsCount reads it and
        // hideCountView resets it to false.
        mCountView.setTag(true);
        mCountView.showRecommendingText();
    }

    @Override
    public void onDestroyView() {
        if (null != presenter) {
            presenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void reload(Loading.Status status) {
        // Reuses the existing overlay when there is one, and otherwise creates one before
        // restarting it and asking the presenter to act again.
        if (loadingView == null) {
            loadingView = Loading.create(getParentActivity(), mRootLayout);
        }
        loadingView.setStatus(Loading.Status.START);
        presenter.onAction();
    }


    protected void showNewsCount(int newsCount) {
        Object tag = mCountView.getTag();
        // A null tag (the view was never shown) or a false tag skips the update, so counts appear
        // only after showNoMore has revealed the view.
        if (tag != null && (boolean) tag) {
            mCountView.setUpdateNewsCount(newsCount);
        }
    }

    protected void hideCountView() {
        mCountView.setVisibility(View.GONE);
        mCountView.setTag(false);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass work is included in the measured
        // span.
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
    public void onSelected() {}

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.AutoShowFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.AutoShowFragment");
    }
}
