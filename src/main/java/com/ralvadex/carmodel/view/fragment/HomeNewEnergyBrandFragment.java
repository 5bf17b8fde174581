/*
 * Shows a brand list with a stack of header sections above it, filled from four tagged presenter
 * requests plus several ad requests. requestData starts the loads, and onRequestSuccess routes
 * each reply by its tag string to a handler. The handlers share the header views and ViewStubs, so
 * each one first calls inflateHeaders, which builds them only once. The featured-car header merges
 * ad results with the like-list serials held in serialInfos. The brand list drives the
 * QuickIndexBar letters, and ad exposure is reported from onResume and whenever scrolling stops.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CollectionUtils;
import presenter.KeyValueSink;
import presenter.NewEnergyBrandPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.cardao.bean.MasterBrand;
import com.ralvadex.carmodel.CarModelIndexFragment;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.HomeNewNewCarsAdapter;
import com.ralvadex.carmodel.bean.HomeFearureBean;
import com.ralvadex.carmodel.bean.HomeHeaderBean;
import com.ralvadex.carmodel.bean.HomeMasterBrandBean;
import com.ralvadex.carmodel.bean.HomeSaleAndReduceBean;
import com.ralvadex.carmodel.bean.SerialInfoListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.SerialInfo;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseLazyFragment;
import com.ralvadex.carmodel.inc.FragmentEvent;
import com.ralvadex.carmodel.utils.CallbackHub;
import com.ralvadex.carmodel.utils.HomeHeaderParser;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.AdLoader;
import com.ralvadex.carmodel.view.activity.SerialListActivity;
import com.ralvadex.carmodel.widget.QuickIndexBar;
import com.ralvadex.carmodel.widget.home.BuyBrandListView;
import com.ralvadex.carmodel.widget.home.ConditionsView;
import com.ralvadex.carmodel.widget.home.DeserveBuyView;
import com.ralvadex.carmodel.widget.home.FeaturedCarView;
import com.ralvadex.carmodel.widget.home.IconView;
import com.ralvadex.carmodel.widget.home.ReduceListView;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.AppUtils;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.recyclerview.HeaderAndFooterWrapper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新能源
 */
@NBSInstrumented
public class HomeNewEnergyBrandFragment extends BaseLazyFragment implements QuickIndexBar.OnLetterChangeListener, Loading.LoadingListener, OnRefreshLoadmoreListener {
    public static final String TAG = "HomeNewEnergyBrandFragment";
    public NBSTraceUnit traceUnit;
    /**
     * Request tags passed to the presenter and matched in onRequestSuccess. They are final String
     * fields set from literals, so they are compile-time constants and can be used as switch case
     * labels.
     */
    private final String headerDataKey = "S_HEADER_DATA";
    private final String likeInfoKey = "S_LIKE_INFO";
    private final String priceReduceKey = "S_PRICE_REDUCE_DATA";
    private final String masterBrandKey = "TAG_GET_MASTER_BRAND";
    /**
     * Four header views, all null until inflateHeaders runs. Once added to headerWrapper, they sit
     * above the brand rows in the order the calls to addHeaderView set.
     */
    private View listHeaderView;
    private View featuredCarHeaderView;
    private View reduceHeaderView;
    private View deserveBuyHeaderView;

    /**
     * Stubs looked up inside the header views. Each one is inflated at most once: the show methods
     * check getParent() first, because an inflated ViewStub is removed from its parent.
     */
    private ViewStub brandViewStub;
    private ViewStub conditionsViewStub;
    private ViewStub oppositionsViewStub;
    private ViewStub reduceViewStub;
    private ViewStub deserveBuyViewStub;

    /**
     * Wraps carsAdapter so that header positions come before the brand rows. Positions reported by
     * layoutManager count the headers too.
     */
    private HeaderAndFooterWrapper headerWrapper;
    private HomeNewNewCarsAdapter carsAdapter;

    /**
     * Set to true only in inflateHeaders and never reset, so the headers are built once for the
     * fragment's lifetime.
     */
    private boolean headersInflated;

