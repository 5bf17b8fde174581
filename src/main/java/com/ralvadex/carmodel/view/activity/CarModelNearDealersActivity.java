/*
 * Shows a paged list of dealers near a chosen city, optionally narrowed to a brand chosen on
 * another screen. onCreate builds the views, sends a first-page request and, if location
 * permission is missing, offers to request it. Every request goes through DealerPresenter with one
 * of two tags, and the start, success and fail callbacks route on that tag: a first-page result
 * replaces the list, while a load-more result is appended to it. The fields page, cityId, masterId
 * and masterName are shared by all requests, and results from the city and brand pickers change
 * them and trigger a fresh first-page request. Most lifecycle overrides also wrap their super
 * calls in tracing hooks.
 */
package com.ralvadex.carmodel.view.activity;

import core.PermissionNames;
import core.DealerPresenter;
import core.LocationCallback;
import core.LocationManager;
import core.PermissionManager;
import core.PermissionListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.NearDealersAdapter;
import com.ralvadex.carmodel.bean.CarModelTrackBeen;
import com.ralvadex.carmodel.bean.NearDealersBean;
import com.ralvadex.carmodel.common.base.BaseCarModelAutoCollectActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.libcommon.tools.CollectionUtils;
import presenter.GsonFactory;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.TrackParser;
import com.ralvadex.carmodel.utils.CityDefaults;
import com.ralvadex.carmodel.utils.CityPickerIntent;
import com.ralvadex.carmodel.utils.LocationSettings;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.tools.StrUtil;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.alvovik.route.annotation.ActivityRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen under a router path, so it can be opened by path as well as through start.
 */
@ActivityRouter(
        path = {"xuanche/nearByDealers"},
        description = "附近经销商页",
        group = "draronoApp")
@NBSInstrumented
public class CarModelNearDealersActivity extends BaseCarModelAutoCollectActivity implements Loading.ReloadListener, OnLoadmoreListener {
    // The two tags let the shared callbacks tell an appended page from a first page, which
    // replaces the list.
    private static final String loadMoreTag = "S_TAG_LOAD_MORE_NEAR_DEALERS";
    private static final String getDealersTag = "S_TAG_GET_NEAR_DEALERS";
    private static final String cityKey = "KEY_CITY";
    // Matched in onActivityResult to recognise the city picker's result.
    private static final int cityRequestCode = 12126;
    // A response holding exactly this many items is taken to mean another page may exist.
    private static final int pageSize = 20;
    private static final String logTag = "CarModelNearDealersActi";

    public NBSTraceUnit traceUnit;

    private Loading loadingView;

    // The next page number to request. It is reset to 1 for first-page requests and raised only
    // after a full page arrives.
    private int page = 1;
    private BPRefreshLayout refreshLayout;
    private RecyclerView dealersRecycler;
    private NearDealersAdapter adapter;

    // Defaults stay in use until the city picker returns. cityId is later compared with the
    // picker's result to decide whether to reload.
    private String cityName = CityDefaults.getCityName();
    private String cityId = CityDefaults.getCityId();
    // Brand filter fields stay null until the brand picker returns, and are passed as they are to
    // every request.
    private String masterId;
    private String masterName;
    private TextView masterTextView;

    // Makes the settings screen open at most once per activity instance after the permission is
    // denied.
    private boolean showPermissionTip = true;

