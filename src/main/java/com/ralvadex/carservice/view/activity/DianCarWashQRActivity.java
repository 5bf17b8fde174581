/*
 * Shows the car wash QR code screen, either for a given coupon or for an index id. It can be
 * launched through the router uri "carwashqr" with a login interceptor, in which case the
 * generated injector fills indexId. It can also be launched through start, which adds a
 * bottom-open transition. onCreate reads the coupon extra, and showFragment picks the fragment
 * factory based on whether a coupon is present. finish always pairs with a downward close
 * transition.
 */
package com.ralvadex.carservice.view.activity;

import presenter.BasePresenter4;
import presenter.ActivityTransitions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.R2;
import com.drarono.autoeasy.module.usecar.model.CarWashCouponBean;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.fragment.DianCarWashQRFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

@ActivityRouter(uri = "carwashqr", name = "CarService.DianCarWashQRActivity", switchTo = "usecar", interceptor = "uri_login_interceptor")
@NBSInstrumented
public class DianCarWashQRActivity extends CarServiceBaseActivity {
    /**
     * The field is package-private so the generated ParamInjector in this package can assign it.
     * It stays 0 when nothing is injected.
     */
    @IntentParam(key = "indexid")
    int indexId;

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
        // Builds a new BasePresenter4 through createPresenter on every call instead of returning a
        // kept one.
        return this.createPresenter();
    }

    @Override
    public BasePresenter4 createPresenter() {
        return new BasePresenter4(this);
    }

    /**
     * The coupon goes in under "usable_coupon", which is the key onCreate reads. The transition is
     * applied to the calling activity after startActivity.
     */
    public static void start(Activity activity, CarWashCouponBean coupon) {
        Intent intent = new Intent(activity, DianCarWashQRActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("usable_coupon", coupon);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        ActivityTransitions.openFromBottom(activity);
    }

    public static void start(Activity activity, int indexId) {
        Intent intent = new Intent(activity, DianCarWashQRActivity.class);
        // The id is stored as an int extra. The injector's Integer branch reads it back, and a
        // String form from a routed uri is parsed instead.
        intent.putExtra("indexid", indexId);
        activity.startActivity(intent);
        ActivityTransitions.openFromBottom(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.carservice_activity_dian_car_wash_qr);
        ButterKnife.bind(this);
        // The coupon is read only when extras exist. A launch by index id leaves coupon null,
        // which switches showFragment to the index path.
        if (this.getIntent().getExtras() != null) {
            coupon = (CarWashCouponBean) this.getIntent().getExtras().getSerializable("usable_coupon");
        }
        this.showFragment();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * A null value selects the index-id fragment, and a non-null value selects the coupon
     * fragment.
     */
    CarWashCouponBean coupon;

    // Without a coupon the fragment is opened by index id
    private void showFragment() {
        DianCarWashQRFragment fragment = coupon == null ? DianCarWashQRFragment.newInstanceByIndex(indexId) : DianCarWashQRFragment.newInstance(coupon);
        // replace clears the container before adding the chosen fragment, and the commit executes
        // asynchronously.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.carservice_container_fl, fragment).commit();
    }

    @Override
    public void finish() {
        // Each finish on this screen, including the one from the close icon, runs the downward
        // close transition right after super.finish.
        super.finish();
        ActivityTransitions.closeDownward(this);
    }

    @BindView(R2.id.carservice_container_fl)
    FrameLayout mContainerFl;

    @OnClick(R2.id.carservice_wash_car_close_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key code before default handling and returns the superclass result.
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
        // The started state is reported before super.onStart, and the end marker is recorded after
        // it.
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
