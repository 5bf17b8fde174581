/*
 * Shows a paged news list for one channel id, using RecommendNewsPresenter as the loader, which
 * reports back through the NewsLoadView callbacks this fragment implements. onCreate reads the id
 * from the arguments, views are bound in onCreateView, and onActivityCreated builds the list,
 * adapter and presenter and starts the first load. Pulling up asks the presenter for another page.
 * When scrolling stops, the fragment runs video autoplay and reports the visible News rows.
 * EventBus events received between onViewCreated and onDestroyView patch comment counts and other
 * item fields in place, and video pauses when the fragment pauses or is hidden.
 */
package com.ralvadex.news.fragment;

import presenter.NewsLoadContract;
import presenter.NewsRepository;
import presenter.PlayerManager;
import presenter.RecommendNewsPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.activity.VideoDetailActivity;
import com.ralvadex.news.adapter.TabRecommendAdapter;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.VideoAutoPlayHelper;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.item.AdItemBinder;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.itemdecoration.NewsItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class PersonalAllContentFragment extends BaseNewsFragment
        implements NewsLoadContract.NewsLoadView, NewsItemActions.ActionCallback, NewsItemActions.PlayListener,
        OnRefreshLoadmoreListener {

    public NBSTraceUnit traceUnit;

    @BindView(R2.id.container_rv)
    RecyclerView mRecyclerView;

    @BindView(R2.id.container_smart)
    BPRefreshLayout mBPRefreshLayout;

    @BindView(R2.id.root)
    FrameLayout mLayout;


    private TabRecommendAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int pendingCount;
    private boolean scrolling;
    private RecommendNewsPresenter presenter;
    private NewsItemActions tabParams;
    private int tabId;
    private Loading loadingView;

    /**
     * Last hasMore flag passed to onDataLoaded; onLoadmore reads it to decide whether to reset the
     * page index.
     */
    private boolean hasMore;

    /**
     * Created in onActivityCreated and released in onDestroyView; it drives both inline playback
     * and scroll-idle autoplay, so every use is null-checked.
     */
    private VideoAutoPlayHelper exposureTracker;

    /**
     * The id is stored under the "id" key, which onCreate reads back, defaulting to 0 when absent.
     */
    public static PersonalAllContentFragment newInstance(int tabId) {
        PersonalAllContentFragment sampleFragment = new PersonalAllContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", tabId);
        sampleFragment.setArguments(bundle);
        return sampleFragment;
    }

    /**
     * The presenter only exists after onActivityCreated has run initViews, so calling this earlier
     * throws a NullPointerException; the old items are cleared before the new channel is
     * requested.
     */
    public void setTabId(int id) {
        this.tabId = id;
        if (adapter != null) {
            adapter.clearAll();
        }
        presenter.setChannelId(tabId);
        presenter.onAction();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is constructed directly rather than through
        // newInstance, and tabId then keeps its current value.
        if (getArguments() != null) {
            tabId = getArguments().getInt("id", 0);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.news.fragment.PersonalAllContentFragment", container);
        View view = inflateAndBind(R.layout.news_comm_fragment_list, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.news.fragment.PersonalAllContentFragment");
        return  view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initViews needs the views bound in onCreateView and starts the first request; the helper
        // is created afterwards, so play callbacks that arrive before this point are skipped by
        // their null checks.
        initStub();
        initViews();
        exposureTracker = new VideoAutoPlayHelper(getContext(), true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here pairs with the unregister in onDestroyView, so each view lifetime
        // registers exactly once.
        EventBus.getDefault().register(this);
    }

    private void initStub() {

    }

    private void initViews() {
        loadingView = Loading.create(getParentActivity(), mLayout);
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new NewsItemDecoration());
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshListener(this);
        mBPRefreshLayout.setOnLoadmoreListener(this);
        // Pull-down refresh is off and onRefresh is empty; only load-more gestures reach the
        // presenter.
        mBPRefreshLayout.setEnableRefresh(false);
        tabParams = new NewsItemActions(1002);
        tabParams.setActionCallback((NewsItemActions.ActionCallback) this);
        tabParams.setPlayListener((NewsItemActions.PlayListener) this);
        tabParams.setChannelName("quanbu");
        tabParams.setExtraInfo("yichehao");
        // The tab id is copied as a string at this moment.
        tabParams.setTabId(tabId + "");
        adapter = new TabRecommendAdapter();
        adapter.setActions(tabParams);
        mRecyclerView.setAdapter(adapter);
        presenter = new RecommendNewsPresenter(this, new NewsRepository(), tabId);
        // The spinner stays until the presenter calls showContent, showError or showEmpty.
        loadingView.setStatus(Loading.Status.START);
        presenter.onAction();
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                loadingView.setStatus(Loading.Status.START);
                if (presenter != null) {
                    presenter.onAction();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay sees every state change, while exposure reporting below runs only once
                // the list comes to rest.
                handleScrollIdle(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleExposure();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        mRecyclerView.stopScroll();
        if (hasMore) {
            presenter.setPageIndex(1);
        }
        presenter.requestPage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void showContent() {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
        }
    }

    @Override
    public void showError() {
        if (loadingView != null) {
            PageStateHelper.showError(loadingView);
        }
    }

    @Override
    public void onDataLoaded(List<INewsData> dataList, boolean hasMore) {
        this.hasMore = hasMore;
        filterLive(dataList);
        adapter.setItems(dataList);
        reportVisibleExposure();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.news.fragment.PersonalAllContentFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.PersonalAllContentFragment");

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.PersonalAllContentFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.PersonalAllContentFragment");

    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        // Inline video must not keep playing while the fragment is off screen.
        PlayerManager.getInstance().pauseVideo();
    }

    @Override
    public void onDestroyView() {
        // The helper is released before the EventBus unregister; both are torn down with the view,
        // not the fragment.
        if (exposureTracker != null) {
            exposureTracker.release();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public List<INewsData> getNewsList() {
        if (adapter != null) {
            return adapter.getNewsData();
        }
        // Null until initViews has created the adapter.
        return null;
    }

    @Override
    public void reload() {
        if (presenter != null) {
            presenter.onAction();
        }
    }

    /**
     * Unlike reload, this does not check the presenter, so it needs onActivityCreated to have run.
     */
    public void refreshData() {
        presenter.onAction();
    }

    @Override
    public void showEmpty() {
        // Empty strings are passed for both text arguments of the empty state.
        loadingView.setStatus(Loading.Status.EMPTY, "", "");
    }

    @Override
    public int getItemCount() {
        // Assumes initViews has already run; adapter is null before then.
        return adapter.getItemCount();
    }

    @Override
    public void onRefreshFinished() {
        // The layout may already be unbound when a late presenter callback arrives.
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishRefresh();
        }
        NewsRouter.refreshComplete();
    }

    @Override
    public void onLoadMoreFinished() {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onMoreDataLoaded(List<INewsData> data) {
        filterLive(data);
        adapter.appendItems(data);
    }

    private void filterLive(List<INewsData> data) {
        NewsTools.filterLive(data);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.setLoadmoreFinished(!hasMore);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onSupportChanged(boolean isSupport, int position, int count) {
        // Late callbacks after detach are ignored so the adapter is not updated for a fragment
        // that is gone.
        if (isAdded()) {
            adapter.changeSupport(position, count);
        }
    }

    @Override
    public void onFollowChanged(boolean isFollow, int position, int count) {

    }

    @Override
    public String getPageSource() {
        return null;
    }

    @Override
    public void onPlayAd(AdBean bean, ViewGroup container, int position) {
        AdItemBinder.bindAd(this, bean, container, position);
    }

    /**
     * Walks the visible adapter positions and reports each News row with a 1-based position. For
     * example, first 2 and last 4 report indexes 2, 3 and 4 as positions 3, 4 and 5. An empty list
     * yields -1 for both positions, so the loop stops on its first pass. The first out-of-range
     * index ends the whole walk, non-News rows are skipped, and any exception is only printed.
     */
    private void reportVisibleExposure() {
        try {
            if (layoutManager == null || adapter == null) {
                return;
            }
            int firstPos = layoutManager.findFirstVisibleItemPosition();
            int lastPos = layoutManager.findLastVisibleItemPosition();
            for (int i = firstPos; i <= lastPos; i++) {
                List<INewsData> dataList = adapter.getNewsData();
                if (i < 0 || dataList == null || i >= dataList.size()) {
                    return;
                }
                INewsData newsData = dataList.get(i);
                if (newsData instanceof News) {
                    NewsAnalytics2.reportYichehaoNews((News) newsData, i + 1, tabId + "", "quanbu");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads only when the list is empty or the id differs. Switching to the current id while
     * items are shown does nothing. The adapter is not cleared here; onDataLoaded later replaces
     * the items.
     */
    public void switchTabId(int tabId) {
        if (adapter != null && (CollectionUtils.isEmpty(adapter.getNewsData()) || this.tabId != tabId)) {
            this.tabId = tabId;
            if (presenter != null) {
                presenter.setChannelId(this.tabId);
            }
            refreshData();
        }
    }

    @Override
    public void onPlayNews(News news, ViewGroup container, boolean isAuto, int position) {
        // Plays inline inside the row's container at the given adapter position.
        YCPlayerModel model = NewsTools.transToYCPlayerModel(news);
        if (exposureTracker != null) {
            exposureTracker.play(container, model, position);
        }
    }

    @Override
    public void onPlayNewsView(News news, ImageView container, int position) {
        // Starts the shared player before opening the detail screen with this item's image view
        // and position.
        PlayerManager.getInstance().startVideo();
        VideoDetailActivity.startFromNews(getParentActivity(), container, news, position);
    }


    private void handleScrollIdle(RecyclerView recyclerView, int newState) {
        // Skipped while the scrolling flag is set or once the fragment is detached.
        if (scrolling || !isAdded()) {
            return;
        }
        if (exposureTracker != null) {
            exposureTracker.autoPlayInRecycler(recyclerView, newState);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (PlayerManager.getInstance().isVideoCompleted()) {
                return true;
            }
            getParentActivity().finish();
        }
        return false;
    }

    /**
     * Delivered on the main thread. Only the first News whose id matches gets the new comment
     * count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChangeEvent(NewsEvent.NewsCommentChangeEvent event) {
        String id = event.newsId;
        if (adapter == null || CollectionUtils.isEmpty(adapter.getItems())) {
            return;
        }
        List<INewsData> dataList = adapter.getItems();
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            INewsData iNewsData = dataList.get(i);
            if (iNewsData instanceof News && TextUtils.equals(id, ((News) iNewsData).id)) {
                adapter.updateCommentCount(event.count, i);
                return;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page inside its container pauses playback, just as onPause does.
        if (!isVisibleToUser) {
            PlayerManager.getInstance().pauseVideo();
        }
    }

    /**
     * A row matches only when both its id and its type equal the event's; only the first match is
     * updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAction(NewsEvent.UpdateAction updateAction) {
        if (!isActive() || updateAction == null || adapter == null) {
            return;
        }

        if (adapter == null || CollectionUtils.isEmpty(adapter.getItems())) {
            return;
        }
        List<INewsData> dataList = adapter.getItems();
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            INewsData iNewsData = dataList.get(i);
            if (iNewsData instanceof News && TextUtils.equals(updateAction.id, ((News) iNewsData).id)
                    && ((News) iNewsData).type == updateAction.type) {
                adapter.applyUpdateAction(updateAction, i);
                return;
            }
        }
    }

}
