/*
 * Shows one tab of a car model's image gallery as a refreshable, paged RecyclerView whose rows
 * live in the item list of CarImageDetailPresenter. Pull-to-refresh and load-more gestures build
 * request params and call loadCarRelatedImages with a string tag. The filter values received in
 * onActivityResult are merged into those params when a filter is active. The presenter answers
 * through onRequestStart, onRequestSuccess and onRequestFail, which use that tag to bind data,
 * move to the next page, or show the loading, empty and error states. A tab loads only once its
 * pageTag matches the selected tag, either at view creation or later through onSelect; pendingLoad
 * and refreshPending track this.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CarImageDetailPresenter;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.ralvadex.carmodel.adapter.multi_type_adapter.HideImageAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ImageGroupAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ImageGroupHeaderAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ImageHeaderVrAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ImageWallPaperAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.InnerImageAdapter;
import com.ralvadex.carmodel.bean.CarRelatedImageResponseBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageGroupHeaderTextBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageGroupHideItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageGroupItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageHeaderVrBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageWallPaperItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeOfficialImageGroupItemBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.Items;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.inc.OnSelectListener;
import com.ralvadex.carmodel.utils.CompareAnimator;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.activity.CarImageVideoVrActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view callback, the refresh and load-more listener for the refresh
 * layout, the retry listener for the loading widget, and the click listener for both the reset
 * button and the hidden-image groups.
 */
@NBSInstrumented
public class CarImageDetailFragment extends BaseCarModelFragment implements View.OnClickListener, HideImageAdapter.ImageClickListener, OnSelectListener, Loading.LoadingListener, OnLoadmoreListener, OnRefreshListener {
    CarBaseImageAdapter imageAdapter;
    public NBSTraceUnit traceUnit;
    private View rootView;
    private Unbinder unbinder;
    /**
     * Both are read from the arguments in onCreate. modelId goes into every request and every
     * tracking call, while styleId is sent only by the unfiltered requests, through
     * buildStyledImageRequestParams.
     */
    private String modelId;
    private String styleId;
    private FrameLayout container;
    /**
     * Request tags are passed to the presenter and come back to the callbacks, where they tell the
     * four list requests apart. TAG_GET_OTHER_IMG is matched by prefix in onRequestSuccess, and
     * any digits after it are read as a page index.
     */
    private static final String TAG_REFRESH_DATA = "S_TAG_REFRESH_DATA";
    private static final String TAG_LOAD_MORE_DATA = "S_TAG_LOAD_MORE_DATA";
    private static final String TAG_FILTER_REFRESH_DATA = "S_TAG_FILTER_REFRESH_DATA";
    private static final String TAG_FILTER_LOAD_MORE_DATA = "S_TAG_FILTER_LOAD_MORE_DATA";
    private static final String TAG_GET_OTHER_IMG = "S_TAG_GET_OTHER_IMG";

    /**
     * Overlay shown when a filtered refresh finds nothing. Giving it a click listener makes it
     * clickable, so taps on it do not fall through to the list beneath, and its reset button is
     * routed to onClick.
     */
    private View emptyFilterView;
    /**
     * 当前显示页面的全局TAG
     */
    private String pageTag = "", selectedTag = "";
    private Loading loadingView;
    private BPRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ScrollCallback scrollCallback;
    /**
     * Filter values from onActivityResult are laid over the base request params for filtered
     * requests. A key that appears in both takes the filter value.
     */
    private Map<String, String> filterParams = new LinkedHashMap<>();
    /**
     * True while this tab still waits for its load on selection. refreshIfTagMatches acts only
     * while it is set, and onActivityResult sets it again so a new filter is applied the next time
     * the tab is selected.
     */
    private boolean pendingLoad = true;
    //表示是否应用筛选参数
    private boolean filterApplied = false;
    /**
     * Next page to request. It is reset to 1 on every refresh and moves forward only after a
     * non-empty response. Example: a refresh asks for page 1, a successful response makes it 2,
     * and the next load-more asks for page 2; an empty or failed load-more leaves it at 2.
     */
    private int pageIndex = 1;
    /**
     * When set, the next TAG_REFRESH_DATA start shows the full-screen loading state one time.
     * onRequestStart clears it, so a later pull-to-refresh shows only the refresh header.
     */
    private boolean refreshPending = false;
    private int currentPosition = 0;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Created on the first group-header click and reused afterwards; when its animation ends it
     * reveals the pk red view of the host activity.
     */
    private CompareAnimator imagePopupHelper;