    @Override
    public BasePresenter2 getPresenter() {
        return createPresenter();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CarModelNearDealersActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tracing start comes before super.onCreate and the matching end call comes last, so
        // the pair brackets the whole creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_near_buy);
        // Must run before fetchDealers, because the response callbacks use loadingView,
        // refreshLayout and adapter.
        initView();
        // 默认获取数据
        fetchDealers();
        // The first request has already gone out with the default city. The dialog only appears
        // when location permission is missing.
        showLocationPermissionDialog();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public DealerPresenter createPresenter() {
        return new DealerPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {
        // Only first-page requests show the full loading state. Load-more requests leave it
        // untouched.
        if (TextUtils.equals(getDealersTag, tag)) {
            loadingView.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        // Stops the load-more indicator for either tag.
        refreshLayout.finishLoadmore();
        if (TextUtils.equals(tag, getDealersTag)) {
            LoadingDialog.dismiss(this);
            loadingView.setStatus(Loading.Status.SUCCESS);
            if (result instanceof NearDealersBean) {
                List<NearDealersBean.ListBean> list = ((NearDealersBean) result).getList();
                if (!CollectionUtils.isEmpty(list)) {
                    dealersRecycler.scrollToPosition(0);
                }

                // Example: 20 items move page from 1 to 2 and enable load more. 7 items, or a null
                // list, disable it.
                if (list != null && list.size() == pageSize) {
                    page++;
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }

                // Cleared before refilling so a first page replaces earlier results, for example
                // after a city change.
                adapter.getDealers().clear();

                if (CollectionUtils.isEmpty(list)) {
                    // An empty or null list switches the loading view to the empty-state message.
                    loadingView.setStatus(Loading.Status.EMPTY, "当前城市暂无该品牌经销商", "");
                } else {
                    adapter.getDealers().addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (TextUtils.equals(tag, loadMoreTag)) {
            if (result instanceof NearDealersBean) {
                List<NearDealersBean.ListBean> newDealerList = ((NearDealersBean) result).getList();

                // Uses the same full-page rule as a first page. A short final page also passes
                // true to finishLoadmore.
                if (newDealerList != null && newDealerList.size() == pageSize) {
                    page++;
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                    refreshLayout.finishLoadmore(true);
                }
                // A null list appends nothing, but the adapter is still notified.
                if (newDealerList != null) {
                    adapter.getDealers().addAll(newDealerList);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        // Any failure disables load more until a later full first page turns it back on.
        refreshLayout.finishLoadmore();
        refreshLayout.setEnableLoadmore(false);
        if (TextUtils.equals(tag, getDealersTag)) {
            loadingView.setStatus(Loading.Status.ERROR);
        } else if (loadMoreTag.equalsIgnoreCase(tag)) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // A retry from any loading status restarts from page 1.
        fetchDealers();
    }

    private void initView() {
        // The right-hand title text shows the current city and opens the city picker when clicked.
        titleStyle()
                .defaultStyle()
                .setTitle("附近经销商")
                .setLeftIcon(R.drawable.common_ic_back)
                .setLeftClickListener(this::onBackClick)
                .setRightText(cityName)
                .setRightClickListener(this::onCityClick);
        dealersRecycler = (RecyclerView) findViewById(R.id.carmodel_rcv_near_dealers);
        masterTextView = (TextView) findViewById(R.id.carmodel_tv_near_dealer_master);
        adapter = new NearDealersAdapter(this);
        dealersRecycler.setLayoutManager(new LinearLayoutManager(this));
        dealersRecycler.setAdapter(adapter);
        refreshLayout = (BPRefreshLayout) findViewById(R.id.carmodel_refresh);
        refreshLayout.init();
        refreshLayout.setEnableRefresh(false); // 不需要下拉刷新
        refreshLayout.setEnableLoadmore(true); // 需要加载更多
        refreshLayout.setOnLoadmoreListener(this);
        // Attaches the loading overlay to the content container, with this activity as its reload
        // listener.
        loadingView = Loading.create(this, (ViewGroup) findViewById(R.id.carmodel_content));
        loadingView.setLoadingListener(this);
        masterTextView.setOnClickListener(this::onBrandClick);
    }

    final void onBackClick(View view) {
        finish();
    }

    final void onCityClick(View view) {
        EventTracker.track("qiehuanchengshi","","car_model");
        // The picker returns its chosen city as JSON under cityKey, with request code
        // cityRequestCode.
        startActivityForResult(CityPickerIntent.build(CarModelNearDealersActivity.this,"",cityKey,0), cityRequestCode);
    }

    final void onBrandClick(View view) {
        // The brand result is matched in onActivityResult by request code 12129 and read from the
        // extras masterName and masterId.
        EventTracker.track("qiehuanpinpai","","car_model");
        // 跳转选品牌页
        BrandListActivity.startForResult(this, true);
    }



    // Same request as fetchDealers, except it first copies cityName into the title. It is used
    // after a picker result changes the filters.
    private void refreshDealers() {
        titleStyle().setRightText(cityName);
        page = 1;
        (((DealerPresenter) presenter))
                .getNearDealers(
                        getDealersTag,
                        cityId,
                        masterId,
                        masterName,
                        getTrackSerialIds(),
                        pageSize,
                        page
                );
    }

    private void fetchDealers() {
        page = 1;
        (((DealerPresenter) presenter))
                .getNearDealers(
                        getDealersTag,
                        cityId,
                        masterId,
                        masterName,
                        getTrackSerialIds(),
                        pageSize,
                        page
                );
    }

    // Sends the page value left by the last full page without resetting it. After a full first
    // page, page 2 is requested.
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        (((DealerPresenter) this.presenter))
                .getNearDealers(
                        loadMoreTag,
                        cityId,
                        masterId,
                        masterName,
                        getTrackSerialIds(),
                        pageSize,
                        page
                );
    }

    /**
     * 获取浏览记录中的车系 ID，以逗号拼接
     */
    private String getTrackSerialIds() {
        // Builds a comma-joined list of serial IDs from the cached browsing tracks. Example: IDs
        // 101 and 202 give "101,202," with a trailing comma. An empty cache or a null parse result
        // gives "", and null entries are skipped.
        StringBuilder stringBuilder = new StringBuilder();
        String carmodel_tracks = CacheManager.getInstance(CarModelBundle.class)
                .getString("carmodel_track.txt", "");
        if (StrUtil.isEmpty(carmodel_tracks)) {
            return stringBuilder.toString();
        } else {
            ArrayList<CarModelTrackBeen> carModelTracks =
                    TrackParser.parse(carmodel_tracks);
            if (carModelTracks == null) {
                return stringBuilder.toString();
            } else {
                for (CarModelTrackBeen carModelTrackBeen : carModelTracks) {
                    if (carModelTrackBeen != null) {
                        stringBuilder.append(carModelTrackBeen.getArgSerialId()).append(",");
                    }
                }
            }
        }
        return stringBuilder.toString();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The label is set even when the extras are empty. A reload happens only when both the
        // brand name and the brand ID are non-empty.
        if (requestCode == 12129 && resultCode == RESULT_OK && data != null) {
            masterName = data.getStringExtra("masterName");
            masterId = data.getStringExtra("masterId");
            masterTextView.setText(masterName);
            if (!TextUtils.isEmpty(masterName) && !TextUtils.isEmpty(masterId)) {
                refreshDealers();
            }
        }

        if (requestCode == cityRequestCode && resultCode == RESULT_OK) {
            // The city arrives as JSON under cityKey and is deserialized into CommonCityBean.
            String cityStrJson = data.getStringExtra(cityKey);
            Gson gson = GsonFactory.getGson();
            // When the factory returns a Gson instance, parsing goes through the instrumentation
            // wrapper rather than calling fromJson directly.
            CommonCityBean cityBean = (CommonCityBean) (!(gson instanceof Gson)
                    ? gson.fromJson(cityStrJson, CommonCityBean.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson, cityStrJson, CommonCityBean.class));
            if (cityBean != null) {
                // Null fields become "", so the comparison below and the title text never receive
                // null.
                if (cityBean.shortName == null) {
                    cityBean.shortName = "";
                }
                if (cityBean.cityId == null) {
                    cityBean.cityId = "";
                }
                //判断需要刷新数据
                if (!cityId.equals(cityBean.cityId)) {
                    cityId = cityBean.cityId;
                    cityName = cityBean.shortName;
                    // Shows the loading state right away, before the request's own start callback
                    // sets it.
                    loadingView.setStatus(Loading.Status.START);
                    refreshDealers();
                }
            }
        }
    }

    private void showLocationPermissionDialog() {
        // The dialog is built only when the location group is not granted. Cancel just closes it,
        // while open closes it and then asks for the permission.
        PermissionManager permissionManager = PermissionManager.with(this);
        boolean haveLocationPermission = permissionManager
                .hasPermissions(PermissionNames.Group.LOCATION);
        if (!haveLocationPermission) {
            DialogButton cancel =
                    new DialogButton() {
                        @Override
                        public String text() {
                            return "取消";
                        }

                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            };
                        }
                    };
            DialogButton open =
                    new DialogButton() {

                        @Override
                        public String text() {
                            return "开启";
                        }

                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                    requestLocationPermission();
                                }
                            };
                        }
                    };
            ResourceUtils.showDialog(DialogBuilder
                    .create()
                    .setButtons(cancel, open)
                    .setMessage("该功能需要开启定位功能")
                    .build(this));
        }
    }

    private void requestLocationPermission() {
        PermissionManager permissionManager = PermissionManager.with(this);
        // Once permission is granted, a location fix is requested and a successful fix reloads
        // page 1. The coordinates and city are not used, and a failed fix leaves the list
        // unchanged.
        permissionManager.request(new PermissionListener() {
            @Override
            public void onGranted(List<String> permissions) {
                LocationManager.getInstance()
                        .requestLocation(new LocationCallback() {
                            @Override
                            public void onSuccess(float longitude, float latitude, String address,
                                                  String city) {
                                Log.i(logTag, "success: 权限申请成功");
                                fetchDealers();
                            }

                            @Override
                            public void onFailure(String errorInfo) {
                            }
                        });
            }

            @Override
            public void onDenied(List<String> permissions) {
                // Only the first denial opens the location settings screen. Later denials do
                // nothing.
                if (showPermissionTip) {
                    LocationSettings.openSettings(CarModelNearDealersActivity.this);
                    showPermissionTip = false;
                }
            }
        }, PermissionNames.Group.LOCATION);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This override and the lifecycle overrides below only add tracing calls around the super
        // calls.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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

}
