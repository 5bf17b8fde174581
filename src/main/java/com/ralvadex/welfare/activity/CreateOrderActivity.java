/*
 * Order-submission screen for one product paid with coins, cash, or a mix of both. onCreate turns
 * the injected productInfo into coin and cash totals. It then shows either the address section for
 * physical goods or the phone and verification-code section for virtual ones, and asks the
 * presenter for the default address and the user's coin balance. The presenter reports back
 * through view callbacks such as setReceiveAddress, onCoinChanged, onCheckResult,
 * onIdentityChecked and onOrderCreated. Submitting validates input and requests an order token.
 * The create request itself is built in requestCreateOrder, which runs from onCheckResult or,
 * after the taxpayer dialog, from onIdentityChecked.
 */
package com.ralvadex.welfare.activity;

import presenter.OrderSubmitContract;
import presenter.UserInfoPresenter2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.R2;
import com.ralvadex.welfare.model.CreateOrderResultModel;
import com.ralvadex.welfare.model.IdentityCheckModel;
import com.ralvadex.welfare.model.ProductInfoItemModel;
import com.ralvadex.welfare.model.ReceiveAddressModel;
import com.ralvadex.personalcenter.model.UserEvent;
import com.ralvadex.welfare.tools.EventBuilder;
import com.ralvadex.interaction.forum.utils.InputLimitUtils;
import com.ralvadex.welfare.tools.KeyboardHelper;
import com.ralvadex.welfare.tools.SmsCountDownTimer;
import com.ralvadex.welfare.tools.SpanUtils;
import com.ralvadex.welfare.tools.ViewClickFilter;
import com.ralvadex.welfare.tools.WelfareUtils;
import com.ralvadex.welfare.widget.FormProtocolCheckBox;
import com.ralvadex.welfare.widget.PaymentWayView;
import com.ralvadex.welfare.widget.ProductItemView;
import com.ralvadex.welfare.widget.TaxpayerInfoDialog;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 提交订单页
 */

@NBSInstrumented
public class CreateOrderActivity extends YCBaseActivity implements OrderSubmitContract.UserInfoView, TextWatcher {

    public NBSTraceUnit traceUnit;

    @BindView(R2.id.et_phone_number)
    EditText etPhoneNumber;

    /**
     * Set by PaymentWayView through onCanPay; the submit button is enabled only while this and
     * protocolChecked are both true, and both start true.
     */
    private boolean canPay = true;
    /**
     * Mirrors the agreement checkbox via onCheckChanged and is combined with canPay in
     * updateSubmitButton.
     */
    private boolean protocolChecked = true;
    @BindView(R2.id.ll_cretet_order)
    LinearLayout llCretetOrder;
    @BindView(R2.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R2.id.ll_verify_phone_code)
    LinearLayout llVerifyPhoneCode;
    @BindView(R2.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R2.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R2.id.tv_goods_number)
    TextView tvGoodsNumber;
    @BindView(R2.id.tv_goods_remark)
    TextView tvGoodsRemark;
    @BindView(R2.id.et_goods_remark)
    EditText etGoodsRemark;
    @BindView(R2.id.tv_select_consignee_address)
    TextView tvSelectConsigneeAddress;
    @BindView(R2.id.iv_select_address)
    ImageView ivSelectAddress;
    @BindView(R2.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R2.id.tv_Consignee_info)
    TextView tvConsigneeInfo;
    @BindView(R2.id.rl_consignee_address_info)
    RelativeLayout rlConsigneeAddressInfo;
    @BindView(R2.id.line)
    View line;
    @BindView(R2.id.rl_bottom_submit)
    RelativeLayout rlBottomSubmit;
    @BindView(R2.id.tv_graySubmit)
    TextView tvGraySubmit;
    @BindView(R2.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;

    /**
     * Filled from the "productDetailModel" extra by the generated ParamInjector, and read
     * everywhere below without further null checks.
     */
    @IntentParam(key = "productDetailModel")
    ProductInfoItemModel productInfo;
    @BindView(R2.id.product_item_view)
    ProductItemView productItemView;

    @BindView(R2.id.payment_way_view)
    PaymentWayView paymentWayView;

    @BindView(R2.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R2.id.tv_sendCode)
    TextView tvSendCode;  //获取验证码
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private SmsCountDownTimer countDownTimer;
    @BindView(R2.id.protocol_view_user)
    FormProtocolCheckBox protocolViewUser;
    @BindView(R2.id.create_order_content)
    LinearLayout createOrderContent;

    /**
     * Stays null until setReceiveAddress receives a non-null result; physical-goods submission is
     * blocked while it is null.
     */
    private ReceiveAddressModel receiveAddress;  //收件人地址对象
    /**
     * True for any productType other than 1, and then the page asks for phone plus verification
     * code instead of an address.
     */
    private boolean virtualProduct;
    private Loading loading;
    private OrderSubmitContract.UserInfoPresenterContract presenter;

    /**
     * Only set for mixed payment: maxUsedCoin times buyCount, passed to PaymentWayView as the coin
     * cap.
     */
    private int maxCoinTotal;  //最多可使用的币数
    /**
     * Coin total for the order, computed in bindProductData; for coin-only products it is also the
     * value sent as coinAmount.
     */
    private int coinPrice;
    /**
     * Cash total parsed from cashPrice times buyCount, e.g. "19.90" with buyCount 2 gives 39.8.
     */
    private double cashTotal;
    /**
     * Latest balance reported by the presenter through onCoinChanged.
     */
    private int selectedCoin;  //用户可用币数

    /**
     * Created once in onCreate, so every submit attempt from this screen instance sends the same
     * nonce.
     */
    private String nonceStr;

    /**
     * Puts the product under the key the ParamInjector reads, and slides the page in from the
     * bottom; finish plays the matching slide-out.
     */
    public static void start(Activity activity, ProductInfoItemModel product) {
        Intent intent = new Intent(activity, CreateOrderActivity.class);
        intent.putExtra("productDetailModel", product);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.welfare_slide_bottom_in, R.anim.welfare_anim_nothing);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welfare_activity_create_order_layout);
        titleStyle().defaultStyle().setTitle("提交订单");
        // productInfo must already be set here, since it is dereferenced before bindProductData's
        // null check.
        virtualProduct = (productInfo.productType != 1); //非实物类

