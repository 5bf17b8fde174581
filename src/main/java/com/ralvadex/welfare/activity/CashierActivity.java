/*
 * Cashier screen for one order. It shows the price, counts down the remaining payment time and
 * starts a WeChat payment when the pay button is tapped. Order id, price and time arrive as intent
 * extras and are filled into the fields before initData runs. initData sets up the pay manager,
 * the countdown and the presenter; tapping pay asks the presenter to pay, and the presenter
 * answers through the PayView methods here. launchWxpay then hands a WeChat request to the pay
 * manager, whose PayListener callbacks come back to this activity. Back navigation always leads to
 * the order list.
 */
package com.ralvadex.welfare.activity;

import presenter.PayContract;
import presenter.PayPresenter;
import presenter.PayRequest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.R2;
import com.ralvadex.carservice.bean.WxpayInfo;
import com.ralvadex.welfare.tools.CountDownHelper;
import com.ralvadex.welfare.tools.EventBuilder;
import com.ralvadex.welfare.tools.OrderListNavigator;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.drarono.paylibrary.PayListener;
import com.drarono.paylibrary.PayManager;

@NBSInstrumented
public class CashierActivity extends BaseRouterActivity implements PayContract.PayView, PayListener {

    private static final String TAG = "CashierActivity";

    /**
     * 订单id
     */
    @IntentParam(name = "orderId")
    long orderId;

    /**
     * 订单价格
     */
    @IntentParam(name = "orderPrice")
    String orderPrice;

    public NBSTraceUnit nbsTraceUnit;

    /**
     * 剩余支付时间
     */
    @IntentParam(name = "remainingTime")
    int remainingTime;

    @BindView(R2.id.tv_pay)
    TextView mTvPay;

    @BindView(R2.id.tv_rmb_price)
    TextView mTvRmbPrice;

    @BindView(R2.id.tv_time)
    TextView mTvTime;


    /**
     * Obtained in initPayManager, bound to this activity as its callback, and released in
     * onDestroy.
     */
    private PayManager payManager;

    /**
     * 支付逻辑助手类
     */
    private PayPresenter payHelper;

    /**
     * 倒计时订阅，要手动解除订阅
     */
    private io.reactivex.observers.DisposableObserver countdownDisposable;

