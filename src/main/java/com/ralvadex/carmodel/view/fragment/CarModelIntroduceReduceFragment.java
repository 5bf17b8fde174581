/*
 * Shows a paged list of price-reduction entries for one car series, loaded through
 * CarModelIntroduceReducePresenter and drawn in a RecyclerView with a load-more footer. onRefresh
 * inflates the two view stubs, looks up the list, refresh layout and empty views, reads serialId
 * and serialName from the arguments, then builds the adapter and starts the first request. Answers
 * arrive in onRequestSuccess and onRequestFail, keyed by REDUCE_PRICE for a fresh first page and
 * REDUCE_PRICE_MORE for an appended page. handleResponse unwraps the cached HTTP result, and
 * renderList updates the shared reducePriceList, the page counter, the loading status and the host
 * activity's tab. Picking a specific car in the selector sets carId and reloads from page one.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CarModelIntroduceReducePresenter;
import presenter.CollectionUtils;
import presenter.GsonProvider2;
import presenter.StringUtils2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.SummarizeReduceAdapter;
import com.ralvadex.carmodel.bean.ReducePriceListBean;
import com.ralvadex.carmodel.bean.database.ThreeLevelCarBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.HuadanTextLoader;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.carmodel.view.activity.CarPromotionDetailActivity;
import com.ralvadex.carmodel.view.activity.CarSelectorDetailActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.drarono.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 降价促销
 */