        // bindListeners creates the Loading view; the click handlers only use presenter when
        // clicked, so it can run before initPresenter.
        bindListeners();
        initPresenter();
        // Must follow initPresenter because bindProductData hands the presenter to PaymentWayView.
        bindProductData();
        // Only physical goods need a shipping address, so the default address is requested only
        // for them.
        if (!virtualProduct) {
            presenter.loadDefaultAddress();
        }
        presenter.loadUserCoin();
        generateNonce();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void generateNonce() {
        nonceStr = System.currentTimeMillis() + "";

    }

    /**
     * 商品数据绑定
     */
    private void bindProductData() {
        // Leaves all totals at zero and the views unbound when there is no product.
        if (productInfo == null) {
            return;
        }
        productItemView.setPrdouctDetailData(productInfo);
        // For coin-only products salePrice wins over actualPrice, and a non-zero maxUsedCoin then
        // overrides both. Example: salePrice 300, buyCount 2 gives 600, but maxUsedCoin 250
        // replaces it with 500.
        if (productInfo.onlyCarCoinPay()) {
            if (productInfo.salePrice != 0) {
                coinPrice = productInfo.salePrice * productInfo.buyCount;
            } else {
                coinPrice = productInfo.actualPrice * productInfo.buyCount;
            }
            if (productInfo.maxUsedCoin != 0) {
                coinPrice = productInfo.maxUsedCoin * productInfo.buyCount;
            }

        } else if (productInfo.onlyRmbPay() && !TextUtils.isEmpty(productInfo.cashPrice)) {

            // cashPrice must be numeric text, otherwise Double.parseDouble throws
            // NumberFormatException.
            cashTotal = Double.parseDouble(productInfo.cashPrice) * productInfo.buyCount;
        } else if (productInfo.mixingPay()) {
            if (productInfo.salePrice != 0) {
                coinPrice = productInfo.salePrice * productInfo.buyCount;
            } else {
                coinPrice = productInfo.actualPrice * productInfo.buyCount;
            }

            if (!TextUtils.isEmpty(productInfo.cashPrice)) {
                cashTotal = Double.parseDouble(productInfo.cashPrice) * productInfo.buyCount;
            }
            if (productInfo.maxUsedCoin != 0) {
                maxCoinTotal = productInfo.maxUsedCoin * productInfo.buyCount;
            }
        }

        tvGoodsName.setText(productInfo.productName);
        tvGoodsRemark.setText(new StringBuilder().append("已选：").append(productInfo.skuAttributes));

        // PaymentWayView pushes the formatted total into the bottom bar and reports whether the
        // current coin and cash split can be paid.
        paymentWayView.setTotalCostListener(new PaymentWayView.TotalCostListener() {
            @Override
            public void onChangeTotalCost(CharSequence totalCost) {
                tvTotalPrice.setText(totalCost);
            }

            @Override
            public void onCanPay(boolean can) {
                canPay = can;
                updateSubmitButton(protocolChecked && canPay);
            }
        });

        // Hidden until onCoinChanged confirms a usable balance and the product uses mixed payment.
        paymentWayView.setVisibility(View.GONE);

        paymentWayView.setPresenter(presenter);


        ImageLoader.load(productInfo.productCover)
                .setCornerRadius(DensityUtils2.dp2px(16.0F))
                .into(ivGoodsPic);
        tvGoodsNumber.setText(new StringBuilder().append("数量：").append(productInfo.buyCount));

        // Both branches hide the filled address card; it only appears once showAddressInfo runs.
        if (!virtualProduct) { //实物商品
            llVerifyPhoneCode.setVisibility(View.GONE);
            tvSelectConsigneeAddress.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            rlConsigneeAddressInfo.setVisibility(View.GONE);
            etGoodsRemark.setVisibility(View.VISIBLE);
        } else {
            llVerifyPhoneCode.setVisibility(View.VISIBLE);
            tvSelectConsigneeAddress.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            rlConsigneeAddressInfo.setVisibility(View.GONE);
            etGoodsRemark.setVisibility(View.GONE);
        }

    }


