/*
 * Screen for paying a car-model deposit on an existing order. onCreate reads the order id from the
 * intent, binds views, fills the car and price from the CarPaymentModel singleton and hands the
 * activity to the shared PayManager. A pay-button click asks the presenter to pay the order; the
 * PAY_TAG reply starts WeChat Pay or Alipay through PayManager, with this activity as the
 * PayListener. Results arrive through the pay callbacks or, for WeChat when the user comes back
 * with no result, through a delayed status query on resume. The flags payDone, payFailed and
 * waitingResult coordinate these paths so success navigation is not repeated.
 */
package com.ralvadex.ych.view.activity;

import io.reactivex.functions.Consumer;

import presenter.CarPaymentPresenter;
import presenter.EventTracker;
import presenter.GsonFactory;
import presenter.PayRequest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.address.view.SpannableTextHelper;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.ych.R;
import com.ralvadex.ych.R2;
import com.ralvadex.ych.base.BaseCarModelActivity;
import com.ralvadex.ych.base.BasePresenter;
import com.ralvadex.ych.bean.CouponBean;
import com.ralvadex.ych.bean.PayInfo;
import com.ralvadex.ych.bean.PayStatus;
import com.ralvadex.ych.bean.YchDetailBean;
import com.ralvadex.ych.model.CarPaymentModel;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.drarono.paylibrary.PayListener;
import com.drarono.paylibrary.PayManager;
import com.drarono.root.image.ImageLoader;

import java.util.HashMap;

@NBSInstrumented
public class YCHPaymentActivity extends BaseCarModelActivity implements PayListener {

