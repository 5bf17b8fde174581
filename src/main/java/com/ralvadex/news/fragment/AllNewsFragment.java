/*
 * Shows one channel's news items in a RecyclerView and loads them page by page through a
 * NewsListPresenter3 that is given this fragment as its view. onCreate reads the channel id from
 * the arguments. onActivityCreated builds the adapter and presenter and starts the first load.
 * EventBus registration lasts from onViewCreated to onDestroyView. While the list scrolls, videos
 * auto-play through a VideoAutoPlayHelper, and once it settles the visible news items are reported
 * to analytics; support and comment-count changes update the adapter in place, and the shared
 * player pauses when the fragment is paused or hidden.
 */
package com.ralvadex.news.fragment;

import presenter.NewsRepository;
import presenter.NewsListPresenter3;
import presenter.NewsLoadContract;
import presenter.PlayerManager;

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
import com.ralvadex.news.activity.VideoDetailActivity;
import com.ralvadex.news.adapter.TabRecommendAdapter;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.VideoAutoPlayHelper;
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
public class AllNewsFragment extends BaseNewsFragment implements NewsLoadContract.NewsListView, NewsItemActions.ActionCallback, NewsItemActions.PlayListener, OnRefreshLoadmoreListener {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.fl_layout) FrameLayout mLayout;
    @BindView(R.id.bp_layout) BPRefreshLayout mBPRefreshLayout;

    private NewsListPresenter3 presenter;
    private Loading loading;
    private TabRecommendAdapter adapter;
    private NewsItemActions listParams;
    /**
     * Starts at 0 when the arguments carry no id, and is changed by setChannelId and
     * updateChannel.
     */
    private int channelId;

    private VideoAutoPlayHelper videoPlayHelper;

    private LinearLayoutManager layoutManager;
    private int pageNum;
    /**
     * Holds the success flag of the last full load from onNewsLoaded and decides the load type
     * that onLoadmore sets.
     */
    private boolean hasMore = false;

    /**
     * handleScroll runs auto-play only while this is false.
     */
    private boolean scrollEnabled;

    /**
     * The id is stored under the key "id", which onCreate reads back with 0 as the default.
     */
    public static AllNewsFragment newInstance(int id) {
        AllNewsFragment fragment = new AllNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clears the current items before reloading so the old channel's news is not shown meanwhile.
     * presenter is created only in initViews, so this must be called after onActivityCreated.
     */
    public void setChannelId(int channelId) {
        this.channelId = channelId;
        if (adapter != null) {
            adapter.clearAll();
        }
        presenter.setChannelId(this.channelId);
        presenter.onAction();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) channelId = getArguments().getInt("id", 0);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.news.fragment.AllNewsFragment", container);
        View view = inflateAndBind(R.layout.news_comm_fragment_list, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.news.fragment.AllNewsFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are set up here, after the bound fields and channelId are both ready. The
        // auto-play helper is created only after initViews, and handleScroll checks it for null
        // until then.
        initState();
        initViews();
        videoPlayHelper = new VideoAutoPlayHelper(getContext(), true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        loading = Loading.create(getParentActivity(), mLayout);
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new NewsItemDecoration());
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshListener(this);
        mBPRefreshLayout.setOnLoadmoreListener(this);
        // Pull-to-refresh is turned off, so only load-more drives further loads through this
        // listener.
        mBPRefreshLayout.setEnableRefresh(false);

        listParams = new NewsItemActions(1002);
        listParams.setActionCallback(this);
        listParams.setPlayListener(this);
        listParams.setChannelName("yichehao");
        listParams.setExtraInfo("yichehao");
        // The series id is taken from channelId at this point; setChannelId and updateChannel do
        // not touch listParams.
        listParams.setSeriesId(channelId + "");

        adapter = new TabRecommendAdapter();
        adapter.setActions(listParams);
        mRecyclerView.setAdapter(adapter);
        // The presenter receives this fragment and the current channel id, and onAction starts the
        // first load.
        presenter = new NewsListPresenter3(this, new NewsRepository(), channelId);
        presenter.onAction();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                handleScroll(recyclerView, newState);
                // Reporting waits for the idle state, so a fling reports only the items it stops
                // on and not every item passed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initState() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        mRecyclerView.stopScroll();
        // Load type 1 is set only after a successful full load; loadData runs in either case.
        if (hasMore) {
            presenter.setLoadType(1);
        }
        presenter.loadData();
    }

    @Override
    public void onNewsLoaded(List<INewsData> newsData, boolean success) {
        // success is stored as hasMore, and the adapter's items are replaced rather than appended,
        // using the same list that filterLive has just processed.
        hasMore = success;
        filterLive(newsData);
        adapter.setItems(newsData);
        // The scroll listener reports only when scrolling settles, so freshly loaded items are
        // reported here directly.
        reportVisibleItems();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.news.fragment.AllNewsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.AllNewsFragment");

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onPlayAd(AdBean adBean, ViewGroup view, int pos) {
        AdItemBinder.bindAd(this, adBean, view, pos);
    }

    @Override
    public void onListEnd() {
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public List<INewsData> getNewsData() {
        // Returns null until initViews has created the adapter.
        return adapter != null ? adapter.getNewsData() : null;
    }

    @Override
    public void onReloadRequested() {
        if (presenter != null) {
            presenter.onAction();
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.news.fragment.AllNewsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.news.fragment.AllNewsFragment");

    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
        // The shared player is paused when the fragment leaves the foreground; setUserVisibleHint
        // does the same when the page is hidden.
        PlayerManager.getInstance().pauseVideo();
    }

    @Override
    public void onDestroyView() {
        // The helper is released and EventBus unregistered here, matching the registration in
        // onViewCreated.
        if (videoPlayHelper != null) videoPlayHelper.release();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void refreshData() {
        presenter.onAction();
    }

    @Override
    public void showEmpty() {
        loading.setStatus(Loading.Status.EMPTY, "还没有作品内容，快去升级为作者账号", "");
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
        NewsRouter.refreshComplete();
    }

    @Override
    public void onLoadmoreFinished() {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void appendNews(List<INewsData> newsData) {
        filterLive(newsData);
        // Appends a further page, filtered the same way as a full load.
        adapter.appendItems(newsData);
    }

    private void filterLive(List<INewsData> newsData) {
        NewsTools.filterLive(newsData);
    }

    @Override
    public void setHasMoreData(boolean hasMore) {
        if (mBPRefreshLayout != null) {
            // Load-more is marked finished when no more data exists; for example, hasMore false
            // gives setLoadmoreFinished(true).
            mBPRefreshLayout.setLoadmoreFinished(!hasMore);
        }
    }

    @Override
    public boolean isViewAttached() {
        return isAdded();
    }

    @Override
    public void onFollowChanged(boolean isFollow, int dealerId, int position) {
    }

    @Override
    public void onSupportChanged(boolean isSupport, int supportNum, int position) {
        if (isAdded()) {
            adapter.changeSupport(supportNum, position);
        }
    }

    /**
     * Reports each visible News item with its 1-based position and skips other item types. For
     * example, visible positions 2 to 4 are reported as 3, 4 and 5.
     */
    private void reportVisibleItems() {
        try {
            if (layoutManager == null || adapter == null) return;
            // With nothing laid out, findFirstVisibleItemPosition returns RecyclerView.NO_POSITION
            // (-1), and the f < 0 check stops on it.
            int f = layoutManager.findFirstVisibleItemPosition();
            int l = layoutManager.findLastVisibleItemPosition();
            for ( ; f <= l; ++f) {
                List<INewsData> data = adapter.getNewsData();
                // The bounds check stops the loop when the visible range runs past the adapter's
                // data list.
                if (f < 0 || data == null || f >= data.size()) break;
                INewsData item = data.get(f);
                if (item instanceof News) {
                    NewsAnalytics2.reportYichehaoNews((News) item, f + 1, channelId + "", "zuopin");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateChannel(int channelId) {
        // Reloads only when the list is empty or the channel actually changed. For example, with
        // items loaded for channel 5, updateChannel(5) does nothing and updateChannel(7) reloads.
        // Unlike setChannelId, this does not clear the old items.
        if (adapter != null && (CollectionUtils.isEmpty(adapter.getNewsData()) || this.channelId != channelId)) {
            this.channelId = channelId;
            if (presenter != null) {
                presenter.setChannelId(this.channelId);
            }
            refreshData();
        }
    }

    @Override
    public void onPlayNews(News data, ViewGroup youcheVideoView, boolean isTryPlay, int pos) {
        // The news item is converted to a player model and played inside the item's own video
        // container at its position.
        YCPlayerModel model = NewsTools.transToYCPlayerModel(data);
        if (videoPlayHelper != null) videoPlayHelper.play(youcheVideoView, model, pos);
    }

    @Override
    public void onPlayNewsView(News data, ImageView cover, int position) {
        // The shared player is released before the detail screen opens with the cover view and
        // position.
        PlayerManager.getInstance().release();
        VideoDetailActivity.startFromNews(getParentActivity(), cover, data, position);
    }

    /**
     * 列表滚动时处理视频自动播放
     */
    private void handleScroll(RecyclerView recyclerView, int scrollState) {
        // Auto-play is skipped once the fragment is detached, so scroll callbacks after removal do
        // not start playback.
        if (!scrollEnabled && isAdded()) {
            if (videoPlayHelper != null) {
                videoPlayHelper.autoPlayInRecycler(recyclerView, scrollState);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the video has completed, back is consumed and the activity stays open.
            // Otherwise the activity is finished and false is returned.
            if (PlayerManager.getInstance().isVideoCompleted()) {
                return true;
            }
            getParentActivity().finish();
        }
        return false;
    }

    /**
     * Runs on the main thread and finds the first News item whose id equals the event's id. It
     * updates that item's comment count at its index and stops; with no match, nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChangeEvent(NewsEvent.NewsCommentChangeEvent event) {
        String newsId = event.newsId;
        if (adapter == null || CollectionUtils.isEmpty(adapter.getItems())) {
            return;
        }
        List<INewsData> items = adapter.getItems();
        int len = items.size();
        for (int i = 0; i < len; i++) {
            INewsData data = items.get(i);
            // TextUtils.equals treats two nulls as equal, so a null event id matches a News item
            // whose id is also null.
            if (data instanceof News && TextUtils.equals(newsId, ((News)data).id)) {
                adapter.updateCommentCount(event.count, i);
                return;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only hiding pauses playback; becoming visible again does not resume it here.
        if (!isVisibleToUser) {
            PlayerManager.getInstance().pauseVideo();
        }
    }

    @Override
    public String getLastId() {
        // An empty string is returned before the adapter exists; otherwise the id comes from
        // NewsTools.getListLastId over the current items.
        if (adapter == null) return "";
        return NewsTools.getListLastId(adapter.getNewsData());
    }
}
