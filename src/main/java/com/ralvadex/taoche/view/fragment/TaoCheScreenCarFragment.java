/*
 * Shows a filtered list of used cars in a RecyclerView with pull-to-refresh and load-more, and
 * opens a car's detail page on click. Filter values are stored by setFilterParams, turned into
 * query parameters by buildRequestParams, and sent through the inherited presenter's
 * requestCarList under one of two tags. The presenter answers through the RequestCallback methods,
 * which switch on that tag: a first-page load replaces carList, while a load-more appends to it
 * and advances pageIndex. Views must be bound in onCreateView and set up in initViews before any
 * request result arrives. Visible car rows are reported as tracking events when scrolling stops
 * and after a first page that came from the network.
 */
package com.ralvadex.taoche.view.fragment;

import presenter.CarListPresenter;
import presenter.RequestCallback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.R2;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.taoche.adapter.OnCarClickListener;
import com.ralvadex.taoche.adapter.TaoCheUsedCarAdapter;
import com.ralvadex.carmodel.bean.taoche.TaoCheScreenUsedCarBean;
import com.ralvadex.taoche.common.BaseCarModelFragment;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.ParamsBuilder;
import com.ralvadex.taoche.utils.NumberParser;
import com.ralvadex.taoche.utils.TaoCheNavigator;
import com.ralvadex.taoche.view.activity.TaoCheScreenActivity;
import com.ralvadex.carmodel.common.widget.layoutmanager.RecyclerViewNoBugLinearLayoutManager;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.drarono.viewmodel.usedcar.model.TaoCheBaseBean;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 车型列表页面（Fragment）
 */
