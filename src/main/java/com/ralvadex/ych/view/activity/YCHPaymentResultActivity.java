/*
 * Shows the order result page. start launches it with a "yuangou" flag. onCreate reads the product
 * from the shared CarPaymentModel to set page event params, shows "下单成功" in tv_type when the flag
 * is true, and wires a button that tracks a click and routes to the order list. The page sends no
 * requests: createPresenter returns null and the request callbacks do nothing.
 */
package com.ralvadex.ych.view.activity;

import presenter.CarPaymentPresenter;
import presenter.EventTracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.ych.R;
import com.ralvadex.ych.base.BaseCarModelActivity;
import com.ralvadex.ych.base.BasePresenter;
import com.ralvadex.ych.bean.YchDetailBean;
import com.ralvadex.ych.model.CarPaymentModel;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.router.Router;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class YCHPaymentResultActivity extends BaseCarModelActivity {

    public NBSTraceUnit nbsTraceUnit;

    /**
     * Both accessors return createPresenter's value, which is null here, so this activity hands no
     * presenter to its base class.
     */
    public BasePresenter isTouchEnabled() {
        return createPresenter();
    }

    @Override
    public Object getPresenter() {
        return createPresenter();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start this page. The detail
     * page calls it with true after a zero-price order.
     */
    public static void start(Context context, boolean yuang0) {
        Intent intent = new Intent(context, YCHPaymentResultActivity.class);
        intent.putExtra("yuangou", yuang0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ych_activity_car_payment_result);
        titleStyle().defaultStyle();
        Intent intent = getIntent();

        Map<String, Object> entries = new HashMap<>();
        // Depends on CarPaymentModel still holding the product detail that the detail page loaded;
        // refid is the product's serial id.
        YchDetailBean bean = CarPaymentModel.getsInstance().getDetail();
        YchDetailBean.ProductBean productBean = bean.getProduct();
        entries.put("refid", productBean.getSerialId());
        entries.put("reftype", "car_model");
        Eventor.setPageParams(entries);

        // The extra defaults to false, so the layout's own tv_type text stays unless the caller
        // passed true.
        if (intent != null && intent.getBooleanExtra("yuangou", false)) {
            TextView textView = (TextView) findViewById(R.id.tv_type);
            textView.setText("下单成功");

        }
        // Tracks a "chakandingdan" click with the cached product's pbId as refid, then opens the
        // my-order route given by the URI. The instrumentation enter and exit calls bracket that
        // work.
        findViewById(R.id.tv_loatvding_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                new EventTracker.Builder()
                        .setCtitle("chakandingdan")
                        .setRefid(CarPaymentModel.getsInstance().getDetail().getProduct().getPbId() + "")
                        .setRefType("car_model")
                        .setType(Eventor.Type.CLICK).build().track();
                Router.buildWithUri("ralvadex.yicheapp://user/myorder?tab=3")
                        .go(YCHPaymentResultActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Returns null because the page issues no requests.
     */
    public CarPaymentPresenter createPresenter() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Left empty because no request is ever started from this page.
     */
    @Override
    public void onRequestFail(String tag, Throwable e) {}

    @Override
    public void onRequestStart(String tag) {}

    @Override
    public void onRequestSuccess(String tag, Object result) {}

    /**
     * Wraps each lifecycle super call in the same instrumentation begin and end calls as the
     * detail page.
     */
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