    /**
     * Builds a new presenter bound to this fragment on each call. requestData casts the inherited
     * presenter to NewEnergyBrandPresenter, so the presenter must be of that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return createRequestPresenter();
    }


    /**
     * Also builds a fresh NewEnergyBrandPresenter rather than returning an existing one.
     */
    @Override
    public Object getPresenter() {
        return createRequestPresenter();
    }

    /**
     * Bound by ButterKnife in onCreateView, so these views are null before that call.
     */
    @BindView(R2.id.rv_content)
    RecyclerView mRecyclerview;

    @BindView(R2.id.refreshview)
    BPRefreshLayout mRefreshView;

    @BindView(R2.id.quick_index)
    QuickIndexBar mQuickindex;

    @BindView(R2.id.tv_float_tip)
    TextView mTvFloatTip;

    private LayoutInflater layoutInflater;

    private Unbinder unbinder;
    /**
     * Holds the last successfully parsed header. It stays unchanged when a header reply is not a
     * success.
     */
    private HomeHeaderBean headerBean = null;
    /**
     * The same list instance is given to carsAdapter and refilled in place by updateMasterBrands,
     * so the adapter and the fragment always see the same contents.
     */
    private List<HomeMasterBrandBean> masterBrands = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Optional. setSearchHint checks it for null before using it.
     */
    private CarModelIndexFragment indexFragment;

    /**
     * The super call is wrapped in instrumentation begin and end calls that are keyed by the class
     * name.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeNewEnergyBrandFragment", container);
        View v = inflater.inflate(R.layout.carmodel_fragment_home_new_energy_brand, container, false);
        unbinder = ButterKnife.bind(this, v);
        layoutInflater = LayoutInflater.from(getActivity());
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeNewEnergyBrandFragment");
        return v;
    }

    /**
     * initViews must run before loadData, because the request callbacks use carsAdapter,
     * headerWrapper, mRefreshView and mQuickindex, which are all set up there.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadData();
    }

    /**
     * Ad exposure is reported only when this fragment is visible and
     * CarModelIndexFragment.currentTab is 1. The float tip is always hidden, so a tip left over
     * from an interrupted drag does not stay on screen.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeNewEnergyBrandFragment");
        super.onResume();
        if (getVisible() && CarModelIndexFragment.currentTab == 1) {
            reportVisibleAds();
        }

        hideFloatTip();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.HomeNewEnergyBrandFragment");
    }

    /**
     * Releases the ButterKnife binding that was made in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * The page title comes from FragmentEvent, looked up by this class's simple name.
     */
    public HomeNewEnergyBrandFragment() {
        setPtitle(FragmentEvent.getValueByKey(getClass().getSimpleName()));
        setParentFragmentSelected(false);
    }

