/*
 * Shows one tab page of related videos for a car model and loads it lazily. The page reads its own
 * tag, the initially selected tag and the model id from its arguments. initViews loads at once
 * only when those two tags match; otherwise the first load waits for onSelect with a matching tag.
 * Requests go through the inherited presenter with REFRESH_TAG or LOAD_MORE_TAG, and results come
 * back through onRequestStart, onRequestSuccess and onRequestFail, which switch on that tag. The
 * shared flags firstLoad and showLoadingStatus decide whether a load happens and whether the
 * full-page Loading spinner or the pull header shows it.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CarVideoDetailPresenter;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CarBaseImageAdapter;
import com.ralvadex.carmodel.adapter.CarVideoOutWardAdapter;
import com.ralvadex.carmodel.bean.CarRelatedVideoGroupBean;
import com.ralvadex.carmodel.bean.CarRelatedVideoResponseBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.inc.OnSelectListener;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarono.library.ylog.YLog;

import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class CarVideoDetailFragment extends BaseCarModelFragment implements View.OnClickListener , OnSelectListener, Loading.LoadingListener, OnLoadmoreListener, OnRefreshListener {

    /**
     * Each request sends one of these tags, and the callbacks get it back, so one set of callbacks
     * can tell a refresh from a load-more.
     */
    private static final String REFRESH_TAG = "S_TAG_REFRESH_DATA";
    private static final String LOAD_MORE_TAG = "S_TAG_LOAD_MORE_DATA";

    public NBSTraceUnit traceUnit;
    /**
     * Each call builds a new presenter bound to this fragment. refreshData and loadMoreData cast
     * the inherited presenter field to CarVideoDetailPresenter, so whatever is stored there must
     * be of that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newDetailPresenter();
    }

    @Override
    public Object getPresenter() {
        return newDetailPresenter();
    }

    public CarVideoDetailPresenter newDetailPresenter(){
        return new CarVideoDetailPresenter(this);
    }

    private Unbinder unbinder;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    private View emptyView;
    private BPRefreshLayout refreshLayout;
    private String modelId;
    private CarBaseImageAdapter adapter;
    private Loading loadingView;
    private FrameLayout container;
    private View rootView;
    private ScrollListener scrollListener;
    /**
     * True until the first load has been started, either by initViews or by handleTagChanged;
     * after that, tab selections no longer trigger loads.
     */
    private boolean firstLoad = true;
    private boolean loaded = false;
    /**
     * Stays true until a refresh returns a non-empty list. While true, refreshes use the full-page
     * Loading spinner; afterwards they use the pull header.
     */
    private boolean showLoadingStatus = true;
    /**
     * Page number sent with every request. It starts at 1 and goes up by one after each non-empty
     * result, whether refresh or load-more.
     */
    private int pageIndex = 1;
    /**
     * pageTag names this page's video type and selectedTag the type chosen when the host opened.
     * Both default to empty and are compared ignoring case.
     */
    private String pageTag = "";
    private String selectedTag = "";

    /**
     * The three argument keys must match the ones read in onCreate, and pageTag is also sent with
     * every request.
     */
    public static final CarVideoDetailFragment newInstance(String pageTag, String onSelectedTag, String modelID) {

        Bundle args = new Bundle();
        args.putString("pageTag", pageTag);
        args.putString("onSelectedTag", onSelectedTag);
        args.putString("ModelId", modelID);
        CarVideoDetailFragment fragment = new CarVideoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create-end hook runs last, so the traced
        // span covers the whole method.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Expects arguments set by newInstance, because getArguments returns null otherwise. A
        // missing tag reads as empty and a missing model id as null.
        Bundle bundle = getArguments();
        pageTag = bundle.getString("pageTag", "");
        selectedTag = bundle.getString("onSelectedTag", "");
        modelId = bundle.getString("ModelId");
        // Page parameters for event reporting: the model id as refid plus a fixed page title.
        HashMap<String,Object> params = new HashMap<>();
        params.put("refid", modelId);
        params.put("ptitle", "chexingshipinye");
        Eventor.setPageParams(params);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarVideoDetailFragment", container);
        rootView = inflater.inflate(R.layout.carmodel_fragment_car_vedio_detail, container, false);
        // The unbinder is released in onDestroyView, and the views below are also looked up by
        // hand.
        unbinder = ButterKnife.bind(this, rootView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.car_video_rlv);
        this.container = (FrameLayout) rootView.findViewById(R.id.carmodel_container);
        emptyView = rootView.findViewById(R.id.empty_view);
        refreshLayout = (BPRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        // A click on the empty view is the retry path after a failed load; see onClick.
        emptyView.setOnClickListener(this);
        loadingView = Loading.create(getContext(), this.container);
        loadingView.setLoadingListener(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarVideoDetailFragment");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Retries from the Loading widget are ignored, so a retry comes only from the empty view or a
     * pull gesture.
     */
    @Override
    public void reload(Loading.Status status) {

    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private void initViews() {
        refreshLayout.init();
        refreshLayout.setOnRefreshListener(this);
        // With load-more disabled, only pull-to-refresh and the first load fetch data.
        refreshLayout.setEnableLoadmore(false);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
        // Touch slop in pixels for this device, used to ignore small scroll deltas.
        final int scrollSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Report the scroll direction only once the movement exceeds the touch slop
                if (scrollListener != null) {
                    // dy is the vertical change since the last callback. With a slop of 8, dy 12
                    // reports true, dy -12 reports false and dy 5 reports nothing, so jitter keeps
                    // the last direction.
                    if (dy < -scrollSlop) {
                        scrollListener.onScrollDirectionChanged(false);
                    } else if (dy > scrollSlop) {
                        scrollListener.onScrollDirectionChanged(true);
                    }
                }
            }
        });

        // Only the page matching the initially selected tag loads here. Clearing firstLoad stops
        // handleTagChanged from loading it a second time.
        if (pageTag.equalsIgnoreCase(selectedTag)) {
            refreshData();
            firstLoad = false;
        }
    }

    /**
     * Created lazily and kept on the fragment, so a re-created view reuses the same items. The
     * same adapter class serves every page type.
     */
    private CarBaseImageAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CarVideoOutWardAdapter(getContext(), modelId);
        }
        return adapter;
    }

    @Override
    public void onRequestStart(String tag) {

        switch (tag) {
            case REFRESH_TAG:
                // Only refreshes before the first non-empty result show the full-page spinner; a
                // load-more start changes nothing here.
                if (showLoadingStatus) {
                    loadingView.setStatus(Loading.Status.START);
                }
                break;
            case LOAD_MORE_TAG:
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        // Assumes the presenter delivers a CarRelatedVideoResponseBean for both tags, since any
        // other type throws here.
        CarRelatedVideoResponseBean responseBean = (CarRelatedVideoResponseBean) data;
        List<CarRelatedVideoGroupBean> videos = responseBean.getList();
        switch (tag) {
            case REFRESH_TAG:
                refreshLayout.finishRefresh();
                if (videos != null && videos.size() > 0) {
                    showLoadingStatus = false;
                    loadingView.setStatus(Loading.Status.SUCCESS);
                    // The flag is true for a refresh and false for a load-more. The next request
                    // then asks for the following page: after a first refresh of page 1, a
                    // load-more asks for page 2.
                    getAdapter().updateItems(videos, true);
                    pageIndex++;
                } else {
                    // An empty refresh shows the empty Loading state only if no items exist yet;
                    // items already shown stay visible.
                    if (getAdapter().getItemCount() <= 0) {
                        loadingView.setStatus(Loading.Status.EMPTY, "暂无视频", "");
                    }
                }
                break;
            case LOAD_MORE_TAG:
                refreshLayout.finishLoadmore();
                if (videos != null && videos.size() > 0) {
                    loadingView.setStatus(Loading.Status.SUCCESS);
                    getAdapter().updateItems(videos, false);
                    pageIndex++;
                } else {
                    if (getAdapter().getItemCount() > 0) {
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable t) {
        // Both tags share handleLoadFailure, and the flag tells it which indicator to stop.
        switch (tag) {
            case REFRESH_TAG:
                handleLoadFailure(true);
                break;
            case LOAD_MORE_TAG:
                handleLoadFailure(false);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Callback to the host about scrolling. This class calls only onScrollDirectionChanged,
     * passing true when dy exceeds the slop.
     */
    public interface ScrollListener {
        void onVisibilityChanged(boolean visible);

        void onScrollDirectionChanged(boolean scrollUp);
    }

    /**
     * Does nothing while the presenter is null. Otherwise it sends the current pageIndex with
     * REFRESH_TAG, and the reply arrives in onRequestSuccess or onRequestFail.
     */
    private void refreshData() {
        if (presenter != null) {
            StringParams params = ((CarVideoDetailPresenter)presenter).buildVideoRequestParams(modelId, pageIndex, pageTag);
            ((CarVideoDetailPresenter)presenter).loadRelatedVideos(REFRESH_TAG, params.params);
        }

    }

    @Override
    public void onRefresh(RefreshLayout RefreshLayout) {
        refreshData();

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadMoreData();
    }

    /**
     * Builds the same parameters as refreshData but sends them with LOAD_MORE_TAG, and it requires
     * the presenter to be set.
     */
    private void loadMoreData() {
        StringParams params = ((CarVideoDetailPresenter)presenter).buildVideoRequestParams(modelId, pageIndex, pageTag);
        ((CarVideoDetailPresenter)presenter).loadRelatedVideos(LOAD_MORE_TAG, params.params);
    }

    /**
     * Called by the host tab fragment with the selected page's tag, or with an empty tag when the
     * host is hidden.
     */
    @Override
    public void onSelect(String tag) {
        handleTagChanged(tag);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    private void handleTagChanged(String tag) {
        // Loads only once, and only when the tag matches this page ignoring case. Before any data
        // has arrived, refreshData shows the full-page spinner; after that, the pull header's
        // autoRefresh is used. An empty tag never matches a non-empty pageTag, so it loads
        // nothing.
        if (pageTag.equalsIgnoreCase(tag) && firstLoad) {

            if (showLoadingStatus) {
                refreshData();
            } else {
                refreshLayout.autoRefresh();
            }

            firstLoad = false;
        }
    }

    /**
     * For a refresh, the spinner is cleared with SUCCESS. With no items the empty view appears;
     * with items the list stays and a network-error toast is shown.
     */
    private void handleLoadFailure(boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
            loadingView.setStatus(Loading.Status.SUCCESS);
        } else {
            refreshLayout.finishLoadmore();
        }
        if (getAdapter().getItemCount() == 0) {
            showEmptyView();
        } else {
            ToastUtils.show("网络异常");
        }
    }

    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Hides the empty view and asks the refresh layout to refresh again, which retries the
        // load.
        if (v.getId() == R.id.empty_view) {
            hideEmptyView();
            refreshLayout.autoRefresh();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        YLog.d("LinearLayoutManagerTest", "onDestroy:");
    }

    /**
     * Only calls super. The host's showFragment and hideAllFragments call this, but nothing here
     * reacts to being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        // The instrumentation begin hook runs before super and the end hook after it, the same
        // bracketing used in onStart and onPause.
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarVideoDetailFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.CarVideoDetailFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarVideoDetailFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarVideoDetailFragment");
    }
}
