/*
 * Shows the car styles of one model grouped by model year, one tab per year, and returns the
 * user's pick to the calling screen. The caller's filter map and model id come in through the
 * intent; initData completes the map and asks the presenter to load the year list under
 * requestTag. onRequestSuccess rebuilds the tabs and the per-year list, and onTabSelected fills
 * the adapter from carYearList at the tab's position. Picking a style or "all styles" reuses the
 * same params map as the result extra, sets RESULT_OK and finishes. initViews must run before
 * initData, which styles allCarTextView.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CarImageCarStylePickPresenter;
import presenter.CollectionUtils;
import presenter.ParamKeys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CarImageCarListAdapter;
import com.ralvadex.carmodel.bean.ImageCarStylePickListBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.widget.TabStyler;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车款列表页
 */
@NBSInstrumented
public class CarImageCarStylePickActivity extends BaseCarModelActivity implements TabLayout.OnTabSelectedListener, Loading.LoadingListener {

    Loading loadingView;
    private TabLayout tabLayout;
    private TextView allCarTextView;
    public NBSTraceUnit nbsTraceUnit;
    private RecyclerView carsRecyclerView;
    //页面参数
    private HashMap<String, String> params;
    private String seriesId;
    private String brandId;
    private String modelId;
    /**
     * Only responses carrying this tag are handled in onRequestSuccess; the same tag is sent on
     * the first load and on reload after an error.
     */
    private String requestTag = "TAG_GET_CAR_LIST";
    private CarImageCarListAdapter carListAdapter;
    /**
     * Holds the non-null year entries in the order their tabs were added, so a tab's position
     * indexes straight into this list.
     */
    private List<ImageCarStylePickListBean.CarYearListBean> carYearList = new ArrayList<>();
    private String selectedStyleId;//当前选中车款

    @Override
    public BasePresenter2 createPresenter() {
        return createCarPresenter();
    }

