/*
 * Shows the screen that follows placing an order and offers a button leading to the mall order
 * page. The goodsType extra is put by start and filled in by a separate injector. A view-order
 * click sends a tracking event, fetches the mall config asynchronously, routes to the order schema
 * it holds, and closes this screen. The lifecycle overrides wrap each super call with NBS agent
 * timing calls.
 */
package com.ralvadex.welfare.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.R2;
import com.ralvadex.welfare.model.OrderSchemaModel;
import com.ralvadex.welfare.tools.EventBuilder;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

@NBSInstrumented
public class CreateOrderResultActivity extends BaseRouterActivity{
    /**
     * Set from the intent extra of the same key by the param injector; nothing in this class reads
     * it.
     */
    @IntentParam(value = "goodsType")
    int goodsType;
    public NBSTraceUnit traceUnit;
    @BindView(R2.id.navigation)
    BPNavigationView navigation;
    @BindView(R2.id.iv_order_success_status)
    ImageView ivOrderSuccessStatus;
    @BindView(R2.id.tv_tips)
    TextView tvTips;
    @BindView(R2.id.tv_view_order)
    TextView tvViewOrder;

    /**
     * Puts goodsType as an int extra, which the injector reads back through its Integer branch.
     */
    public static void start(Context ctx, int goodsType){
        Intent intent = new Intent(ctx,CreateOrderResultActivity.class);
        intent.putExtra("goodsType",goodsType);
        ctx.startActivity(intent);
    }

    public static void startWithDefaultType(Context ctx){
        start(ctx,1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welfare_activity_create_order_result_layout);
        navigation.setupDefault();
        tvViewOrder.setText("查看订单");
        // The label is set in code, so any text the layout gives this view is overwritten.
        tvViewOrder.setOnClickListener(view -> onViewOrderClick(view));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    final void onViewOrderClick(View view){
        openOrderSchema();
    }

    /**
     * 打开商城订单页面并关闭当前页
     */
    private void openOrderSchema(){
        EventBuilder.create().sendViewOrderClick();
        // Errors from the config fetch are ignored, so a failed lookup leaves this screen closed
        // and no new page opened.
        AppConfigManager.getAppConfigAsync("shangcheng", OrderSchemaModel.class)
                .subscribe(model -> Router2.build(model.scdingdan.urlschema).go(this), error -> {
                });
        // finish runs at once, without waiting for the config, so the route starts later with this
        // finishing activity as its context.
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the agent before normal handling, then returns the base result.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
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
        // Stop is reported before super, unlike start, where the end mark follows it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