    /**
     * 各种点击事件
     */
    private void bindListeners() {

        // Loading is attached to the content container and driven by showLoading, showEmpty and
        // showLoadError.
        loading = Loading.create(this, createOrderContent);

        tvSelectConsigneeAddress.setOnClickListener(new View.OnClickListener() { //添加收件人
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                presenter.openAddressPicker(CreateOrderActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        rlConsigneeAddressInfo.setOnClickListener(new View.OnClickListener() {  //收件人地址
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                presenter.openAddressPicker(CreateOrderActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() { //提交订单

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Clicks within 1000 ms of the previous one are dropped, so a double tap does not
                // request two order tokens.
                if (ViewClickFilter.isFastClick(v, 1000L)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                EventBuilder.create().setCtitle("tijiaodingdan").sendClick();

                // Virtual goods need a valid phone and a non-empty code, and physical goods need a
                // chosen address. Each failed check shows its own toast and stops submission.
                if (virtualProduct) {
                    if (checkPhoneNumber() && checkVerifyCode()) {
                        submitOrder();
                    }
                } else {
                    if (receiveAddress != null) {
                        submitOrder();
                    } else {
                        ToastUtils.show("请添加收件人信息");
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tvSendCode.setOnClickListener(new View.OnClickListener() { //获取验证码

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (checkPhoneNumber()) {
                    String phoneNum = etPhoneNumber.getText().toString().trim();
                    presenter.sendVerifyCode(phoneNum);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        etPhoneNumber.addTextChangedListener(this);
        // Caps the remark at 200 characters before it is sent as "remark".
        InputLimitUtils.setMaxLength(etGoodsRemark, 200);

    }


    /**
     * Empty input and input rejected by WelfareUtils.isValidPhone each get a separate toast.
     */
    private boolean checkPhoneNumber() {
        String phoneNum = etPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.show("请填写收件人手机号");
            return false;
        }

        if (!WelfareUtils.isValidPhone(phoneNum)) {
            ToastUtils.show("请填写正确的11位手机号码");
            return false;
        }
        return true;
    }


    /**
     * Only checks that a code was entered; it is not compared with anything locally.
     */
    private boolean checkVerifyCode() {
        String verifyCode = etVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show("请填写验证码");
            return false;
        }
        return true;

    }

    /**
     * Only requests an order token; the create request itself is sent later from
     * requestCreateOrder.
     */
    private void submitOrder() {
        // The token price uses actualPrice times buyCount, not the coin or cash totals from
        // bindProductData.
        int submitPrice = productInfo.actualPrice * productInfo.buyCount;
        // Fetches the logged-in user ID through a router service call. The result is cast to
        // Integer, so a null or non-Integer return throws here.
        int userID = (Integer) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account")
                .setMethodValue("getUserId").execute(); //获取用户ID

        presenter.loadOrderToken(submitPrice + "", String.valueOf(userID));
    }

    /**
     * Builds the create-order parameters and passes them to presenter.submitOrder; the response
     * arrives in onOrderCreated.
     */
    private void requestCreateOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("productId", productInfo.productId + "");
        params.put("skuId", productInfo.skuId + "");
        params.put("skuAttributes", productInfo.skuAttributes);
        params.put("remark", etGoodsRemark.getText().toString().trim());
        params.put("count", productInfo.buyCount + "");
        params.put("coinAmount", getCoinAmount());

        // Checks the address again because this runs from presenter callbacks, not directly from
        // the click handler.
        if (!virtualProduct) {
            if (receiveAddress == null) {
                ToastUtils.show("请添加收件人信息");
                return;
            }
            params.put("name", receiveAddress.receiverName); // 收货人姓名
            params.put("mobile", receiveAddress.receiverMobile); //收货人手机号
            params.put("province", receiveAddress.provinceName); //省
            params.put("city", receiveAddress.cityName);      //市
            params.put("region", receiveAddress.districtName);   //区域
            params.put("street", receiveAddress.streetName);
            params.put("address", receiveAddress.address);  //详细地址

        } else {
            // Virtual goods send the phone and code typed on this page in place of address fields.
            params.put("vcode", etVerifyCode.getText().toString().trim());
            params.put("mobile", etPhoneNumber.getText().toString().trim());                                   //虚拟商品自带手机号和验证码
        }
        // Reuses the nonce created in onCreate for every attempt.
        params.put("nonceStr", nonceStr);
        presenter.submitOrder(params);
    }


    /**
     * Coin-only orders send the full coinPrice, cash-only orders send "0", and mixed orders send
     * whatever split the user chose in PaymentWayView.
     */
    public String getCoinAmount() {
        if (productInfo.onlyCarCoinPay()) {
            return String.valueOf(coinPrice);
        }
        if (productInfo.onlyRmbPay()) {
            return "0";
        }
        if (productInfo.mixingPay()) {
            return paymentWayView.fetchPayCarCoin();
        }
        return "0";
    }

    /**
     * Reports the view as inactive once the activity is finishing.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void initPresenter() {
        presenter = new UserInfoPresenter2(this);
    }

    @Override
    public void showLoadError() {
        loading.setStatus(Loading.Status.ERROR);

    }

    @Override
    public void showEmpty() {
        loading.setStatus(Loading.Status.EMPTY);
    }

    @Override
    public void showLoading() {
        loading.setStatus(Loading.Status.START);
    }

    @Override
    public void showSubmitLoading() {
        LoadingDialog.show(this, "提交中...");
    }

    @Override
    public void dismissSubmitLoading() {
        LoadingDialog.dismiss(this);
    }

    /**
     * Broadcasts a UserEvent with code 14 on bus channel 1005 as JSON, then chooses the next
     * screen.
     */
    @Override
    public void onOrderCreated(CreateOrderResultModel createOrderResultModel) {
        UserEvent userEvent = new UserEvent(14, "");
        Gson gson = new Gson();
        BundleEventBus.getInstance().post(1005,
                !(gson instanceof Gson) ? gson.toJson(userEvent) : NBSGsonInstrumentation.toJson((Gson) gson, userEvent));
        // Goes to the cashier only for mixed payment that still has a cash part; coin-only and
        // cash-only orders go straight to the result page.
        if (productInfo.mixingPay() && paymentWayView.containRmbPay()) {  //混合支付且含现金时跳转收银台
            // Converts expireLeftMs to whole seconds by dividing by 1000 and truncating, e.g.
            // 90500 ms becomes 90.
            CashierActivity.start(this, createOrderResultModel.orderId,
                    paymentWayView.fetchPayRmb(), (int) (createOrderResultModel.expireLeftMs / 1000)); // 传递订单编号 expireLeftMs这个值得单位转化为秒
        } else {
            CreateOrderResultActivity.start(this, productInfo.productType);  //productType 物品类型
        }
        // Closes this page in both branches, so going back does not return to a submitted form.
        finish();
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        tvSubmit.setEnabled(enabled);

    }

    /**
     * 判断税务信息是否正确
     */
    @Override
    public void onIdentityChecked(IdentityCheckModel identityCheckModel) {
        // A successful check triggers the create request; the server message is shown as a toast
        // in both cases.
        if (identityCheckModel != null) {
            if (identityCheckModel.sucess) {  //校验成功 提交订单
                requestCreateOrder();
            }

            ToastUtils.show(identityCheckModel.message);
        }
    }

    @Override
    public void onCheckResult(String result) {
        // "1" means the product needs taxpayer information first; any other result, null included,
        // goes straight to the create request.
        if (TextUtils.equals(result, "1")) {
            showTaxpayerDialog();
        } else {
            requestCreateOrder();//免税产品
        }
    }

    private TaxpayerInfoDialog taxpayerDialog;

    @Override
    public void showTaxpayerDialog() {

        // The dialog and its listener are created once and reused until dismissTaxpayerDialog
        // clears them.
        if (taxpayerDialog == null) {
            taxpayerDialog = new TaxpayerInfoDialog(this);
            taxpayerDialog.setOnIdentityCheckListener(new TaxpayerInfoDialog.OnIdentityCheckListener() {
                @Override
                public void onClick(String name, String numberID) {
                    // Only acts while the dialog is showing; it closes the dialog before the
                    // presenter checks the name and ID number.
                    if (taxpayerDialog != null && taxpayerDialog.isShowing()) {
                        taxpayerDialog.dismiss();
                        presenter.checkIdentity(name, numberID);
                    }
                }
            });
        }
        taxpayerDialog.show();
    }

    /**
     * Clears the field only if the dialog was showing, so the next showTaxpayerDialog then builds
     * a fresh dialog.
     */
    public void dismissTaxpayerDialog() {
        if (taxpayerDialog != null && taxpayerDialog.isShowing()) {
            taxpayerDialog.dismiss();
            taxpayerDialog = null;
        }
    }

    @Override
    public void startSendCodeCountdown() {  //点击发送验证码后 button的倒计时
        // Runs for 60 seconds with 1-second ticks, driving the send-code button.
        countDownTimer = new SmsCountDownTimer(tvSendCode, 60000L, 1000L);
        countDownTimer.start();

    }

    /**
     * Swaps the "select address" entry for the filled address card; the card's text comes from
     * setReceiveAddress.
     */
    @Override
    public void showAddressInfo() {  //实物行

        tvSelectConsigneeAddress.setVisibility(View.GONE);
        rlConsigneeAddressInfo.setVisibility(View.VISIBLE);

    }

    @Override
    public void setReceiveAddress(ReceiveAddressModel result) { //结果
        if (result != null) {
            receiveAddress = result;
            tvConsigneeInfo.setText(new StringBuilder().append(result.receiverName).append("  ").append(result.receiverMobile));
            // Shows only the city plus the detail address, although province, district and street
            // are still sent with the order.
            tvAddressDetail.setText(new StringBuilder().append(result.cityName).append(result.address));
        }
    }

    /**
     * Decides whether the order can be paid with the reported balance and sets up the bottom bar,
     * keyboard handling and agreement checkbox.
     */
    @Override
    public void onCoinChanged(int availableCoin) {
        selectedCoin = availableCoin;
        // A zero balance always blocks payment. Coin-only products also need balance >= coinPrice,
        // e.g. 500 against 600 shows the gray button, while cash and mixed products only need a
        // non-zero balance.
        if (selectedCoin != 0 && (!productInfo.onlyCarCoinPay() || selectedCoin >= coinPrice)) {  //有币
            updatePayVisibility(true);
            if (productInfo.mixingPay()) {
                paymentWayView.setVisibility(View.VISIBLE);
                // Mixed payment lets PaymentWayView compute the split from coinPrice, cashTotal,
                // the balance and the coin cap.
                paymentWayView.bindData(productInfo, coinPrice, cashTotal, selectedCoin, maxCoinTotal);
            } else {
                if (productInfo.onlyRmbPay()) {
                    // Cash-only totals are formatted with Locale.US so the decimal separator is
                    // always a dot.
                    tvTotalPrice.setText(String.format(Locale.US, "¥%.2f", cashTotal));
                } else {
                    updateTotalPrice();
                }
                paymentWayView.setVisibility(View.GONE);
            }

        } else {
            updatePayVisibility(false);
            paymentWayView.setVisibility(View.GONE);
        }

       // The bottom bar hides while the soft keyboard is up so it does not cover the fields.
       KeyboardHelper.listenSoftKeyBoard(this, new KeyboardHelper.KeyBoardChangeListener() {
            @Override
            public void onSoftKeyBoardChange(final int softKeyboardHeight, boolean visible) {
                if (visible) {
                    llCretetOrder.setVisibility(View.GONE);
                } else {
                    // Reshown 50 ms after the keyboard hides instead of immediately.
                    llCretetOrder.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 50毫秒后让 提交订单显示  屏幕下按钮显示
                            llCretetOrder.setVisibility(View.VISIBLE);
                        }
                    }, 50);
                }

                if (etGoodsRemark.isFocused()) {
                    // 如果本身是焦点在EditText, 则不需要去做滑动的事情
                    return;
                }
                // Scrolls the content up by the keyboard height, except when the remark field has
                // focus.
                if (visible) {
                    nestedScrollView.fling(softKeyboardHeight);
                    nestedScrollView.smoothScrollBy(0, softKeyboardHeight);
                }
            }
        });

        //用户服务协议
        protocolViewUser.setProtocelAndUrl("示例商城用户服务协议", "https://agreement.example/shop-agree/index.html", new FormProtocolCheckBox.OnClickProtocolListener() {
            @Override
            public void onProtocolClick(View view, String authServerUrl) {
                BPWebViewActivity.open((Activity) view.getContext(), authServerUrl);

            }

            // Submission is enabled only when both the checkbox and canPay are true.
            @Override
            public void onCheckChanged(View view, boolean isChecked) {
                protocolChecked = isChecked;
                updateSubmitButton(protocolChecked && canPay);
            }
        });
    }

    /**
     * Changes only the enabled state and styling, not visibility; updatePayVisibility controls
     * which button is shown.
     */
    private void updateSubmitButton(boolean isEnable) {
        if (isEnable) {
            tvSubmit.setEnabled(true);
            tvSubmit.setBackgroundResource(R.drawable.welfare_d_corner_red_bg);
            tvSubmit.setTextColor(DensityUtils2.getColor(R.color.welfare_c_white));
        } else {
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundResource(R.drawable.welfare_d_corner_gray_16);
            tvSubmit.setTextColor(DensityUtils2.getColor(R.color.welfare_c_tv_CCCCCC));
        }
    }

    /**
     * Switches between the active submit button with its total and the gray placeholder when the
     * balance is not enough.
     */
    private void updatePayVisibility(boolean available) {
        if (available) {
            tvSubmit.setEnabled(true);
            tvSubmit.setVisibility(View.VISIBLE);
            tvTotalPrice.setVisibility(View.VISIBLE);
            tvGraySubmit.setVisibility(View.GONE);
        } else {
            tvSubmit.setEnabled(false);
            tvSubmit.setVisibility(View.GONE);
            tvTotalPrice.setVisibility(View.GONE);
            tvGraySubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows coinPrice followed by a unit suffix, with the number in red and the suffix at size 12.
     */
    private void updateTotalPrice() {
        String price = coinPrice + "示例币";
        SpannableString spannableString = new SpannableString(price);
        // With coinPrice 600 the text is 6 characters long. The number spans 0–3 and the
        // 3-character suffix spans 3–6.
        int length = String.valueOf(coinPrice).length();
        spannableString.setSpan(SpanUtils.createColorSpan(ContextCompat.getColor(this, R.color.welfare_c_bg_FF4B3B)), 0, length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(SpanUtils.createSizeSpan(12), price.length() - "示例币".length(),
                price.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTotalPrice.setText(spannableString);
    }

    /**
     * Stops the countdown and closes the taxpayer dialog before teardown, so neither outlives the
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        dismissTaxpayerDialog();
        if (loading != null) {
            loading = null;
        }
        super.onDestroy();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Enables "send code" only for exactly 11 characters starting with "1" after trimming; full
     * validation waits for checkPhoneNumber.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phoneStr = etPhoneNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneStr) && phoneStr.length() == 11 && phoneStr.startsWith("1")) {
            tvSendCode.setEnabled(true);
        } else {
            tvSendCode.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Every close, including after order creation, plays the slide-down exit.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.welfare_anim_nothing, R.anim.welfare_slide_bottom_out);
    }

    /**
     * These lifecycle overrides only wrap the superclass calls with tracing hooks.
     */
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