@NBSInstrumented
public class CarModelIntroduceReduceFragment extends CarModelIntroduceBaseFragment
        implements Loading.LoadingListener, OnLoadmoreListener {

    private static final String fragmentTag="CarModelIntroduceReduce";
    /**
     * Both stubs are inflated in onRefresh, and their content is found through mFlContent after
     * that.
     */
    @BindView(R.id.viewstub_reduce_price)
    ViewStub mViewstubReducePrice;
    @BindView(R.id.carmodel_reduce_stub_scroll_empty)
    ViewStub mViewStubLoading;
    @BindView(R.id.carmodel_reduce_nsv_content)
    FrameLayout mFlContent;

    /**
     * These four stay null until onRefresh looks them up, so setupRecyclerView and refreshData
     * must not run before it.
     */
    RecyclerView recyclerView;
    NestedScrollView scrollEmpty;
    BPRefreshLayout refreshLayout;
    FrameLayout emptyContainer;
    // adapter
    private SummarizeReduceAdapter adapter;
    // load view
    private Loading loading;
    // page size
    private static final int pageSize=15;

    /**
     * Both come from the arguments set by newInstance. serialId goes into every request and into
     * every exposure, click and phone event.
     */
    private String serialId;
    private String serialName;
    /**
     * Extra key under which the car selector returns the chosen car as JSON. selCar passes it to
     * the selector and onActivityResult reads it back.
     */
    private final String selectedCarKey="SELECTED_CAR_REDUCE";
    /**
     * Request tags: a REDUCE_PRICE answer replaces the list and a REDUCE_PRICE_MORE answer appends
     * to it. They are compile-time constants, which lets onRequestSuccess and onRequestFail use
     * them as switch cases.
     */
    private final String reducePriceKey="REDUCE_PRICE";
    private final String reducePriceMoreKey="REDUCE_PRICE_MORE";

    /**
     * Both presenter accessors delegate to isUserVisible, so each call builds a new presenter
     * bound to this fragment. The rest of the class works through the mPresenter field instead.
     */
    @Override
    public BasePresenter createPresenter() {
        return isUserVisible();
    }

    @Override
    public Object getPresenter() {
        return isUserVisible();
    }

    /**
     * carChanged becomes true after a specific car is picked and false again on tab 1004. While it
     * is true, an empty result does not tell the activity to switch the reduce-price tab off. An
     * empty or null carId means no car filter.
     */
    boolean carChanged = false;
    private String carId;

    /**
     * Stores serialId and serialName in the arguments Bundle, which readArguments reads once
     * onRefresh runs.
     */
    public static CarModelIntroduceReduceFragment newInstance(String serialId, String serialName) {
        CarModelIntroduceReduceFragment fragment = new CarModelIntroduceReduceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialId", serialId);
        bundle.putString("serialName", serialName);
        fragment.setArguments(bundle);
        return fragment;
    }

    public NBSTraceUnit traceUnit;
    /**
     * Lets the base class inflate the layout, then binds the annotated views and the selCar click,
     * and keeps the unbinder for onDestroyView. If the base returns null, nothing is bound and the
     * bound fields stay null.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelIntroduceReduceFragment",container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view!=null)
            unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelIntroduceReduceFragment");
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_summarize_reduce;
    }

    /**
     * Builds and returns a new CarModelIntroduceReducePresenter for this fragment on every call.
     * It reads no visibility state.
     */
    public  CarModelIntroduceReducePresenter isUserVisible(){
        return  new CarModelIntroduceReducePresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private Unbinder unbinder;

    /**
     * 获取传入参数
     */
    private void readArguments() {
        // Without arguments, serialId and serialName stay null. safeString is applied to serialId
        // before it is handed to the call router.
        if (getArguments() != null) {
            serialId = getArguments().getString("serialId");
            serialName = getArguments().getString("serialName");
        }
    }

    /**
     * 初始化资源
     */
    @Override
    public void onRefresh() {
        // The getParent checks let a repeated call skip inflation, because an inflated stub is no
        // longer attached to a parent. Each call still looks the views up again, builds a new
        // adapter and listeners, and restarts from page one.
        if (mViewStubLoading.getParent() != null) {
            mViewStubLoading.inflate();
        }
        if(mViewstubReducePrice.getParent() != null) {
            mViewstubReducePrice.inflate();
        }
        // These lookups have to follow the inflation above, or the ids are not present yet.
        recyclerView = (RecyclerView) mFlContent.findViewById(R.id.carmodel_reduce_rlv_reduce_price);
        refreshLayout = (BPRefreshLayout) mFlContent.findViewById(R.id.carmodel_reduce_price_refresh);
        emptyContainer = (FrameLayout) mFlContent.findViewById(R.id.carmodel_reduce_fl_empty_container);
        scrollEmpty = (NestedScrollView) mFlContent.findViewById(R.id.carmodel_reduce_scroll_empty);
        // Arguments are read before setupRecyclerView and refreshData because both use serialId.
        readArguments();
        setupRecyclerView();
        refreshData();
    }

    /**
     * Shared backing list: it is handed to the adapter, filled by renderList, and read by
     * reportVisibleItems and getLastNewsId.
     */
    private List<ReducePriceListBean.ReducePriceBean> reducePriceList = new ArrayList<>();

    // reports an exposure event for each item currently shown in the list
    private void reportVisibleItems() {
        try {
            // The method returns early when the layout manager reports no visible row (-1) or a
            // reversed range. The size check skips positions past the list. Positions are sent
            // 1-based, so index 0 is reported as "1". Any exception is swallowed, such as a null
            // list before setup.
            int firstP = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int lastP = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (lastP - firstP < 0 || firstP < 0) {
                return;
            }
            for (int i = firstP; i <= lastP; i++) {
                if (i<reducePriceList.size()){
                    ReducePriceListBean.ReducePriceBean reducePriceBean=reducePriceList.get(i);
                    if(reducePriceBean!=null) {
                        EventTracker.trackExposure(reducePriceBean.getNewsId(), "promote_news", "jingxiaoshang", "" + (i + 1), serialId, "car_model");
                    }
                }
            }
        }catch (Exception ignored){
        }
    }

    /**
     * recycler view
     */
    private void setupRecyclerView() {
        // The adapter receives reducePriceList itself, so a change to that list shows after
        // notifyDataSetChanged.
        recyclerView.setLayoutManager(new LinearLayoutManager(getParentActivity()));

        adapter = new SummarizeReduceAdapter(getParentActivity(), reducePriceList);
        ((CarModelIntroduceReducePresenter) mPresenter).addSubscription(HuadanTextLoader.getInstance().loadHuadanText(s -> adapter.setHotline(s)));
        // Exposure events are sent each time scrolling comes to rest, for the rows visible at that
        // moment.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    reportVisibleItems();
                }
            }
        });
        adapter.setListener(new SummarizeReduceAdapter.OnReducePriceListener() {
            @Override
            public void onClick(ReducePriceListBean.ReducePriceBean reducePriceBean, int i) {
                // A null item does nothing. An item with an empty news id opens no detail page but
                // is still sent as a click event with its 1-based position.
                if (reducePriceBean == null) {
                    return;
                }
                String newsId = reducePriceBean.getNewsId();
                if (!StringUtils.isEmpty(newsId)) {
                    Intent intent = CarPromotionDetailActivity.createIntent(getParentActivity(), newsId, serialId);
                    getParentActivity().startActivity(intent);
                }

                new EventTracker.EventBuilder()
                        .setType(Eventor.Type.CLICK)
                        .setPageName("chexing")
                        .setPosition("" + (i + 1))
                        .setCategory("car_model")
                        .setContentType("promote_news")
                        .setSerialId(serialId)
                        .setContentId(reducePriceBean.getNewsId())
                        .build().send();
            }

            @Override
            public void onPhoneClick(String id, String articleCarId) {
                // Records the phone click, then asks the router to place the call. It passes the
                // series id, the item's car id and id as empty-safe strings, along with the page
                // source and title from Eventor.
                EventTracker.trackClickEvent("400dianhua", "" + serialId, "car_model", "jiangjia");
                Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/clues.core")
                        .setMethodValue("callPhone")
                        .addMethodParams("key_activity", getParentActivity())
                        .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                        .addMethodParams("key_carId", StringUtils2.safeString(articleCarId))
                        .addMethodParams("key_type", 1)
                        .addMethodParams("key_id", StringUtils2.safeString(id))
                        .addMethodParams("key_salerId", "")
                        .addMethodParams("key_phone", StringUtils2.safeString(""))
                        .addMethodParams("key_pfrom", StringUtils2.safeString(Eventor.getPageFrom()))
                        .addMethodParams("key_crgn", StringUtils2.safeString("jiangjia"))
                        .addMethodParams("key_ptitle", StringUtils2.safeString(Eventor.getPageTitle()))
                        .execute();
            }
        });
        recyclerView.setAdapter(adapter);

        // Loading draws its states inside emptyContainer and calls reload through this listener.
        // Pull-to-refresh is off and only load-more is on, handled by onLoadmore.
        loading = Loading.create(getParentActivity(), emptyContainer);
        loading.setLoadingListener(this);
        refreshLayout.init();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(this);
    }

    /**
     * 加载数据
     */
    private int page = 1;

    /**
     * Resets page to 1, empties the list, shows the empty area with the loading status and
     * re-enables load-more. It then asks for the first page with the REDUCE_PRICE tag, the current
     * city and carId. The true flag and the empty last news id mark a fresh load, whose answer
     * replaces the list in renderList.
     */
    private void refreshData() {
        page = 1;
        reducePriceList.clear();
        adapter.notifyDataSetChanged();
        scrollEmpty.setVisibility(View.VISIBLE);
        loading.setStatus(Loading.Status.START);
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        ((CarModelIntroduceReducePresenter) mPresenter).requestReducePrice(reducePriceKey, ServerConfig.getCityId(), serialId, carId, page, pageSize, true,"");
    }

    /**
     * A retry from the loading view always restarts from page one, whatever status is passed in.
     */
    @Override
    public void reload(Loading.Status status) {
        refreshData();
    }

    /**
     * Requests the current page, which renderList has already advanced, together with the last
     * shown news id. The false flag marks an append, answered under the REDUCE_PRICE_MORE tag.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ((CarModelIntroduceReducePresenter) mPresenter).requestReducePrice(reducePriceMoreKey, ServerConfig.getCityId(), serialId, carId, page, pageSize, false,getLastNewsId());
    }

    /**
     * Returns "" for an empty list, otherwise the last item's news id.
     */
    private String getLastNewsId() {
        if(CollectionUtils.isEmpty(reducePriceList))return "";
        return reducePriceList.get(reducePriceList.size()-1).getNewsId();
    }

    /**
     * Only tab 1004 triggers a reload. It drops the chosen car filter and clears carChanged before
     * fetching the first page again.
     */
    @Override
    public void onTabSelected2(int tab) {
        if (tab == 1004) {
            carChanged = false;
            carId = "";
            refreshData();
        }
    }
    /**
     * Set when the first page fails or has no items, and cleared on any success. setSerialId uses
     * it to switch the tab off again when this fragment's key comes back.
     */
    private boolean hasError = false;
    @Override
    public void onRequestSuccess(String tag, Object result) {
        // The spinner is cleared and hasError reset on every success, before the tag picks between
        // replacing and appending.
        loading.setStatus(Loading.Status.SUCCESS);
        hasError = false;
        switch (tag) {
            case reducePriceKey:
                handleResponse(result, true);
                break;
            case reducePriceMoreKey:
                handleResponse(result, false);
                break;
        }
    }

    @Override
    public void onRequestStart(String tag) {
        // don't use it
    }

    @Override
    public void onRequestFail(String tag, Throwable t) {
        // A failed first page shows the failure view only while the presenter is not expanded.
        // handleResponse sets expanded after showing a disk-cached page, so the cached rows stay
        // visible. A failed load-more just closes the footer.
        loading.setStatus(Loading.Status.SUCCESS);
        switch (tag) {
            case reducePriceKey:
                hasError = true;
                if (!((CarModelIntroduceReducePresenter) mPresenter).isExpanded()) {
                    scrollEmpty.setVisibility(View.VISIBLE);
                    loading.setStatus(Loading.Status.FAILURE);
                }
                break;
            case reducePriceMoreKey:
                refreshLayout.finishLoadmore();
                break;
        }
    }

    /**
     * process the response
     */
    private void handleResponse(Object result, boolean isRefresh) {
        // result is cast to CacheResult without a check. getFrom tells whether the data came from
        // disk or from the network, and a payload that is not an HttpResult shows the failure
        // view.
        CacheResult httpResult = (CacheResult) result;
        ResultFrom from = httpResult.getFrom();
        Object reducePriceResult = httpResult.getData();
        if(reducePriceResult instanceof HttpResult){
            HttpResult response = (HttpResult) reducePriceResult;
            // Only status 1 is processed; any other status only stops the load-more footer and
            // otherwise leaves the view as onRequestSuccess set it.
            if (HttpResult.SUCC_STATE == response.status) {
                // A null data object is handled like a failed first page, with the same expanded
                // check. A failed cast or any other exception in this block shows the failure view
                // instead.
                try {
                    ReducePriceListBean reducePriceBean = (ReducePriceListBean) response.data;
                    if (reducePriceBean == null) {
                        hasError = true;
                        if (!((CarModelIntroduceReducePresenter) mPresenter).isExpanded()) {
                            scrollEmpty.setVisibility(View.VISIBLE);
                            loading.setStatus(Loading.Status.FAILURE);
                        }
                        return;
                    }
                    List<ReducePriceListBean.ReducePriceBean> reducePriceList = reducePriceBean.getList();
                    // A disk answer marks the presenter as expanded before rendering, so a later
                    // network failure keeps the cached list on screen. A source other than Disk or
                    // Remote renders nothing.
                    switch (from) {
                        case Disk:
                            ((CarModelIntroduceReducePresenter) mPresenter).setExpanded(true);
                            renderList(reducePriceList, isRefresh);
                            break;
                        case Remote:
                            renderList(reducePriceList, isRefresh);
                            break;
                    }
                } catch (Exception e) {
                    loading.setStatus(Loading.Status.FAILURE);
                }
            } else if (!isRefresh) {
                refreshLayout.finishLoadmore();
            }
        }else {
            loading.setStatus(Loading.Status.FAILURE);
        }
    }

    /**
     * 展示促销数据
     *
     * @param list
     * @param isRefresh
     */
    private void renderList(List<ReducePriceListBean.ReducePriceBean> list, boolean isRefresh) {
        ((CarModelIntroduceActivity) getActivity()).onTabChanged("CarModel_ReducePrice", true, R.drawable.carmodel_icon_reduec_car);
        // The tab is switched on before any check, so every answer that reaches here enables it
        // first. A null list then either closes the load-more footer, or on refresh shows the
        // empty state, sets hasError and switches the tab off unless a car was chosen.
        if (list == null) {
            if (!isRefresh) {
                refreshLayout.finishLoadmore();
            } else {
                scrollEmpty.setVisibility(View.VISIBLE);
                loading.setStatus(Loading.Status.EMPTY, "暂无降价信息", "");
                hasError = true;
                if (getActivity() instanceof CarModelIntroduceActivity && !carChanged) {
                    ((CarModelIntroduceActivity) getActivity()).onTabChanged("CarModel_ReducePrice", false, R.drawable.carmodel_icon_reduec_car);
                }
            }
            return;
        }

        // An empty first page also clears the list and disables load-more, so the footer stops
        // asking for more.
        if (isRefresh && (list == null || list.isEmpty())) {
            hasError = true;
            reducePriceList.clear();
            adapter.notifyDataSetChanged();
            refreshLayout.setEnableLoadmore(false);
            scrollEmpty.setVisibility(View.VISIBLE);
            loading.setStatus(Loading.Status.EMPTY, "暂无降价信息", "");
            if (getActivity() instanceof CarModelIntroduceActivity && !carChanged) {
                ((CarModelIntroduceActivity) getActivity()).onTabChanged("CarModel_ReducePrice", false, R.drawable.carmodel_icon_reduec_car);
            }
            return;
        }

        // On refresh the empty area is hidden and page is set to 1 just before the increment
        // below.
        if (isRefresh) {
            loading.setStatus(Loading.Status.SUCCESS);
            scrollEmpty.setVisibility(View.GONE);
            page = 1;
        }
        // An empty appended page marks the end of the data. A non-empty page only closes the
        // footer, so load-more stays available even when it held fewer than pageSize items.
        if(CollectionUtils.isEmpty(list)){
            refreshLayout.finishLoadmoreWithNoMoreData();
        }else {
            refreshLayout.finishLoadmore();
        }
        // page advances after every rendered response, counting again from 1 on refresh, so the
        // next load-more asks for the following page. For example, after the first page page is 2.
        page++;
        // A refresh replaces the list and a load-more appends to it. The adapter is then given the
        // same list and redrawn.
        if (isRefresh) {
            this.reducePriceList.clear();
        }
        reducePriceList.addAll(list);
        adapter.setReduceList(reducePriceList);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        // Unbinding clears the bound stubs, the content frame and the selCar listener. unbinder
        // stays null when onCreateView got no view.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 选择车款
     */
    @OnClick(R.id.carmodel_reduce_iv_selcar)
    public void selCar() {
        // Opens the car selector with request code 100 and the selectedCarKey extra key.
        // onActivityResult acts only on that code with RESULT_OK.
        EventTracker.trackEvent("chekuanfuqiu", serialId);
                startActivityForResult(CarSelectorDetailActivity.createIntent(
                        getParentActivity(), serialId, serialName, null, "", selectedCarKey, 1, 1), 100);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (data == null) return;
            // The selection comes back as JSON under selectedCarKey and is parsed with the shared
            // Gson. A non-empty car id refetches page one and then sets carChanged, so a later
            // empty result no longer switches the tab off.
            String selectedCar = data.getStringExtra(selectedCarKey);
            ThreeLevelCarBean threeLevelCarBean = GsonProvider2.getGson().fromJson(selectedCar, ThreeLevelCarBean.class);
            if (threeLevelCarBean!=null){
                carId = threeLevelCarBean.getCarId() + "";
                if (!StringUtils.isEmpty(carId)) {
                    refreshData();
                    carChanged = true;
                }
            }
        }
    }

    /**
     * Reports exposure for the visible rows only while the fragment is shown and its user-visible
     * hint is set. Exceptions are ignored.
     */
    public void getPendingIndexes() {
        try {
            if(!isHidden() && getUserVisibleHint()){
                reportVisibleItems();
            }
        }catch (Exception e){}
    }

    @Override
    public void setSerialId(String serialId) {
        // Acts only when the value equals "CarModel_ReducePrice", the same key getSerialId
        // returns. After an earlier error it switches the tab off again unless a car was chosen,
        // then reports the visible rows under the same visibility checks as getPendingIndexes.
        super.setSerialId(serialId);
        if("CarModel_ReducePrice".equals(serialId)){
            if (hasError) {
                if (getActivity() instanceof CarModelIntroduceActivity && !carChanged) {
                    ((CarModelIntroduceActivity) getActivity()).onTabChanged("CarModel_ReducePrice", false, R.drawable.carmodel_icon_reduec_car);
                }
            }

            try {
                if(!isHidden() && getUserVisibleHint()){
                    reportVisibleItems();
                }
            }catch (Exception e){}
        }
    }

    @Override
    public String getSerialId() {
        // Always returns the tab key, not the series id held in the serialId field.
        return "CarModel_ReducePrice";
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This lifecycle override and the three after it wrap the super call in trace-session
        // begin and end hooks, and add no other behaviour.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelIntroduceReduceFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.CarModelIntroduceReduceFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelIntroduceReduceFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelIntroduceReduceFragment");
    }
}