    /**
     * Returns the instance from buildPresenter, which is the type every presenter cast in this
     * class expects.
     */
    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Puts the tab's tag, the model id and the currently selected tag into the arguments. Without
     * a styleId argument, onCreate reads styleId as an empty string.
     */
    public static CarImageDetailFragment newInstance(String pageTag, String modelId, String selectTag) {
        CarImageDetailFragment fragment = new CarImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("pageTag", pageTag);
        args.putString("ModelId", modelId);
        args.putString("onSelectedTag", selectTag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the three-argument factory, but also stores styleId, which the unfiltered requests
     * send.
     */
    public static CarImageDetailFragment newInstance(String pageTag, String modelId, String selectTag, String styleId) {
        CarImageDetailFragment fragment = new CarImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("pageTag", pageTag);
        args.putString("ModelId", modelId);
        args.putString("styleId", styleId);
        args.putString("onSelectedTag", selectTag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns an empty string while there is no presenter; otherwise it returns whatever the
     * presenter reports as its first style id.
     */
    public String getCurrentStyleId() {
        if (presenter != null) {
            return ((CarImageDetailPresenter) presenter).getFirstStyleId();
        }
        return "";
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public CarImageDetailPresenter buildPresenter() {
        return new CarImageDetailPresenter(this);
    }

    /**
     * Arguments must be set, because getArguments is used without a check; both factories set
     * them. A page view is reported with modelId as refid.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // modelId has no default and may be null. The other three values fall back to an empty
        // string when the key is absent or null, so later equalsIgnoreCase calls on pageTag never
        // hit null.
        modelId = args.getString("ModelId");
        pageTag = args.getString("pageTag", "");
        selectedTag = args.getString("onSelectedTag", "");
        styleId = args.getString("styleId", "");
        HashMap<String, Object> params = new HashMap<>();
        params.put("refid", modelId);
        params.put("ptitle", "tupianye");
        Eventor.trackPage(params);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    public String getPageTag() {
        return pageTag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarImageDetailFragment", container);
        rootView = inflater.inflate(R.layout.carmodel_fragment_car_image_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        this.container = (FrameLayout) rootView.findViewById(R.id.carmodel_container);
        // The Loading widget is attached to the carmodel_container frame, so its start, empty and
        // error states appear over that area.
        loadingView = Loading.create(getContext(), this.container);
        loadingView.setLoadingListener(this);
        refreshLayout = (BPRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rlv_car_image);
        emptyFilterView = rootView.findViewById(R.id.car_filter_empty_view);
        emptyFilterView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        emptyFilterView.findViewById(R.id.empty_filter_view_reset).setOnClickListener(this);
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarImageDetailFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, because the refresh setup needs the views found in
        // onCreateView.
        initRefreshLayout();
    }

    /**
     * Wires the refresh and load-more callbacks, builds the list, and then sets refreshPending so
     * the first refresh shows the full-screen loading state. Only the tab that equals selectedTag
     * loads here. The other tabs keep pendingLoad true and load later, when onSelect names them.
     */
    private void initRefreshLayout() {
        refreshLayout.init();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(this);
        // The list is built before requestRefresh, so the adapter already holds the presenter's
        // items before any response is bound.
        initRecyclerView();
        refreshPending = true;
        if (pageTag.equalsIgnoreCase(selectedTag)) {
            requestRefresh();
            pendingLoad = false;
        }
    }

    private void initRecyclerView() {
        // Scroll movements no larger than the system touch slop are ignored, so small jitter does
        // not report a direction. Example: with a slop of 8px, a dy of -5 reports nothing, a dy of
        // -12 reports false, and a dy of 12 reports true.
        final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollCallback != null) {
                    if (dy < -touchSlop) {
                        scrollCallback.onScrollDirectionChanged(false);
                    } else if (dy > touchSlop) {
                        scrollCallback.onScrollDirectionChanged(true);
                    }
                }
            }
        });
        recyclerView.setLayoutManager(createLayoutManager());
        // The adapter is given the presenter's item list, the same list that getSpanSize and
        // onResume index into.
        getMultiTypeAdapter().setItems(((CarImageDetailPresenter) presenter).getItems());
        recyclerView.setAdapter(getMultiTypeAdapter());
        // Adds horizontal gaps to single-span cells, chosen by column: 20dp on the outer side of
        // the left column, 1dp on each side of the middle column, and 20dp on the outer side of
        // the right column. Full-width header rows get no gap. The span size and span index are
        // read from a layout manager built by createLayoutManager, whose lookup reads the same
        // presenter items.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            private int spanCount = 3;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutManager layoutManager = createLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager manager = (GridLayoutManager) layoutManager;
                    int position = parent.getChildLayoutPosition(view);
                    GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
                    int spanSize = lookup.getSpanSize(position);
                    // Example: a single-span item at span index 2 is in the right column, so only
                    // its right offset is set, to 20dp.
                    int spanPos = lookup.getSpanIndex(position, spanCount);
                    if (spanSize == 1) {
                        if (spanPos == 0) {
                            outRect.left = DensityUtils2.dp2px(20.0F);
                        } else if (spanPos == 1) {
                            outRect.left = DensityUtils2.dp2px(1.0F);
                            outRect.right = DensityUtils2.dp2px(1.0F);
                        } else if (spanPos == 2) {
                            outRect.right = DensityUtils2.dp2px(20.0F);
                        }
                    }
                }
            }
        };
        // The decoration is added only for the six grid tabs, the same tags that
        // createLayoutManager gives a GridLayoutManager.
        if ("IMAGE_OUTWARD".equalsIgnoreCase(pageTag)
                || "IMAGE_INNER_FRONT".equalsIgnoreCase(pageTag)
                || "IMAGE_INNER_BEHIND".equalsIgnoreCase(pageTag)
                || "IMAGE_GRAPHIC".equalsIgnoreCase(pageTag)
                || "IMAGE_CHE_ZHAN".equalsIgnoreCase(pageTag)
                || "IMAGE_WALL_PAGER".equalsIgnoreCase(pageTag)) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * The six image tabs get a three-column grid; every other tag gets a vertical linear list.
     */
    private RecyclerView.LayoutManager createLayoutManager() {
        RecyclerView.LayoutManager layoutManager;
        if ("IMAGE_OUTWARD".equalsIgnoreCase(pageTag)
                || "IMAGE_INNER_FRONT".equalsIgnoreCase(pageTag)
                || "IMAGE_INNER_BEHIND".equalsIgnoreCase(pageTag)
                || "IMAGE_GRAPHIC".equalsIgnoreCase(pageTag)
                || "IMAGE_CHE_ZHAN".equalsIgnoreCase(pageTag)
                || "IMAGE_WALL_PAGER".equalsIgnoreCase(pageTag)) {
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Group-header text rows and VR header rows fill all 3 spans, while every
                    // other item type takes one cell. The position must be inside the presenter's
                    // current item list, because it is read with get.
                    return !(((CarImageDetailPresenter) presenter).getItems().get(position) instanceof MultiTypeImageGroupHeaderTextBean) &&
                            !(((CarImageDetailPresenter) presenter).getItems().get(position) instanceof MultiTypeImageHeaderVrBean) ? 1 : 3;
                }
            });
            layoutManager = manager;
        } else {
            layoutManager = new LinearLayoutManager(getContext());
        }
        return layoutManager;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }

    /**
     * Only a plain refresh started while refreshPending is set shows the START loading state, and
     * the flag is cleared at that point. Filtered refreshes and load-more requests show nothing
     * here.
     */
    @Override
    public void onRequestStart(String tag) {
        switch (tag) {
            case TAG_REFRESH_DATA:
                if (refreshPending) {
                    refreshPending = false;
                    loadingView.setStatus(Loading.Status.START);
                }
                break;
        }
    }

    /**
     * Marks the loading widget as successful for every tag, then routes list responses by exact
     * tag. Both load-more tags share one handler. Album responses are matched by prefix instead,
     * because their tag may carry a page suffix.
     */
    @Override
    public void onRequestSuccess(String tag, Object result) {
        loadingView.setStatus(Loading.Status.SUCCESS);
        if (result instanceof CarRelatedImageResponseBean) {
            CarRelatedImageResponseBean responseBean = (CarRelatedImageResponseBean) result;
            switch (tag) {
                case TAG_REFRESH_DATA:
                    handleRefreshSuccess(responseBean);
                    break;
                case TAG_FILTER_REFRESH_DATA:
                    handleFilterRefreshSuccess(responseBean);
                    break;
                case TAG_LOAD_MORE_DATA:
                    handleLoadMoreSuccess(responseBean);
                    break;
                case TAG_FILTER_LOAD_MORE_DATA:
                    handleLoadMoreSuccess(responseBean);
                    break;

            }
        }
        if (tag.startsWith(TAG_GET_OTHER_IMG)) {
            if (result instanceof List) {
                ArrayList responseBean = (ArrayList) result;
                // Example: a tag that is the bare prefix parses to 0, and S_TAG_GET_OTHER_IMG20
                // parses to 20. Only values of 15 or more reach updateImageItems.
                int pageIndex = parsePageIndex(tag);
                if (pageIndex >= 15)
                    ((CarImageDetailPresenter) presenter).updateImageItems(pageIndex, responseBean);
            }
        }
    }

    /**
     * Removes every occurrence of the prefix and parses the rest as an int. A null or unparsable
     * tag gives 0, and the exception is printed rather than thrown.
     */
    private int parsePageIndex(String tag) {
        int pageIndex = 0;
        if (tag != null) {
            String pageIndexStr = tag.replace("S_TAG_GET_OTHER_IMG", "");
            try {
                pageIndex = Integer.parseInt(pageIndexStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pageIndex;
    }

    /**
     * Stops the footer spinner first in every case. A non-empty page goes to bindImageList with
     * its first flag false, where a refresh passes true, and moves pageIndex forward. An empty
     * page changes no state here, so further load-more calls ask for the same page.
     */
    private void handleLoadMoreSuccess(CarRelatedImageResponseBean responseBean) {
        refreshLayout.finishLoadmore();
        if (responseBean != null && responseBean.getList() != null && responseBean.getList().size() > 0) {
            ((CarImageDetailPresenter) presenter).bindImageList(responseBean, pageTag, false, getMultiTypeAdapter(), false);
            pageIndex++;
            refreshLayout.setEnableLoadmore(true);
        } else {
            ((CarImageDetailPresenter) presenter).getItems().size();
        }
    }

    /**
     * A non-empty filtered result hides the empty overlay, binds with both flags true, and moves
     * pageIndex forward. An empty result shows the overlay when the list is empty. If old items
     * remain, it shows the overlay only for the outward and two interior tabs, which are the tabs
     * that accept filters in onActivityResult.
     */
    private void handleFilterRefreshSuccess(CarRelatedImageResponseBean responseBean) {
        refreshLayout.finishRefresh();
        loadingView.setStatus(Loading.Status.SUCCESS);
        if (responseBean != null && responseBean.getList() != null && responseBean.getList().size() > 0) {
            hideEmptyView();
            ((CarImageDetailPresenter) presenter).bindImageList(responseBean, pageTag, true, getMultiTypeAdapter(), true);
            pageIndex++;
        } else {
            if (((CarImageDetailPresenter) presenter).getItems().size() > 0) {
                if ("IMAGE_OUTWARD".equalsIgnoreCase(pageTag)
                        || "IMAGE_INNER_FRONT".equalsIgnoreCase(pageTag)
                        || "IMAGE_INNER_BEHIND".equalsIgnoreCase(pageTag))
                    showEmptyView();
            } else {
                showEmptyView();
            }
        }
    }

    /**
     * An empty result while items are still listed only shows a toast and keeps the old content.
     * When there are no items at all, the loading widget switches to its EMPTY state with a
     * message.
     */
    private void handleRefreshSuccess(CarRelatedImageResponseBean responseBean) {
        refreshLayout.finishRefresh();
        loadingView.setStatus(Loading.Status.SUCCESS);
        if (responseBean != null && responseBean.getList() != null && responseBean.getList().size() > 0) {
            ((CarImageDetailPresenter) presenter).bindImageList(responseBean, pageTag, true, getMultiTypeAdapter(), false);
            pageIndex++;
        } else {
            if (((CarImageDetailPresenter) presenter).getItems().size() > 0) {
                ToastUtils.show("数据解析异常");
            } else {
                loadingView.setStatus(Loading.Status.EMPTY, "暂无图片", "");
            }
        }
    }

    /**
     * Refresh tags and any other tag, including the album request, close the refresh header; the
     * two load-more tags close the footer.
     */
    @Override
    public void onRequestFail(String tag, Throwable error) {
        switch (tag) {
            case TAG_REFRESH_DATA:
                handleRequestFailure(true);
                break;
            case TAG_FILTER_REFRESH_DATA:
                handleRequestFailure(true);
                break;
            case TAG_LOAD_MORE_DATA:
                handleRequestFailure(false);
                break;
            case TAG_FILTER_LOAD_MORE_DATA:
                handleRequestFailure(false);
                break;
            default:
                handleRequestFailure(true);
        }
    }

    /**
     * With no items, the full ERROR state is shown, and its retry comes back through reload.
     * Otherwise a toast appears and the current list stays visible.
     */
    private void handleRequestFailure(boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
        if (((CarImageDetailPresenter) presenter).getItems().isEmpty()) {
            loadingView.setStatus(Loading.Status.ERROR);
        } else {
            ToastUtils.show("网络异常");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestRefresh();
    }

    /**
     * Always starts again at page 1. Filtered mode builds the base params and lays filterParams
     * over them; unfiltered mode uses the styled params that carry styleId. The last argument to
     * loadCarRelatedImages is true only for the filtered refresh.
     */
    private void requestRefresh() {
        pageIndex = 1;
        if (filterApplied) {
            StringParams params = ((CarImageDetailPresenter) presenter).buildImageRequestParams(modelId, pageIndex, pageTag);
            params.getParams().putAll(filterParams);
            ((CarImageDetailPresenter) presenter).loadCarRelatedImages(TAG_FILTER_REFRESH_DATA, params, true);
        } else {
            ((CarImageDetailPresenter) presenter).loadCarRelatedImages(TAG_REFRESH_DATA, ((CarImageDetailPresenter) presenter).buildStyledImageRequestParams(modelId, pageIndex, styleId, pageTag), false);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        requestLoadMore();
    }

    /**
     * Uses the current pageIndex without changing it; only a non-empty success moves it forward.
     */
    private void requestLoadMore() {
        if (filterApplied) {
            StringParams params = ((CarImageDetailPresenter) presenter).buildImageRequestParams(modelId, pageIndex, pageTag);
            params.getParams().putAll(filterParams);
            ((CarImageDetailPresenter) presenter).loadCarRelatedImages(TAG_FILTER_LOAD_MORE_DATA, params, false);
        } else {
            ((CarImageDetailPresenter) presenter).loadCarRelatedImages(TAG_LOAD_MORE_DATA, ((CarImageDetailPresenter) presenter).buildStyledImageRequestParams(modelId, pageIndex, styleId, pageTag), false);
        }
    }

    /**
     * The reset button hides the overlay, tells the callback to select this tab again, turns off
     * filtered mode, and reloads with the loading state. filterParams keeps its values until
     * clearFilterParams runs.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.empty_filter_view_reset) {
            hideEmptyView();
            scrollCallback.onTagSelected(pageTag);
            filterApplied = false;
            reloadData();
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Sets refreshPending before refreshing, so the START loading state is shown again for this
     * request.
     */
    public void reloadData() {
        refreshPending = true;
        requestRefresh();
    }

    /**
     * Loads this tab the first time it is selected, then redraws every row whether or not a load
     * started.
     */
    @Override
    public void onSelect(String onSelectedTag) {
        refreshIfTagMatches(onSelectedTag);
        if (multiTypeAdapter != null) {
            multiTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only for this tab's tag, only while pendingLoad is set, and only after refreshLayout
     * has been found in onCreateView. An early return keeps pendingLoad set, so a later selection
     * tries again. Both branches refresh with refreshPending true: it is either already set or set
     * by reloadData. Clearing pendingLoad afterwards stops the tab from reloading each time it is
     * selected again.
     */
    private void refreshIfTagMatches(String selectedTag) {
        if (pageTag.equalsIgnoreCase(selectedTag) && pendingLoad) {
            if (refreshLayout == null) {
                return;
            }
            if (refreshPending) {
                requestRefresh();
            } else {
                reloadData();
            }
            pendingLoad = false;
        }
    }

    /**
     * Only the ERROR state triggers a reload, so a retry from the EMPTY state does nothing.
     */
    @Override
    public void reload(Loading.Status status) {
        if (status != Loading.Status.EMPTY && status == Loading.Status.ERROR) {
            reloadData();
        }
    }

    /**
     * 改变选择状态.
     */
    public void resetFilter() {
        // Clears both the mode flag and the stored values but sends no request; the next refresh
        // or load-more is unfiltered.
        filterApplied = false;
        clearFilterParams();
    }

    /**
     * Reset filter params.
     */
    public void clearFilterParams() {
        // Empties the map in place and leaves filterApplied unchanged.
        filterParams.clear();
    }

    /**
     * A non-null extra_data map becomes the new filter only on the outward and two interior tabs.
     * It replaces the old values, switches to filtered requests, and sets pendingLoad again so
     * that the next onSelect for this tab refreshes with the filter. No request is sent here,
     * other tabs ignore the result, and requestCode and resultCode are not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        Map<String, String> result = (Map<String, String>) data.getSerializableExtra("extra_data");
        if (result != null && ("IMAGE_OUTWARD".equalsIgnoreCase(pageTag)
                || "IMAGE_INNER_FRONT".equalsIgnoreCase(pageTag)
                || "IMAGE_INNER_BEHIND".equalsIgnoreCase(pageTag))) {
            pendingLoad = true;
            filterApplied = true;
            clearFilterParams();
            filterParams.putAll(result);
        }
    }

    /**
     * For the matching tab, reloads with the loading state and clears pendingLoad so that a later
     * onSelect does not load a second time.
     */
    public void onTagRefresh(String currentTag) {
        if (pageTag.equalsIgnoreCase(currentTag)) {
            pendingLoad = false;
            reloadData();
        }
    }

    public void showEmptyView() {
        emptyFilterView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        emptyFilterView.setVisibility(View.GONE);
    }

    /**
     * Builds the adapter once, with one item binder per bean type, and returns the same instance
     * on later calls. The first call, from initRecyclerView, needs a context. Group-header clicks
     * open the image popup, and the hidden-image binder reports clicks back through onImageClick.
     */
    public MultiTypeAdapter getMultiTypeAdapter() {
        if (multiTypeAdapter == null) {
            multiTypeAdapter = new MultiTypeAdapter();
            multiTypeAdapter.register(MultiTypeImageHeaderVrBean.class, new ImageHeaderVrAdapter(getContext()));
            ImageGroupHeaderAdapter imageGroupHeaderAdapter = new ImageGroupHeaderAdapter(getContext());
            imageGroupHeaderAdapter.setListener(view -> showImagePopup(view));
            multiTypeAdapter.register(MultiTypeImageGroupHeaderTextBean.class, imageGroupHeaderAdapter);
            multiTypeAdapter.register(MultiTypeImageGroupItemBean.class, new InnerImageAdapter(getContext()));
            multiTypeAdapter.register(MultiTypeImageWallPaperItemBean.class, new ImageWallPaperAdapter(getContext()));
            multiTypeAdapter.register(MultiTypeOfficialImageGroupItemBean.class, new ImageGroupAdapter(getContext()));
            multiTypeAdapter.register(MultiTypeImageGroupHideItemBean.class, new HideImageAdapter(getContext(), this));
        }
        return multiTypeAdapter;
    }

    /**
     * Records the expand event for this model, then asks the presenter for the rest of that
     * group's images under TAG_GET_OTHER_IMG. The answer arrives in the prefix branch of
     * onRequestSuccess.
     */
    @Override
    public void onImageClick(int groupId, String typeId, String isModelImg, String typeDesc) {
        EventTracker.track("zhankaigengduo", modelId, "car_model");
        ((CarImageDetailPresenter) presenter).loadAlbumImages(TAG_GET_OTHER_IMG, groupId, typeId, isModelImg, typeDesc);
    }

    /**
     * onScrollDirectionChanged receives true when dy goes past the touch slop in the positive
     * direction and false in the negative direction. onTagSelected receives this tab's tag when
     * the reset button is pressed.
     */
    public interface ScrollCallback {
        void onScrollDirectionChanged(boolean isUp);

        void onTagSelected(String pageTag);

        void onVisibilityChanged(boolean isShow);
    }

    /**
     * Redraws every row if the adapter has been built, and does nothing before that.
     */
    public void notifyAdapterChanged() {
        if (multiTypeAdapter != null) {
            multiTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes the activity's pk red view visible, but only when the host is CarImageVideoVrActivity
     * and that view exists.
     */
    private void showVrContainer() {
        if (getParentActivity() instanceof CarImageVideoVrActivity
                && ((CarImageVideoVrActivity) getParentActivity()).getPkRedView() != null) {
            ((CarImageVideoVrActivity) getParentActivity()).getPkRedView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the rows and records the clicked view's position in the window. It then animates
     * from that point to the activity's pk red view inside the activity's content view, and the
     * view is shown when the animation ends. With any other host there is no animation.
     */
    private void showImagePopup(View view) {
        if (multiTypeAdapter != null) {
            multiTypeAdapter.notifyDataSetChanged();
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (imagePopupHelper == null) {
            imagePopupHelper = new CompareAnimator();
            imagePopupHelper.setCallback(new CompareAnimator.Callback() {
                @Override
                public void onAnimationEnd() {
                    showVrContainer();
                }
            });
        }
        if (getParentActivity() instanceof CarImageVideoVrActivity
                && ((CarImageVideoVrActivity) getParentActivity()).getPkRedView() != null) {
            imagePopupHelper.startAnimation(location,
                    ((CarImageVideoVrActivity) getParentActivity()).getPkRedView(), getContext(),
                    ((CarImageVideoVrActivity) getParentActivity()).getContentView(), 1);
        }
    }

    /**
     * Rebinds only the group-header text rows, found by their position in the presenter's items.
     * Any exception here is printed and swallowed, so resume still finishes.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarImageDetailFragment");
        super.onResume();
        try {
            if (multiTypeAdapter != null) {
                Items items = ((CarImageDetailPresenter) presenter).getItems();
                for (int position = 0; position < items.size(); position++) {
                    if (items.get(position) instanceof MultiTypeImageGroupHeaderTextBean) {
                        multiTypeAdapter.notifyItemChanged(position);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.CarImageDetailFragment");
    }
    @Override
    public void onPause() {
        // Reports the pause and the current visibility to the tracing session before the base
        // pause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarImageDetailFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarImageDetailFragment");
    }
}
