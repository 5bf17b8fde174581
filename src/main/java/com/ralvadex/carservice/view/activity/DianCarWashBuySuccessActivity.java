/*
 * Shows the outcome of a car wash purchase by placing a DianCarWashBuySuccessFragment into
 * carservice_container_fl, built from a CarWashCouponBean passed as a serializable extra. The back
 * icon and the back key both close the screen, and its presenter is a plain BasePresenter4
 * instance.
 */
package com.ralvadex.carservice.view.activity;

import presenter.BasePresenter4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carservice.R;
import com.drarono.autoeasy.module.usecar.model.CarWashCouponBean;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.fragment.DianCarWashBuySuccessFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class DianCarWashBuySuccessActivity extends CarServiceBaseActivity {

    public NBSTraceUnit traceUnit;

    /**
     * Delegates to createPresenter, so each call returns a new BasePresenter4.
     */
    public Object createPresenterObject() {
        return createPresenter();
    }

    /**
     * The coupon travels under DianCarWashActivity.USABLE_COUPON, the same key onCreate reads
     * back; a null bean is stored and later read as null.
     */
    public static void start(Activity activity, CarWashCouponBean usableCouponBean) {
        Intent intent = new Intent(activity,DianCarWashBuySuccessActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable(DianCarWashActivity.USABLE_COUPON,usableCouponBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_dian_car_wash_buy_success);
        // Binding must follow setContentView so the back icon exists for the click handler.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra yields null, which is passed to the fragment unchanged.
            CarWashCouponBean usableCoupon = (CarWashCouponBean) intent.getSerializableExtra(DianCarWashActivity.USABLE_COUPON);
            DianCarWashBuySuccessFragment fragment = DianCarWashBuySuccessFragment.newInstance(usableCoupon);
            // replace swaps out any fragment already in the container, including one restored
            // after recreation.
            getSupportFragmentManager().beginTransaction().replace(R.id.carservice_container_fl, fragment).commit();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public BasePresenter4 createPresenter() {
        return new BasePresenter4<>(this);
    }

    /**
     * Takes no View argument because only one view is bound to it.
     */
    @OnClick(R.id.carservice_wash_car_back_iv)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void showToast(String toast) {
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
        // Lifecycle overrides bracket the superclass calls with instrumentation, as
        // DianCarWashActivity does.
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
