/*
 * Hosts the car wash map screen for a single store. The two start helpers put the store, a usable
 * coupon, four price values, a city code, a source id and a coin-payment flag into intent extras.
 * onCreate reads most of those extras back and places a DianCarWashMapFragment in the container.
 * The request callbacks and showMessage do nothing here. Each lifecycle override surrounds its
 * super call with NBS instrumentation calls.
 */
package com.ralvadex.carservice.view.activity;

import presenter.BasePresenter4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.R2;
import com.drarono.autoeasy.module.usecar.model.CarWashCouponBean;
import com.drarono.autoeasy.module.usecar.model.DianStoreListModel;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.fragment.DianCarWashMapFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class DianCarWashMapActivity extends CarServiceBaseActivity {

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

    /**
     * Every call returns a fresh BasePresenter4 from createPresenter, not a stored instance, so
     * two calls never share presenter state.
     */
    public Object getPresenter() {
        return this.createPresenter();
    }

    @Override
    public BasePresenter4 createPresenter() {
        return new BasePresenter4(this);
    }

    /**
     * 跳转到当前activity
     */
    public static void start(Activity activity, DianStoreListModel.CarWashStore carWashStore, CarWashCouponBean usableCoupon,
                             int price, int bigPrice, int ycbPrice, int ycbBigPrice,
                             String cityCode, int sourceId, int coinCanPay) {
        // This overload uses startActivity, so the caller gets no result back, unlike the fragment
        // overload. The extra keys must match the ones onCreate reads.
        Intent intent = new Intent(activity, DianCarWashMapActivity.class);
        Bundle bundle = new Bundle();
        // The store and coupon travel as Serializable extras. A null here comes back as null from
        // getSerializableExtra and is passed on to the fragment unchanged.
        bundle.putSerializable("arg_store_bean", carWashStore);
        bundle.putSerializable("usable_coupon", usableCoupon);
        bundle.putInt("arg_price", price);
        bundle.putInt("arg_big_price", bigPrice);
        bundle.putInt("arg_ycb_price", ycbPrice);
        bundle.putInt("arg_ycb_big_price", ycbBigPrice);
        bundle.putString("arg_city_id", cityCode);
        bundle.putInt("arg_source_id", sourceId);
        bundle.putInt("arg_coin_can_pay", coinCanPay);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * getActivity supplies the Context, so the fragment must be attached when this is called. The
     * result is returned to the fragment's onActivityResult under requestCode.
     */
    public static void start(Fragment fragment, DianStoreListModel.CarWashStore carWashStore, CarWashCouponBean usableCoupon,
                             int price, int bigPrice, int ycbPrice, int ycbBigPrice,
                             String cityCode, int sourceId, int coinCanPay, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), DianCarWashMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_store_bean", carWashStore);
        bundle.putSerializable("usable_coupon", usableCoupon);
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
        // Tracing starts before super.onCreate so the whole creation is measured.
        // activityCreateEndIns at the end of the method closes it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_dian_car_wash_map);
        // Binding has to come after setContentView, because the back view it looks up exists only
        // once the layout is inflated.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // With no intent, no fragment is added, and the screen shows only the bare layout and its
        // back button.
        if (intent != null) {
            DianStoreListModel.CarWashStore carWashStore = (DianStoreListModel.CarWashStore) intent.getSerializableExtra("arg_store_bean");
            CarWashCouponBean usableCoupon = (CarWashCouponBean) intent.getSerializableExtra("usable_coupon");
            // Any int extra that is missing reads as 0. For example, a launch that omits
            // arg_big_price gives the fragment a bigPrice of 0.
            int bigPrice = intent.getIntExtra("arg_big_price", 0);
            int price = intent.getIntExtra("arg_price", 0);
            final int ycbBigPrice = intent.getIntExtra("arg_ycb_big_price", 0);
            int ycbPrice = intent.getIntExtra("arg_ycb_price", 0);
            // cityCode is null when arg_city_id was never put. The null goes straight to the
            // fragment.
            String cityCode = intent.getStringExtra("arg_city_id");
            int sourceId = intent.getIntExtra("arg_source_id", 0);
            // replace removes any fragment already in the container before adding the new one.
            // commit is asynchronous, so the fragment is not attached yet when onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.carservice_container_fl, DianCarWashMapFragment.newInstance(carWashStore, usableCoupon,
                            price, bigPrice, ycbPrice, ycbBigPrice, cityCode, sourceId))
                    .commit();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The annotation names the R2 id, while the generated binding looks up the matching R id and
     * calls this method on each click that passes the debounce.
     */
    @OnClick(R2.id.carservice_wash_car_back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is reported before default handling, and the super result decides whether
        // the key counts as consumed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end instrumentation calls bracket super.onRestart, so only the base
        // restart work falls inside the measurement.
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
        // The started state is reported before super.onStart. The end marker is recorded after it.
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
