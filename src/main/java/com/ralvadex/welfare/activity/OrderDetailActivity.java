/*
 * Shows one order's details, taking the order id and list position from the intent and rendering
 * what an OrderDetailPresenter returns through the view-contract callbacks. onCreate sets the
 * layout, builds the presenter in onDestroy2, puts a Loading state view over the content frame and
 * calls presenter.start(). showOrderDetail then fills the title status, product, payment and
 * delivery timeline, and binds an action button whose label and click both depend on the order
 * status. Actions go back to the presenter, and list changes are posted as a RefreshOrderListEvent
 * carrying the list position.
 */
package com.ralvadex.welfare.activity;

import presenter.OrderDetailContract;
import presenter.OrderDetailPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.model.DeliveryModel;
import com.ralvadex.welfare.model.OrderDetailModel;
import com.ralvadex.welfare.model.ProductInfoItemModel;
import com.ralvadex.welfare.model.RefreshOrderListEvent;
import com.ralvadex.welfare.model.Traces;
import com.ralvadex.welfare.tools.EventBuilder;
import com.ralvadex.welfare.widget.OrderDetailTimeLineView;
import com.ralvadex.welfare.widget.OrderDetailTitleStatusView;
import com.ralvadex.welfare.widget.ProductItemView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the presenter's view and the Loading view's reload listener; the lifecycle
 * overrides below add trace hooks around the superclass calls.
 */
@NBSInstrumented
public class OrderDetailActivity extends BaseRouterActivity implements OrderDetailContract.OrderDetailView, Loading.LoadingListener {

