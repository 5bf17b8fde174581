/*
 * Hosts the car wash payment screen. Both start helpers pack four price values, a city code, a
 * source id and a coin-payment flag into extras, and both launch for a result with requestCode.
 * onCreate unpacks them into a DianCarWashPayFragment and applies the default title style.
 * onDestroy releases the PayManager singleton. The request callbacks and showMessage are empty.
 * Lifecycle overrides wrap their super calls in NBS instrumentation.
 */
package com.ralvadex.carservice.view.activity;

import presenter.BasePresenter4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.fragment.DianCarWashPayFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.paylibrary.PayManager;

@NBSInstrumented
public class DianCarWashPayActivity extends CarServiceBaseActivity {

    @Override
    public void onRequestSuccess(String request, Object object) {

    }

    @Override
    public void onRequestStart(String request) {
    }

    @Override
    public void onRequestFail(String request, Throwable e) {
    }

    public void showMessage(String msg) {
    }

    public Object getPresenter() {
        // Returns a new BasePresenter4 on each call through createPresenter, so callers do not
        // share one instance.
        return this.createPresenter();
    }

    @Override
    public BasePresenter4 createPresenter() {
        return new BasePresenter4(this);
    }

    public static void start(Activity activity, int price, int bigPrice,
                             int ycbPrice, int ycbBigPrice, String cityCode, int sourceId, int coinCanPay, int requestCode) {
        Intent intent = new Intent(activity, DianCarWashPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("arg_price", price);
        bundle.putInt("arg_big_price", bigPrice);
        bundle.putInt("arg_ycb_price", ycbPrice);
        bundle.putInt("arg_ycb_big_price", ycbBigPrice);
        bundle.putString("arg_city_id", cityCode);
        bundle.putInt("arg_source_id", sourceId);
        bundle.putInt("arg_coin_can_pay", coinCanPay);
        intent.putExtras(bundle);
        // Both overloads use startActivityForResult, so the launching activity receives the
        // outcome in onActivityResult keyed by requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Fragment fragment, int price, int bigPrice,
                             int ycbPrice, int ycbBigPrice, String cityCode, int sourceId, int coinCanPay, int requestCode) {
        // The fragment must be attached, because its activity is the Context for the intent. The
        // result is routed to the fragment itself.
        Intent intent = new Intent(fragment.getActivity(), DianCarWashPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("arg_price", price);
        bundle.putInt("arg_big_price", bigPrice);
        bundle.putInt("arg_ycb_price", ycbPrice);
        bundle.putInt("arg_ycb_big_price", ycbBigPrice);
        bundle.putString("arg_city_id", cityCode);
        bundle.putInt("arg_source_id", sourceId);
        bundle.putInt("arg_coin_can_pay", coinCanPay);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_dian_car_wash_pay);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Without an intent, no payment fragment is added, but the title style and instrumentation
        // still run.
        if (intent != null) {
            // A missing int extra reads as 0. For example, a launch without arg_coin_can_pay gives
            // the fragment a coinCanPay of 0.
            int bigPrice = intent.getIntExtra("arg_big_price", 0);
            int price = intent.getIntExtra("arg_price", 0);
            int ycbBigPrice = intent.getIntExtra("arg_ycb_big_price", 0);
            int ycbPrice = intent.getIntExtra("arg_ycb_price", 0);
            // cityCode is null if arg_city_id was not supplied.
            String cityCode = intent.getStringExtra("arg_city_id");
            int sourceId = intent.getIntExtra("arg_source_id", 0);
            int coinCanPay = intent.getIntExtra("arg_coin_can_pay", 0);
            // replace swaps out any fragment already in the container. The commit runs
            // asynchronously after onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.carservice_container_fl, DianCarWashPayFragment.newInstance(price, bigPrice,
                            ycbPrice, ycbBigPrice, cityCode, sourceId, coinCanPay)).commit();
        }
        // Runs after the transaction is queued but before it executes, so at this point the
        // fragment's views do not exist yet.
        titleStyle().defaultStyle();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // getInstance is checked for null before release, so a screen closed without a PayManager
        // instance does not throw. The release happens before super.onDestroy.
        if (PayManager.getInstance() != null) {
            PayManager.getInstance().release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key code before default handling and returns whatever the superclass
        // decides.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The activity start is reported to the NBS state monitor before super.onStart, and the
        // end marker is recorded after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    public NBSTraceUnit _nbs_trace;
}