@NBSInstrumented
public class TaoCheScreenCarFragment extends BaseCarModelFragment implements RequestCallback, OnCarClickListener,
        TaoCheUsedCarAdapter.HotSerialClickListener, OnRefreshLoadmoreListener {

    /**
     * Request tags passed to requestCarList and handed back to onRequestStart, onRequestSuccess
     * and onRequestFail. TAG_GET_CAR_LIST marks a first-page load that replaces the list, and
     * TAG_LOAD_MORE_DATA marks a page that is appended.
     */
    private static final String TAG_GET_CAR_LIST = "S_TAG_GET_CAR_LIST";
    private static final String TAG_LOAD_MORE_DATA = "S_TAG_LOAD_MORE_DATA";
    public NBSTraceUnit traceUnit;
    @BindView(R2.id.bprefreshLayout)
    BPRefreshLayout mBPRefreshLayout;
    @BindView(R2.id.fl_loading)
    FrameLayout mFlLoading;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tv_tip)
    TextView mTvTip;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * UI
     **/
    private Loading loadingView;
    /**
     * Both stay null until setupAdapter first runs with a non-empty result, so trackVisibleItems
     * and setFilterParams check them for null.
     */
    private TaoCheUsedCarAdapter adapter;
    private LinearLayoutManager layoutManager;


    /**
     * Last successful first-page response. It is cleared when a first-page request starts and in
     * onRefresh, and the failure paths read it to choose between keeping the current list and
     * showing the error page.
     */
    TaoCheScreenUsedCarBean usedCarBean;
    /**
     * The adapter is built over this same list and later receives it again through updateItems. A
     * first page clears and refills it, and each load-more appends to it.
     */
    private List<TaoCheBaseBean> carList = new ArrayList<>();
    /**
     * Page number sent with the next request. It is reset to 1 for a first-page load, set to 2
     * after a non-empty first page, and incremented after each successful load-more, so onLoadmore
     * always asks for the page after the last one loaded.
     */
    private int pageIndex = 1;
    private String brandId;
    private String masterId;
    private String serialId;

    /**
     * Range filters are kept as raw "low-high" strings and are split only when buildRequestParams
     * runs.
     */
    private String priceRange;
    private String ageRange;
    private String carType;
    private String mileageRange;
    private String level;
    private String orderInfo;
    private String monthlyPayRange;

    private String exhaust;
    private String gearbox;
    private String effluent;

    /**
     * True until a first-page load returns rows. setFilterParams uses it to pick the full-page
     * loading view when nothing is shown, or a dialog over the existing list otherwise.
     */
    private boolean emptyResult;

    private FilterListener filterListener;


    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    public Object getBasePresenter() {
        return createPresenter();
    }


    /**
     * Takes no arguments; filters arrive later through setFilterParams.
     */
    public static TaoCheScreenCarFragment newInstance() {
        return new TaoCheScreenCarFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), TaoCheScreenCarFragment.class.getName(), container);
        View view = inflater.inflate(R.layout.taoche_fragment_taoche_screen_car, container, false);
        // Fields marked @BindView are usable only after this bind call.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), TaoCheScreenCarFragment.class.getName());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first because it creates loadingView, which is used two lines below.
        initViews();
        emptyResult = true;
        pageIndex = 1;
        ((CarListPresenter) presenter).requestCarList(TAG_GET_CAR_LIST, pageIndex, buildRequestParams());
        // After the first request is sent, the host activity is cast to TaoCheScreenActivity. Any
        // other host would throw a ClassCastException here.
        loadingView.setStatus(Loading.Status.START);

        ((TaoCheScreenActivity) getParentActivity()).applyPendingConfigFilter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Stores all thirteen filter values. A null or empty value leaves its parameter out of the
     * request, because buildRequestParams tests each one with TextUtils.isEmpty.
     */
    public void setFilterParams(String brandId, String masterId, String serialId, String priceRange,
                                String ageRange, String carType, String mileageRange, String level, String orderInfo, String
                                        monthlyPayRange,
                                String exhaust, String gearbox, String effluent) {
        this.brandId = brandId;
        this.masterId = masterId;
        this.serialId = serialId;
        this.priceRange = priceRange;
        this.ageRange = ageRange;
        this.carType = carType;
        this.mileageRange = mileageRange;
        this.level = level;
        this.orderInfo = orderInfo;
        this.monthlyPayRange = monthlyPayRange;
        this.exhaust = exhaust;
        this.gearbox = gearbox;
        this.effluent = effluent;

        // While presenter is null the values are only stored, and the next request built by
        // buildRequestParams picks them up.
        if (presenter != null) {
            pageIndex = 1;
            mBPRefreshLayout.finishRefresh();
            mBPRefreshLayout.setEnableLoadmore(true);
            // Both the loading view and the dialog are ended in the TAG_GET_CAR_LIST branches of
            // onRequestSuccess and onRequestFail.
            if (emptyResult) {
                loadingView.setStatus(Loading.Status.START);
            } else {
                LoadingDialog.show(getParentActivity(), "加载中");
            }
            ((CarListPresenter) presenter).requestCarList(TAG_GET_CAR_LIST, pageIndex, buildRequestParams());
            // the layout manager only exists once a non-empty list was shown
            if (layoutManager != null) {
                layoutManager.scrollToPosition(0);
            }
        }
    }

    /**
     * Every call returns a new instance, so getPresenter and getBasePresenter never share one.
     */
    public CarListPresenter createPresenter() {
        return new CarListPresenter(this);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden tip takes no layout space.
     */
    public void setTipVisible(boolean visible) {
        mTvTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        mBPRefreshLayout.init();
        mBPRefreshLayout.setEnableLoadmore(true);
        // This fragment handles both pull-to-refresh and load-more through onRefresh and
        // onLoadmore.
        mBPRefreshLayout.setOnRefreshLoadmoreListener(this);
        loadingView = Loading.create(getContext(), mFlLoading);
        // Whatever status the loading view reports, the listener ignores it and reloads page 1
        // with the current filters.
        loadingView.setLoadingListener(status -> {
            pageIndex = 1;
            ((CarListPresenter) presenter).requestCarList(TAG_GET_CAR_LIST, pageIndex, buildRequestParams());
            loadingView.setStatus(Loading.Status.START);
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Tracking runs only once scrolling settles, so rows passed over during a fling
                // are not reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleItems();
                }
            }
        });
    }

    /**
     * Walks the positions from the first to the last visible row and sends a content event for
     * each TaoCheUsedCarListBean. The reported position is one-based and shifted by
     * adapter.getHotFlag(). For example, index 3 with a hot flag of 1 reports "3". Any exception
     * is caught and printed, so tracking cannot break scroll handling.
     */
    private void trackVisibleItems() {
        try {
            if (layoutManager != null && adapter != null) {
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                List<TaoCheBaseBean> list = adapter.getItems();
                for (int i = first; i <= last; i++) {
                    // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no
                    // row is visible, so the first check fails and the loop stops at once. It also
                    // stops at the first index past the end of the list.
                    if (i >= 0 && list != null && i < list.size()) {
                        TaoCheBaseBean item = list.get(i);
                        if (item instanceof TaoCheUsedCarListBean) {
                            TaoCheUsedCarListBean bean = (TaoCheUsedCarListBean) item;
                            new EventTracker.EventBuilder().type(Eventor.Type.CONTENT).contentId(bean.uCarId).mark
                                    ("second").column("list")
                                    .position((i + 1 - adapter.getHotFlag()) + "").serialId(bean.serialId).block
                                    ("car_model").build().send();
                        }
                    } else {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestStart(String tag) {
        switch (tag) {
            case TAG_LOAD_MORE_DATA:
                break;
            case TAG_GET_CAR_LIST:
                // Clearing the response lets a later failure of this request fall back to the
                // error page.
                usedCarBean = null;
                break;
        }

    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        switch (tag) {
            case TAG_LOAD_MORE_DATA:
                mBPRefreshLayout.finishLoadmore();
                TaoCheScreenUsedCarBean loadUsedCarBean = (TaoCheScreenUsedCarBean) data;
                // The presenter parses the page and receives the refresh layout along with it, and
                // the rows it returns are appended to the shared list.
                carList.addAll(((CarListPresenter) presenter).parseMoreCarList(loadUsedCarBean, mBPRefreshLayout));

                loadingView.setStatus(Loading.Status.SUCCESS);
                // The page index advances only on success, so a failed load-more asks for the same
                // page again.
                pageIndex++;
                setupAdapter();
                break;
            case TAG_GET_CAR_LIST:
                mBPRefreshLayout.finishRefresh();
                LoadingDialog.dismiss(getParentActivity());
                CacheResult cacheResult = (CacheResult) data;
                Object result = cacheResult.getData();
                if (result != null && result instanceof HttpResult) {
                    HttpResult<TaoCheScreenUsedCarBean> resultData = (HttpResult<TaoCheScreenUsedCarBean>) result;
                    if (resultData.isSuccess()) {
                        usedCarBean = resultData.data;
                        carList.clear();
                        carList.addAll(((CarListPresenter) presenter).parseCarList(usedCarBean, mBPRefreshLayout));
                        // An empty first page shows the EMPTY state and returns early, so no
                        // tracking event is sent for it.
                        if (CollectionUtils.isEmpty(carList)) {
                            loadingView.setStatus(Loading.Status.EMPTY);
                            emptyResult = true;
                            return;
                        } else {
                            setupAdapter();
                            loadingView.setStatus(Loading.Status.SUCCESS);
                            emptyResult = false;
                            // Page 1 is now loaded, so the next onLoadmore asks for page 2.
                            pageIndex = 2;
                        }
                    } else if (usedCarBean == null) {
                        loadingView.setStatus(Loading.Status.ERROR);
                    }
                } else if (usedCarBean == null) {
                    loadingView.setStatus(Loading.Status.ERROR);
                }
                //如果是本地缓存的数据不埋点
                if (cacheResult.getFrom() == ResultFrom.Remote) {
                    // Cached results are not tracked, so only network results are reported.
                    trackVisibleItems();
                }
                break;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        switch (tag) {
            case TAG_LOAD_MORE_DATA:
                mBPRefreshLayout.finishLoadmore();
                break;
            case TAG_GET_CAR_LIST:
                mBPRefreshLayout.finishRefresh();
                LoadingDialog.dismiss(getParentActivity());
                if (usedCarBean != null) {
                    loadingView.setStatus(Loading.Status.SUCCESS);
                } else {
                    loadingView.setStatus(Loading.Status.ERROR);
                }
                break;
        }
    }

    /**
     * The first call creates the adapter over carList, attaches a layout manager and wires both
     * click listeners to this fragment. Later calls only pass carList back through updateItems.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new TaoCheUsedCarAdapter(hostActivity, carList);
            layoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter);
            adapter.setItemClickListener(this);
            adapter.setHotClickListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.updateItems(carList);
        }
    }

    @Override
    public boolean canReceive() {
        return getActivity() != null && !getActivity().isFinishing() && isAdded();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ((CarListPresenter) presenter).requestCarList(TAG_LOAD_MORE_DATA, pageIndex, buildRequestParams());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        ((CarListPresenter) presenter).requestCarList(TAG_GET_CAR_LIST, pageIndex, buildRequestParams());
        usedCarBean = null;
    }

    /**
     * 封装请求参数
     */
    private ParamsBuilder buildRequestParams() {
        ParamsBuilder optionMap = new ParamsBuilder();
        try {
            // brandId is sent under the key "masterId".
            optionMap.put("masterId", brandId);
            if (!TextUtils.isEmpty(carType)) {
                optionMap.put("uCarType", carType);
            } else {
                // With no car type the value is 0, which is the value onClick tests for.
                optionMap.put("uCarType", 0);
            }

            // An order value "X-Y" is sent as orderId X and orderType Y.
            if (!TextUtils.isEmpty(orderInfo) && orderInfo.contains("-")) {
                optionMap.put("orderId", orderInfo.split("-")[0]);
                optionMap.put("orderType", orderInfo.split("-")[1]);
            }

            // A non-empty serialId takes precedence. masterId is put only when no serialId is set,
            // under the same key already used for brandId.
            if (!TextUtils.isEmpty(masterId) && TextUtils.isEmpty(serialId)) {
                optionMap.put("masterId", masterId);
            } else if (!TextUtils.isEmpty(serialId)) {
                optionMap.put("serialId", serialId);
            }

            if (!TextUtils.isEmpty(ageRange) && ageRange.contains("-")) {
                String lage = ageRange.split("-")[0];
                String hage = ageRange.split("-")[1];
                int intAge = NumberParser.parseInteger(hage);
                optionMap.put("lage", lage);
                // The lower age bound is always sent, but an upper bound of 12 or more is left
                // out. For example, "1-3" sends lage 1 and hage 3, while "1-12" sends only lage 1.
                if (intAge < 12) {
                    optionMap.put("hage", hage);
                }
            }
            if (!TextUtils.isEmpty(priceRange) && priceRange.contains("-")) {
                String lp = priceRange.split("-")[0];
                String hp = priceRange.split("-")[1];
                int lpInt = NumberParser.parseInteger(lp);
                int hpInt = NumberParser.parseInteger(hp);

                if (lpInt > 0) {
                    optionMap.put("lp", lp + "0000");
                }
                // The upper bound is dropped only when it parses to exactly 51. Unlike lp, it is
                // built from the parsed integer rather than the raw string.
                if (hpInt != 51) {
                    optionMap.put("hp", hpInt + "0000");
                }
            }
            if (!TextUtils.isEmpty(mileageRange) && mileageRange.contains("-")) {
                String lmile = mileageRange.split("-")[0];
                String hmile = mileageRange.split("-")[1];
                int lMileageInt = NumberParser.parseInteger(lmile);
                int hMileageInt = NumberParser.parseInteger(hmile);

                // A lower bound of 0 is not sent. Bounds are scaled by appending "0000", so "2-5"
                // sends lmile "20000" and hmile "50000".
                if (lMileageInt > 0) {
                    optionMap.put("lmile", lmile + "0000");
                }
                // 12及以上表示不限，hmile不用传了

                if (hMileageInt < 12) {
                    optionMap.put("hmile", hmile + "0000");
                }
            }
            if (!TextUtils.isEmpty(level)) {
                optionMap.put("level", level);
            }
            if (!TextUtils.isEmpty(monthlyPayRange) && monthlyPayRange.contains("-")) {
                String lmonthlp = monthlyPayRange.split("-")[0];
                String hmonthlp = monthlyPayRange.split("-")[1];

                int lmonthlpInt = NumberParser.parseInteger(lmonthlp);
                int hmonthlpInt = NumberParser.parseInteger(hmonthlp);

                // The monthly bounds go in as parsed integers, and an upper bound of 12000 or more
                // is omitted. For example, "1000-12000" sends only monthlp 1000.
                optionMap.put("monthlp", lmonthlpInt);
                if (hmonthlpInt < 12000) {
                    optionMap.put("monthhp", hmonthlpInt);
                }
            }
            //排量
            if (!TextUtils.isEmpty(exhaust)) {
                optionMap.put("exhaust", exhaust);
            }
            //变速箱
            if (!TextUtils.isEmpty(gearbox)) {
                optionMap.put("gbx", gearbox);
            }
            //排放
            if (!TextUtils.isEmpty(effluent)) {
                optionMap.put("effluent", effluent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return optionMap;
    }

    /**
     * 打开二手车详情
     */
    @Override
    public void onClick(int index, TaoCheUsedCarListBean usedCarBean) {
        Map<String, String> paramMap = buildRequestParams().getParams();
        String carId = usedCarBean.uCarId;
        if (paramMap.size() == 2 && paramMap.containsKey("serialId") && paramMap.containsKey("uCarType")) {

            if ("0".equalsIgnoreCase(paramMap.get("uCarType"))) {
                TaoCheNavigator.openTradeDetailWithIndex(hostActivity, carId, usedCarBean, index + 1);
                new EventTracker.EventBuilder().carId(carId).area("huojia")
                        .rank(index + 1 + "").mark
                                ("second").build().send();
            } else {
                TaoCheNavigator.openTradeDetail(hostActivity, carId, usedCarBean);
            }
        } else {
            TaoCheNavigator.openTradeDetail(hostActivity, carId, usedCarBean);
        }
    }

    /**
     * Implemented by the host to react when a hot serial row is tapped.
     */
    public interface FilterListener {

        void onFilterChanged(String key, String value);
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void onSerialClick(String serialId, String serialName) {
        if (filterListener != null) {
            filterListener.onFilterChanged(serialId, serialName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lifecycle overrides from here on wrap each super call with session begin and end
        // calls for the performance instrumentation.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), TaoCheScreenCarFragment.class.getName());
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(TaoCheScreenCarFragment.class.getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), TaoCheScreenCarFragment.class.getName());
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), TaoCheScreenCarFragment.class.getName());
    }
}