    /**
     * Uses the same three keys the param injector reads. remainingTime is put as an int, which the
     * injector's non-string branch casts to Integer.
     */
    public static void start(Activity activity, final long orderId, final String orderPrice, final int remainingTime) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderPrice", orderPrice);
        intent.putExtra("remainingTime", remainingTime);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welfare_activity_cashier);
        initTitleBar();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void initData() {

        // An id of zero or less, including the 0 left by a missing extra, closes the screen before
        // the pay manager, countdown or presenter exist.
        if (orderId <= 0) {
            finish();
            return;
        }

        initPayManager();

        // A price of "12.50" shows as "¥12.50"; a null price would show as "¥null".
        mTvRmbPrice.setText("¥" + orderPrice);

        startCountdown();

        // The presenter is created last and given this activity as its view, so calls such as
        // launchWxpay and navigateToResult land here.
        payHelper = PayPresenter.create(this);
    }


    /**
     * 初始化支付控制器
     */
    private void initPayManager() {
        payManager = PayManager.getInstance();
        payManager.setActivity(this);
        // Registering this as the callback routes onPaying through onPayFinish to the methods
        // below.
        payManager.setPayCallback(this);
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {

        remainingTime--;    //首先把时间减一，用于第一次更新

        // Each value the helper emits overwrites remainingTime and is formatted into mTvTime; the
        // returned observer is kept so onDestroy can stop it.
        countdownDisposable = CountDownHelper.startCountDown(remainingTime, v -> {
            remainingTime = v.intValue();
            mTvTime.setText(CountDownHelper.formatTime(remainingTime));
        });
    }

    private void initTitleBar() {

        // The title bar's back arrow goes through onBackPressed, so it behaves like the hardware
        // back key.
        titleStyle()
                .defaultStyle()
                .setTitle(DensityUtils2.getString(R.string.welfare_order_payment))
                .setBackClickListener(this::onBackClick);
    }

    final void onBackClick(View view) {
        onBackPressed();
    }

    @OnClick(R2.id.tv_pay)
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == mTvPay) {
            EventBuilder.create().sendPayClick();
            // Without WeChat installed, a toast is shown and the method returns early, still
            // calling onClickEventExit so the enter and exit calls stay paired.
            if (!DensityUtils2.isWeixinInstalled()) {
                ToastUtils.show("请先安装微信");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Disables the button for 1000 ms so repeated taps inside that window cannot start a
            // second payment request.
            mTvPay.setClickable(false);
            mTvPay.postDelayed(() -> mTvPay.setClickable(true), 1000);
            // Only the order id is passed; the outcome comes back through the PayView methods.
            payHelper.pay(orderId);
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Every resume, including returning after the payment app was opened, asks the presenter
        // for this order's payment state.
        payHelper.queryPayResult(orderId);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // initData() returns early for an invalid order, so these may never have been set
        if (countdownDisposable != null) {
            // Stops the countdown callbacks, which would otherwise keep writing into mTvTime after
            // the screen is gone.
            countdownDisposable.dispose();
        }
        if (payManager != null) {
            payManager.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the previous screen: it opens the order list and closes the
        // cashier.
        OrderListNavigator.openOrderList(this);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPaying(int thirdPayType) {
        Logger.log(TAG, "onPaying: ");
    }

    @Override
    public void onPaySuccess(int thirdPayType, String payResult) {
        Logger.log(TAG, "onPaySuccess: ");
    }

    @Override
    public void onPayFailed(int thirdPayType, String payResult) {
        Logger.log(TAG, "onPayFailed: " + payResult);
        // Of the payment callbacks, only failure reaches the user, as a toast with the result
        // text.
        showToast(payResult);
    }

    @Override
    public void onPayCancel(int thirdPayType) {
        Logger.log(TAG, "onPayCancel: ");
    }

    @Override
    public void onPayFinish(int thirdPayType, String payResult) {
        Logger.log(TAG, "onPayFinish: " + payResult);
    }

    @Override
    public boolean isActive() {
        // Lets the presenter check that the screen is still usable; it turns false as soon as
        // finishing begins.
        return !isFinishing();
    }

    @Override
    public void launchWxpay(WxpayInfo wxpayInfo) {
        // Copies each WeChat field from the server data into the SDK's PayReq and wraps it in a
        // PayRequest for the pay manager.
        PayRequest payRequest = new PayRequest();
        PayReq payload = new PayReq();
        payload.packageValue = wxpayInfo.getPackageValue();
        payload.appId = wxpayInfo.getAppid();
        payload.nonceStr = wxpayInfo.getNoncestr();
        payload.partnerId = wxpayInfo.getPartnerId();
        payload.prepayId = wxpayInfo.getPrepayId();
        payload.sign = wxpayInfo.getSign();
        payload.timeStamp = wxpayInfo.getTimestamp();
        payRequest.payload = payload;

        // The same type code is passed to selectPay and pay, so the request goes to the channel
        // that was just selected.
        payManager.selectPay(2);
        payManager.pay(2, payRequest);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void navigateToResult() {
        CreateOrderResultActivity.startWithDefaultType(this);
        // Finishing here keeps back from the result screen from returning to the cashier.
        finish();
    }

    @Override
    public void showDialog2(String message) {
        // A one-button notice dialog; its only button dismisses it.
        DialogBuilder.newBuilder()
                .setMessage(message)
                .setButtons(new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "知道了";
                    }
                })
                .build(this)
                .show();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // These lifecycle overrides only add monitoring calls around the superclass calls.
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
