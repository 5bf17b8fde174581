/*
 * Shows a pull-to-refresh, paged list of video guide entries for one guide id and acts as the view
 * side of VideoGuidePresenter. onViewCreated reads the id from the arguments, builds the list,
 * creates the presenter, puts up a loading overlay and asks for the first page with loadGuide. The
 * presenter answers through showGuides, which replaces the rows, and showGuidesWithIds, which
 * appends them. shortVideoIds is replaced by the first call and extended by the second, and both
 * click handlers pass it to CarVideoMergeActivity. hasMore, set from each answer's hasNext,
 * decides whether a load-more gesture reaches the presenter.
 */
package com.ralvadex.news.fragment;

import presenter.VideoGuideContract;
import presenter.VideoGuidePresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.activity.CarVideoMergeActivity;
import com.ralvadex.news.adapter.VideoGuideListAdapter;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.VideoGuide;
import com.ralvadex.news.untils.LoadingUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view contract, the loading widget's retry listener and the refresh
 * layout's refresh and load-more listeners, so all four kinds of callback land on this one
 * instance.
 */
@NBSInstrumented
public class VideoGuideAtlasFragment extends BaseNewsFragment implements VideoGuideContract.VideoGuideView, Loading.LoadingListener, OnLoadmoreListener, OnRefreshListener {
    public NBSTraceUnit traceUnit;
    @BindView(R2.id.smart_container)
    BPRefreshLayout mSmartContainer;
    @BindView(R2.id.fl_root)
    FrameLayout mFlRoot;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecycleView;
    /**
     * Ids handed to CarVideoMergeActivity on every click; null until the first showGuides call,
     * replaced there and appended to by showGuidesWithIds.
     */
    private ArrayList<Long> shortVideoIds;
    private FixedLinearLayoutManager layoutManager;
    private VideoGuideListAdapter adapter;
    private VideoGuidePresenter presenter;
    /**
     * Starts true so a load-more before any answer still reaches the presenter; afterwards it
     * mirrors the last hasNext received.
     */
    private boolean hasMore = true;
    /**
     * Non-null only while an overlay is up; dismissLoading clears it, so hideLoading and
     * showLoadError do nothing after the first page until initLoading runs again.
     */
    private Loading loading;
    private String guideId;
    private int touchSlop; //刚好被认定为滚动的偏移量