    /**
     * Request tags given to the presenter and matched in onRequestSuccess to tell the pay-order
     * reply from the status-query reply.
     */
    public static String PAY_TAG = "pay_tag";
    public static String PAY_STATUS_TAG = "paystatus_tag";
    PayManager paymentManager;
    @BindView(R2.id.iv_car_image)
    ImageView ivCar;
    @BindView(R2.id.tv_car_name)
    TextView tvCar;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_pay_price)
    TextView tvPay;
    @BindView(R2.id.carmodel_bottom_pay)
    TextView tbPayBtn;
    @BindView(R2.id.ych_textview_coupon)
    TextView tvCoupon;

    @BindView(R2.id.cb_zfb)
    CheckBox cbZfb;

    @BindView(R2.id.cb_wechat)
    CheckBox cbWechat;

    /**
     * Set from the "orderId" extra written by start(); sent with both payOrder and
     * fetchPaymentStatus.
     */
    private String orderId;
    // 1: WeChat Pay, 2: Alipay
    private int payType;
    /**
     * Set by finishWithSuccess and cleared by startPay; while true, further success calls and
     * status replies are ignored.
     */
    private boolean payDone;
    /**
     * Set by showPayFailed; switches the tracked click title from "zhifu" to "jixufukuan".
     */
    private boolean payFailed;
    /**
     * True from startPay until showPayFailed; onResume polls the payment status only while it
     * holds.
     */
    private boolean waitingResult;
    public NBSTraceUnit _nbs_trace;


    /**
     * The presenter built here is the one later cast to CarPaymentPresenter for payOrder and
     * fetchPaymentStatus.
     */
    @Override
    public BasePresenter createPresenter() {
        return isTouchEnabled();
    }

    @Override
    public Object getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ych_activity_ych_payment);
        titleStyle().defaultStyle().setTitle("预付订金");
        HashMap<String, Object> params = new HashMap<>();
        CarPaymentModel payModel = CarPaymentModel.getsInstance();
        // Requires CarPaymentModel to already hold a detail with a product; bindCarInfo also reads
        // its selected car.
        params.put("refid", payModel.getDetail().getProduct().getSerialId());
        params.put("reftype", "car_model");
        Eventor.setPageParams(params);
        orderId = getIntent().getStringExtra("orderId");
        // Must run before bindCarInfo, which writes to the bound views.
        ButterKnife.bind(this);
        paymentManager = PayManager.getInstance();
        // PayManager is a shared instance; finish() releases it again.
        paymentManager.setActivity(this);
        bindCarInfo();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void bindCarInfo() {
        CarPaymentModel carModel = CarPaymentModel.getsInstance();
        YchDetailBean.ProductBean productBean = carModel.getDetail().getProduct();
        ImageLoader.load(productBean.getProductPicture()).setCircleCrop(true).setCornerRadius(DensityUtils2.dp2px(6f)).into(ivCar);
        YchDetailBean.Car car = carModel.getSelectorCar();
        tvCar.setText(car.getCarName());
        tvPrice.setText(productBean.getDeposit() + "元");
        int padding = DensityUtils2.sp2px(this, 24f);
        String priceText = "总计：" + productBean.getDeposit() + "元";
        // Offset 3 is the length of the "总计：" prefix. With deposit "500" the text is "总计：500元" and
        // both spans cover indices 3 to 6, so only "500" is enlarged to 24sp and tinted, leaving
        // the prefix and "元" plain.
        SpannableString spanString = SpannableTextHelper.absoluteSize(priceText, 3, 3 + productBean.getDeposit().length(), padding);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.ych_c_FF4B3B));
        spanString.setSpan(span, 3, 3 + productBean.getDeposit().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPay.setText(spanString);
        tbPayBtn.setText("确认支付");
        // WeChat is the default method.
        payType = 1;
        // Checking one box unchecks the other and sets payType. Unchecking leaves payType
        // unchanged and toasts only if neither box is checked. The setChecked(false) call fires
        // the other listener with false, but that listener sees this box checked, so no toast is
        // shown.
        cbZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payType = 2;
                    cbWechat.setChecked(false);
                } else {
                    if (!cbWechat.isChecked()) {
                        ToastUtils.show("请选择支付方式");
                    }
                }
            }
        });
        cbWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payType = 1;
                    cbZfb.setChecked(false);
                } else {
                    if (!cbZfb.isChecked()) {
                        ToastUtils.show("请选择支付方式");
                    }
                }
            }
        });
    }

    /**
     * Entry point that carries the order id as the "orderId" extra.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, YCHPaymentActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    public CarPaymentPresenter isTouchEnabled() {
        return new CarPaymentPresenter(this);
    }

    /**
     * The dialog is dismissed for either tag. A status reply is dropped once payDone is set, so a
     * late poll cannot re-open the failure state after success.
     */
    @Override
    public void onRequestSuccess(String tag, Object result) {
        dismissDialog();
        if (PAY_TAG.equals(tag)) {
            startPay(result);
        } else if (PAY_STATUS_TAG.equals(tag) && !payDone) {
            PayStatus payStatus = (PayStatus) result;
            if (payStatus.result) {
                finishWithSuccess();
            } else {
                showPayFailed();
            }
        }
    }

    /**
     * The flags and the callback are set before pay() so that a result reported by PayManager is
     * handled.
     */
    private void startPay(Object result) {
        payDone = false;
        waitingResult = true;
        paymentManager.setPayCallback(this);
        if (payType == 1) {
            PayRequest req = new PayRequest();
            // For WeChat the server's orderInfo is itself a JSON string holding the WeChat fields,
            // parsed into a second PayInfo.
            String orderInfo = ((PayInfo) result).orderInfo;
            Gson gson = GsonFactory.create();
            PayInfo payInfo = (PayInfo) (!(gson instanceof Gson) ? gson.fromJson(orderInfo, PayInfo.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson, orderInfo, PayInfo.class));
            PayReq request = new PayReq();
            request.packageValue = payInfo.packagevalue;
            request.appId = payInfo.appid;
            request.nonceStr = payInfo.noncestr;
            request.partnerId = payInfo.partnerid;
            request.prepayId = payInfo.prepayid;
            request.sign = payInfo.sign;
            request.timeStamp = payInfo.timestamp;
            req.payload = request;
            // PayManager's channel codes run opposite to payType: 2 selects the WeChat request
            // built above, 1 selects Alipay below.
            paymentManager.selectPay(2);
            paymentManager.pay(2, req);
        } else {
            // For Alipay the orderInfo string is passed through unchanged as the payload.
            String payForResult = ((PayInfo) result).orderInfo;
            PayRequest req = new PayRequest();
            req.payload = payForResult;
            paymentManager.selectPay(1);
            paymentManager.pay(1, req);
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        dismissDialog();
        ToastUtils.show(throwable.getMessage());
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onPaySuccess(int requestCode, String msg) {
        finishWithSuccess();
    }

    /**
     * Guarded by payDone, so a callback and a status reply arriving together navigate once. The 50
     * ms post defers the result screen and finish() to the main thread queue; finish() then
     * releases PayManager.
     */
    public void finishWithSuccess() {
        if (!payDone) {
            payDone = true;
            tbPayBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    YCHPaymentResultActivity.start(AppGlobals.getAppContext(), false);
                    YCHPaymentActivity.this.finish();
                }
            }, 50);
        }

    }

    @Override
    public void onPayFailed(int requestCode, String msg) {
        showPayFailed();
    }

    @Override
    public void onPayCancel(int requestCode) {
        showPayFailed();
    }

    @Override
    public void onPaying(int payType) {

    }

    @Override
    public void onPayFinish(int payType, String message) {

    }

    /**
     * Clearing waitingResult stops onResume from querying the status again; the tip and the "继续支付"
     * label let the user retry through the same pay button.
     */
    public void showPayFailed() {
        payFailed = true;
        waitingResult = false;
        findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
        tbPayBtn.setText("继续支付");
    }

    /**
     * Pay-button handler: it records the tap, refuses WeChat when the app is absent, shows a
     * loading dialog and sends payOrder with the selected coupon id, or with an empty string when
     * no coupon is selected. Coupon-row handler: it opens the coupon picker.
     */
    @OnClick({R2.id.carmodel_bottom_pay, R2.id.fl_coupon})
    public void click(View view) {
        int i = view.getId();
        if (i == R.id.carmodel_bottom_pay) {
            new EventTracker.Builder()
                    .setCtitle(payFailed ? "jixufukuan" : "zhifu")
                    .setRefid(CarPaymentModel.getsInstance().getDetail().getProduct().getPbId() + "")
                    .setRefType("car_model").setType(Eventor.Type.CLICK)
                    .build().track();
            if (payType == 1 && !DensityUtils2.isWeixinInstalled()) {
                ToastUtils.show("系统未安装微信服务,请更改");
                return;
            }
            showDialog("");
            CouponBean.CouPon coupon = CarPaymentModel.getsInstance().getSelectorCoupon();
            if (coupon != null) {
                ((CarPaymentPresenter) presenter).payOrder(PAY_TAG, orderId, payType, coupon.getCouponId());
                return;
            }
            ((CarPaymentPresenter) presenter).payOrder(PAY_TAG, orderId, payType, "");
        } else if (i == R.id.fl_coupon) {
            // The picker is opened with argument 5. On return the label is refreshed from the
            // coupon stored in CarPaymentModel, not from the returned intent; an empty text means
            // no coupon. Errors from the launch are ignored.
            ActivityLauncher.startForResult(this, YCHPaymentBottomDialogActivity.newIntent(YCHPaymentActivity.this, 5)).subscribe(new Consumer<Intent>() {
                @Override
                public void accept(Intent intent) throws Exception {
                    CouponBean.CouPon coupon = CarPaymentModel.getsInstance().getSelectorCoupon();
                    if (coupon == null) {
                        tvCoupon.setText("");
                    } else {
                        tvCoupon.setText(coupon.getCouponName());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Back from WeChat Pay without a result yet: query the order's payment status
        if (!payDone && waitingResult && payType == 1) {
            showDialog("支付处理中");
            ivCar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((CarPaymentPresenter) presenter).fetchPaymentStatus(PAY_STATUS_TAG, orderId);
                }
            }, 5000);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


    /**
     * PayManager is released after every finish, whether payment succeeded or the user left.
     */
    @Override
    public void finish() {
        super.finish();
        PayManager.getInstance().release();
    }

    /**
     * The lifecycle overrides below only add instrumentation-agent hooks around the superclass
     * calls.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