    @BindView(R.id.fl_order_status_title)
    FrameLayout flOrderStatusTitle;
    @BindView(R.id.view_product_item)
    ProductItemView productItemView;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_ship_time)
    TextView tvShipTime;
    @BindView(R.id.tv_create_order_time)
    TextView tvCreateOrderTime;
    @BindView(R.id.tv_product_more_action)
    TextView tvProductMoreAction;
    @BindView(R.id.ll_goods_more_action)
    LinearLayout llGoodsMoreAction;
    @BindView(R.id.ll_order_detail)
    LinearLayout llOrderDetail;
    @BindView(R.id.fl_order_detail_content)
    FrameLayout orderDetailContent;
    @BindView(R.id.tv_product_more_action2)
    TextView tvProductMoreAction2;
    @BindView(R.id.fl_time_line)
    FrameLayout flTimeLine;
    @BindView(R.id.rl_payamount)
    RelativeLayout rlPayAmount;
    @BindView(R.id.tv_order_payamount1)
    TextView tvOrderPayAmount1;
    @BindView(R.id.tv_order_paymethod1)
    TextView tvOrderPayMethod1;
    @BindView(R.id.tv_order_paymethod2)
    TextView tvOrderPayMethod2;
    @BindView(R.id.tv_order_payamount2)
    TextView tvOrderPayAmount2;
    /**
     * Filled from the intent extra of the same key, and stays 0 if that extra is missing; every
     * presenter action below is sent this id.
     */
    @IntentParam(key = "orderId")
    long orderId;
    /**
     * Position of this order in the list that opened the screen, sent back in each
     * RefreshOrderListEvent.
     */
    @IntentParam(key = "orderListPosition")
    int orderListPosition;
    private OrderDetailContract.OrderDetailPresenter presenter;
    private Loading loading;//加载布局
    private ProductInfoItemModel productInfoItem;
    /**
     * Replaced on each showOrderDetail and kept so its countdown can be stopped and its remaining
     * time passed to the cashier.
     */
    private OrderDetailTitleStatusView titleStatusView;

    /**
     * Stores the extras under exactly the keys the param injector reads; the position goes in as
     * an int, which the injector's non-String branch unboxes.
     */
    public static void start(Activity activity, long orderId, int position) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderListPosition", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The trace starts before super.onCreate and ends with the last statement of this method,
        // so the whole creation is measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welfare_activity_order_detail_layout);
        titleStyle().defaultStyle().setTitle("订单详情");
        // Creates the presenter from orderId, so orderId must already hold the intent value here;
        // presenter.start() below and reload both need it.
        onDestroy2();
        initLoading();
        presenter.start();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initLoading() {
        // Places the Loading view over orderDetailContent; the show* methods switch it between the
        // START, SUCCESS, EMPTY and ERROR states.
        loading = Loading.create(this, orderDetailContent);
        loading.setLoadingListener(this);

    }

    @Override
    public boolean isActive() {
        // Reports the view as active until finishing has begun.
        return !isFinishing();
    }

    @Override
    public void onDestroy2() {
        // Replaces any presenter with a new one bound to the current orderId; onCreate is the only
        // caller in this class.
        presenter = new OrderDetailPresenter(this, orderId);
    }

    @Override
    public void showOrderDetail(OrderDetailModel orderDetailModel) {
        productInfoItem = orderDetailModel.order;
        DeliveryModel delivery = orderDetailModel.delivery;
        // A null order part leaves the screen as it was; a null delivery still renders product
        // info and actions below.
        if (productInfoItem == null) return;
        // Stops the old title view's countdown before a new view is built on the same frame, for
        // example after the refresh from onActivityResult, so the old timer does not keep running.
        if (titleStatusView != null)
            titleStatusView.disponseCountDown();
        titleStatusView = new OrderDetailTitleStatusView(flOrderStatusTitle);
        titleStatusView.bindData(orderDetailModel);

        bindProductInfo(productInfoItem);
        bindMoreActions(productInfoItem);
        if (delivery == null) {
            startStatisticUiTime(ApiStatus.API_SUCCESS);
            return;
        }
        List<Traces> traceses = delivery.traces;
        // For example, status 2 with an express number builds the timeline, while status 6 or 16,
        // or an empty express number, skips it.
        boolean show = productInfoItem.status != 6
                && productInfoItem.status != 16;
        if (show) {
            if (!TextUtils.isEmpty(delivery.expressNo)) {
                OrderDetailTimeLineView orderDetailTimeLineView = new OrderDetailTimeLineView(flTimeLine);
                orderDetailTimeLineView.bindData(traceses, delivery.expressName, delivery.expressNo);
            }
        }
        // Success is recorded on both the no-delivery and the delivery paths, once for each bind
        // that gets past the null-order check.
        startStatisticUiTime(ApiStatus.API_SUCCESS);
    }

    /**
     * Gray and red styling only change the first action button and show its row; the caller sets
     * the label.
     */
    private void showGrayMoreAction() {
        llGoodsMoreAction.setVisibility(View.VISIBLE);
        tvProductMoreAction.setTextColor(ContextCompat.getColor(this, R.color.welfare_c_tx_222222));
        tvProductMoreAction.setBackgroundResource(R.drawable.welfare_d_product_more_action_item_gray_bg);
    }

    private void showRedMoreAction() {
        llGoodsMoreAction.setVisibility(View.VISIBLE);
        tvProductMoreAction.setTextColor(ContextCompat.getColor(this, R.color.welfare_c_bg_FF4B3B));
        tvProductMoreAction.setBackgroundResource(R.drawable.welfare_d_product_more_action_item_red_bg);
    }

    /**
     * Copies status and afterSales into finals so the click listeners act on the values from this
     * bind. A later bind replaces both listeners.
     */
    private void bindMoreActions(ProductInfoItemModel model) {
        final int status = model.status;
        final int afterSales = model.afterSales;
        // Controlling visibility of goods action according to status
        if (!model.showStatus()) {
            if (model.orderType == 1) {
                tvProductMoreAction.setText("取消订单");
                showGrayMoreAction();
            } else {
                llGoodsMoreAction.setVisibility(View.GONE);
            }
        } else if (status == 0) {
            tvProductMoreAction.setText("取消订单");
            showGrayMoreAction();
        } else if (status == 1) {
            tvProductMoreAction.setText("确认收货");
            showRedMoreAction();
        } else if (status == 2) {
            // For example, status 2 with afterSales 0 and productType 1 shows the gray return
            // button, while afterSales 1 hides the row.
            if (afterSales == 0 && model.productType == 1) {
                tvProductMoreAction.setText("申请退货");
                showGrayMoreAction();
            } else {
                llGoodsMoreAction.setVisibility(View.GONE);
            }
        } else if (status == 101) {
            tvProductMoreAction.setText("支付");
            showRedMoreAction();
        } else {
            llGoodsMoreAction.setVisibility(View.GONE);
        }
        // The listener is set even when the row is hidden. Its first test, status 0 or orderType
        // 1, comes before the status checks. Status 101 reads the remaining time from
        // titleStatusView, which showOrderDetail sets before calling this method.
        tvProductMoreAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (status == 0 || model.orderType == 1) {
                    presenter.cancelOrder(orderId);
                } else if (status == 1) {
                    presenter.confirmReceipt(orderId);
                } else if (status == 2) {
                    if (afterSales == 0) {
                        presenter.applyReturn(model);
                    }
                } else if (status == 101) {
                    CashierActivity.start(OrderDetailActivity.this, model.orderId, model.cashAmount, titleStatusView.getRemainingTime());
                    EventBuilder.create().setCtitle("zhifu").sendClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The second action opens ExchangeProductActivity only while afterSales is 0; this method
        // does not change that button's visibility.
        tvProductMoreAction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (afterSales == 0)
                    ExchangeProductActivity.start(OrderDetailActivity.this, model, 0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void bindProductInfo(ProductInfoItemModel orderItemModel) {
        productItemView.setOrderDetailData(orderItemModel);
        tvCreateOrderTime.setText("下单时间：" + orderItemModel.createTime);
        tvOrderNumber.setText("订单编号：" + orderItemModel.orderId + "");

        // Ship time shows only for orderType 2 with status 0. In that case an empty time string
        // leaves the view visible with its layout text; in every other case the view is hidden.
        boolean show = orderItemModel.orderType == 2 &&
                orderItemModel.status == 0;
        if (show) {
            if (!TextUtils.isEmpty(orderItemModel.productDeliveryTimeStr))
                tvShipTime.setText("发货时间：" + orderItemModel.productDeliveryTimeStr);
        } else {
            tvShipTime.setVisibility(View.GONE);
        }
        // Coin-only and cash-only payments fill the first row. Mixed payment fills both rows and
        // makes the second visible. Cash gets a ¥ prefix, so a cashAmount of 12.5 reads ¥12.5. If
        // none of the three checks holds, the rows keep their layout values.
        if (orderItemModel.onlyCarCoinPay()) {
            tvOrderPayMethod1.setText("易车币:");
            tvOrderPayAmount1.setText(String.valueOf(orderItemModel.coinAmount));
        } else if (orderItemModel.onlyRmbPay()) {
            tvOrderPayMethod1.setText("现金:");
            tvOrderPayAmount1.setText(String.format("¥%s", orderItemModel.cashAmount));
        } else if (orderItemModel.mixingPay()) {
            tvOrderPayMethod1.setText("易车币:");
            tvOrderPayAmount1.setText(String.valueOf(orderItemModel.coinAmount));
            tvOrderPayMethod2.setVisibility(View.VISIBLE);
            tvOrderPayAmount2.setVisibility(View.VISIBLE);
            tvOrderPayMethod2.setText("现金:");
            tvOrderPayAmount2.setText(String.format("¥%s", orderItemModel.cashAmount));
        }
    }

    @Override
    public void showLoading() {
        loading.setStatus(Loading.Status.START);
    }

    @Override
    public void showContent() {
        loading.setStatus(Loading.Status.SUCCESS);
    }

    @Override
    public void showEmpty() {
        loading.setStatus(Loading.Status.EMPTY);
    }

    @Override
    public void showError() {
        loading.setStatus(Loading.Status.ERROR);
        // An error also ends the UI timing with an error status, the counterpart of the success
        // records in showOrderDetail.
        startStatisticUiTime(ApiStatus.API_ERROR);
    }

    @Override
    public void showProgressDialog() {
        // Shows a progress dialog with an empty message; hideProgressDialog dismisses the dialog
        // for this activity.
        LoadingDialog.show(this, "");
    }

    @Override
    public void hideProgressDialog() {
        LoadingDialog.dismiss(this);
    }

    @Override
    public void postRefreshEvent(int opType, String opMsg) {
        // Posts on the default EventBus so subscribers learn that the order at orderListPosition
        // changed, with the presenter's operation type and message.
        EventBus.getDefault().post(new RefreshOrderListEvent(true, orderListPosition, opType, opMsg));
    }

    @Override
    public void openExchangeProduct(ProductInfoItemModel productInfoItem) {
        ExchangeProductActivity.start(this, productInfoItem, 0);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 returning result code 200 reloads the details from the server.
        if (requestCode == 1000 && resultCode == 200) {
            presenter.loadOrderDetail(orderId, true);//返回后刷新详情
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // Retry from the Loading view repeats the initial load through the same presenter,
        // whatever status it reports.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not outlive the activity, and drops the Loading reference
        // before the superclass teardown.
        if (titleStatusView != null)
            titleStatusView.disponseCountDown();
        if (loading != null) loading = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only wrap the superclass call with trace hooks.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit traceUnit;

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
