/*
 * Runs a paged keyword search inside a fragment: it shows the results in a RecyclerView with
 * load-more, a sort popup and a city label that follows the app's current city. Every request goes
 * through doSearch. It stores the keyword, page, city and sort as the fragment's current state,
 * sends a SearchRequester request tagged SEARCH_USED_CAR and logs an analytics event.
 * onRequestSuccess then replaces or appends the adapter data and moves pageIndex to the next page.
 * Load-more, retry, sort selection and the city-change event all call doSearch again from that
 * stored state. The requester only exists after onViewCreated, so searches issued before then are
 * dropped.
 */
package com.ralvadex.taoche.view.fragment;

import presenter.RequestCallback;
import presenter.SearchRequester;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.adapter.OnCarClickListener;
import com.ralvadex.search.adapter.SearchSortAdapter;
import com.ralvadex.taoche.adapter.TaoCheSearchCarAdapter;
import com.ralvadex.search.bean.CityInfoBean;
import com.ralvadex.search.bean.DefSortDatra;
import com.ralvadex.taoche.bean.SearchResultModel;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.taoche.utils.AccountRouter;
import com.ralvadex.taoche.utils.TaoCheNavigator;
import com.ralvadex.taoche.utils.AppConfigStrings;
import com.ralvadex.taoche.widget.popupwindow.SortPopupWindow;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own callback for request results, clicks, loading retry, car clicks, popup
 * select and dismiss, and load-more, so every flow comes back to the shared fields below.
 */
@NBSInstrumented
public class TaoCheSearchCarFragment extends BPBaseFragment implements RequestCallback, View.OnClickListener, Loading.LoadingListener, OnCarClickListener, SortPopupWindow.DismissListener, SortPopupWindow.SelectListener, OnRefreshLoadmoreListener {
    public NBSTraceUnit _nbs_trace;

    /**
     * These values are also the popup item keys, via String.valueOf, and onSelect parses them back
     * into the sortType sent with the request.
     */
    private static final int SORT_COMPREHENSIVE = 0;
    private static final int SORT_PRICE_LOW = 1;
    private static final int SORT_MILEAGE_LOW = 2;
    private static final int SORT_AGE_YOUNG = 3;
    /**
     * Tag passed to the requester and matched in onRequestSuccess to pick out this request's
     * result.
     */
    private static final String SEARCH_USED_CAR_TAG = "SEARCH_USED_CAR";
    private static final String KEY_SELECT_CITY = "search_key_select_city";
    private Unbinder unbinder;
    @BindView(R.id.fl_content)
    ViewGroup flContent;
    @BindView(R.id.rl_empty_header)
    View rlEmptyHeader;
    @BindView(R.id.tv_city)
    TextView tvEmptyCity;
    @BindView(R.id.iv_filter)
    View ivEmptyFilter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    BPRefreshLayout refreshLayout;
    @BindView(R.id.shadow_view)
    View mShadowView;

    /**
     * Views from the separately inflated list header; they get the same text and click handling as
     * the bound empty-header views.
     */
    private TextView tvCity;
    private View headerView;
    private View ivFilter;
    private Loading loading;
    private SearchRequester requester;
    private TaoCheSearchCarAdapter adapter;
    private SortPopupWindow sortPopupWindow;
    private String searchKeyword;
    /**
     * Last requested sort, city and page; load-more and retry reuse them, so they must always
     * describe the most recent request.
     */
    private int sortType;
    /**
     * Before a response this is the page in flight; after a non-empty success it is the next page
     * to fetch.
     */
    private int pageIndex = 1;
    private String cityId;
    private boolean filterActive;
    private List<SearchSortAdapter.SortItem> sortItems = new ArrayList<>();
    /**
     * Only reported in analytics, not sent with the request.
     */
    private int keywordType;
    @IntentParam(value = "searchId")
    public String searchId;
    @IntentParam(value = "searchType")
    public String searchType;

    {
        // Runs before any constructor body, so the page title is set for every instance however it
        // is created.
        setPtitle("sousuoershouche");
    }

