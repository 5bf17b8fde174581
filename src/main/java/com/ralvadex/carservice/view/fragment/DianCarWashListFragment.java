/*
 * Lists car wash stores for a city, sorted by distance or by order count, with pull to refresh and
 * paged loading. onViewCreated wires the views, the Loading overlay and the listeners; after a
 * login check, initCityData takes the city from the arguments, from the cache or from a location
 * fix. Every reload goes through loadFirstPage, which resets pageIndex and counts an outstanding
 * page-1 request. For tag "0017", onRequestSuccess and onRequestFail decrement that count and
 * decide whether a response replaces the list or appends to it. Sort tabs, city picking, retry,
 * refresh and returning activities all end in loadFirstPage.
 */
package com.ralvadex.carservice.view.fragment;

import presenter.BasePresenter4;
import presenter.BuriedPointTracker;
import presenter.CarWashPresenter;
import presenter.GsonProvider;
import presenter.LocationHelper;
import presenter.LoginRouter;
import presenter.PermissionGroups;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.R2;
import com.ralvadex.carservice.adapter.DianCarWashListAdapter;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.drarono.autoeasy.module.usecar.model.DianStoreListModel;
import com.ralvadex.carservice.contract.view.CarServiceBaseFragment;
import com.ralvadex.carservice.view.activity.DianCarWashMapActivity;
import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.navigation.BPShadowTabIndictor;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店列表
 */
