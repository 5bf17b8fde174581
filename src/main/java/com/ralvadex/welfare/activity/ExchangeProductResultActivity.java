/*
 * Shows a fixed confirmation screen once a return request has been submitted. The screen has a
 * status message, the four steps of the return process drawn as a timeline list, and a button that
 * leads to the order list. Tapping that button fetches the "shangcheng" app config asynchronously
 * and routes to the order schema URL it holds. The NBS calls in each lifecycle method only report
 * timing and state to the monitoring agent around the super calls.
 */
package com.ralvadex.welfare.activity;

import io.reactivex.functions.Consumer;


import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.R2;
import com.ralvadex.welfare.adapter.OrderStepViewAdapter;
import com.ralvadex.welfare.model.OrderSchemaModel;
import com.ralvadex.welfare.widget.TimeLineItemDecoration;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ExchangeProductResultActivity extends BaseRouterActivity implements View.OnClickListener {

    /**
     * Filled by the generated ParamInjector from the "exchangeType" extra that start() writes.
     */
    @IntentParam(key = "exchangeType")
    int exchangeType;
    public NBSTraceUnit traceUnit;

    @BindView(R2.id.iv_status)
    ImageView ivStatus;
    @BindView(R2.id.tv_tips)
    TextView tvTips;
    @BindView(R2.id.tv_back_order_list)
    TextView tvBackOrderList;
    @BindView(R2.id.rv_order_flow)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_time_line_title)
    TextView tvTimeLineTitle;

    /**
     * Stores type under "exchangeType", the same key the injector reads back.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ExchangeProductResultActivity.class);
        intent.putExtra("exchangeType", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so all of creation, layout inflation included,
        // falls inside the trace that activityCreateEndIns closes at the end.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welfare_activity_exchange_product_result_layout);
        // The title, tip and timeline heading are fixed texts, and nothing on this screen depends
        // on exchangeType.
        titleStyle().defaultStyle().setTitle("申请退货");
        tvTips.setText("您的退货申请已提交");
        tvTimeLineTitle.setText("退货流程：");

        // The step texts are shown in insertion order, so their leading numbers must follow list
        // order. On the empty list, add(0, ...) places the first step just as add would.
        List<String> list = new ArrayList<>();
        list.add(0, "1.提交退货申请");
        list.add("2.等待审核通过");
        list.add("3.将商品寄送到原发货地址，并填写单号（部分商品无须退还）");
        list.add("4.车币商城收到商品后将原路退还车币");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The timeline decoration draws the step markers. Its completed-dot size is converted from
        // 4.5 dp to pixels for the current screen density.
        TimeLineItemDecoration build = new TimeLineItemDecoration.Build()
                .setCompleteDotSize(DensityUtils2.dp2px(4.5f))
                .build();
        recyclerView.addItemDecoration(build);
        OrderStepViewAdapter adapter = new OrderStepViewAdapter(list);
        recyclerView.setAdapter(adapter);
        tvBackOrderList.setOnClickListener(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the handler so the agent can time the click. Every
        // click here opens the order list, since only tvBackOrderList registers this listener.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        openOrderList();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void openOrderList() {
        // The config is looked up by the "shangcheng" key and parsed as OrderSchemaModel. On
        // success this activity routes to its scdingdan.urlschema. On error the empty consumer
        // does nothing, so the tap has no visible effect.
        AppConfigManager
                .getAppConfigAsync("shangcheng", OrderSchemaModel.class)
                .subscribe((Consumer<OrderSchemaModel>) model -> {
                    Router2.build(model.scdingdan.urlschema).go(this);
                }, (Consumer<Throwable>) e -> {
                });
    }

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
        // Start and stop are reported to the application state monitor by class name, before the
        // super calls.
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