    /**
     * The bundle keys match the ones read back in onCreate and the IntentParam names.
     */
    public static BPBaseFragment newInstance(String searchId, String searchType) {
        TaoCheSearchCarFragment fragment = new TaoCheSearchCarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchId", searchId);
        bundle.putString("searchType", searchType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // With no arguments, searchId and searchType keep whatever values they already hold.
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchId = bundle.getString("searchId");
            searchType = bundle.getString("searchType");
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.taoche.view.fragment.TaoCheSearchCarFragment", container);
        View inflateView = inflateView(inflater, R.layout.taoche_fragment_used_car, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.taoche.view.fragment.TaoCheSearchCarFragment");
        return inflateView;
    }

    public View inflateView(LayoutInflater inflater, @LayoutRes int layoutId, @Nullable ViewGroup container, boolean attachToRoot) {
        View view = inflater.inflate(layoutId, container, attachToRoot);
        // Fills the @BindView fields; the unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // Order matters: loading and header need the bound views, and the requester comes last, so
        // doSearch ignores any call made before this point.
        initLoading();
        initSortItems();
        initHeader();
        initRefresh();
        requester = new SearchRequester(this);
    }

    private void initLoading() {
        // The loading overlay sits on flContent, and its retry action calls reload on this
        // fragment.
        loading = Loading.create(getParentActivity(), flContent);
        loading.setLoadingListener(this);
    }

    private void initSortItems() {
        // Each key is the string form of its constant, so Integer.parseInt in onSelect gets the
        // constant back.
        sortItems.add(new DefSortDatra(String.valueOf(SORT_COMPREHENSIVE), "综合"));
        sortItems.add(new DefSortDatra(String.valueOf(SORT_PRICE_LOW), "低价优先"));
        sortItems.add(new DefSortDatra(String.valueOf(SORT_MILEAGE_LOW), "里程最低"));
        sortItems.add(new DefSortDatra(String.valueOf(SORT_AGE_YOUNG), "车龄最短"));
    }

    private void initRefresh() {
        // Pull-to-refresh is turned off, which is why onRefresh is empty; only load-more drives
        // paging.
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(this);
    }

    private void initHeader() {

        headerView = DensityUtils2.inflate(getParentActivity(), R.layout.taoche_used_car_header, null);
        tvCity = (TextView) headerView.findViewById(R.id.tv_city);
        ivFilter = headerView.findViewById(R.id.iv_filter);

        tvCity.setOnClickListener(this);
        ivFilter.setOnClickListener(this);
        tvEmptyCity.setOnClickListener(this);
        ivEmptyFilter.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        adapter = new TaoCheSearchCarAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Any nonzero argument gives the 44dp top margin used while results are shown.
        setShadowTopMargin(8);
        setCityText(AppConfigStrings.getCityName());
        adapter.setOnCarClickListener(this);
    }

    /**
     * Keeps the list header and the empty header showing the same city.
     */
    private void setCityText(String city) {
        tvCity.setText(city);
        tvEmptyCity.setText(city);
    }

    /**
     * Returns at once when the keyword matches the current one, so a repeat call does nothing,
     * even with a new keywordType or searchId. It always starts at page 1.
     */
    public void search(String keyword, boolean isResearch, int keywordType, String searchId) {
        if (keyword.equals(searchKeyword)) return;

        this.keywordType = keywordType;
        this.searchId = searchId;

        // With isResearch true the search uses the global city and comprehensive sort. Otherwise
        // it keeps the stored values: with cityId "12" and sortType 2 it searches city 12 with
        // sort 2. The global city is used only if none is stored yet.
        doSearch(keyword, 1, isResearch || StringUtils.isEmpty(cityId) ? AppConfigStrings.getCityId() : cityId, isResearch || sortType == SORT_COMPREHENSIVE ? SORT_COMPREHENSIVE : sortType);
    }

    private void doSearch(String keyword, int pageIndex, String cityId, int sortType) {
        // On an early return no state is changed.
        if (requester == null || StringUtils.isEmpty(keyword)) return;
        // The first page always sends filter 0; later pages send 1 only if the adapter reports a
        // filter applied.
        filterActive = pageIndex == 1 || !adapter.hasFilterApplied() ? false : true;
        // State is stored before the request is sent, so the callbacks and load-more read the page
        // of the request now in flight.
        searchKeyword = keyword;
        this.pageIndex = pageIndex;
        this.cityId = cityId;
        this.sortType = sortType;
        requester.newRequest(SEARCH_USED_CAR_TAG, this)
                .keyword(keyword)
                .pageIndex(pageIndex)
                .category(6)
                .cityId(cityId)
                .searchId(searchId)  //传searchId
                .sortType(sortType)
                .filter(filterActive ? 1 : 0)
                .execute();
        // The request has already been sent, so any failure while building or sending the
        // analytics event is only printed.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("srh_type", "second");
            params.put("srh_keyword_type", keywordType);
            params.put("search_id", searchId);
            params.put("page_index", pageIndex);
            params.put("srh_keyword", keyword);
            Eventor.send(Eventor.Type.SR, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestStart(String tag) {
        // Only the first page shows the full-screen loading state; later pages rely on the
        // load-more footer.
        if (loading != null && pageIndex == 1) {
            loading.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object object) {
        // loading is cleared in onDestroy, so responses arriving after that are ignored.
        if (loading == null) return;
        switch (tag) {
            case SEARCH_USED_CAR_TAG:
                SearchResultModel result = (SearchResultModel) object;
                // A first page that is null or empty shows the empty state. A later page is always
                // accepted: page 3 with no items only stops load-more.
                if (result != null && (pageIndex != 1 || !CollectionUtils.isEmpty(result.list))) {
                    setShadowTopMargin(8);
                    if (!CollectionUtils.isEmpty(result.list)) {
                        // Page 1 replaces the list and later pages append to it.
                        if (pageIndex == 1) {
                            adapter.setData(result.list);
                        } else {
                            adapter.addData(result.list);
                        }
                        if (result.list.size() > 0) {
                            // After page 1 comes back with items, pageIndex becomes 2, which is
                            // the page onLoadmore asks for next.
                            pageIndex++;
                            refreshLayout.setLoadmoreFinished(false);
                        } else {
                            refreshLayout.setLoadmoreFinished(true);
                        }
                    } else {
                        // An empty later page marks load-more finished, so the footer stops asking
                        // for more.
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    finishLoading();
                } else {
                    showEmptyState();
                }
                break;
            default:
                break;
        }
    }

    private void finishLoading() {
        refreshLayout.finishLoadmore();
        loading.setStatus(Loading.Status.SUCCESS);
    }

    /**
     * Only messages whose what equals 1004 are handled. The labels are refreshed and page 1 is
     * searched again with the global city and the current sort. Without a stored keyword, doSearch
     * returns without doing anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncCityChanged(Message msg) {
        if (msg.what == 1004) {
            setCityText(AppConfigStrings.getCityName());
            doSearch(searchKeyword, 1, AppConfigStrings.getCityId(), sortType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing loading is what the request callbacks check to drop late results.
        loading = null;
        EventBus.getDefault().unregister(this);
    }

    private void showEmptyState() {
        setShadowTopMargin(0);
        if (loading != null) {
            loading.setStatus(Loading.Status.EMPTY, getString(R.string.taoche_used_car_empty_tips), null);
        }
    }

    /**
     * Despite the parameter's name, 0 sets a zero top margin and any other value sets a 44dp
     * margin. The empty state passes 0 and the result paths pass 8.
     */
    private void setShadowTopMargin(int isEmpty) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mShadowView.getLayoutParams();
        layoutParams.topMargin = isEmpty == 0 ? 0 : DensityUtils2.dp2px(44.0F);
        mShadowView.setLayoutParams(layoutParams);
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        // A failed first page shows the error state with a retry button. A failed later page only
        // closes the footer, and pageIndex stays unchanged, so the next load-more asks for the
        // same page again.
        if (loading != null && pageIndex == 1) {
            loading.setStatus(Loading.Status.ERROR, DensityUtils2.getString(R.string.taoche_net_error_tip), DensityUtils2.getString(R.string.taoche_error_btn_retry));
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // Retrying from the loading view restarts at page 1 with the stored keyword, city and
        // sort.
        doSearch(searchKeyword, 1, cityId, sortType);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // pageIndex already points at the next page here, because onRequestSuccess advanced it.
        doSearch(searchKeyword, pageIndex, cityId, sortType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == tvCity || v == tvEmptyCity) {
            // Opens the city chooser through AccountRouter.
            AccountRouter.chooseCity(getActivity(), new AccountRouter.CityCallback() {
                @Override
                public void onCityChosen(CityInfoBean cityInfoBean) {
                }
            });
        } else if (v == ivFilter || v == ivEmptyFilter) {
            // The popup is built once with the sort items and this fragment as listener, then
            // reused on later clicks.
            if (sortPopupWindow == null) {
                sortPopupWindow = new SortPopupWindow.Builder(getContext())
                        .setItems(sortItems)
                        .setSelectListener(this)
                        .build();
                sortPopupWindow.setDismissListener(this);
            }
            // The popup is anchored under the empty header while it is visible, otherwise under
            // the list header.
            if (rlEmptyHeader.getVisibility() == View.VISIBLE) {
                sortPopupWindow.showAsDropDown(rlEmptyHeader);
            } else {
                sortPopupWindow.showAsDropDown(headerView);
            }
            // The shadow fades in with the popup; onDismiss2 fades it out again.
            showShadow();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onSelect(String key) {
        // The popup key is the item's constant string, so "1" gives SORT_PRICE_LOW. The search
        // keeps the keyword and city and restarts at page 1.
        doSearch(searchKeyword, 1, cityId, Integer.parseInt(key));
    }

    @Override
    public void onClick(int position, TaoCheUsedCarListBean model) {
        // Logs the click with the position made 1-based, so the first row is reported as 1, then
        // opens the detail page with the car id and model.
        HashMap params = new HashMap<>();
        params.put("srh_type", searchType);
        params.put("search_id", searchId);
        params.put("srh_keyword", searchKeyword);
        new EventTracker.EventBuilder().type(Eventor.Type.SC).carId(model.uCarId + "")
                .page("ershouchejieguo")
                .params(params)
                .srhType("second")
                .position((position + 1) + "").build().send();
        TaoCheNavigator.openTradeDetail(getActivity(), TextUtil.orEmpty(model.uCarId), model);
    }

    private void showShadow() {
        // The view is made visible when the animation starts, so the 200 ms fade from 0 to 1 can
        // be seen.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mShadowView, "alpha", 0f, 1f).setDuration(200);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mShadowView.setVisibility(View.VISIBLE);
            }
        });
        objectAnimator.start();
    }

    private void hideShadow() {
        // The view is hidden only at the end, after alpha has reached 0, so the fade-out can be
        // seen.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mShadowView, "alpha", 1f, 0f).setDuration(200);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationStart(animation);
                mShadowView.setVisibility(View.GONE);
            }
        });
        objectAnimator.start();
    }

    @Override
    public void onDismiss2() {
        // The shadow is hidden only when the popup has been created.
        if (sortPopupWindow != null) {
            hideShadow();
        }
    }

    @Override
    public boolean canReceive() {
        return true;
    }

    @Override
    public void onPause() {
        // The lifecycle overrides below wrap the super calls in NBSFragmentSession begin and end
        // calls that take the class name.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.taoche.view.fragment.TaoCheSearchCarFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.taoche.view.fragment.TaoCheSearchCarFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.taoche.view.fragment.TaoCheSearchCarFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.taoche.view.fragment.TaoCheSearchCarFragment");
    }
}