@NBSInstrumented
public class DianCarWashListFragment extends CarServiceBaseFragment implements LocationHelper.LocationCallback,
        OnRefreshListener, OnRefreshLoadmoreListener {

    /**
     * Passed straight to loadStoreList as the sort argument; tab 0 maps to SORT_BY_DISTANCE and
     * any other tab to SORT_BY_ORDERS.
     */
    private static final int SORT_BY_DISTANCE = 1;
    private static final int SORT_BY_ORDERS = 2;


    /**
     * Extra key under which the city picker's result carries the chosen city as JSON; it is read
     * in onViewClicked.
     */
    private static final String CHANGE_CITY_KEY = "washCarChangeCity";



    /**
     * Request codes matched in onActivityResult; either one triggers an automatic refresh when the
     * result is RESULT_OK.
     */
    private static final int REQUEST_CHANGE_CITY = 8723;
    private static final int REQUEST_MAP = 8757;

    @BindView(R2.id.carservice_city_tv)
    TextView mCityTv;
    @BindView(R2.id.carservice_dian_sort_tb)
    BPShadowTabIndictor mSelectSortRg;
    @BindView(R2.id.carservice_smart_refresh_layout)
    BPRefreshLayout mSmartRefreshLayout;

    @BindView(R2.id.carservice_container_rv)
    RecyclerView mContainerRv;
    @BindView(R2.id.carservice_dian_loading_fl)
    ViewGroup mLoadingFl;

    /**
     * Zero until a location fix arrives, so requests made before or without a fix send 0 and 0.
     */
    private double longitude;
    private double latitude;

    /**
     * String form of the city id sent with each request. initViews sets it from the cache, and the
     * arguments, the picker or setCityId may replace it later.
     */
    private String cityId;
    private String cityName;
    /**
     * Read from the arguments and forwarded to the map activity when a store is tapped.
     */
    private int sourceId;

    private LocationHelper locationManager;
    private Loading loadingView;
    /**
     * Next page to request. loadFirstPage sets it to 1, and each non-empty page shown raises it by
     * one; after a first page with stores it is 2, so onLoadmore asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Number of page-1 requests issued by loadFirstPage whose response has not arrived yet.
     */
    private int pendingFirstPages;
    /**
     * Starts as distance order, matching tab 0, which initListeners selects.
     */
    private int sortType = SORT_BY_DISTANCE;

    private DianCarWashListAdapter adapter;

    @Override
    public BasePresenter4 createPresenter() {
        return createListPresenter();
    }

    /**
     * Returns a new CarWashPresenter on each call, not a stored one; the casts of mPresenter below
     * assume it is this type.
     */
    public Object getPresenterInstance() {
        return createListPresenter();
    }

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.carservice.view.fragment.DianCarWashListFragment",container);
        View view = inflater.inflate(R.layout.carservice_fragment_dian_car_wash_list, container, false);
         unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.carservice.view.fragment.DianCarWashListFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. initViews creates the adapter and reads the cached city, loadingView
        // must exist before initListeners sets its retry listener, and ensureLoggedIn may reach
        // initCityData, which needs both loadingView and locationManager.
        initViews();
        loadingView = Loading.create(mActivity, mLoadingFl);
        initListeners();
        resetPage();
        ensureLoggedIn();
    }

    private void ensureLoggedIn() {
        // When logged out, the city data loads only after the login guide emits; an error from the
        // guide finishes the host activity.
        if (!LoginRouter.isLoggedIn()) {
            LoginRouter.checkLoginGuide(mActivity, new LoginRouter.IntentCallback<Intent>() {
                @Override
                public void onSubscribe2(Disposable disposable) {
                    ((CarWashPresenter) mPresenter).addDisposable(disposable);
                }

                @Override
                public void onNext2(Intent intent) {
                    initCityData();
                }

                @Override
                public void onError2() {
                    mActivity.finish();
                }
            });
        } else {
            initCityData();
        }
    }

    private void initCityData() {
        // Assumes the arguments were set, as newInstance does; a missing int reads as 0.
        int cityId = getArguments().getInt("arg_city_id");
        String cityName = getArguments().getString("arg_city_name");
        sourceId = getArguments().getInt("arg_source_id");
        loadingView.setStatus(Loading.Status.START);
        // A city id of 0 means none was given: the cached city from initViews stays and a location
        // is requested. If permission is granted the helper starts; if it is denied,
        // onLocationFailed runs with distances hidden.
        if (cityId == 0) {
            PermissionRequester.with((FragmentActivity) getContext()).request(new PermissionCallback() {
                @Override
                public void onGranted(List<String> list) {
                    locationManager.start();
                }

                @Override
                public void onDenied(List<String> list) {
                    onLocationFailed();
                }
            }, PermissionGroups.PermissionGroupLists.LOCATION);
        } else {
            this.cityId = cityId + "";
            this.cityName = cityName;
        }
        // Page 1 is requested at once with whatever coordinates exist. A later location success or
        // failure requests it again, so two page-1 requests can be outstanding and
        // pendingFirstPages reaches 2.
        loadFirstPage();
        mCityTv.setText(this.cityName);
    }

    @Override
    public void onDestroyView() {
        // The callback set in initListeners is cleared and the helper stopped, so no location
        // result reaches this fragment after its views are unbound.
        LocationHelper.getInstance(mActivity.getApplication()).clearLocationCallback();
        LocationHelper.getInstance(mActivity.getApplication()).stop();
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Stores the three values that initCityData reads back; a cityId of 0 makes the list follow
     * the device location.
     */
    public static DianCarWashListFragment newInstance(int cityId, String cityName, int sourceId) {
        DianCarWashListFragment fragment = new DianCarWashListFragment();
        Bundle args = new Bundle();
        args.putInt("arg_city_id", cityId);
        args.putString("arg_city_name", cityName);
        args.putInt("arg_source_id", sourceId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the sort type is reset; loadFirstPage resets pageIndex on each request.
     */
    private void resetPage() {
        this.sortType = SORT_BY_DISTANCE;
    }

    private void initViews() {
        mSmartRefreshLayout.init();
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(this);


        adapter = new DianCarWashListAdapter();
        mContainerRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mContainerRv.setAdapter(adapter);

        // Defaults used when nothing is cached; initCityData replaces them when the arguments
        // carry a non-zero city id.
        cityId = CacheManager.getInstance().getString("cityid", "201");
        cityName = CacheManager.getInstance().getString("cityname", "北京");
        mCityTv.setText(cityName);
    }

    private void initListeners() {
        locationManager = LocationHelper.getInstance(mActivity.getApplication());
        locationManager.setLocationCallback(this);


        adapter.setItemClickListener((adapter, store, position) -> {
            BuriedPointTracker.track("xuanzeshanghu");
            // Opens the store's map screen with REQUEST_MAP, so a RESULT_OK return refreshes the
            // list.
            DianCarWashMapActivity.start(this, store, null, 0, 0, 0, 0, cityId, sourceId, 0, REQUEST_MAP);
        });
        mSelectSortRg.setTabs("距离近","订单多");
        mSelectSortRg.setSelection(0);
        mSelectSortRg.setOnTabSelectedListener(position -> {
            if (position == 0) {
                BuriedPointTracker.track("julijinshanghu");
                setSortType(SORT_BY_DISTANCE);
            } else {
                BuriedPointTracker.track("dingdanduoshanghu");
                setSortType(SORT_BY_ORDERS);
            }
        });
        // A retry from the loading overlay ignores the status, empties the list and shows the
        // loading state before requesting page 1 again.
        loadingView.setLoadingListener(status -> {

            resetList();
            loadFirstPage();
        });
    }



    /**
     * Clears the shown stores and puts the overlay into its loading state; every caller follows it
     * with loadFirstPage.
     */
    private void resetList() {
        adapter.clearStores();
        loadingView.setStatus(Loading.Status.START);
    }

    private void setSortType(int sortType) {
        this.sortType = sortType;
        resetList();
        loadFirstPage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadFirstPage();
    }

    private void loadFirstPage() {
        pageIndex = 1;
        // Counted so that onRequestSuccess and onRequestFail can tell that a page-1 response is
        // still expected.
        pendingFirstPages++;
        // Turns load-more back on, since an earlier empty page may have switched it off.
        mSmartRefreshLayout.resetNoMoreData();
        ((CarWashPresenter) mPresenter).loadStoreList(cityId, longitude, latitude, sortType, this.pageIndex);
    }

    /**
     * Requests pageIndex as the last shown page left it, without touching pendingFirstPages; if a
     * page-1 request is pending, this response is handled as page 1.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ((CarWashPresenter) mPresenter).loadStoreList(cityId, longitude, latitude, sortType, pageIndex);
    }

    public CarWashPresenter createListPresenter() {
        return new CarWashPresenter(this);
    }

    @OnClick({R2.id.carservice_city_tv})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.carservice_city_tv) {
            BuriedPointTracker.track("qiehuanchengshi");
            // The picker returns the city as JSON under CHANGE_CITY_KEY. The list reloads only
            // when the current id is non-null and differs from the picked one, so picking the same
            // city does nothing.
            LoginRouter.openCity(mActivity,"wash_car",CHANGE_CITY_KEY,1, new LoginRouter.IntentCallback<Intent>() {
                @Override
                public void onSubscribe2(Disposable disposable) {
                    ((CarWashPresenter) mPresenter).addDisposable(disposable);
                }

                @Override
                public void onNext2(Intent intent) {
                    String stringCity = intent.getStringExtra(CHANGE_CITY_KEY);
                    if (!TextUtils.isEmpty(stringCity)) {
                        Gson gson = GsonProvider.createGson();
                        CommonCityBean cityBean = (CommonCityBean) NBSGsonInstrumentation.fromJson(gson, stringCity, CommonCityBean.class);
                        String cityId = cityBean.cityId;
                        if (DianCarWashListFragment.this.cityId != null && !DianCarWashListFragment.this.cityId.equals(cityId)) {
                            DianCarWashListFragment.this.cityId = cityBean.cityId;
                            DianCarWashListFragment.this.cityName = cityBean.shortName;
                            mCityTv.setText(cityName);
                            resetList();
                            loadFirstPage();
                        }
                    }
                }

                @Override
                public void onError2() {

                }
            });
        }
    }

    /**
     * Reloads without clearing the adapter first. A non-empty first page clears the old stores
     * when the new ones arrive, and an empty result replaces them with an empty list.
     */
    public void setCityId(String cityid) {
        if (TextUtils.equals(this.cityId, cityid)) {
            return;
        }
        this.cityId = cityid;
        loadFirstPage();
    }


    public void onStoresLoaded(DianStoreListModel model) {
        showStores(model);
    }

    /**
     * Appends a page. A null model or null list changes nothing, an empty list stops further
     * loading, and a non-empty list is added and moves pageIndex on, for example from 3 to 4.
     */
    public void showStores(DianStoreListModel model) {
        if (model == null) {
            return;
        }
        List<DianStoreListModel.CarWashStore> list = model.list;
        if (list != null) {
            if (CollectionUtils.isEmpty(list)) {
                mSmartRefreshLayout.setLoadmoreFinished(true);
            } else {
                adapter.addStores(list);
                pageIndex += 1;
                mSmartRefreshLayout.setLoadmoreFinished(false);
            }
        }
    }

    /**
     * Ends both the pull-refresh and load-more animations; the null check covers a callback that
     * arrives after unbind has cleared the bound views.
     */
    private void stopRefreshing() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored.
        if(resultCode != Activity.RESULT_OK){
            return;
        }
        if (requestCode ==  REQUEST_CHANGE_CITY) {
            // Re-reads the city from the cache, with the same defaults as initViews, before
            // refreshing.
            cityId = CacheManager.getInstance().getString("cityid", "201");
            cityName = CacheManager.getInstance().getString("cityname", "北京");
            mCityTv.setText(cityName);
            mSmartRefreshLayout.autoRefresh();
        } else if (requestCode == REQUEST_MAP) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLocationSuccess(double longitude, double latitude, String city, String province, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        if (adapter != null) {
            adapter.setShowDistance(true);
        }
        if (locationManager != null) {
            locationManager.stop();
            locationManager.clearLocationCallback();
        }
        loadFirstPage();
    }

    @Override
    public void onLocationFailed() {
        if (adapter != null) {
            adapter.setShowDistance(false);
        }
        if (locationManager != null) {
            locationManager.stop();
            locationManager.clearLocationCallback();
        }
        loadFirstPage();
    }


    @Override
    public void onRequestStart(String tag) {

    }


    @Override
    public void onRequestSuccess(String tag, Object result) {
        // Only tag "0017", whose result is read as DianStoreListModel, is handled. While
        // pendingFirstPages is above zero, a response counts as page 1; with two pending requests,
        // the next two responses each reset pageIndex to 1 and replace the list.
        if ("0017".equals(tag)) {
            stopRefreshing();
            if (pendingFirstPages > 0) {
                pendingFirstPages--;
                pageIndex = 1;
            }
            DianStoreListModel model = (DianStoreListModel) result;
            if (model != null) {
                if (pageIndex == 1) {
                    // An empty first page shows the empty overlay and turns load-more off.
                    if (CollectionUtils.isEmpty(model.list)) {
                        adapter.setStores(new ArrayList<>());
                        loadingView.setStatus(Loading.Status.EMPTY, getString(R.string.carservice_dian_empty_tips), "");
                        mSmartRefreshLayout.setLoadmoreFinished(true);
                    } else {
                        // A non-empty first page scrolls to the top, clears the old stores and
                        // goes through showStores, which leaves pageIndex at 2.
                        mContainerRv.scrollToPosition(0);
                        loadingView.setStatus(Loading.Status.SUCCESS);
                        adapter.clearStores();
                        onStoresLoaded(model);
                    }
                } else {
                    showStores(model);
                }
            } else {
                // A null model shows the empty overlay on page 1; on a later page it ends loading
                // with no more data.
                if (pageIndex == 1) {
                    loadingView.setStatus(Loading.Status.EMPTY, getString(R.string.carservice_dian_empty_tips), "");
                } else {
                    mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                }
            }
            hideLoading();
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable error) {
        // The counter drops but pageIndex is left as it is. The error overlay appears only on page
        // 1 with nothing shown; otherwise a toast appears and the current list stays.
        if ("0017".equals(tag)) {
            stopRefreshing();
            if (pendingFirstPages > 0) {
                pendingFirstPages--;
            }
            if (pageIndex == 1 && adapter.getItemCount() == 0) {
                loadingView.setStatus(Loading.Status.ERROR);
            } else {
                ToastUtils.show(getString(R.string.carservice_error_net));
            }
        }
        hideLoading();
    }

    public NBSTraceUnit _nbs_trace;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }
    @Override
    public void onPause(){
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),isVisible());
        super.onPause();
    }
    @Override
    public void onResume(){
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName() , "com.ralvadex.carservice.view.fragment.DianCarWashListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carservice.view.fragment.DianCarWashListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName() , "com.ralvadex.carservice.view.fragment.DianCarWashListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName() , "com.ralvadex.carservice.view.fragment.DianCarWashListFragment");
    }

}
