/*
 * Shows the paged list of video guide entries for one guide id without pull-to-refresh, as another
 * view of VideoGuidePresenter. The first request can be held back: when the arguments set
 * fromCache, onViewCreated only builds the list, and nothing loads until loadData is called, which
 * also creates the presenter. Loading feedback is drawn into a container inflated from a ViewStub,
 * which dismissLoading hides again. As in the atlas fragment, showGuides replaces shortVideoIds,
 * showGuidesWithIds extends it, and hasMore gates load-more requests.
 */
package com.ralvadex.news.fragment;

import presenter.VideoGuideContract;
import presenter.VideoGuidePresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view contract, the loading retry listener and the load-more listener; no refresh
 * listener, matching setEnableRefresh(false) in initList.
 */
@NBSInstrumented
public class VideoGuideSummaryFragment extends BaseNewsFragment implements VideoGuideContract.VideoGuideView, Loading.LoadingListener, OnLoadmoreListener {
    /**
     * Argument key for the fromCache flag.
     */
    private static final String CACHE_CONTROL_KEY = "CACHE_CONTROL_KEY";
    public NBSTraceUnit traceUnit;
    @BindView(R2.id.smart_container)
    BPRefreshLayout mSmartContainer;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R2.id.scroll_empty_view_stub)
    ViewStub mViewStubScrollEmpty;
    FrameLayout emptyContainer;
    private ArrayList<Long> shortVideoIds;
    private FixedLinearLayoutManager layoutManager;
    private VideoGuideListAdapter adapter;
    /**
     * Stays null until loadData runs, so with fromCache set, reload, onLoadmore and onDestroyView
     * skip their presenter calls until then.
     */
    private VideoGuidePresenter presenter;
    private boolean hasMore = true;
    private Loading loading;
    private String guideId;
    private boolean fromCache;
    /**
     * Kept so initLoading can find the container inflated from the stub.
     */
    private View rootView;

    /**
     * With fromCache true the caller must start the first load through loadData.
     */
    public static VideoGuideSummaryFragment newInstance(String guideId, boolean fromCache) {
        VideoGuideSummaryFragment fragment = new VideoGuideSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", guideId);
        bundle.putBoolean(CACHE_CONTROL_KEY, fromCache);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.news.fragment.VideoGuideSummaryFragment", container);
        rootView = inflateAndBind(R.layout.news_fragment_video_guide_summary, inflater, container);
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.news.fragment.VideoGuideSummaryFragment");
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            guideId = getArguments().getString("id");
            // Defaults to false, so a missing flag loads at once.
            fromCache = getArguments().getBoolean(CACHE_CONTROL_KEY, false);
        }
        initList();
        if (!fromCache) {
            loadData();
        }
    }


    /**
     * Public entry point for the first load; each call replaces both the presenter and the
     * overlay.
     */
    public void loadData() {
        presenter = new VideoGuidePresenter(this);
        initLoading();
        // The first request goes through loadMore, where the atlas fragment uses loadGuide.
        presenter.loadMore(guideId);
    }

    private void initList() {
        mSmartContainer.init();
        mSmartContainer.setEnableRefresh(false);
        mSmartContainer.setEnableOverScrollBounce(false);
        mSmartContainer.setEnableOverScrollDrag(false);
        mSmartContainer.setOnLoadmoreListener(this);
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        adapter = new VideoGuideListAdapter();
        adapter.setPageTag("shipinshuomingshuliebiao");
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
        // Only the idle state is handled; unlike the atlas list, scroll distance is not tracked
        // here.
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

        });

        adapter.setOnVideoGuideClickListener(new VideoGuideListAdapter.OnVideoGuideClickListener() {
            @Override
            public void onShortVideoClick(int position, VideoGuide.VideoGuideBean bean, long shortVideoId, String name) {
                // Same launch as the atlas list except that the last argument is 7 and the
                // tracking page string differs.
                CarVideoMergeActivity.launchWithIds(getParentActivity(), shortVideoId, shortVideoIds, name, NewsTools.getCoverImage(bean), 0, 7);
                NewsAnalytics.trackCarModelClick(shortVideoId, "video_manual", "chexingshipinshuomingshu", position, name);
            }

            @Override
            public void onVideoClick(String tag, int position, String id, VideoGuide.VideoGuideBean bean) {
                if (bean == null) {
                    return;
                }
                // Same branching as the atlas list: null, empty or "0" opens by videoId; other
                // values are parsed, and a non-numeric one such as "x1" falls back to id 0 after
                // the exception is printed.
                if (!TextUtils.isEmpty(bean.shortVideoId)) {
                    if (!TextUtils.equals("0", bean.shortVideoId)) {
                        long carVideoId = 0;
                        try {
                            carVideoId = Long.parseLong(bean.shortVideoId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CarVideoMergeActivity.launchWithIds(getParentActivity(), carVideoId, shortVideoIds, id, NewsTools.getCoverImage(bean), 0, 7);
                    } else {
                        CarVideoMergeActivity.launch(getParentActivity(), bean.videoId, id, tag, 1);
                    }
                } else {
                    CarVideoMergeActivity.launch(getParentActivity(), bean.videoId, id, tag, 1);
                }

                // This event uses the same page string as the atlas list, not the one in
                // onShortVideoClick above.
                NewsAnalytics.trackCarModelClick(bean.videoId, "car_video", "shipinshuomingshuliebiao", position, id);

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void showGuides(List<VideoGuide> guides, ArrayList<Long> videoIds, boolean hasNext) {
        // Replaces rows and ids and closes the overlay; there is no refresh indicator to finish
        // and no delayed holder notification.
        adapter.setData(guides);
        shortVideoIds = videoIds;
        dismissLoading();
        mSmartContainer.setLoadmoreFinished(!hasNext);
    }

    @Override
    public void showGuidesWithIds(List<VideoGuide> guides, List<Long> videoIds, boolean hasNext) {
        // An empty page disables load-more; hasMore still takes hasNext.
        if (CollectionUtils.isEmpty(guides)) {
            mSmartContainer.setLoadmoreFinished(true);
        } else {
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
        mSmartContainer.finishLoadmore();
    }

    @Override
    public void onLoadError() {
        showLoadError();
    }

    @Override
    public void hideLoading() {
        if (loading != null) {
            LoadingUtils.hide(loading);
        }
    }


    /**
     * A ViewStub inflates only once; a second call throws, and the catch just shows the inflated
     * view again, so emptyContainer keeps the container found the first time.
     */
    private void initLoading() {
        try {
            mViewStubScrollEmpty.inflate();
            mViewStubScrollEmpty.setVisibility(View.VISIBLE);
            emptyContainer = (FrameLayout) rootView.findViewById(R.id.fl_empty_container);
        } catch (Exception e) {
            mViewStubScrollEmpty.setVisibility(View.VISIBLE);
        }

        // The overlay lives inside emptyContainer, not over the list itself.
        loading = Loading.create(getParentActivity(), emptyContainer);
        loading.setLoadingListener(this);
        loading.setStatus(Loading.Status.START, "加载中...", "");
    }

    private void dismissLoading() {
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
            loading = null;
        }
        if (mViewStubScrollEmpty != null) {
            // After inflation the stub forwards visibility to the inflated container, so this
            // hides the empty area and reveals the list.
            mViewStubScrollEmpty.setVisibility(View.GONE);
        }
    }

    private void showLoadError() {
        if (loading != null) {
            LoadingUtils.showError(loading);
        }
    }


    @Override
    public void reload(Loading.Status status) {
        if (presenter != null) {
            initLoading();
            presenter.loadMore(guideId);
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Pages left go to the presenter through release(); otherwise load-more is closed and
        // disabled.
        if (hasMore) {
            if (presenter != null) {
                presenter.release();
            }
        } else {
            mSmartContainer.finishLoadmore(0);
            mSmartContainer.setLoadmoreFinished(true);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Holders are notified whenever this runs, with no resume or visibility check. The walk runs
     * from findFirstVisibleItemPosition() to findLastVisibleItemPosition() inclusive and stops at
     * the first position with no holder.
     */
    public void refreshVisibleHolders() {
        try {
            if (layoutManager != null && mRecycleView != null) {
                int i = layoutManager.findFirstVisibleItemPosition();
                int j = layoutManager.findLastVisibleItemPosition();
                for (; i <= j; i++) {
                    RecyclerView.ViewHolder holder = mRecycleView.findViewHolderForAdapterPosition(i);
                    if (holder == null) {
                        return;
                    }
                    // A holder of either type is notified; other holder types are skipped.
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

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing calls wrap each lifecycle override, one before and one after the super call.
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
                "com.ralvadex.news.fragment.VideoGuideSummaryFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.VideoGuideSummaryFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.VideoGuideSummaryFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.VideoGuideSummaryFragment");
    }
}