    public void setIndexFragment(CarModelIndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    public NewEnergyBrandPresenter createRequestPresenter() {
        return new NewEnergyBrandPresenter(this);
    }

    private void initViews() {
        initRecyclerView();
        initRefresh();
        initQuickIndex();
    }

    /**
     * Both this method and onViewReady call requestData, so each path issues the full set of
     * requests.
     */
    private void loadData() {
        requestData();
    }

    @Override
    public void onViewReady() {
        requestData();
    }

    /**
     * Starts four requests, each tagged with a key above. The like-list and brand requests take
     * this fragment as their listener, while the header and price-reduce requests take params
     * built from the activity. After that, a sink is registered with CallbackHub on every call.
     */
    private void requestData() {
        ((NewEnergyBrandPresenter) presenter).loadLikeList(likeInfoKey, this);
        ((NewEnergyBrandPresenter) presenter).loadHomeHeader(headerDataKey, AppUtils.buildParams(activity));
        ((NewEnergyBrandPresenter) presenter).loadPriceReduce(priceReduceKey, AppUtils.buildParams(activity));
        ((NewEnergyBrandPresenter) presenter).loadMasterBrands(masterBrandKey, this);

        // Only the Object overload of the sink is used. It forwards the value with needPut set to
        // true, so updateMasterBrands does not publish that list back to CallbackHub.
        CallbackHub.put(13, 1, new KeyValueSink() {
            @Override
            public void put(String key, Object value) {
                // Values are dropped when canReceive() is false.
                if (canReceive()) {
                    handleMasterBrandResult(value, true);
                }
            }

            // String values sent to this sink are ignored.
            @Override
            public void put(String key, String value) {

            }
        });

    }

    /**
     * Anything that is not a List is dropped silently. The unchecked cast assumes the list
     * elements are HomeMasterBrandBean.
     */
    private void handleMasterBrandResult(Object result, boolean needPut) {
        if (result instanceof List) {
            updateMasterBrands((List<HomeMasterBrandBean>) result, needPut);
        }
    }

    /**
     * 刷新品牌列表
     */
    private void updateMasterBrands(List<HomeMasterBrandBean> brands, boolean needPut) {
        // needPut is false for replies coming from the presenter, and a copy of those is published
        // to CallbackHub. Lists that arrive through the hub (needPut true) are not put back.
        if (!needPut) {
            CallbackHub.put(new ArrayList<>(brands));
        }
        // clear and addAll keep the list object that carsAdapter holds, so notifying the wrapper
        // is enough to refresh the rows.
        this.masterBrands.clear();
        this.masterBrands.addAll(brands);
        carsAdapter.setBrands(masterBrands);
        headerWrapper.notifyDataSetChanged();

        // The bar is shown only when there are initials. An empty or null result leaves it in its
        // previous state, because nothing here hides it.
        String[] initials = ((NewEnergyBrandPresenter) presenter).extractInitials(masterBrands);
        if (initials != null && initials.length > 0) {
            mQuickindex.setVisibility(View.VISIBLE);
            mQuickindex.setLetterArr(initials);
        }
    }


    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setFocusable(false);
        // ScrollPositionListener handles pending scroll corrections. A second listener is added
        // below for ad exposure.
        mRecyclerview.setOnScrollListener(new ScrollPositionListener());

        carsAdapter = new HomeNewNewCarsAdapter(activity, masterBrands);
        // A null brand is ignored. Otherwise the brand id is tracked as a string and
        // SerialListActivity opens with the id, name and sale status. For example, masterId 123 is
        // tracked as "123".
        carsAdapter.setBrandClickListener(new HomeNewNewCarsAdapter.BrandClickListener() {
            @Override
            public void onClick(MasterBrand brand) {
                if (brand == null) return;
                Long masterId = brand.getMasterId();
                String masterName = brand.getMasterName();
                int saleStatus = brand.getSaleStatus();
                EventTracker.onEvent(masterId + "", "brand");
                startActivity(SerialListActivity.createIntent(activity, String.valueOf(masterId), masterName, saleStatus, 2));
            }
        });
        // The wrapper, not carsAdapter, is set on the RecyclerView, so header views and brand rows
        // share one position space.
        headerWrapper = new HeaderAndFooterWrapper(carsAdapter);
        mRecyclerview.setAdapter(headerWrapper);

        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Ad exposure is re-reported each time scrolling comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager != null) {
                        handleVisibility(true);
                    }
                }
            }
        });
    }

    /**
     * Called from the like-list, header and price-reduce paths, whichever returns first. The flag
     * makes the header views get built and added only once. The order of addHeaderView sets their
     * order above the brand rows: list header, featured cars, reduce list, deserve buy.
     */
    private void inflateHeaders() {
        // The lock is the class object, so it is shared by every instance. The flag is checked
        // inside it, and a second caller returns without building the headers again.
        synchronized (HomeNewEnergyBrandFragment.class) {
            if (headersInflated) return;
            listHeaderView = layoutInflater.inflate(R.layout.carmodel_home_newenergy_list_header, mRecyclerview, false);
            featuredCarHeaderView = layoutInflater.inflate(R.layout.carmodel_home_newenergy_header_featurecar, mRecyclerview, false);
            deserveBuyHeaderView = layoutInflater.inflate(R.layout.carmodel_home_newenergy_header_deservebuy, mRecyclerview, false);
            reduceHeaderView = layoutInflater.inflate(R.layout.carmodel_home_newenergy_header_reduce_list, mRecyclerview, false);

            // These stubs live inside the header views just inflated, so they are valid only after
            // this block runs.
            brandViewStub = (ViewStub) listHeaderView.findViewById(R.id.viewstub_brand);
            conditionsViewStub = (ViewStub) listHeaderView.findViewById(R.id.viewstub_conditions);
            oppositionsViewStub = (ViewStub) listHeaderView.findViewById(R.id.viewstub_oppositions);
            reduceViewStub = (ViewStub) reduceHeaderView.findViewById(R.id.viewstub_reduce);
            deserveBuyViewStub = (ViewStub) deserveBuyHeaderView.findViewById(R.id.viewstub_deserve_buy);

            featuredCarView = (FeaturedCarView) featuredCarHeaderView.findViewById(R.id.carmodel_home_newcar_featured);
            featuredCarView.setType("HomeNewEnergyBrandFragment");
            // The order of these calls fixes the header order in the list.
            headerWrapper.addHeaderView(listHeaderView);
            headerWrapper.addHeaderView(featuredCarHeaderView);
            headerWrapper.addHeaderView(reduceHeaderView);
            headerWrapper.addHeaderView(deserveBuyHeaderView);
            headersInflated = true;
            // Makes the RecyclerView lay out the newly added headers.
            headerWrapper.notifyDataSetChanged();
        }
    }

    /**
     * The pressed and default colors are the same, so pressing a letter does not change its color.
     */
    private void initQuickIndex() {
        mQuickindex.setColorPressed(getResources().getColor(R.color.carmodel_c_646464));
        mQuickindex.setColorDefault(getResources().getColor(R.color.carmodel_c_646464));
        // getDimension returns pixels as a float, and the cast truncates it.
        mQuickindex.setTextSize((int) getResources().getDimension(R.dimen.s13));
        mQuickindex.setOnLetterChangeListener(this);
    }


    /**
     * Pull-to-refresh is on and load-more is off. The refresh callbacks come back to this
     * fragment.
     */
    private void initRefresh() {
        mRefreshView.init();
        mRefreshView.getHeaderView().setBackgroundColor(DensityUtils2.getResources().getColor(R.color.carmodel_c_18CCBA));
        mRefreshView.getHeaderView().getTitleTextView().setTextColor(DensityUtils2.getResources().getColor(R.color.carmodel_c_FFFFFF));
        mRefreshView.setEnableRefresh(true);
        mRefreshView.setEnableLoadmore(false);
        mRefreshView.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        switch (tag) {
            case headerDataKey:
                handleHeaderData(data);
                break;
            // serialInfos is replaced with the reply's list. Headers are then built and featured
            // cars loaded even when data is null, in which case the previous serialInfos contents
            // are used.
            case likeInfoKey:
                if (data != null) {
                    SerialInfoListBean bean = (SerialInfoListBean) data;
                    if (serialInfos != null) {
                        serialInfos.clear();
                        serialInfos.addAll(bean.list);
                    }
                }

                inflateHeaders();
                loadFeaturedCars();
                break;
            case masterBrandKey:
                // needPut is false here, so this reply is published to CallbackHub.
                handleMasterBrandResult(data, false);
                break;
            case priceReduceKey:
                // A null list skips showReduceList, so this path does not build the headers on a
                // null reply.
                List<HomeSaleAndReduceBean> reduceBeans = (List<HomeSaleAndReduceBean>) data;
                if (reduceBeans != null)
                    showReduceList(reduceBeans);
                break;
        }

        mRefreshView.finishRefresh();
        mRefreshView.setEnableRefresh(true);
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        // Every failed request, whatever its tag, shows the failure dialog and ends the refresh.
        LoadingDialog.showFailure(activity);

        mRefreshView.finishRefresh();
        mRefreshView.setEnableRefresh(true);
    }

    /**
     * Unwraps CacheResult, then HttpResult. Only a SUCC_STATE reply whose data is a String is
     * parsed and shown. Any other reply leaves the header views and headerBean untouched.
     */
    private void handleHeaderData(Object data) {
        CacheResult cacheResult = (CacheResult) data;
        cacheResult.getSource();
        Object origin = cacheResult.getData();

        if (origin != null && origin instanceof HttpResult) {
            HttpResult wrapperBean = (HttpResult) origin;
            if (HttpResult.SUCC_STATE == wrapperBean.status) {
                Object originData = wrapperBean.data;
                if (originData != null && originData instanceof String) {
                    headerBean = HomeHeaderParser.parse((String) originData);
                    showHeaderData(headerBean);
                }
            }
        }
    }

    /**
     * Runs inflateHeaders first, because the stubs and listHeaderView used below are assigned
     * there and the header may answer before the like list.
     */
    private void showHeaderData(HomeHeaderBean route) {
        inflateHeaders();
        // Each show method returns early on a null or empty list, so a missing section stays as an
        // uninflated stub.
        showHotMasters(route.getHotMaster());//热门品牌
        showConditions(route.getSelectConditions());//选车条件
        showOppositions(route.getOppositions());
        showDeserveBuy(route.getWorthToBuy());//值得买车入口
    }

    /**
     * featuredCarView is set only by inflateHeaders, so this does nothing until the headers exist.
     */
    private void loadFeaturedCars() {
        if (featuredCarView != null) {
            // The list is emptied before the request and again in each callback, so a second load
            // started before the first answer does not append to it.
            if (featureBeans == null) {
                featureBeans = new ArrayList<>();
            } else {
                featureBeans.clear();
            }
            // Requests three ad positions in one call. onSuccess fills one featured slot per
            // position, in the order the ids are passed.
            AdLoader.loadAds(new AdCallback() {
                @Override
                public void onSuccess(int statuCode, List<AdBean> result) {
                    // One slot per requested position id, in a fixed order. A null slot means no
                    // ad came back for that position.
                    AdBean[] adBeans = new AdBean[3];
                    // The first pass drops every like-list serial that an ad already shows, so the
                    // same serial does not appear twice. It walks backwards so removals do not
                    // skip entries. For example, ids [A, B, A] with an ad for A leaves [B].
                    for (int i = 0; i < result.size(); i++) {
                        AdBean adBean = result.get(i);
                        if (adBean != null) {
                            String serialId = adBean.getSerialId() + "";
                            if (!CollectionUtils.isEmpty(serialInfos)) {
                                for (int j = serialInfos.size() - 1; j >= 0; j--) {
                                    if (serialId.equals(serialInfos.get(j).serialId)) {
                                        serialInfos.remove(j);
                                    }
                                }
                            }
                        }
                    }
                    // The second pass places each ad by its pid. When two ads share a pid, the
                    // later one wins.
                    for (int i = 0; i < result.size(); i++) {
                        AdBean adBean = result.get(i);
                        if (adBean != null) {
                            String serialId = adBean.getSerialId() + "";
                            if (adBean.getPid() == 37822) {
                                adBeans[0] = adBean;
                            }
                            if (adBean.getPid() == 37829) {
                                adBeans[1] = adBean;
                            }
                            if (adBean.getPid() == 37836) {
                                adBeans[2] = adBean;
                            }
                        }
                    }

                    // Cleared again because another load may have filled the list since the
                    // request began.
                    featureBeans.clear();
                    // Each slot takes its ad when the ad has a serialId above 0. Otherwise it
                    // takes, and removes, the head of serialInfos. For example, slots [ad with
                    // serial 10, null, ad with serial 0] and serials [S1, S2] give [ad 10, S1,
                    // S2].
                    for (int i = 0; i < adBeans.length; i++) {
                        HomeFearureBean homeFearureBean = new HomeFearureBean();
                        AdBean adBean = adBeans[i];
                        if (adBean != null) {
                            if (adBean.getSerialId() > 0) {
                                homeFearureBean.setSerialId(String.valueOf(adBean.getSerialId()));
                                homeFearureBean.setSerialName(adBean.getTitle());
                                String[] picUrls = adBean.getPicUrls();
                                // Only the first picture is used. No pictures gives an empty image
                                // string.
                                homeFearureBean.setIamge(picUrls != null && picUrls.length > 0 ? picUrls[0] : "");
                                homeFearureBean.setUrl(adBean.getExposureTp());
                                homeFearureBean.setAd(true);
                                homeFearureBean.setAdBean(adBean);
                                featureBeans.add(homeFearureBean);
                            } else {
                                if (!CollectionUtils.isEmpty(serialInfos)) {
                                    SerialInfo serialInfo = serialInfos.get(0);
                                    homeFearureBean.setSerialId(serialInfo.serialId);
                                    homeFearureBean.setSerialName(serialInfo.serialName);
                                    homeFearureBean.setIamge(serialInfo.whiteImg);
                                    homeFearureBean.setAd(false);
                                    serialInfos.remove(0);
                                }
                                // An empty bean is still added when no serial is left, so
                                // onSuccess always hands exactly three entries to the view.
                                featureBeans.add(homeFearureBean);
                            }
                        } else {
                            if (!CollectionUtils.isEmpty(serialInfos)) {
                                SerialInfo serialInfo = serialInfos.get(0);
                                homeFearureBean.setSerialId(serialInfo.serialId);
                                homeFearureBean.setSerialName(serialInfo.serialName);
                                homeFearureBean.setIamge(serialInfo.whiteImg);
                                homeFearureBean.setAd(false);
                                serialInfos.remove(0);
                            }
                            featureBeans.add(homeFearureBean);
                        }
                    }
                    featuredCarView.setData(featureBeans);
                }

                @Override
                public void onFail(int statuCode, String tips) {
                    if (!CollectionUtils.isEmpty(serialInfos)) {
                        featureBeans.clear();
                        for (int i = 0; i < serialInfos.size(); i++) {
                            HomeFearureBean homeFearureBean = new HomeFearureBean();
                            SerialInfo serialInfo = serialInfos.get(i);
                            homeFearureBean.setSerialId(serialInfo.serialId);
                            homeFearureBean.setSerialName(serialInfo.serialName);
                            homeFearureBean.setIamge(serialInfo.whiteImg);
                            homeFearureBean.setAd(false);
                            featureBeans.add(homeFearureBean);
                        }
                        featuredCarView.setData(featureBeans);
                    } else {
                        featuredCarView.setData(null);
                    }
                }
            }, 37822, 37829, 37836);
        }

    }

    /*热门品牌*/
    private void showHotMasters(List<HomeHeaderBean.HotMasterBean> masters) {
        // Stops on null or empty input. The earlier check in showHeaderData's inflateHeaders call
        // guarantees that brandViewStub and listHeaderView are set.
        if(masters == null || masters.isEmpty()) {
            return;
        }
        // A non-null parent means the stub has not been inflated yet. Calling inflate twice on a
        // ViewStub throws, because the first call removes it from its parent.
        if (brandViewStub.getParent() != null) {
            brandViewStub.inflate();
        }

        // Looked up in listHeaderView, because the inflated layout takes the stub's place in that
        // view.
        BuyBrandListView listView = (BuyBrandListView) listHeaderView.findViewById(R.id.carmodel_home_buybrand);
        listView.setBrands(masters, 3);
        listView.setBackgroundDrawable(DensityUtils2.getResources().getDrawable(R.drawable.carmodel_tp_bg_shadow));
        // Hides the title inside the inflated brand list.
        listView.findViewById(R.id.buy_brand_title).setVisibility(View.GONE);
    }

    /*选车条件*/
    private void showConditions(List<HomeHeaderBean.SelectConditionsBean> conList) {
        // Same pattern as showHotMasters: stop on empty input, inflate the stub once, then bind
        // the view that replaced it.
        if(conList == null || conList.isEmpty()){
            return;
        }

        if (conditionsViewStub.getParent() != null) {
            conditionsViewStub.inflate();
        }

        ConditionsView conditionsView = (ConditionsView) listHeaderView.findViewById(R.id.carmodel_home_conditions_buy);
        conditionsView.setDataToView(conList);
    }

    /**
     * Same once-only stub pattern, this time for the IconView section.
     */
    private void showOppositions(List<HomeHeaderBean.OppositionsBean> oppositions) {
        if(oppositions == null || oppositions.isEmpty()) {
            return;
        }
        if (oppositionsViewStub.getParent() != null) {
            oppositionsViewStub.inflate();
        }

        IconView iconView = (IconView) listHeaderView.findViewById(R.id.carmodel_home_new_energy_icon);
        iconView.setDataToView(oppositions);
    }

    /*降价列表*/
    private void showReduceList(List<HomeSaleAndReduceBean> reduceList) {
        // Runs before the empty check, so even an empty reduce list builds all the headers. The
        // stub and reduceHeaderView used below are assigned there.
        inflateHeaders();

        if(reduceList == null || reduceList.isEmpty())
            return;

        // Inflated once. Later replies only rebind the data.
        if (reduceViewStub.getParent() != null) {
            reduceViewStub.inflate();
        }

        ReduceListView reduceListView = (ReduceListView) reduceHeaderView.findViewById(R.id.carmodel_home_newcar_reducelist);
        reduceListView.setData(reduceList, 4, 1);
    }

    /*值得买车入口*/
    private DeserveBuyView deserveBuyView;

    /**
     * After binding the items, three separate ad requests fill the left, right-top and
     * right-bottom slots. Each uses the first ad in its result, while failures and empty results
     * leave the slot as bound. Every header reply issues these requests again.
     */
    private void showDeserveBuy(List<HomeHeaderBean.WorthToBuyBean> worthToBuys) {
        if( worthToBuys == null || worthToBuys.isEmpty() ) {
            return;
        }
        if (deserveBuyViewStub.getParent() != null) {
            deserveBuyViewStub.inflate();
        }
        deserveBuyView = (DeserveBuyView) deserveBuyHeaderView.findViewById(R.id.carmodel_home_deserve_buy);
        deserveBuyView.setUIType(1);
        deserveBuyView.setIndex(1);
        deserveBuyView.setWhereType(3);
        deserveBuyView.bindWorthToBuy(worthToBuys, 4);
        AdLoader.loadAds(new AdCallback() {
            @Override
            public void onSuccess(int statuCode, List<AdBean> result) {
                if (result == null || result.isEmpty()) {
                    return;
                }
                AdBean adBean = result.get(0);
                deserveBuyView.setLeftAdData(adBean);
            }

            @Override
            public void onFail(int statuCode, String tips) {

            }
        }, 37843);

        AdLoader.loadAds(new AdCallback() {
            @Override
            public void onSuccess(int statuCode, List<AdBean> result) {
                if (result == null || result.isEmpty()) {
                    return;
                }
                AdBean adBean = result.get(0);
                deserveBuyView.setRightTopAdData(adBean);
            }

            @Override
            public void onFail(int statuCode, String tips) {

            }
        }, 38774);

        AdLoader.loadAds(new AdCallback() {
            @Override
            public void onSuccess(int statuCode, List<AdBean> result) {
                if (result == null || result.isEmpty()) {
                    return;
                }
                AdBean adBean = result.get(0);
                deserveBuyView.setRightButtomAdData(adBean);
            }

            @Override
            public void onFail(int statuCode, String tips) {

            }
        }, 38781);
    }

    /**
     * Re-issues all four data requests and the search-hint ad. The spinner stops when any request
     * succeeds or fails.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        requestData();
        loadRefreshAd();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        //do nothing
    }

    /**
     * Every outcome without a usable title sets an empty hint, so a title from an earlier refresh
     * does not linger.
     */
    private void loadRefreshAd() {
        AdLoader.loadSearchHintAd(new AdCallback() {
            @Override
            public void onSuccess(int statuCode, List<AdBean> result) {
                if (result == null || result.isEmpty()) {
                    setSearchHint("");
                    return;
                }
                AdBean adBean = result.get(0);
                if (adBean == null) {
                    setSearchHint("");
                    return;
                }
                String title = adBean.getTitle();
                if (StringUtils.isEmpty(title)) {
                    setSearchHint("");
                    return;
                }
                setSearchHint(title);
            }

            @Override
            public void onFail(int statuCode, String tips) {
                setSearchHint("");
            }
        }, 37717);
    }

    /**
     * The hint is stored and committed under a fixed key before being pushed to indexFragment, so
     * it is saved even when no index fragment is set.
     */
    public void setSearchHint(String brandName) {
        CacheManager.getInstance().putString("sp_search_hint_key", brandName);
        CacheManager.getInstance().commit();
        if (indexFragment != null) {
            indexFragment.showSearchHint(brandName);
        }
    }

    /**
     * Tints the title bar each time the fragment is shown.
     */
    @Override
    public void showed() {
        setTitleBack(getResources().getColor(R.color.carmodel_c_18CCBA), true);
    }

    /**
     * A retry from the loading view repeats the full request set.
     */
    @Override
    public void reload(Loading.Status status) {
        requestData();
    }

    /**
     * null until the first loadFeaturedCars call. reportVisibleAds skips exposure while it is
     * null.
     */
    private List<HomeFearureBean> featureBeans;
    /**
     * Assigned only in inflateHeaders.
     */
    FeaturedCarView featuredCarView;

    /**
     * Always reports false, whatever the parent's real state.
     */
    @Override
    public boolean isParentFragmentVisible() {
        return false;
    }

    /**
     * A pool of like-list serials. It is refilled on each like-list reply and consumed by
     * loadFeaturedCars, which removes entries as it uses them.
     */
    private List<SerialInfo> serialInfos = new ArrayList<>();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Passing false does nothing. Only true triggers exposure reporting.
     */
    public void handleVisibility(boolean visible) {
        if (visible) {
            reportVisibleAds();
        }
    }

    /**
     * Positions count headers first, because they come from the wrapper's layout. Featured ads are
     * reported when the position is below 3, and the deserve-buy ads when it is from 1 to 4. With
     * no fully visible item, the position is RecyclerView.NO_POSITION (-1), which passes the first
     * check.
     */
    private void reportVisibleAds() {
        if (layoutManager == null) return;

        int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        // For example, position 2 reports both groups, position 0 reports only the featured ads,
        // and position 4 reports only the deserve-buy ads. Exposure is sent again on every call.
        if (firstVisibleItemPosition < 3) {
            if (featureBeans != null) {
                for (HomeFearureBean featureBean : featureBeans) {
                    if (featureBean != null && featureBean.getAdBean() != null) {
                        AdBean adBean = featureBean.getAdBean();
                        AdManager.getInstance().sendExposure(adBean);
                        EventTracker.trackExposure(adBean.getPid() + "", "ad_zhudache", "ad_default");
                    }
                }
            }
        }

        if (firstVisibleItemPosition > 0 && firstVisibleItemPosition < 5 && deserveBuyView != null) {
            deserveBuyView.reportAdExposure();
        }
    }


    /** 右侧导航栏 start */
    //滚动到指定位置
    private int scrollTargetPosition;
    //手动滚动至置顶标识
    private boolean scrollPending = false;

    @Override
    public void onLetterChanged(String letter) {
        EventTracker.trackEvent("new_zimushu");
        mTvFloatTip.setVisibility(View.VISIBLE);
        mTvFloatTip.setText(letter);
        if ("热".equals(letter)) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            int position = carsAdapter.getPositionForInitial(letter.charAt(0));
            if (position > 0) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerview.getLayoutManager();
                // The adapter's position is shifted by 3 before scrolling. For example, an initial
                // at position 5 scrolls to 8, which is placed at the top edge with zero offset.
                position = position + 3;
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    /**
     * INVISIBLE keeps the tip's layout space, so showing it again does not trigger a relayout.
     */
    @Override
    public void onLetterReleased() {
        mTvFloatTip.setVisibility(View.INVISIBLE);
    }

    /**
     * The null check covers calls made while the view is not bound.
     */
    public void hideFloatTip() {
        if (mTvFloatTip != null) {
            mTvFloatTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Left empty. Loading is started by onViewCreated, onViewReady, refresh and reload through
     * requestData.
     */
    @Override
    public void fetchData() {

    }

    @Override
    public void lazyLoad() {

    }

    /**
     * An inner class, so it reads the fragment's layoutManager and scroll fields directly.
     */
    class ScrollPositionListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The flag is cleared before calling scrollBy, because scrollBy fires onScrolled again
            // and would otherwise repeat the correction.
            if (scrollPending) {
                scrollPending = false;
                // The pending target is converted to a child index relative to
                // findFirstVisibleItemPosition(). The list is then scrolled by that child's top so
                // the child sits at the top edge. This only happens when the child is currently
                // laid out.
                int positionBase = layoutManager.findFirstVisibleItemPosition();
                int position = scrollTargetPosition - positionBase;
                if (position >= 0 && position < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(position).getTop();
                    recyclerView.scrollBy(0, top);
                }
            }
        }
    }

    /** 右侧导航栏 end */

    @Override
    public void onPause() {
        // Reports the pause to instrumentation along with the current isVisible state.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        // The super call is wrapped in instrumentation start calls keyed by the class name.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeNewEnergyBrandFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeNewEnergyBrandFragment");
    }
}