    /**
     * The map is stored as a Serializable extra and initData reads it back as a HashMap, so a
     * caller should pass a HashMap or null.
     */
    public static Intent createIntent(Context context, String modelId, Map<String, String> filterMap) {
        Intent intent = new Intent(context, CarImageCarStylePickActivity.class);
        intent.putExtra("extra_data", (Serializable) filterMap);
        intent.putExtra("ModelId", modelId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing hooks bracket creation: the trace starts before the base class runs and ends
        // after the views and the first request are set up.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_car_style_pick);
        // Views are bound first because initData sets the look of allCarTextView and the presenter
        // callbacks use loadingView.
        initViews();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra leaves params null, so an empty map is made to hold the request keys
        // below.
        params = (HashMap<String, String>) intent.getSerializableExtra("extra_data");
        if (null == params) {
            params = new HashMap<>();
        }
        // The model id passed on its own overrides any model id already in the filter map.
        modelId = getIntent().getStringExtra("ModelId");
        params.put(ParamKeys.MODEL_ID, modelId);
        params.put("App_Ver", AppInfo2.getInstance().getAppVersion());
        seriesId = params.get(ParamKeys.SERIES_ID);
        brandId = params.get(ParamKeys.BRAND_ID);
        selectedStyleId = params.get(ParamKeys.STYLE_ID);
        // With no style id passed, the "all styles" button gets the first background and text
        // color as the current choice; otherwise it gets the other pair at full opacity.
        if (StringUtils.isEmpty(selectedStyleId)) {
            //全部车款
            allCarTextView.setBackgroundResource(R.drawable.carmodel_shape_c_19ff4b3b_round_7);
            allCarTextView.setTextColor(getResources().getColor(R.color.carmodel_c_ffff4b3b));
        } else {
            allCarTextView.setBackgroundResource(R.drawable.carmodel_shape_c_f8f8f8_round_7);
            allCarTextView.setTextColor(getResources().getColor(R.color.carmodel_c_222222));
            allCarTextView.setAlpha(1f);
        }
        ((CarImageCarStylePickPresenter) presenter).loadCarListByColorOrSerial(requestTag, modelId, seriesId, brandId);
    }

    private void initViews() {
        this.titleStyle().defaultStyle().setTitle("车款").setLeftIcon(R.drawable.carmodel_ic_back_cross)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        // This listener is set before allCarTextView is assigned, but it only runs on a click,
        // after initViews has finished.
        findViewById(R.id.carmodel_tv_all_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent();
                //点击【全部车款】返回车系和品牌
                params.clear();
                if (!StringUtils.isEmpty(seriesId)) {
                    params.put(ParamKeys.SERIES_ID, seriesId);
                }
                if (!StringUtils.isEmpty(brandId)) {
                    params.put(ParamKeys.BRAND_ID, brandId);
                }
                params.put("styleName", "全部车款");
                intent.putExtra("extra_data", params);
                setResult(RESULT_OK, intent);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        allCarTextView = (TextView) findViewById(R.id.carmodel_tv_all_car);
        tabLayout = (TabLayout) findViewById(R.id.carmodel_tablayout);
        carsRecyclerView = (RecyclerView) findViewById(R.id.carmodel_rv_cars);
        carsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; its list is filled in place by onTabSelected.
        if (carListAdapter == null) {
            carListAdapter = new CarImageCarListAdapter(this, new ArrayList<>());
        }
        carListAdapter.setOnCarClickListener(new CarImageCarListAdapter.OnCarClickListener() {
            @Override
            public void onClick(String styleId, String styleName) {
                // Records the pick for analytics under the model id before the result is built.
                EventTracker.trackEvent("chekuanxuanzhong", "", modelId);
                params.clear();
                if (!StringUtils.isEmpty(seriesId)) {
                    params.put(ParamKeys.SERIES_ID, seriesId);
                }
                if (!StringUtils.isEmpty(brandId)) {
                    params.put(ParamKeys.BRAND_ID, brandId);
                }
                // Unlike the "all styles" path, this result carries the chosen style id and name
                // along with series and brand.
                params.put(ParamKeys.STYLE_ID, styleId);
                params.put("styleName", styleName);
                Intent intent = new Intent();
                intent.putExtra("extra_data", params);
                setResult(RESULT_OK, intent);
                finish();
                //返回车系品牌和车款
            }
        });
        carsRecyclerView.setAdapter(carListAdapter);
        // The loading overlay covers the content container; its retry or exit button calls reload
        // on this activity.
        loadingView = Loading.create(this, (ViewGroup) this.findViewById(R.id.carmodel_content));
        loadingView.setLoadingListener(this);
    }

    public CarImageCarStylePickPresenter createCarPresenter() {
        return new CarImageCarStylePickPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {
        loadingView.setStatus(Loading.Status.START);
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        // Responses for other tags are ignored, leaving the overlay in its current state.
        if (requestTag.equals(tag)) {
            loadingView.setStatus(Loading.Status.SUCCESS);
            // Old rows and tabs are removed before rebuilding, so a repeated load does not add
            // duplicates.
            if (carListAdapter != null && carListAdapter.getDataList() != null) {
                carListAdapter.getDataList().clear();
            }
            if (tabLayout != null) {
                tabLayout.removeAllTabs();
            }
            // Data is only used when it is a cached HttpResult wrapping an
            // ImageCarStylePickListBean; any other shape leaves the page empty with the overlay
            // marked SUCCESS.
            if (obj instanceof CacheResult) {
                CacheResult cacheCarData = (CacheResult) obj;
                HttpResult httpResult = (HttpResult) cacheCarData.getData();
                Object data = httpResult.data;
                if (data instanceof ImageCarStylePickListBean) {
                    List<ImageCarStylePickListBean.CarYearListBean> carYear = ((ImageCarStylePickListBean) data).carYearList;
                    if (!CollectionUtils.isEmpty(carYear)) {
                        // A fresh list replaces the old one, so tab positions and list indices
                        // restart together at zero.
                        this.carYearList = new ArrayList<>();
                        for (int i = 0; i < carYear.size(); i++) {
                            ImageCarStylePickListBean.CarYearListBean carYearListBean = carYear.get(i);
                            // Null year entries are skipped for both the list and the tabs. For
                            // years 2020, null, 2021 there are two tabs, 2020款 and 2021款, at
                            // positions 0 and 1, matching list indices 0 and 1.
                            if (carYearListBean == null) continue;
                            this.carYearList.add(carYearListBean);
                            String s = carYearListBean.carYear;
                            String suffix = "款";
                            TabLayout.Tab tab = tabLayout.newTab();
                            tabLayout.addTab(tab);
                            TabStyler.setTabText(tab, s + suffix);
                            // Only the first kept year gets the selected style; each later tab
                            // gets the normal style.
                            if (carYearList.size() == 1) {
                                TabStyler.applySelectedStyle(tab);
                            } else {
                                TabStyler.applyNormalStyle(tab);
                            }
                        }
                        // The listener is attached after all tabs exist, so adding tabs does not
                        // trigger it; the first tab is then shown by calling onTabSelected
                        // directly.
                        tabLayout.addOnTabSelectedListener(this);
                        onTabSelected(tabLayout.getTabAt(0));
                    } else {
                        // An empty year list shows the empty state; its button leads to reload
                        // with EMPTY, which closes the page.
                        loadingView.setStatus(Loading.Status.EMPTY, "暂无筛选数据", "退出");
                    }
                }
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        loadingView.setStatus(Loading.Status.ERROR);
    }

    @Override
    public void reload(Loading.Status status) {
        // ERROR repeats the original request with the same ids, while EMPTY exits instead of
        // retrying.
        if (Loading.Status.ERROR == status) {
            ((CarImageCarStylePickPresenter) presenter).loadCarListByColorOrSerial(requestTag, modelId, seriesId, brandId);
        } else if (Loading.Status.EMPTY == status) {
            finish();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (null != tab) {
            try {
                // The tab position is used as the index into carYearList, which relies on both
                // being built together in onRequestSuccess.
                int styleIndex = tab.getPosition();
                TabStyler.setTabSelected(tab, true);
                // The adapter's own list is replaced in place, so a year with a null style list
                // shows no rows.
                carListAdapter.getDataList().clear();
                if (carYearList.get(styleIndex).styleList != null) {
                    carListAdapter.getDataList().addAll(carYearList.get(styleIndex).styleList);
                }
                carListAdapter.setCarYear(carYearList.get(styleIndex).carYear);
                // The style id passed in lets the adapter mark the current choice in any year's
                // list.
                carListAdapter.setSelectedStyleId(selectedStyleId);
                carListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Resets the look of the tab being left, pairing with setTabSelected(tab, true) in
        // onTabSelected.
        TabStyler.setTabSelected(tab, false);
    }

    /**
     * Tapping the current tab again does nothing, since its list is already shown.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to the tracing agent, then handled by the base class as usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The lifecycle overrides only wrap the base call with the tracing agent's begin and end
        // hooks.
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
        // Reports the stop to the app state monitor before the base class handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