    /**
     * Stores the guide id under the "id" key that onViewCreated reads back; a fragment built
     * without arguments ends up with a null guideId.
     */
    public static VideoGuideAtlasFragment newInstance(String guideId) {
        VideoGuideAtlasFragment fragment = new VideoGuideAtlasFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", guideId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each lifecycle override is wrapped by tracing calls, a begin before and an end after the
        // framework work, so the measured span covers it.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.news.fragment.VideoGuideAtlasFragment", container);
        View view = inflateAndBind(R.layout.news_fragment_video_guide_atlas, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.news.fragment.VideoGuideAtlasFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before initList installs the scroll listener, which compares every dy against it.
        touchSlop = ViewConfiguration.get(getParentActivity()).getScaledTouchSlop();
        if (getArguments() != null) {
            guideId = getArguments().getString("id");
        }
        // The list and its listeners exist before the presenter does, which is why onRefresh,
        // reload and onLoadmore check presenter for null.
        initList();
        presenter = new VideoGuidePresenter(this);
        initLoading();
        presenter.loadGuide(guideId);
    }

    private void initList() {
        mSmartContainer.init();
        mSmartContainer.setEnableRefresh(true);
        mSmartContainer.setEnableOverScrollBounce(false);
        mSmartContainer.setEnableOverScrollDrag(false);
        mSmartContainer.setOnRefreshListener(this);
        mSmartContainer.setOnLoadmoreListener(this);
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        adapter = new VideoGuideListAdapter();
        adapter.setPageTag("shipinshuomingshuliebiao");
        // Scroll handling has two jobs: tell visible holders they are shown once scrolling stops,
        // and toggle the activity's bottom element by scroll direction.
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        refreshVisibleHolders();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only moves larger than touchSlop count. With touchSlop 8, dy -10 (scrolling back
                // toward the top) passes false, dy 12 passes true, and dy 5 leaves it unchanged,
                // so small jitters don't toggle it.
                if (dy < -touchSlop) {
                    NewsRouter.showCarVrBottom(getParentActivity(), false);
                } else if (dy > touchSlop) {
                    NewsRouter.showCarVrBottom(getParentActivity(), true);
                }
            }
        });
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);

        adapter.setOnVideoGuideClickListener(new VideoGuideListAdapter.OnVideoGuideClickListener() {
            @Override
            public void onShortVideoClick(int position, VideoGuide.VideoGuideBean bean, long shortVideoId, String name) {
                // shortVideoId arrives already as a long here, unlike onVideoClick below, which
                // parses it from the bean.
                CarVideoMergeActivity.launchWithIds(getParentActivity(), shortVideoId, shortVideoIds, name, NewsTools.getCoverImage(bean), 0, 0);
                NewsAnalytics.trackCarModelClick(shortVideoId, "video_manual", "shipinshuomingshuliebiao", position, name);
            }

            @Override
            public void onVideoClick(String tag, int position, String id, VideoGuide.VideoGuideBean bean) {
                if (bean == null) {
                    return;
                }
                // Null, empty or "0" in bean.shortVideoId opens by bean.videoId with launch; any
                // other value is parsed and opened with launchWithIds and the shared id list.
                if (!TextUtils.isEmpty(bean.shortVideoId)) {
                    if (!TextUtils.equals("0", bean.shortVideoId)) {
                        long carVideoId = 0;
                        // A non-numeric value such as "x1" makes parseLong throw; the exception is
                        // printed and carVideoId stays 0, so launchWithIds still runs with id 0.
                        try {
                            carVideoId = Long.parseLong(bean.shortVideoId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CarVideoMergeActivity.launchWithIds(getParentActivity(), carVideoId, shortVideoIds, id, NewsTools.getCoverImage(bean), 0, 0);
                    } else {
                        CarVideoMergeActivity.launch(getParentActivity(), bean.videoId, id, tag, 1);
                    }
                } else {
                    CarVideoMergeActivity.launch(getParentActivity(), bean.videoId, id, tag, 1);
                }

                // Tracked for every non-null bean whichever launch path was taken, keyed by
                // videoId.
                NewsAnalytics.trackCarModelClick(bean.videoId, "car_video", "shipinshuomingshuliebiao", position, id);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void showGuides(List<VideoGuide> guides, ArrayList<Long> videoIds, boolean hasNext) {
        // setData replaces the adapter's rows, so this answer serves both the first page and
        // pull-to-refresh.
        adapter.setData(guides);
        shortVideoIds = videoIds;
        dismissLoading();
        // Closes both the refresh and the load-more indicators, whichever one is open.
        mSmartContainer.finishRefresh(0);
        mSmartContainer.finishLoadmore();
        // With hasNext false the layout stops offering load-more.
        mSmartContainer.setLoadmoreFinished(!hasNext);
        hasMore = hasNext;
        // Deferred by 500 ms so the new rows have been laid out by the time visible holders are
        // looked up.
        mRecycleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshVisibleHolders();
            }
        }, 500);
    }

    @Override
    public void showGuidesWithIds(List<VideoGuide> guides, List<Long> videoIds, boolean hasNext) {

        // An empty page ends paging at once whatever hasNext says, though hasMore is still set
        // from hasNext below.
        if (CollectionUtils.isEmpty(guides)) {
            mSmartContainer.setLoadmoreFinished(true);
        } else {
            // addData appends, so earlier pages stay; new ids are appended after the existing
            // ones.
            adapter.addData(guides);
            if (!CollectionUtils.isEmpty(videoIds)) {
                //只加短视频id
                shortVideoIds.addAll(videoIds);
            }
        }

        mSmartContainer.finishLoadmore(0);
        hasMore = hasNext;
    }


    @Override
    public void showLoading() {
        // Only closes the load-more indicator; the overlay itself is put up by initLoading, not
        // here.
        mSmartContainer.finishLoadmore();
    }

    @Override
    public void onLoadError() {
        // Shows the error on the overlay if one is still up, and ends any pull-to-refresh in
        // progress.
        showLoadError();
        mSmartContainer.finishRefresh(0);
    }

    @Override
    public void hideLoading() {
        if (loading != null) {
            LoadingUtils.hide(loading);
        }
        mSmartContainer.finishRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (presenter != null) {
            presenter.loadGuide(guideId);
        }
    }

    @Override
    public void reload(Loading.Status status) {
        if (presenter != null) {
            presenter.loadGuide(guideId);
            initLoading();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // With pages left, the request goes to the presenter through release(); otherwise the
        // indicator is closed at once and load-more is disabled so the gesture ends.
        if (hasMore) {
            if (presenter != null) {
                presenter.release();
            }
        } else {
            mSmartContainer.finishLoadmore(0);
            mSmartContainer.setLoadmoreFinished(true);
        }
    }

    /**
     * Each call creates a new Loading inside mFlRoot, starts it and replaces the reference to any
     * earlier one.
     */
    private void initLoading() {
        loading = Loading.create(getParentActivity(), mFlRoot);
        loading.setLoadingListener(VideoGuideAtlasFragment.this);
        loading.setStatus(Loading.Status.START, "加载中...", "");
    }

    /**
     * Marks success and drops the reference, which turns later hideLoading and showLoadError calls
     * into no-ops.
     */
    private void dismissLoading() {
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
            loading = null;
        }
    }

    private void showLoadError() {
        if (loading != null) {
            LoadingUtils.showError(loading);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Tells each visible row holder it is on screen, but only while this fragment is resumed and
     * visible.
     */
    public void refreshVisibleHolders() {
        Fragment parentFragment = getParentFragment();
        boolean isVisible;

        // Inside a parent fragment, the parent's user-visible hint is used instead of this
        // fragment's own.
        if (parentFragment != null) {
            isVisible = parentFragment.getUserVisibleHint();
        } else {
            isVisible = getUserVisibleHint();
        }
        if (isResumed() && isVisible) {
            // Exceptions from the lookups are printed and swallowed so neither the scroll callback
            // nor the delayed call throws.
            try {
                if (layoutManager != null && mRecycleView != null) {
                    // Walks positions from findFirstVisibleItemPosition() to
                    // findLastVisibleItemPosition() inclusive. It stops at the first position with
                    // no holder, so positions after it are not notified.
                    int i = layoutManager.findFirstVisibleItemPosition();
                    int j = layoutManager.findLastVisibleItemPosition();
                    for (; i <= j; i++) {
                        RecyclerView.ViewHolder holder = mRecycleView.findViewHolderForAdapterPosition(i);
                        if (holder == null) {
                            return;
                        }
                        // A holder of either type is notified; holders of other types are skipped.
                        if (holder instanceof VideoGuideListAdapter.VideoGuideHolder) {
                            ((VideoGuideListAdapter.VideoGuideHolder) holder).onVisible();
                        }
                        if (holder instanceof VideoGuideListAdapter.VideoGuideNoCommentaryHolder) {
                            ((VideoGuideListAdapter.VideoGuideNoCommentaryHolder) holder).onVisible();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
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
                "com.ralvadex.news.fragment.VideoGuideAtlasFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.VideoGuideAtlasFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.VideoGuideAtlasFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.VideoGuideAtlasFragment");
    }
}
