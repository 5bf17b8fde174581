/*
 * Shows car search results for a keyword in a paged list, with a header of sort, price, level and
 * fuel filters above it. A new search, a filter pick, a load-more and a retry all go through
 * requestSearch, which logs the attempt and calls fetchPage. fetchPage stores the keyword, page
 * and filters in fields and sends one request through the presenter. The result callbacks read
 * those same fields to decide whether to replace or append the list. A loading widget laid over
 * the bottom area shows the start, empty, error and success states.
 */
package com.ralvadex.search.fragment;

import presenter.CityHelper;
import presenter.SearchApi2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.search.R;
import com.ralvadex.search.adapter.SearchCarAdapter;
import com.ralvadex.search.bean.SearchCarBean;
import com.ralvadex.search.bean.SearchResultBean;
import com.ralvadex.search.common.BasePresenter;
import com.ralvadex.search.common.BaseSearchFragment;
import com.ralvadex.search.utils.ExposuredScrollListener;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.utils.StringUtils;
import com.ralvadex.search.view.SearchCarHeaderView;
import com.ralvadex.search.widget.NoLastDividerDecoration;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;


/**
 * The fragment is its own listener for loading-widget retries, car taps, header filter callbacks
 * and refresh/load-more, so each of them ends in the same request path.
 */
@NBSInstrumented
public class SearchCarFragment extends BaseSearchFragment implements Loading.LoadingListener, SearchCarAdapter.OnCarClickListener, SearchCarHeaderView.Callback, OnRefreshLoadmoreListener {

