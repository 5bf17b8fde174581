/*
 * Shows the car models of one series grouped by model year and returns the one the user taps to
 * the caller as JSON. Launch extras fill the annotated fields, then onCreate builds the views and
 * asks the presenter for the same data twice, from the network and from a local store; both
 * answers arrive through onRequestSuccess under different tags. Either non-empty result replaces
 * yearGroups, rebuilds one tab per year and shows the first year flattened into headers and cars.
 * The presenter's model-selected flag is set once local data arrives and cleared when the network
 * request starts; while set, a network empty result or failure does not cover the shown data.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CarSelectorPresenter;
import presenter.StringUtils2;
import presenter.GsonProvider2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.ralvadex.cardao.bean.Serial;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CarTypesDetailAdapter;
import com.ralvadex.carmodel.bean.CarGroupBean;
import com.ralvadex.carmodel.bean.CarGroupYearBean;
import com.ralvadex.carmodel.bean.database.ThreeLevelCarBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.widget.TabStyler;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.library.ylog.YLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系下车款列表Activity
 */
@NBSInstrumented
@ActivityRouter(
        path = "xuanche/selectcarbyserial",
        description = "三级选车之只选择车款",
        scheme = "draronoApp"
)
public class CarSelectorDetailActivity extends BaseCarModelActivity implements CarTypesDetailAdapter.OnItemClickListener, Loading.LoadingListener {

    /**
     * Filled from the intent extra of the same name; paramsKey, saleState and source below keep
     * their initial values when their extra is absent.
     */
    @IntentParam(name = "from")
    String from;
    @IntentParam(name = "masterId")
    String masterId;
    @IntentParam(name = "masterName")
    String masterName;
    @IntentParam(name = "whiteImg")
    String whiteImg;
    @IntentParam(name = "serialId")
    String serialId;
    @IntentParam(name = "serialName")
    String serialName;
    @IntentParam(name = "selectCarIds")
    String selectCarIds;

    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private Loading loading;

    private CarTypesDetailAdapter carTypesAdapter;

    public NBSTraceUnit nbsTraceUnit;

    /**
     * Must stay a compile-time constant because onRequestStart and onRequestFail use it as a
     * switch case label; it is also the tag that marks the network request in every callback.
     */
    public final String serialDetailTag = "S_TAG_GET_SERIAL_DETAILLIST";
    /**
     * Year groups of the latest non-empty result; tab positions index into this list.
     */
    private List<CarGroupYearBean> yearGroups = new ArrayList<>();

    /**
     * Names the result extra under which onClick returns the chosen car's JSON, so the caller must
     * read that same key.
     */
    @IntentParam(name = "paramsKey")
    String paramsKey = "paramsKey";
    @IntentParam(name = "saleState")
    int saleState = 7;
    @IntentParam(name = "source")
    int source = 1;

    /**
     * Passes empty strings for masterName, whiteImg, masterId and selectCarIds, so those values
     * never override the car fields later.
     */
    public static Intent createIntent(Activity activity, String serialId, String serialName, Serial serial, String from, String paramsKey, int saleState, int source) {
        return buildIntent(activity, "", serialId, serialName, "", from, paramsKey, saleState, source, "", "");
    }

    public static Intent createIntentFull(Activity activity, String masterName, String serialId, String serialName, String serialImg, String from, String paramsKey, int saleState, int source, String masterId, String selectCarIds) {
        return buildIntent(activity, masterName, serialId, serialName, serialImg, from, paramsKey, saleState, source, masterId, selectCarIds);
    }

