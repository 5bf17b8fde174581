/*
 * Shows one paged, pull-to-refresh list of VR items for a car model, with one instance per VR tab.
 * The host builds it through newInstance, and onCreate reads the tag, the selected tag and the
 * model id. setupViews wires the refresh layout, the list and scroll reporting, and loads page 1
 * at once only when this page's tag matches the selected tag. Later loads start from onSelect,
 * pull-to-refresh, load-more or a tap on the empty view. The presenter answers through
 * onRequestStart, onRequestSuccess and onRequestFail, keyed by the refresh or load-more tag, while
 * the page counter and the firstLoad and showLoading flags carry state between these calls.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CarVRDetailPresenter;
import presenter.ParamKeys;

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
import com.ralvadex.carmodel.adapter.CarVRListAdapter;
import com.ralvadex.carmodel.bean.CarRelatedVRBean;
import com.ralvadex.carmodel.bean.CarRelatedVRResponseBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.inc.OnSelectListener;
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

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class CarVRDetailFragment extends BaseCarModelFragment implements View.OnClickListener, OnSelectListener, OnLoadmoreListener, OnRefreshListener {
    public NBSTraceUnit traceUnit;
    private View rootView;
    private Unbinder unbinder;
    private Loading loadingView;
    private FrameLayout container;
    private BPRefreshLayout refreshLayout;

    /**
     * Request tags are passed to the presenter and come back in its callbacks, where the switch
     * statements tell a first-page load from a next-page load.
     */
    private static final String refreshTag = "S_TAG_REFRESH_DATA";
    private static final String loadMoreTag = "S_TAG_LOAD_MORE_DATA";

    private RecyclerView recyclerView;
    private CarBaseImageAdapter adapter;

    private View emptyView;

    /**
     * Stays true until this page has started its first load, so onSelect triggers that load at
     * most once per instance.
     */
    private boolean firstLoad = true;
    private Bundle arguments;
    private String modelId;
    private Map<String, String> params = new LinkedHashMap<>();
    /**
     * Next page number to request. loadFirstPage resets it to 1, and each full page of 20 items
     * advances it, so after a full first page it is 2 and load-more asks for page 2.
     */
    private int page = 1;
    /**
     * True until a refresh returns data. While true, the full loading status is shown when a
     * refresh starts, and autoLoadForTag requests directly instead of triggering the layout's
     * refresh.
     */
    private boolean showLoading = true;


    private String pageTag = "";
    private String selectedTag = "";

    /**
     * Lets a parent react to scrolling of this list; in this class the scroll listener reports
     * only through onVisibilityChanged.
     */
    public interface ScrollListener {
        void onVisibilityChanged(boolean visible);

        void onScrollDirectionChanged(boolean down);
    }

    private ScrollListener scrollListener;

    /**
     * The bundle keys written here must match the keys read back in onCreate, which calls
     * getString on getArguments() without a null check.
     */
    public static final CarVRDetailFragment newInstance(String vrTag, String selectedTag, String modelId) {
        CarVRDetailFragment fragment = new CarVRDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pageTag", vrTag);
        bundle.putString("onSelectedTag", selectedTag);
        bundle.putString("ModelId", modelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public CarVRDetailPresenter newPresenter() {
        return new CarVRDetailPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // The empty-string defaults keep pageTag non-null for the equalsIgnoreCase calls below;
        // modelId has no default.
        arguments = getArguments();
        pageTag = arguments.getString("pageTag", "");
        selectedTag = arguments.getString("onSelectedTag", "");
        modelId = arguments.getString("ModelId");
        params.put(ParamKeys.MODEL_ID, modelId);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.CarVRDetailFragment", container);
        rootView = inflater.inflate(R.layout.carmodel_fragment_car_vr_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        recyclerView = rootView.findViewById(R.id.car_vr_rlv);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        emptyView = rootView.findViewById(R.id.empty_view);
        // Tapping the empty view starts a retry; see onClick.
        emptyView.setOnClickListener(this);
        this.container = rootView.findViewById(R.id.carmodel_container);
        loadingView = Loading.create(getContext(), this.container);
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.CarVRDetailFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private void setupViews() {
        // Load-more is enabled up front, and each response then decides whether it stays on by
        // checking for a full page of 20.
        refreshLayout.init();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative dy (scrolling back toward the start) reports hidden and a positive dy
                // reports visible; e.g. with a slop of 8, dy = -12 reports false and dy = 5
                // reports nothing.
                if (scrollListener != null) {
                    // Only report vertical movement beyond the touch slop
                    if (dy < -touchSlop) {
                        scrollListener.onVisibilityChanged(false);
                    } else if (dy > touchSlop) {
                        scrollListener.onVisibilityChanged(true);
                    }
                }
            }
        });
        recyclerView.setAdapter(getAdapter());

        // Pages whose tag differs from the selected tag wait for onSelect; clearing firstLoad
        // stops a later selection from loading this page again.
        if (pageTag.equalsIgnoreCase(selectedTag)) {
            loadFirstPage();
            firstLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }

    public CarBaseImageAdapter getAdapter() {
        // The adapter is created once and kept in a field, so a re-created list gets the same
        // adapter instance back.
        if (adapter == null) {
            adapter = new CarVRListAdapter(getContext());
        }
        return adapter;
    }


    @Override
    public void onRequestStart(String tag) {
        // Only a refresh shows the loading status, and only until the first non-empty refresh
        // clears showLoading; load-more shows nothing extra here.
        switch (tag) {
            case refreshTag:
                if (showLoading) {
                    loadingView.setStatus(Loading.Status.START);
                }
                break;
            case loadMoreTag:

                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {

        // The cast is unchecked, so the presenter must deliver a CarRelatedVRResponseBean for both
        // tags; a null data list is treated as empty by both handlers.
        CarRelatedVRResponseBean responseBean = (CarRelatedVRResponseBean) obj;
        List<CarRelatedVRBean> dataList = responseBean.getDataList();

        // Any tag other than the two request tags is ignored.
        switch (tag) {
            case refreshTag:
                refreshData(dataList);
                break;
            case loadMoreTag:
                appendData(dataList);
                break;
        }
    }


    private void appendData(List<CarRelatedVRBean> newsList) {
        // The load-more indicator is stopped before the result is examined, so it ends even when
        // nothing came back.
        refreshLayout.finishLoadmore();

        if (newsList != null && newsList.size() > 0) {
            loadingView.setStatus(Loading.Status.SUCCESS);
            getAdapter().updateItems(newsList, false);
            // A full page of 20 advances page, e.g. from 2 to 3. A shorter page, such as 7 items,
            // disables load-more and marks the end of data.
            if (newsList.size() == 20) {
                page++;
                refreshLayout.setEnableLoadmore(true);

            } else {
                refreshLayout.setEnableLoadmore(false);
                refreshLayout.finishLoadmoreWithNoMoreData();

            }
        } else {
            getAdapter().getItemCount();
        }
    }


    private void refreshData(List<CarRelatedVRBean> newsList) {
        // The refresh indicator is stopped first, whatever the result.
        refreshLayout.finishRefresh();
        if (newsList != null && newsList.size() > 0) {
            // After the first non-empty refresh, later refreshes no longer show the loading
            // status.
            showLoading = false;
            loadingView.setStatus(Loading.Status.SUCCESS);

            // Passes true where appendData passes false.
            getAdapter().updateItems(newsList, true);

            if (newsList.size() == 20) {
                page++;
                refreshLayout.setEnableLoadmore(true);

            } else {
                // Load-more is not disabled here, but page stays 1, so onLoadmore ends with the
                // no-more-data state.
                refreshLayout.finishLoadmoreWithNoMoreData();

            }
        } else {
            // An empty refresh keeps any items already shown, and switches to the empty status
            // only when the list holds nothing.
            if (getAdapter().getItemCount() <= 0) {
                loadingView.setStatus(Loading.Status.EMPTY, "暂无VR", "");
            }
        }
    }



    @Override
    public void onRequestFail(String tag, Throwable e) {

        // A failure only stops the matching indicator; page and the flags stay unchanged, so a
        // retry asks for the same page.
        switch (tag) {
            case refreshTag:
                finishLoading(true);
                break;
            case loadMoreTag:
                finishLoading(false);
                break;
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadFirstPage();
    }

    /**
     * The request is built from the model id, page 1 and this page's tag; without a presenter only
     * the page reset happens.
     */
    private void loadFirstPage() {
        page = 1;
        if (presenter != null) {
            ((CarVRDetailPresenter) presenter).requestData(refreshTag, ((CarVRDetailPresenter) presenter).buildParams(modelId,page,pageTag));
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadmore();
        // A next page is requested only once page has moved past 1, which needs a full page of 20;
        // e.g. after two full pages it asks for page 3. Otherwise the no-more-data state is shown.
        if (page != 1) {
            ((CarVRDetailPresenter) presenter).requestData(loadMoreTag,((CarVRDetailPresenter) presenter).buildParams(modelId,page,pageTag));
        } else{
            refreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void onSelect(String tag) {
        autoLoadForTag(tag);
    }

    private void autoLoadForTag(String tag) {
        // Loads only when the given tag equals this page's tag, ignoring case, and no first load
        // has happened yet. Before any data has arrived it requests directly; after that it asks
        // the refresh layout to refresh.
        if (pageTag.equalsIgnoreCase(tag) && firstLoad) {
            if (showLoading){
                loadFirstPage();
            } else {
                refreshLayout.autoRefresh();
            }
            firstLoad = false;
        }
    }

    private void finishLoading(boolean isRefresh) {
        // Stops the indicator for the failed request. It then shows the tappable empty view when
        // the list has no items, or a network-error toast when older items are still visible.
        if (isRefresh){
            refreshLayout.finishRefresh();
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
        int i = v.getId();
        // Only the empty view is registered with this listener; a tap hides it and asks the
        // refresh layout to refresh.
        if (i == R.id.empty_view) {
            hideEmptyView();
            refreshLayout.autoRefresh();

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onPause() {
        // Reports the pause to the monitoring session before the super call.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The resume is reported on both sides of the super call; onStart below does the same.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.CarVRDetailFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.CarVRDetailFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarVRDetailFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.CarVRDetailFragment");
    }
}
