/*
 * Shows a brand's car series as a list with a hot-series strip and a level filter, fed by one
 * brand-introduction request made at creation. The response may arrive as a bean, as a cached
 * result from disk or remote, or as a database list of brands; each path ends in showBrands.
 * showBrands flattens the brands' series into one list, groups them by first level, fills the
 * level view and the adapter, and sets a click handler that tracks the click and opens the series
 * introduction screen. When the data is local and a network is available, only the first topCount
 * series are shown. The lifecycle overrides wrap the superclass calls with performance
 * instrumentation.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CollectionUtils;
import presenter.ParamKeys3;
import presenter.SerialListPresenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CarmodelTestAdapter;
import com.ralvadex.carmodel.adapter.SerialListAdapter;
import com.ralvadex.carmodel.bean.CarBrandIntroductionBean;
import com.ralvadex.carmodel.bean.carsimpleparam.BaseInfoListBeen;
import com.ralvadex.carmodel.bean.database.BrandsBean;
import com.ralvadex.carmodel.bean.database.SerialListBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.model.SerialListModel;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.carmodel.widget.seriallist.HotSerialView;
import com.ralvadex.carmodel.widget.seriallist.SerialLevelView;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@NBSInstrumented
public class CarmodelTestActivity extends BaseCarModelActivity {
    private CarmodelTestAdapter testAdapter;
    public static final String BRAND_DATA_TAG = "S_TAG_GET_BRAND_DATA";
    String brandId;
    /**
     * Initialised to an empty list; the methods of this class never add to it.
     */
    private ArrayList<IBaseBean> items = new ArrayList<>();
    private BaseInfoListBeen baseInfoList;
    private LayoutInflater inflater;
    int level;
    int index;
    String cityName;
    @BindView(R.id.carmodel_recycler_veiw)
    RecyclerView mRecyclerView;
    private RecyclerView recyclerView;
    /**
     * Reused buffer for the trimmed list shown from local data; it is cleared and refilled on each
     * such showBrands call, and the adapter is handed this same list.
     */
    List<SerialListBean> topSerials = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    private FrameLayout container;

    private SerialListAdapter serialAdapter;

    private View rootView;

    private Loading loading;

    private Unbinder unbinder;

    /**
     * With value 1 the level filter is hidden and clicks are tracked under a separate category;
     * any other value shows the filter.
     */
    private int displayMode = 0;

    @BindView(R.id.carmodel_hot_brands)
    HotSerialView mHotSerialView;


    @BindView(R.id.carmodel_slv)
    SerialLevelView mSerialLevelView;

    @BindView(R.id.bar_layout)
    AppBarLayout mAppBarLayout;

    /**
     * 本地数据且有网络时只展示的车系数
     */
    public int topCount=6;

    /**
     * Latest grouping from showBrands, keyed by first level plus an "all" entry; the level
     * listener reads this field when clicked, so it always uses the most recent groups.
     */
    private LinkedHashMap<String, List<SerialListBean>> serialGroups;

    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    public NBSTraceUnit _nbs_trace;

    @Override
    public BasePresenter2 createPresenter() {
        return getBasePresenter();
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured;
        // activityCreateEndIns closes it after the request is sent.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_fragment_serial_list_test);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout.
        ButterKnife.bind(this);
        initViews();
        initRecyclerView();
        // Called after initRecyclerView so the layout manager is in place before any response
        // reaches showBrands.
        requestBrandData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initAdapter() {
        // Creates and attaches the adapter once; later calls reuse it and only its data is
        // swapped.
        if (serialAdapter == null) {
            serialAdapter = new SerialListAdapter(this, null);
            mRecyclerView.setAdapter(serialAdapter);
        }
    }

    /**
     * Request brand data.
     */
    private void requestBrandData() {
        // Request parameters: a fixed brand name, fixed source and page types, the configured city
        // id and the app version name.
        StringParams params1 = new StringParams();
        params1.put(ParamKeys3.SOURCE_TYPE, "9");
        params1.put(ParamKeys3.BRAND_NAME, "奥迪");
        params1.put("cityId", ServerConfig.getCityId());
        params1.put("ver", AppUtils.getVersionName(this));
        params1.put(ParamKeys3.PAGE_TYPE, "1");
        params1.put(ParamKeys3.SOURCE, "9");
        // The tag identifies this request in the callbacks below.
        SerialListModel.getsInstance().getBrandIntroduction(BRAND_DATA_TAG, params1.getParams(),this,true);
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object entity) {
        // The tag is matched case-insensitively.
        if (BRAND_DATA_TAG.equalsIgnoreCase(tag)) {
            // A plain bean result is treated as remote data; unlike the cache paths, it does not
            // set the Loading status here.
            if (entity != null && entity instanceof CarBrandIntroductionBean) {
                showBrands((CarBrandIntroductionBean) entity, false);
            }
            // instanceof is false for null, so a null entity skips both cache branches.
            boolean otherResult = entity instanceof CacheResult;
            // Disk results are flagged as local, which enables the topCount trimming in showBrands
            // when a network is present.
            if (otherResult && ((CacheResult) entity).getResultFrom() == ResultFrom.Disk) {
                // 该Result数据是从disk里面加载
                HttpResult result = (HttpResult) ((CacheResult) entity).getResult();
                if (result != null && result.data instanceof CarBrandIntroductionBean) {
                    CarBrandIntroductionBean bean = (CarBrandIntroductionBean) result.data;
                    if (loading != null) {
                        loading.setStatus(Loading.Status.SUCCESS);
                    }
                    showBrands(bean, true);
                }
            } else if (otherResult && ((CacheResult) entity).getResultFrom() == ResultFrom.Remote) {
                // 远程数据
                HttpResult result = (HttpResult) ((CacheResult) entity).getResult();
                if (result != null && result.data instanceof CarBrandIntroductionBean) {
                    CarBrandIntroductionBean bean = (CarBrandIntroductionBean) result.data;
                    if (loading != null) {
                        loading.setStatus(Loading.Status.SUCCESS);
                    }
                    showBrands(bean, false);
                }
            }
        } else if ("S_DB_BrandIntroduction".equalsIgnoreCase(tag)) {
            if (entity instanceof List) {
                List<BrandsBean> brands = (List<BrandsBean>) entity;
                if (brands.size() > 0) {
                    if (loading != null) {
                        loading.setStatus(Loading.Status.SUCCESS);
                    }
                    CarBrandIntroductionBean bean = new CarBrandIntroductionBean();
                    bean.setBrands(brands);
                    showBrands(bean, true);
                }
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable error) {
        BRAND_DATA_TAG.equalsIgnoreCase(tag);
    }

    /**
     * Merges the series of every brand into one list, in brand order, stamping each non-null
     * series with its brand's name.
     */
    public List<SerialListBean> flattenSerials(List<BrandsBean> brands) {
        List<SerialListBean> list = new ArrayList<>();
        for (BrandsBean brand : brands) {
            List<SerialListBean> serials = brand.getSerialList();
            if (serials != null) {
                for (SerialListBean serial : serials) {
                    if (serial != null) {
                        serial.setBrandName(brand.getBrandName());
                    }
                }
                // Null entries are still added; grouping later skips them, though the unfiltered
                // list keeps them.
                list.addAll(brand.getSerialList());
            }
        }
        return list;
    }

    /**
     * 解析分组
     */
    public LinkedHashMap<String, List<SerialListBean>> groupByFirstLevel(List<SerialListBean> serials) {
        // Returns null for null or empty input, which showBrands treats as empty.
        if (serials == null || serials.isEmpty()) {
            return null;
        }
        LinkedHashMap<String, List<SerialListBean>> groups = new LinkedHashMap<>();
        // The first key holds the whole input list, so it is always the first group in iteration
        // order and includes series without a level.
        groups.put("全部", serials);
        for (SerialListBean serial : serials) {
            if (serial == null) {
                continue;
            }
            String serialFirstLevel = serial.getSerialFirstLevel();
            // Series with a null or empty first level appear only under the first key. Example:
            // A("SUV"), B(no level), C("SUV"), D("Sedan") gives first key [A,B,C,D], "SUV" [A,C],
            // "Sedan" [D].
            if (serialFirstLevel == null || "".equalsIgnoreCase(serialFirstLevel)) {
                continue;
            }
            // New levels are appended, so group order follows the first appearance of each level
            // in the flattened list.
            if (groups.containsKey(serialFirstLevel)) {
                List<SerialListBean> list = groups.get(serialFirstLevel);
                if (list != null) {
                    list.add(serial);
                }
            } else {
                List<SerialListBean> list = new ArrayList<>();
                list.add(serial);
                groups.put(serialFirstLevel, list);
            }
        }
        return groups;
    }

    /**
     * Show brands.
     * @param bean the bean
     */
    private void showBrands(CarBrandIntroductionBean bean, boolean isLocal) {
        List<BrandsBean> brands = bean.getBrands();
        // An empty brand list shows the empty state and leaves the previous list data untouched.
        if (CollectionUtils.isEmpty(brands)) {
            if (loading != null) {
                loading.setStatus(Loading.Status.EMPTY, "暂无车型信息", "");
            }
            return;
        }
        // 筛选全部车系
        List<SerialListBean> serials = flattenSerials(brands);
        serialGroups = groupByFirstLevel(serials);

        if (serials == null || serials.isEmpty()
                || serialGroups == null || serialGroups.isEmpty()
        ) {
            if (loading != null) {
                loading.setStatus(Loading.Status.EMPTY, "暂无车型信息", "");
            }
            return;
        }

        // The hot series strip receives brandId, which is not assigned in this class.
        mHotSerialView.bindData(bean.getHotBrands(), brandId);

        initAdapter();

        if (displayMode == 1) {
            mSerialLevelView.setVisibility(View.GONE);
        } else {
            mSerialLevelView.setDataToView(serialGroups);
            // Selecting a level replaces the adapter's data with that group's list; a key not in
            // the map yields null data.
            mSerialLevelView.setListener(level -> {
                if (serialAdapter != null) {
                    if (serialGroups != null) {
                        serialAdapter.setData(serialGroups.get(level));
                        serialAdapter.notifyDataSetChanged();
                    }
                }
                new EventTracker.EventBuilder()
                        .setType(Eventor.Type.CLICK)
                        .setName("jibie").build().send();
            });
        }

        if (serialAdapter != null) {
            // 本地数据且有网络时只展示前 topCount 个车系
            if (isLocal && NetworkUtils.isNetworkAvailable()) {
                if (serials.size() >= topCount) {
                    topSerials.clear();
                    for (int i = 0; i < topCount; i++) {
                        topSerials.add(serials.get(i));
                    }
                    serialAdapter.setData(topSerials);
                } else {
                    serialAdapter.setData(serials);
                }
            } else {
                serialAdapter.setData(serials);
            }
            serialAdapter.notifyDataSetChanged();
            // Each call replaces the click listener; the cast assumes the adapter only passes
            // series beans.
            serialAdapter.setOnCarClickListener((position, bean1) -> {
                SerialListBean carBean = (SerialListBean) bean1;
                // 埋点
                if (displayMode == 1) {
                    EventTracker.track("tingshou", "" + carBean.getSerialId(), "car_model");
                    new EventTracker.EventBuilder()
                            .setType(Eventor.Type.CLICK)
                            .setSerialId("" + carBean.getSerialId())
                            .setCategory("tingshou")
                            .setPosition(String.valueOf(position + 1)).setPage("car_model")
                            .build().send();
                } else {
                    EventTracker.reportClick("" + carBean.getSerialId(), "car_model");
                }
                // Opens the introduction screen with the series id as a string plus the price,
                // tag, dealer and table fields taken from the clicked bean.
                startActivity(CarModelIntroduceActivity.buildIntentWithTable(
                        this, "" + carBean.getSerialId(), carBean.getSerialName()
                        , carBean.localPriceRange, carBean.carOwnerPrice, carBean.summaryModelTagsDynamic
                        , carBean.dealerCountUnit, carBean.getSubsidizedReferPrice(), carBean.getTable()));
            });
        }
    }

    private void initViews() {
    }

    public SerialListPresenter getBasePresenter() {
        return null;
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override sends its begin or state call before super and, where present,
        // its end call after, so the superclass work is what gets measured.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());

        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());

        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());

        super.onStop();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