    /**
     * Keys written here must match the names the parameter injector reads; saleState and source go
     * in as int extras, which the injector reads back as Integer.
     */
    public static Intent buildIntent(Activity activity, String masterName, String serialId, String serialName, String serialImg, String from, String paramsKey, int saleState, int source, String masterId, String selectCarIds) {
        Intent intent = new Intent(activity, CarSelectorDetailActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("masterName", masterName);
        intent.putExtra("serialName", serialName);
        intent.putExtra("from", from);
        intent.putExtra("whiteImg", serialImg);
        intent.putExtra("paramsKey", paramsKey);
        intent.putExtra("saleState", saleState);
        intent.putExtra("source", source);
        intent.putExtra("masterId", masterId);
        intent.putExtra("selectCarIds", selectCarIds);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // setContentView must run before initViews finds the views, and initViews before
        // initTitle, since initTitle starts loading and the callbacks use the adapter, tab layout
        // and loading overlay.
        setContentView(R.layout.carmodel_selector_detail_activity);
        initViews();
        initTitle();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public CarSelectorPresenter createPresenter() {
        return new CarSelectorPresenter(this);
    }

    private void initTitle() {
        // Falls back to a fixed title when no series name was passed.
        titleStyle().defaultStyle().setTitle(StringUtils.isEmpty(serialName) ? "车款列表" : serialName);
        initListeners();
        loadData();
    }

    /**
     * Issues two requests for the same series: the network one, keyed by serialId as an int and
     * the current city id, and a local lookup tagged S_DB_THREE_LEVEL_CAR. The string from
     * safeString must be a decimal integer, or Integer.valueOf throws NumberFormatException.
     */
    private void loadData() {
        ((CarSelectorPresenter) mPresenter).loadSerialDetails(serialDetailTag, saleState, source, Integer.valueOf(StringUtils2.safeString(serialId)), ServerConfig.getCityId(), this);
        ((CarSelectorPresenter) mPresenter).loadSerialDetailsBySerial("S_DB_THREE_LEVEL_CAR", saleState, source, serialId);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.selector_detail_recycleview);
        carTypesAdapter = new CarTypesDetailAdapter(this, this, selectCarIds);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(carTypesAdapter);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // The loading overlay covers the content frame and calls reload when the user retries.
        loading = Loading.create(this, (FrameLayout) findViewById(R.id.content));
        loading.setLoadingListener(this);
    }

    /**
     * 根据yearGroups动态生成tabs
     */
    public void updateTabs() {
        // Rebuilds on every result, so the tab labels always match the current years.
        tabLayout.removeAllTabs();
        if (yearGroups != null) {
            for (int i = 0; i < yearGroups.size(); i++) {
                // Tab i shows yearGroups[i]'s year plus the 款 suffix; only the first tab starts in
                // the selected style.
                TabLayout.Tab tab = tabLayout.newTab();
                TabStyler.setTabText(tab, yearGroups.get(i).getYear() + "款");
                if (i == 0) {
                    TabStyler.setSelectedStyle(tab);
                } else {
                    TabStyler.setUnselectedStyle(tab);
                }
                tabLayout.addTab(tab, i);
            }
        }
        // Removing before adding keeps repeated calls from registering the listener twice.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * 监听tabs的变化
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            TabStyler.setSelectedStyle(tab);
            // Tabs are added in yearGroups order, so the position picks that year's flattened
            // list, and the list scrolls back to the top.
            carTypesAdapter.setItems(flattenYearGroup(tab.getPosition()));
            recyclerView.smoothScrollToPosition(0);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TabStyler.setUnselectedStyle(tab);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    protected void onResume() {
        // NBS agent hooks bracket the super call to time the resume; onRestart, onStart and onStop
        // below follow the same pattern.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onClick(int position) {
        // Only car rows act; tapping any other row, such as a group header, does nothing and the
        // screen stays open.
        Object object = carTypesAdapter.getItems().get(position);
        if (object != null && object instanceof ThreeLevelCarBean) {
            ThreeLevelCarBean carItem = (ThreeLevelCarBean) object;
            Long carId = carItem.getCarId();
            new EventTracker.Builder()
                    .setCarId(StringUtils2.safeString("" + carId))
                    .setName("chekuan")
                    .setType(Eventor.Type.CLICK)
                    .build()
                    .send();
            // Non-empty launch values overwrite the bean's fields before it is serialized, so the
            // caller receives them in the JSON.
            if (!StringUtils.isEmpty(serialName)) {
                carItem.setSerialName(serialName);
            }
            if (!StringUtils.isEmpty(masterId)) {
                carItem.setMasterId(masterId);
            }
            if (!StringUtils.isEmpty(whiteImg)) {
                carItem.setWhiteImg(whiteImg);
            }
            if (!StringUtils.isEmpty(masterName)) {
                carItem.setMasterName(masterName);
            }
            Intent intent = new Intent();
            Gson gson = GsonProvider2.getGson();
            // The whole bean is serialized with the shared Gson, through the NBS wrapper when it
            // is a Gson instance, and stored under paramsKey before RESULT_OK is set and the
            // activity finishes.
            intent.putExtra(paramsKey, !(gson instanceof Gson) ? gson.toJson(object) : NBSGsonInstrumentation.toJson(gson, object));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }


    @Override
    public void onRequestStart(String tag) {
        switch (tag) {
            // A new network request clears the model-selected flag, so until local data arrives,
            // its failure or empty answer shows the matching overlay.
            case serialDetailTag:
                ((CarSelectorPresenter) mPresenter).setModelSelected(false);
                loading.setStatus(Loading.Status.START);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object object) {
        if (serialDetailTag.equals(tag)) {
            handleResult(object, false);
        } else if ("S_DB_THREE_LEVEL_CAR".equalsIgnoreCase(tag)) {
            handleResult(object, true);
        } else if (!((CarSelectorPresenter) mPresenter).isModelSelected() && (yearGroups == null || yearGroups.size() <= 0)) { //网络请求成功、车款为空
            // Reached only for a tag other than both request tags; the empty overlay appears only
            // while nothing is loaded and no local data was marked.
            loading.setStatus(Loading.Status.EMPTY, "暂无车款信息", "");
        }
    }

    /**
     * 处理返回结果
     */
    private void handleResult(Object object, boolean isLocal) {
        // SUCCESS is set first, even for an empty or non-list result; network results then show
        // the EMPTY overlay on top of it unless local data is already shown.
        loading.setStatus(Loading.Status.SUCCESS);
        if (object != null && object instanceof List) {
            List<CarGroupYearBean> objList = (List<CarGroupYearBean>) object;
            if (objList.size() > 0) {
                // A non-empty local result sets the model-selected flag, which suppresses later
                // network empty or error overlays; a non-empty network result is handed to the
                // presenter to save instead.
                if (isLocal) {
                    ((CarSelectorPresenter) mPresenter).setModelSelected(true);
                } else {
                    ((CarSelectorPresenter) mPresenter).saveCarGroupYears(objList);
                }

                // The new list replaces the old one, so whichever source answers last with data
                // decides what is shown.
                if (yearGroups != null) {
                    yearGroups.clear();
                }
                yearGroups = objList;

                List<Object> groupFirst = flattenYearGroup(0);
                carTypesAdapter.setItems(groupFirst);
                updateTabs();
            } else if (!isLocal && !((CarSelectorPresenter) mPresenter).isModelSelected()) {
                // An empty list shows the empty overlay only for the network request, and only
                // when no local data is marked.
                loading.setStatus(Loading.Status.EMPTY, "暂无车款信息", "");
            }
        } else if (!isLocal && !((CarSelectorPresenter) mPresenter).isModelSelected()) {
            loading.setStatus(Loading.Status.EMPTY, "暂无车款信息", "");
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        YLog.d("dev", "onRequestFail tag is " + tag);
        // Only the network request shows an error; a failed local lookup is just logged.
        switch (tag) {
            case serialDetailTag:
                if (!((CarSelectorPresenter) mPresenter).isModelSelected()) {// 有数据但是网络请求失败不进行页面提示
                    loading.setStatus(Loading.Status.ERROR);
                }
                break;
        }
    }

    /**
     * 由YearGroup转为抽平的数据列表 第一层为groupby的年款，第二层的为carlist
     */
    public List<Object> flattenYearGroup(int index) {
        // For example, a year with two groups of three cars gives eight items, each group header
        // followed by its cars; null cars are skipped and an empty group adds only its header.
        // index must be valid for yearGroups.
        List<Object> list = new ArrayList<>();
        List<CarGroupBean> yearList = yearGroups.get(index).getYearList();
        if (yearList != null && yearList.size() > 0) {
            for (int i = 0; i < yearList.size(); i++) {
                list.add(yearList.get(i));
                List<ThreeLevelCarBean> carList = yearList.get(i).getCarList();
                if (carList != null && carList.size() > 0) {
                    for (int j = 0; j < carList.size(); j++) {
                        ThreeLevelCarBean car = carList.get(j);
                        if (car != null) {
                            // Cars are changed in place, so the launch values stay on the beans in
                            // yearGroups; serialId must be a decimal long or Long.valueOf throws.
                            if (!StringUtils.isEmpty(serialId)) {
                                car.setSerialId(Long.valueOf(serialId));
                            }
                            if (!StringUtils.isEmpty(serialName)) {
                                car.setSerialName(serialName);
                            }
                            if (!StringUtils.isEmpty(masterId)) {
                                car.setMasterId(masterId);
                            }
                            if (!StringUtils.isEmpty(whiteImg)) {
                                car.setWhiteImg(whiteImg);
                            }
                            list.add(car);
                        }
                    }
                }
            }
        }
        return list;
    }

    @Override
    public void reload(Loading.Status status) {
        // A retry from the loading overlay repeats both requests.
        loadData();
    }

    private void initListeners() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the NBS agent before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
