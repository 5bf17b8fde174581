/*
 * Hosts a DianCarWashListFragment in carservice_container_fl under a header with back, order and
 * coupon actions. Launch helpers can pass a city id and name as extras, which initFragment hands
 * to the fragment together with sourceId. A later intent delivered to onNewIntent only updates the
 * existing fragment's city. Header clicks log a tracking event and then open the order web page or
 * CouponListActivity.
 */
package com.ralvadex.carservice.view.activity;

import presenter.ApiUrls3;
import presenter.BasePresenter4;
import presenter.BuriedPointTracker;
import presenter.CarWashPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.fragment.DianCarWashListFragment;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;

/**
 * 洗车列表
 */
@NBSInstrumented
@ActivityRouter(value = "postmarket.washcar",
        scheme = "CarService.DianCarWashActivity",
        authority = "uri_login_interceptor")
public class DianCarWashActivity extends CarServiceBaseActivity {

    @BindView(R.id.carservice_wash_car_back_iv)
    ImageView mWashCarBackIv;
    @BindView(R.id.carservice_wash_car_right_order_tv)
    TextView mWashCarRightOrderTv;
    @BindView(R.id.wash_car_right_coupon_tv)
    TextView mWashCarRightCouponTv;
    @BindView(R.id.carservice_container_fl)
    FrameLayout mContainerFl;

    /**
     * This class reads ARG_CITY_ID and ARG_CITY_NAME; USABLE_COUPON is the key
     * DianCarWashBuySuccessActivity uses for its coupon extra.
     */
    public static final String ARG_CITY_ID = "arg_city_id";
    public static final String ARG_CITY_NAME = "arg_city_name";
    public static final String ARG_PRICE = "arg_price";
    public static final String ARG_BIG_PRICE = "arg_big_price";
    public static final String ARG_YCB_PRICE = "arg_ycb_price";
    public static final String ARG_STORE_BEAN = "arg_store_bean";
    public static final String ARG_YCB_BIG_PRICE = "arg_ycb_big_price";
    public static final String ARG_SOURCE_ID = "arg_source_id";
    public static final String ARG_COIN_CAN_PAY = "arg_coin_can_pay";
    public static final String USABLE_COUPON = "usable_coupon";

    /**
     * This class never assigns it, so initFragment passes whatever value it holds at that point, 0
     * by default.
     */
    int sourceId;

    public NBSTraceUnit traceUnit;

    /**
     * With no extras, the fragment receives city id 0 and a null city name.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DianCarWashActivity.class);
        context.startActivity(intent);
    }

    public static void startWithCity(Activity context, int cityId) {
        Intent intent = new Intent(context, DianCarWashActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_CITY_ID, cityId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Both extras go into one Bundle that putExtras copies into the intent.
     */
    public static void startWithCityAndName(Activity context, int cityId, String cityName) {
        Intent intent = new Intent(context, DianCarWashActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_CITY_ID, cityId);
        bundle.putString(ARG_CITY_NAME, cityName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Clears the window background so only the layout paints the screen.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.carservice_activity_car_wash_dian);
        // Binding needs the layout, and initFragment then needs carservice_container_fl to exist.
        ButterKnife.bind(this);
        initFragment();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an existing fragment is updated, and a city id of 0 or a missing extra is ignored;
        // the id is passed as text, so 110 becomes "110". getIntent still returns the original
        // launch intent, because setIntent is not called here.
        if (null != listFragment) {
            int cityId = intent.getIntExtra(ARG_CITY_ID, 0);
            if (0 != cityId) {
                listFragment.setCityId(cityId + "");
            }
        }
    }

    /**
     * Null until initFragment runs in onCreate.
     */
    private DianCarWashListFragment listFragment;

    private void initFragment() {
        // Missing extras give city id 0 and a null name.
        listFragment = DianCarWashListFragment.newInstance(
                getIntent().getIntExtra(ARG_CITY_ID, 0),
                getIntent().getStringExtra(ARG_CITY_NAME),
                sourceId
        );
        // replace removes whatever fragment the container holds, so a restored fragment is swapped
        // for this new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.carservice_container_fl, listFragment).commit();
    }

    @OnClick({R.id.carservice_wash_car_back_iv, R.id.carservice_wash_car_right_order_tv, R.id.wash_car_right_coupon_tv})
    public void onViewClicked(View view) {
        // Each header action logs its tracking event before navigating, and the back icon behaves
        // like the system back key.
        int id = view.getId();
        if (id == R.id.carservice_wash_car_back_iv) {
            onBackPressed();

        } else if (id == R.id.carservice_wash_car_right_order_tv) {
            BuriedPointTracker.trackEvent("wodedingdan");
            WebViewLauncher.open(this, ApiUrls3.CAR_WASH_ORDER_PAGE_URL);

        } else if (id == R.id.wash_car_right_coupon_tv) {
            BuriedPointTracker.trackEvent("wodejuan");
            CouponListActivity.start(this);

        }
    }

    /**
     * createPresenter and createPresenterObject each build a new CarWashPresenter, exposed here as
     * BasePresenter4.
     */
    @Override
    public BasePresenter4 createPresenter() {
        return newPresenter();
    }

    public Object createPresenterObject() {
        return newPresenter();
    }

    public CarWashPresenter newPresenter() {
        return new CarWashPresenter(this);
    }

    public void showToast(String message) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press before normal key handling runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override wraps or precedes the superclass call with the matching
        // instrumentation calls.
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
