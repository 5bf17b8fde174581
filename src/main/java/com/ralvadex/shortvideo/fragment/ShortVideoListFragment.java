/*
 * Shows a series' short videos as a two-column staggered grid, loaded through a presenter that
 * calls back into the view methods below. initView reads the series id and cache flag from the
 * arguments, builds the presenter and adapter once, and wires the grid, a loading overlay and a
 * pull-up load-more layout with pull-to-refresh switched off. Becoming visible triggers a refresh
 * unless cacheControl is set, and presenter callbacks move the overlay between start, success,
 * empty and error states while stopping the layout's spinners. Scroll stops and visibility gains
 * report exposure of the on-screen items, and a tap opens the player with a copy of the whole
 * list.
 */
package com.ralvadex.shortvideo.fragment;

import presenter.EditorTracker;
import presenter.IndexedDisposablePresenter;
import presenter.RecyclerViewPositions;
import presenter.VideoListContract3;
import presenter.VideoListPresenter2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.shortvideo.LazyFragment;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.R2;
import com.ralvadex.shortvideo.adapter.ShortVideoListAdapter;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.model.VideoList;
import com.ralvadex.shortvideo.videodetail.UserSession;
import com.ralvadex.interaction.widget.SpacesItemBottomAndCenterDecoration;
import com.ralvadex.shortvideo.widget.item.VideoClickTracker;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ShortVideoListFragment extends LazyFragment implements VideoListContract3.VideoListView, OnLoadmoreListener {

    @BindView(R2.id.yc_loading_view)
    NestedScrollView loadingView;
    @BindView(R2.id.rv_recyleview)
    RecyclerView mRecyleview;

    @BindView(R2.id.yc_refreshLayout)
    BPRefreshLayout mYcRefreshLayout;

    /**
     * Bundle keys written by newInstance and read back in initView; both sides must use these same
     * constants.
     */
    private static final String SERIES_ID_KEY = "param_seriesid";
    private static final String CACHE_CONTROL_KEY = "param_cacheControl";

    private Loading loading;
    private StaggeredGridLayoutManager layoutManager;
    private ShortVideoListAdapter adapter;
    private IndexedDisposablePresenter presenter;
    /**
     * When true, neither onFragmentVisible nor loadIfEmpty fetches anything, so the list only
     * loads if loadData is called directly; it defaults to false when the argument is missing.
     */
    boolean cacheControl;
    String seriesId;

    /**
     * Values travel in the arguments Bundle rather than through constructor parameters, so they
     * survive the system recreating the fragment through the empty constructor.
     */
    public static ShortVideoListFragment newInstance(String seriesId, boolean cacheControl) {
        ShortVideoListFragment shortVideoListFragment = new ShortVideoListFragment();

        Bundle args = new Bundle();
        args.putString(SERIES_ID_KEY, seriesId);
        args.putBoolean(CACHE_CONTROL_KEY, cacheControl);
        shortVideoListFragment.setArguments(args);

        return shortVideoListFragment;
    }

    public ShortVideoListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The performance tracing begin and end calls bracket the inflation so that step is timed
        // on its own.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.ralvadex.shortvideo.fragment.ShortVideoListFragment",container);
        View rootView = createView(inflater, R.layout.shortvideo_list_fragment, container, false);
        viewCreated = true;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.ralvadex.shortvideo.fragment.ShortVideoListFragment");
        return rootView;
    }

    @Override
    public void initView() {
        initLoading();
        initRefreshLayout();
        if (getArguments() != null) {
            seriesId = getArguments().getString(SERIES_ID_KEY);
            cacheControl = getArguments().getBoolean(CACHE_CONTROL_KEY, false);
        }
        // Presenter and adapter are built only on the first call, so a repeated initView keeps the
        // loaded list and the presenter's paging state, while the layout manager, decoration and
        // scroll listener are attached to the current view each time.
        if (presenter == null) {
            presenter = new VideoListPresenter2(this, seriesId);

        }
        if (adapter == null) {
            adapter = new ShortVideoListAdapter();
            VideoClickTracker videoClickTracker = new VideoClickTracker() {
                @Override
                public void trackVideoClick(Context context, int position, VideoData itemData) {
                    super.trackVideoClick(context, position, itemData);
                    // The adapter's rows are copied into a new list so the player gets a snapshot
                    // that later appends to the adapter do not change.
                    List<VideoData> list = new ArrayList<>();
                    list.addAll(adapter.getList());
                    VideoList videoList = new VideoList();
                    videoList.setList(list);
                    // The reported page is the presenter's current index minus one, so an index of
                    // 3 gives page 2; with no presenter it falls back to 0.
                    int currentPage =
                            presenter != null ? (presenter.getCurrentIndex() - 1) : 0;
                    // The session is configured with auto-play off, the tracking values and the
                    // copied list before start opens the player from the parent activity with the
                    // series id.
                    UserSession.getInstance()
                            .setAutoPlay(false)
                            .track("71", -1, currentPage, position)
                            .setVideoList(videoList)
                            .start(getParentActivity(), "71", "", 0, null, seriesId);
                }
            };
            videoClickTracker.setCarModel(seriesId);
            adapter.setItemListener(videoClickTracker);
        }
        // Two vertical columns where each new item goes to whichever column is currently shorter.
        layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyleview.setLayoutManager(layoutManager);
        // Gaps are given in dp and converted to pixels so they keep the same physical size on any
        // screen density; 10 dp and 16 dp fill the decoration's two arguments.
        SpacesItemBottomAndCenterDecoration spacesItemBottomAndHeader =
                new SpacesItemBottomAndCenterDecoration(DensityUtils2.dp2px(10.0F),
                        DensityUtils2.dp2px(16.0F));
        mRecyleview.addItemDecoration(spacesItemBottomAndHeader);
        mRecyleview.setAdapter(adapter);
        mRecyleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported once per stop rather than on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) exposeVisibleItems();
            }
        });

    }

    private void initLoading() {
        loading = Loading.create(getParentActivity(), loadingView);
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // Only the empty and error states offer a reload; it puts the overlay back to
                // start and asks the presenter for the next page through loadMore, not refresh.
                if ((status == Loading.Status.EMPTY || status == Loading.Status.ERROR) && presenter != null && loading != null) {
                    loading.setStatus(Loading.Status.START);
                    presenter.loadMore();
                }
            }
        });
    }

    private void initRefreshLayout() {
        mYcRefreshLayout.init();
        // Pulling down does nothing, so onLoadmore from pulling up at the end is the layout's only
        // trigger; turning off bounce and drag keeps the list from stretching past its edges.
        mYcRefreshLayout.setEnableRefresh(false);
        mYcRefreshLayout.setOnLoadmoreListener(this);
        mYcRefreshLayout.setEnableOverScrollBounce(false);
        mYcRefreshLayout.setEnableOverScrollDrag(false);
    }

    @Override
    protected void onFragmentVisible() {
        if (!cacheControl) {
            loadData();
        }
    }

    public void loadData() {
        if (presenter != null) {
            // The full-screen start state appears only for an empty list; when rows are already
            // shown the refresh runs behind them.
            if (!hasData()) {
                loading.setStatus(Loading.Status.START);
            }
            presenter.refresh();
        }
    }

    @Override
    protected void loadIfEmpty() {
        // Loads only when the adapter holds no rows and cacheControl is off, so a list that
        // already has items is left untouched.
        if (adapter != null && adapter.getItemCount() <= 0 && !cacheControl) {
            loadData();
        }
    }

    public void exposeVisibleItems() {
        // Both objects exist only after initView, so calls that arrive earlier return without
        // reporting.
        if (layoutManager == null || adapter == null) {
            return;
        }

        int[] visiblePositions =
                RecyclerViewPositions.getVisiblePositions(layoutManager);

        if (visiblePositions == null) {
            return;
        }

        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            // Only entries 0 and 1 of the positions array are used, passed with the full list and
            // the series id.
            EditorTracker.trackExposure(adapter.getList(), visiblePositions[0], visiblePositions[1], seriesId);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Gaining visibility in a pager reports the items already on screen, since no scroll-stop
        // event fires for them.
        if (isVisibleToUser) {
            exposeVisibleItems();
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Offline, the spinner is stopped at once and the overlay is set to success before a toast
        // is shown; online, the presenter's retry does the fetch.
        if (!NetworkUtils.isNetworkAvailable()) {
            mYcRefreshLayout.finishLoadmore();
            if (loading != null) {
                loading.setStatus(Loading.Status.SUCCESS);
            }
            ToastUtils.show("没有网络连接");
        } else if (presenter != null) {
            presenter.retry();
        }
    }

    @Override
    public void showVideoList(VideoList data) {
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
        mYcRefreshLayout.finishRefresh();
        mYcRefreshLayout.finishLoadmore();
        // Replaces the adapter's whole list; data must be non-null here, unlike in
        // appendVideoList.
        adapter.setList(data.getList());
    }

    @Override
    public void appendVideoList(VideoList data) {
        mYcRefreshLayout.finishRefresh();
        mYcRefreshLayout.finishLoadmore();
        // A null or empty page marks load-more finished so pulling up no longer calls onLoadmore;
        // a non-empty page is added after the existing rows.
        if (data == null || CollectionUtils.isEmpty(data.getList())) {
            mYcRefreshLayout.setLoadmoreFinished(true);
        } else {
            adapter.appendList(data.getList());
        }
    }

    @Override
    public void showLoading() {
        mYcRefreshLayout.finishRefresh();
        mYcRefreshLayout.finishLoadmore();
        // When rows are already on screen the overlay is left alone so a result with nothing new
        // does not cover them; otherwise the empty state is shown with its message.
        if (hasData()) {
            return;
        }
        loading.setStatus(Loading.Status.EMPTY, "暂无数据", "");
    }

    @Override
    public void hideLoading() {
        mYcRefreshLayout.finishRefresh();
        mYcRefreshLayout.finishLoadmore();
        // Same guard as showLoading; with no rows the error state appears, and tapping it goes
        // through the reload listener set in initLoading.
        if (hasData()) {
            return;
        }
        loading.setStatus(Loading.Status.ERROR,
                getString(R.string.interaction_network_error),
                getString(R.string.interaction_click_and_retry));
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (mYcRefreshLayout != null) {
            mYcRefreshLayout.finishLoadmore();
            // The flag is inverted: true keeps load-more enabled, false marks it finished so no
            // further pages are asked for.
            mYcRefreshLayout.setLoadmoreFinished(!refreshing);
        }
    }

    private boolean hasData() {
        // True only when the adapter exists and its list has at least one item.
        return adapter != null && !CollectionUtils.isEmpty(adapter.getList());
    }
    public NBSTraceUnit nbsTraceUnit;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it so the whole creation is timed;
        // the lifecycle overrides below bracket their super calls the same way.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),isVisible());
        super.onPause();
    }
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.ralvadex.shortvideo.fragment.ShortVideoListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.shortvideo.fragment.ShortVideoListFragment");
    }
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.ralvadex.shortvideo.fragment.ShortVideoListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.ralvadex.shortvideo.fragment.ShortVideoListFragment");
    }
}