    private static final String PROPERTY_ALPHA = "alpha";
    private static final int ANIMATION_DURATION = 200;
    @BindView(R.id.search_container_smart)
    BPRefreshLayout searchContainerSmart;
    @BindView(R.id.ll_bottom)
    ViewGroup llBottom;
    @BindView(R.id.view_shadow)
    View mViewShadow;
    private String keyword = "";
    /**
     * Page last requested: 1 means the response replaces the list, and higher values mean it is
     * appended.
     */
    private int page = 1;
    private SearchCarAdapter carAdapter;
    private Loading loading;
    /**
     * Set on each search call and only passed on to tracking, never to the request itself.
     */
    private int filterType = -1;
    private String priceRange = "0-0";
    private int sortOrder = 1;
    private int priceType = 1;
    private int carLevel = 1;
    @BindView(R.id.search_type)
    RecyclerView searchType;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.header)
    SearchCarHeaderView mHeader;
    /**
     * Stays true from a new keyword until the first response or error. While it holds, a page-1
     * load hides the header and then fills it from the response.
     */
    private boolean showHeader = true;
    private ExposuredScrollListener exposureListener;
    /**
     * Holds the view binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;public NBSTraceUnit _nbs_trace;


    /**
     * fetchPage casts the presenter field to SearchApi2, so a presenter of any other type would
     * fail that cast.
     */
    @Override
    public BasePresenter createPresenter() {
        return newRequest();
    }

    @Override
    public Object getPresenter() {
        return newRequest();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.ralvadex.search.fragment.SearchCarFragment", container);
        View view = inflater.inflate(R.layout.search_car, container, false);
        // The annotated view fields stay null until this binding runs.
        unbinder = ButterKnife.bind(this,view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.ralvadex.search.fragment.SearchCarFragment");
        return view;
    }

    /**
     * With search true, filters are always reset and page 1 reloads. With false, that happens only
     * if the keyword differs from the stored one. For example, a second call with the same keyword
     * and false changes filterType and sends nothing.
     */
    public void search(String keyword, boolean search, int types) {
        filterType = types;
        if (search) {
            this.keyword = keyword;
            showHeader = true;
            resetFilters();
            requestSearch(1, true, carLevel, priceType, sortOrder, priceRange);
        } else {
            if (!this.keyword.equals(keyword)) {
                this.keyword = keyword;
                showHeader = true;
                resetFilters();
                requestSearch(1, true, carLevel, priceType, sortOrder, priceRange);
            }
        }
    }

    private void resetFilters() {
        priceRange = "0-0";
        sortOrder = 1;
        priceType = 1;
        carLevel = 1;
    }

    /**
     * Runs on every request attempt, including load-more and retries, with the page being asked
     * for.
     */
    public void trackClick(String keyword, int filterType, int page) {
        SearchEventTracker.trackSearchResult("car", keyword, filterType, page);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built over llBottom here; ensureLoading rebuilds it later if it is missing.
        loading = Loading.create(getParentActivity(), llBottom);
        loading.setEmptyView(createEmptyView());
        loading.setLoadingListener(this);
        initRecyclerView();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        searchContainerSmart.init();
        // Pull-to-refresh stays off, and load-more starts off until a page returns cars.
        searchContainerSmart.setEnableRefresh(false);
        searchContainerSmart.setEnableLoadmore(false);
        searchContainerSmart.setOnRefreshLoadmoreListener(this);
    }

    /**
     * With no presenter nothing happens, not even tracking. scrollTop jumps to the first row for
     * new searches and filter picks, but not for load-more or retry.
     */
    private void requestSearch(int page, boolean scrollTop, int carLevel, int priceType, int sortOrder, String priceRange) {
        if (presenter == null) {
            return;
        }
        // tracked with the page being requested
        trackClick(keyword, filterType, page);
        SearchCarFragment.this.fetchPage(keyword, page, carLevel, priceType, sortOrder, priceRange);
        if (scrollTop) {
            searchType.scrollToPosition(0);
        }
    }

    /**
     * Fields are written before execute so that later load-more and reload calls resend this
     * request's filters. For example, after onPriceSelected the new price stays in priceRange and
     * the next load-more sends it again.
     */
    private void fetchPage(String keyword, int page, int carLevel, int priceType, int sortOrder, String priceRange) {
        this.keyword = keyword;
        this.page = page;
        this.carLevel = carLevel;
        this.priceRange = priceRange;
        this.sortOrder = sortOrder;
        this.priceType = priceType;
        ((SearchApi2) presenter).prepareSearch("0004", this)
                .setKeyword(keyword)
                .setPageIndex(page)
                .setType(1)
                .setCityId(CityHelper.getCityId())
                .setLevel(carLevel)
                .setSearchSeed("car")
                .setOil(priceType)
                .setSort(sortOrder)
                .setPrice(priceRange)
                .execute();
    }

    /**
     * The empty message embeds the keyword passed through StringUtils.truncate with a limit of 5.
     */
    public void showEmptyState() {
        loading.setStatus(Loading.Status.EMPTY, "未找到\"" + StringUtils.truncate(keyword, 5) + "\"相关车型", null);
    }


    public void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getParentActivity(), LinearLayoutManager.VERTICAL, false);
        searchType.addItemDecoration(new NoLastDividerDecoration(getContext(), 0,
                1, DensityUtils2.getColor(R.color.search_c_E6E6E6), 1,
                DensityUtils2.dp2px(20.0F), DensityUtils2.dp2px(20.0F)));
        searchType.setLayoutManager(layoutManager);
        carAdapter = new SearchCarAdapter(getParentActivity());
        mHeader.setInterface(this);
        carAdapter.setOnCarClickListener(this);
        searchType.setAdapter(carAdapter);
    }

    /**
     * Returns false when there is no activity. Otherwise it creates the widget if it is null and
     * llBottom is bound, and reports whether one now exists.
     */
    private boolean ensureLoading() {
        Activity activity = getParentActivity();
        if (activity == null) {
            return false;
        }
        if (loading == null && llBottom != null) {
            loading = Loading.create(getParentActivity(), llBottom);
        }
        return loading != null;
    }

    public SearchApi2 newRequest() {
        return new SearchApi2();
    }

    @Override
    public void onRequestStart(String flag) {
        // Only the "0004" flag, the one fetchPage sends, shows the loading state.
        if ("0004".equals(flag)) {
            showLoadingState();
        }
    }

    /**
     * The response is cast to SearchResultBean before the null check, and a null refresh layout
     * means the views are unbound, so the response is dropped. Page 1 replaces the cars and, while
     * showHeader holds, fills the header from carFilter. Pages 2 and up append only when carData
     * is non-empty.
     */
    @Override
    public void onRequestSuccess(String flag, Object response) {
        SearchResultBean result = (SearchResultBean) response;
        if (searchContainerSmart == null) return;
        if (page > 1) {
            if (result.carData != null && result.carData.size() > 0) {
                carAdapter.addCars(result.carData);
            }
        } else if (page == 1) {
            if (showHeader) {
                mHeader.setData(result.carFilter);
            }
            carAdapter.setStatInfo("car",keyword,result.words);
            carAdapter.setCars(result.carData);
        }
        // Also ends the load-more spinner and clears showHeader.
        hideLoadingState();
        // Load-more turns on whenever a page brings items, and off when a page brings none. Only
        // an empty list overall shows the empty state.
        if (!CollectionUtils.isEmpty(result.carData)) {
            searchContainerSmart.setEnableLoadmore(true);
        }else {
            // For example, if page 3 returns nothing while 40 cars are listed, only load-more
            // turns off. If page 1 returns nothing and the adapter then counts zero cars, the
            // empty state appears.
            if(carAdapter.getCarCount() == 0) showEmptyState();
            searchContainerSmart.setEnableLoadmore(false);
        }
        startStatisticUiTime(ApiStatus.API_SUCCESS);
        // Created and attached once per view, on the first success. setPageInfo keeps its keyword
        // current after later searches.
        if (exposureListener == null) {
            exposureListener = new ExposuredScrollListener(carAdapter, layoutManager, keyword, "car");
            attachExposureListener(searchType, exposureListener);
        }
        exposureListener.setPageInfo(keyword, "car");

    }

    /**
     * Only a failed page 1 replaces the list with the error screen. A failed later page ends
     * the load-more spinner and steps page back, so the same page is asked for again.
     */
    @Override
    public void onRequestFail(String flag, Throwable error) {
        if (searchContainerSmart == null) return;
        // For example, if load-more moved page from 2 to 3 and the request fails, page goes back
        // to 2 and the next load-more asks for 3 again. The flag is not checked here, unlike in
        // onRequestStart.
        if (page == 1 ) showError(error);
        else page--;
        searchContainerSmart.finishLoadmore();
        startStatisticUiTime(ApiStatus.API_ERROR);
    }

    /**
     * Only page 1 shows the full loading state, while load-more relies on the refresh layout's own
     * spinner. The header hides only while showHeader holds, so filter changes keep it on screen.
     */
    private void showLoadingState() {
        if (ensureLoading() && page == 1) {
            if (showHeader) {
                mHeader.setVisibility(View.GONE);
            }
            loading.setStatus(Loading.Status.START);
        }
    }

    /**
     * Once showHeader is cleared, later page-1 loads keep the header and its current data until
     * search sets it again. finishLoadmore runs even when the loading widget cannot be made.
     */
    private void hideLoadingState() {
        showHeader = false;
        if (ensureLoading()) {
            mHeader.setVisibility(View.VISIBLE);
            loading.setStatus(Loading.Status.SUCCESS);
        }
        searchContainerSmart.finishLoadmore();
    }

    /**
     * An error also ends the new-keyword phase and brings the header back.
     */
    private void showError(Throwable error) {
        showHeader = false;
        if (ensureLoading()) {
            mHeader.setVisibility(View.VISIBLE);
            showLoadError(loading, error);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Popups are dismissed while mHeader is still bound, before the unbind.
        mHeader.dismissPopups();
        unbinder.unbind();
        // Cleared so that the next success on a recreated view attaches a fresh listener to the
        // new list.
        exposureListener = null;
    }

    @Override
    public void onCarSelected(SearchCarBean car) {
        // Opens the series page with the serial id as a string and the serial name, only while the
        // activity is available.
        if (isActivityAvailable()) {
            SearchRouter.openSummarize(getParentActivity(), String.valueOf(car.getSerialId()),car.serialName);
        }
    }

    /**
     * Left empty; initRefreshLayout disables refresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Raised before the request so that fetchPage stores the new value; onRequestFail undoes
        // it.
        page++;
        requestSearch(page, false, carLevel, priceType, sortOrder, priceRange);
    }

    @Override
    public void reload(Loading.Status status) {
        // A retry always restarts at page 1 with the stored filters, without scrolling.
        requestSearch(1, false, carLevel, priceType, sortOrder, priceRange);
    }

    @Override
    public void onPopupReady(PopupWindow popupWindow) {
        // Drops the popup below the header and fades in the shadow behind it.
        if (isActivityAvailable()) {
            popupWindow.showAsDropDown(mHeader);
            showShadow();
        }
    }

    @Override
    public void onPopupsDismissed() {
        hideShadow();
    }

    @Override
    public void onSortSelected(String sort) {
        // Each filter pick restarts at page 1, replacing one value and taking the rest from the
        // fields. The string must parse as an integer or Integer.valueOf throws
        // NumberFormatException.
        requestSearch(1, true, carLevel, priceType, Integer.valueOf(sort), priceRange);
    }

    @Override
    public void onPriceSelected(String price) {
        // The price is passed as the raw string, so nothing is parsed here.
        requestSearch(1, true, carLevel, priceType, sortOrder, price);
    }

    @Override
    public void onLevelSelected(String level) {
        // Replaces carLevel; the same parsing rule as for sort applies.
        requestSearch(1, true, Integer.valueOf(level), priceType, sortOrder, priceRange);

    }

    @Override
    public void onFuelSelected(String energyType) {
        // Replaces priceType, which fetchPage sends through setOil.
        requestSearch(1, true, carLevel, Integer.valueOf(energyType), sortOrder, priceRange);
    }

    private void showShadow() {
        // Fades from 0 to 1 over 200 ms, and the view becomes visible as the animation starts so
        // the fade can be seen.
        ObjectAnimator shadowAnimator = ObjectAnimator.ofFloat(mViewShadow, PROPERTY_ALPHA, 0, 1).setDuration(ANIMATION_DURATION);
        shadowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mViewShadow.setVisibility(View.VISIBLE);
            }
        });
        shadowAnimator.start();
    }

    private void hideShadow() {
        // Fades from 1 to 0 and sets GONE only when the animation ends, so the view stays on
        // screen while it fades.
        ObjectAnimator shadowAnimator = ObjectAnimator.ofFloat(mViewShadow, PROPERTY_ALPHA, 1, 0).setDuration(ANIMATION_DURATION);
        shadowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationStart(animation);
                mViewShadow.setVisibility(View.GONE);
            }
        });
        shadowAnimator.start();
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	// Tracing starts before super.onCreate and ends after it, so the whole creation is
    	// covered.
    	NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause(){
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume(){
        // The resume hooks wrap super.onResume the same way the start hooks wrap super.onStart.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.ralvadex.search.fragment.SearchCarFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.search.fragment.SearchCarFragment");
    }

    @Override
    public void onStart(){
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.ralvadex.search.fragment.SearchCarFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.ralvadex.search.fragment.SearchCarFragment");
    }
}
