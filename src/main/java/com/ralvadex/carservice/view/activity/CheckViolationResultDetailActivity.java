/*
 * Shows the details of one violation passed in as a serialized extra: address, content, fine and
 * points, plus a map centred on the address. onCreate reads the extra, binds the views, starts
 * geocoding the address and fills the text fields; when the geocoder reports a location without
 * error, showLocation drops a marker there and animates the map to zoom level 15. When the extra
 * is missing, geocoding and the text and map setup are skipped. onDestroy releases the geocoder
 * and the map view.
 */
package com.ralvadex.carservice.view.activity;

import presenter.BaiduMapHelper;
import presenter.BasePresenter4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ralvadex.carservice.R;
import com.drarono.autoeasy.model.GetViolationModel;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.libcommon.tools.Logger;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 车辆违章详情页
 */
@NBSInstrumented
public class CheckViolationResultDetailActivity extends CarServiceBaseActivity {
    /**
     * Log tag for the geocoder and map listener messages.
     */
    private String TAG = CheckViolationResultDetailActivity.class.getSimpleName();
    
    /**
     * Key under which start puts the violation and readIntentData reads it back as a Serializable.
     */
    public static final String EXTRA_VIOLATION = "violation";

    /**
     * Zoom level the map animates to once the address has been geocoded.
     */
    private static final int MAP_ZOOM_LEVEL = 15;

    public NBSTraceUnit traceUnit;

    private MapView mapView;
    private TextView addressText;
    private TextView contentText;
    private TextView locationText;
    private TextView pointsText;
    private TextView fineText;

    /**
     * Null when the activity was started without the extra; setupGeoCoder and showViolationInfo
     * both check for that.
     */
    private GetViolationModel violation;
    /**
     * Created in showViolationInfo; showLocation depends on it existing.
     */
    private BaiduMapHelper mapOverlay;
    private Bitmap mapPointBitmap;

    public static void start(Context context, GetViolationModel violation) {
        Intent intent = new Intent(context, CheckViolationResultDetailActivity.class);
        intent.putExtra(EXTRA_VIOLATION, violation);
        context.startActivity(intent);
    }

    public Object createPresenterObject() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_check_violation_result_detail);
        // Order matters: the extra must be read before the geocoder and text setup check it, and
        // views must be bound before showViolationInfo fills them.
        readIntentData();
        bindViews();
        setupGeoCoder();
        showViolationInfo();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void readIntentData() {
        Intent intent = getIntent();
        violation = (GetViolationModel) intent.getSerializableExtra(EXTRA_VIOLATION);
    }

    private void bindViews() {
        mapView = (MapView) findViewById(R.id.carservice_map_view);
        addressText = (TextView) findViewById(R.id.carservice_txt_address);
        locationText = (TextView) findViewById(R.id.carservice_share_location);
        contentText = (TextView) findViewById(R.id.carservice_share_content);
        fineText = (TextView) findViewById(R.id.carservice_share_fine);
        pointsText = (TextView) findViewById(R.id.carservice_share_points);
    }

    /**
     * Created in setupGeoCoder and destroyed in onDestroy.
     */
    private GeoCoder geoCoder;

    /**
     * The geocoder and its listener are set up even without a violation, so onDestroy has an
     * instance to release; geocoding starts only for a non-empty address.
     */
    private void setupGeoCoder() {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
        if (violation == null) {
            return;
        }
        if (!TextUtils.isEmpty(violation.address)) {
            // The result is delivered through geoCodeListener, not returned here.
            geoCoder.geocode(new GeoCodeOption().city("").address(violation.address));
        }

    }

    /**
     * 显示违章详细信息
     */
    private void showViolationInfo() {
        if (violation == null) {
            return;
        }
        mapOverlay = new BaiduMapHelper(mapView);
        mapOverlay.setMyLocationEnabled(true);
        mapView.showZoomControls(false);
        addressText.setText(violation.address);
        // Negative values show as a dash: money -1 gives "-", money 200 gives "200"; points follow
        // the same rule.
        if (violation.money >= 0) {
            fineText.setText(String.valueOf(violation.money));
        } else {
            fineText.setText("-");
        }
        if (violation.point >= 0) {
            pointsText.setText(String.valueOf(violation.point));
        } else {
            pointsText.setText("-");
        }
        locationText.setText(violation.address);
        contentText.setText(violation.detail);
    }

    /**
     * 地图上显示定位和标示
     **/
    private void showLocation(LatLng ll) {
        // Places the violation marker at the geocoded point, then moves the camera there at
        // MAP_ZOOM_LEVEL.
        mapOverlay.addMarker(ll, 0, R.drawable.carservice_skin_drawable_violation_map_point);
        mapOverlay.animateToLatLngZoom(ll, MAP_ZOOM_LEVEL);
    }

    @Override
    protected void onDestroy() {
        // Releases the geocoder when one was created, then the map view.
        super.onDestroy();
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        mapView.onDestroy();
        if (mapPointBitmap != null) {
            mapPointBitmap = null;
        }
    }

    @Override
    public BasePresenter4 createPresenter() {
        // Returns a generic BasePresenter4 bound to this activity; createPresenterObject returns
        // the same kind.
        return new BasePresenter4<>(this);
    }

    @Override
    public void onRequestStart(String target) {

    }

    @Override
    public void onRequestSuccess(String target, Object result) {

    }

    @Override
    public void onRequestFail(String target, Throwable e) {

    }

    public void onMessage(String target) {

    }

    /**
     * Initialised with the instance, before onCreate runs, so it is non-null when setupGeoCoder
     * registers it.
     */
    OnGetGeoCoderResultListener geoCodeListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // Results with an error or without a location are ignored, so no marker is added and
            // the map keeps its initial view.
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (result.getLocation() != null) {
                    Logger.log(TAG, "onGetGeoCodeResult longitude: " + result.getLocation().longitude + " latitude: " + result.getLocation().latitude);
                    showLocation(result.getLocation());
                    
                }
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Reverse geocoding results are only logged, with a no-result line when the result is
            // missing or has an error.
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                Logger.log(TAG, "onGetReverseGeoCodeResult " + result.getAddress());
            } else {
                Logger.log(TAG, "onGetReverseGeoCodeResult 没有结果");
            }
        }
    };
    /**
     * Logs the start and finish of map status changes.
     */
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus status, int reason) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus status) {
            Logger.log(TAG, "onMapStatusChangeStart ");
        }

        @Override
        public void onMapStatusChange(MapStatus status) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            Logger.log(TAG, "onMapStatusChangeFinish ");
        }
    };

    /**
     * Logs when the map has finished loading.
     */
    BaiduMap.OnMapLoadedCallback mapLoadedCallback = new BaiduMap.OnMapLoadedCallback() {
        @Override
        public void onMapLoaded() {
            Logger.log(TAG, "onMapLoaded");
        }
    };

    /**
     * This and the lifecycle overrides below report to the tracing instrumentation around the
     * superclass call.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
