/*
 * Lets the user pay an order with a mix of coins and cash, either with a recommended coin amount
 * or with one they type in, and reports the resulting total through TotalCostListener. bindData
 * stores price, balance and cap. For mixed payment, mixingPayStyle picks the recommended coins,
 * asks the presenter for the matching cash, and installs the input watcher and keyboard listener.
 * The watcher checks typed amounts and fetches their cash; closing the keyboard runs sureClick,
 * which commits a legal custom amount or falls back to the recommendation. payType, payCarCoin,
 * recommendRmb and customRmb are the shared state that fetchPayCarCoin, fetchPayRmb and
 * containRmbPay read back. Call setPresenter and setTotalCostListener before bindData, because
 * requestCash does nothing without a presenter and earlier reports go to a no-op listener; the
 * Context must be an Activity.
 */
package com.ralvadex.welfare.widget;

import presenter.OrderSubmitContract;
import presenter.PresenterObserver;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.model.ProductInfoItemModel;
import com.ralvadex.welfare.tools.EventBuilder;
import com.ralvadex.welfare.tools.KeyboardHelper;
import com.ralvadex.welfare.tools.SpanUtils;

/**
 * 支付方式选择View
 */

public class PaymentWayView extends ConstraintLayout implements View.OnClickListener {

    private TextView tvUserCoinAmount;
    private LinearLayout linRecommendPaymentWrap;
    private TextView tvRecommendPayment;
    private LinearLayout linCustomPaymentWrap;
    private LinearLayout linPaymentSureWrap;
    private TextView tvCustomPayment;
    private TextView tvCustomPaymentSelect;
    private LinearLayout linCustomEditWrap;
    private EditText etCustomInput;
    private TextView tvCustomUnit;
    private TextView tvCustomTip;
    private TextView tvHint;
    private RadioButton radioRecommend;
    private RadioButton radioCustom;
    private Button btnSure;

    /**
     * Cash part for the recommended coin amount, filled in by requestCash with isInitState true;
     * while it is still null, buildCostString shows coins only.
     */
    private String recommendRmb;

    private int userCoinBalance;//用户当前币余额
    private int productCoinPrice;//商品价格
    /**
     * Counts as a cap only when it is nonzero and below productCoinPrice; see isSetMaxUserCoin.
     */
    private int maxProductCoinPrice;//商品需要的最大价格
    private String productRmbPrice;//商品人民币价格
    private String customRmb; //自定义现金价格，请求后台
    private OrderSubmitContract.UserInfoPresenterContract mPresenter;
    private ProductInfoItemModel infoItemModel;

    /**
     * Coin amount the order will use: the recommended amount after resetPayType(DEFAULT_PAY_TYPE),
     * or the last legal typed amount; fetchPayCarCoin and containRmbPay read it.
     */
    private long payCarCoin = 0;
    /**
     * Set by the keyboard listener, so onClick calls toggleSoftInput2 only while the keyboard is
     * hidden.
     */
    private boolean mVisible = false;

    private int payType = 0;                   //当前支付类型
    /**
     * These are instance finals with constant initializers, which makes them constant variables,
     * so resetPayType can use them as case labels.
     */
    public final int DEFAULT_PAY_TYPE = 101;     //默认状态
    public final int CUSTOM_PAY_TYPE = 102;      //自定义出价状态

    /**
     * Layout states of the custom-amount area, applied by changeCustomState.
     */
    public final int STATE_OF_INIT = 201;     //初始状态，初始化使用
    public final int STATE_OF_EDIT = 202;         //编辑状态，选择自定义出价时使用
    public final int STATE_OF_SURE = 203;         //完成状态，完成自定义出价时使用

    //自定义输入金额
    private String inputCoinAmount;

    //回调总金额
    TotalCostListener def = new TotalCostListener() {
        @Override
        public void onChangeTotalCost(CharSequence totalCost) {
        }

        @Override
        public void onCanPay(boolean canPay) {
        }
    };

    public PaymentWayView(@NonNull Context context) {
        this(context, null);
    }

    public PaymentWayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PaymentWayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout attached to this view, caches the child views and sends clicks from four
     * of them to onClick.
     */
    private void init(Context context) {

        View view = DensityUtils2.inflate(context, R.layout.welfare_v_payment_way, this, true);
        tvUserCoinAmount = (TextView) view.findViewById(R.id.welfare_tv_user_coin_amount);
        linRecommendPaymentWrap = (LinearLayout) view.findViewById(R.id.welfare_lin_recommend_payment_wrap);
        tvRecommendPayment = (TextView) view.findViewById(R.id.welfare_tv_recommend_payment);
        linCustomPaymentWrap = (LinearLayout) view.findViewById(R.id.welfare_lin_custom_payment_wrap);
        linPaymentSureWrap = (LinearLayout) view.findViewById(R.id.welfare_lin_payment_sure_wrap);
        tvCustomPayment = (TextView) view.findViewById(R.id.welfare_tv_custom_payment);
        tvCustomPaymentSelect = (TextView) view.findViewById(R.id.welfare_tv_custom_payment_select);
        linCustomEditWrap = (LinearLayout) view.findViewById(R.id.welfare_lin_custom_edit_wrap);
        etCustomInput = (EditText) view.findViewById(R.id.welfare_et_custom_input);
        tvCustomUnit = (TextView) view.findViewById(R.id.welfare_tv_custom_unit);
        tvCustomTip = (TextView) view.findViewById(R.id.welfare_tv_custom_tip);
        tvHint = (TextView) view.findViewById(R.id.welfare_tv_hint);
        radioRecommend = (RadioButton) view.findViewById(R.id.welfare_radio_recommend);
        radioCustom = (RadioButton) view.findViewById(R.id.welfare_radio_custom);
        btnSure = (Button) view.findViewById(R.id.welfare_btn_sure);
        tvCustomPaymentSelect.setOnClickListener(this);
        linPaymentSureWrap.setOnClickListener(this);
        linRecommendPaymentWrap.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opening the custom entry calls resetPayType(DEFAULT_PAY_TYPE), which clears any earlier
        // input and restores the recommended payCarCoin, so an abandoned edit does not leave an
        // old custom amount behind.
        if (id == R.id.welfare_tv_custom_payment_select) {                  //切换到自定义现金按钮
            changeCustomState(STATE_OF_EDIT);
            resetPayType(DEFAULT_PAY_TYPE);
            if (!mVisible) {                                 // 弹出键盘
                KeyboardHelper.toggleSoftInput2(getContext());
            }
            etCustomInput.requestFocus(); //这里获取焦点
            EventBuilder.create().setCtitle("zidingyichebi/xianjin").setCrgn("zhifufangshi").sendClick();
        } else if (id == R.id.welfare_lin_payment_sure_wrap) {                 //切换到自定义按钮支付条目
            changeCustomState(STATE_OF_EDIT);
            resetPayType(DEFAULT_PAY_TYPE);
            if (!mVisible) {
                KeyboardHelper.toggleSoftInput2(getContext());
            }
            etCustomInput.requestFocus();
        } else if (id == R.id.welfare_btn_sure) {                           //输入完成事件
            // This only hides the keyboard; the keyboard listener set up in mixingPayStyle then
            // runs sureClick, which commits or discards the input.
            KeyboardHelper.hideSoftInput(v);
            EventBuilder.create().setCtitle("zidingyichebiwancheng/xianjinwancheng").setCrgn("zhifufangshi").sendClick();
        } else if (id == R.id.welfare_lin_recommend_payment_wrap) {
            // Choosing the recommendation clears the input and reports the recommended coins and
            // cash. Hiding the keyboard then triggers sureClick, which finds no input and takes
            // its fallback branch.
            resetPayType(DEFAULT_PAY_TYPE);
            changeCustomState(STATE_OF_INIT);
            KeyboardHelper.hideSoftInput(v);
            def.onChangeTotalCost(buildCostString(true, payCarCoin, recommendRmb));
            def.onCanPay(true);
            EventBuilder.create().setCtitle("renminbizhifu").setCrgn("zhifufangshi").sendClick();
        } else if (id == R.id.welfare_lin_custom_edit_wrap) {
        }
    }

    /**
     * Stores the amounts used later for checks and display, with productRmbPrice kept as a
     * two-decimal string. Only mixed payment sets up the choice, the listeners and the cash
     * request; for other products only the balance label is filled.
     */
    public void bindData(ProductInfoItemModel infoItemModel, int productPrice, double productRmbPrice, int userCoinBalance, int maxProductCoinPrice) {
        this.infoItemModel = infoItemModel;
        this.userCoinBalance = userCoinBalance;
        this.productRmbPrice = String.format("%.2f", productRmbPrice);
        this.productCoinPrice = productPrice;
        this.maxProductCoinPrice = maxProductCoinPrice;
        if (infoItemModel.onlyRmbPay() || infoItemModel.onlyCarCoinPay()) {
        } else if (infoItemModel.mixingPay()) {
            mixingPayStyle();
        }
        tvUserCoinAmount.setText(String.format("剩余%d悦行币", this.userCoinBalance));
    }

    public void setPresenter(OrderSubmitContract.UserInfoPresenterContract presenterContract) {
        this.mPresenter = presenterContract;
    }

    /**
     * Three cases. With a cap, cash is requested for the smaller of cap and balance. Without a cap
     * and with too few coins, cash is requested for the whole balance. Otherwise coins alone cover
     * the price, which is reported as payable with no request. Example: price 500, no cap, balance
     * 200 gives requestCash(200, true).
     */
    private void mixingPayStyle() {
        resetPayType(DEFAULT_PAY_TYPE);
        if (isSetMaxUserCoin()) {
            requestCash(Math.min(maxProductCoinPrice, userCoinBalance), true);
        } else {
            if (coinNotEnough()) {         //余额不足
                requestCash(userCoinBalance, true);
            } else {
                tvRecommendPayment.setText(buildCostString(true, payCarCoin, ""));
                def.onChangeTotalCost(buildCostString(true, payCarCoin, ""));
                def.onCanPay(true);
            }
        }
        // Checks every edit, updates the hint, unit and tip, and requests the cash part for legal
        // amounts; the setText("") in resetPayType also arrives here and greys the button.
        etCustomInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = etCustomInput.getText();
                if (editable == null) {
                    tvHint.setVisibility(GONE);
                    return;
                }
                inputCoinAmount = editable.toString();
                if (inputCoinAmount.isEmpty()) {
                    tvHint.setVisibility(VISIBLE);
                    tvCustomTip.setVisibility(GONE);
                    tvCustomUnit.setVisibility(GONE);
                    graySureBtnStyle();
                } else {//输入文本
                    tvHint.setVisibility(GONE);                                                   //隐藏hint
                    tvCustomUnit.setVisibility(VISIBLE);                                          //显示单位
                    btnSure.setTextColor(DensityUtils2.getColor(R.color.welfare_c_white));    //按钮颜色变亮
                    btnSure.setBackgroundResource(R.drawable.welfare_d_corner_red_bg);            //背景色变亮
                    btnSure.setEnabled(true);
                    try {
                        // Long.parseLong throws for text that is not a long, such as a number too
                        // large; the catch then leaves payCarCoin and the tip as they were.
                        long inputAmount = Long.parseLong(inputCoinAmount);
                        if (inputCoinIllegal(inputAmount)) {
                            // Tip for an illegal amount: exceeding the balance is checked first,
                            // then exceeding the cap or price, and the remaining case is zero.
                            // Example: balance 200, price 500, no cap: 300 shows the balance tip
                            // and 0 shows the minimum tip.
                            if (inputAmount > userCoinBalance) {
                                tvCustomTip.setText("超出余额上限");
                            } else {
                                if (inputAmount > (isSetMaxUserCoin() ? maxProductCoinPrice : productCoinPrice)) {
                                    tvCustomTip.setText("超过商品所需悦行币");
                                } else {
                                    tvCustomTip.setText("最少输入1悦行币");
                                }
                            }
                            tvCustomUnit.setText("悦行币");
                            tvCustomTip.setVisibility(VISIBLE);
                            // The order cannot be paid while the typed amount is illegal;
                            // payCarCoin keeps its last value.
                            def.onCanPay(false);
                        } else {
                            tvCustomTip.setVisibility(GONE);
                            // payCarCoin follows the typed amount at once, before the cash
                            // response arrives.
                            payCarCoin = inputAmount;
                            requestCash(inputAmount, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Casts the context to Activity. Closing the keyboard is the commit point for a custom
        // amount: the sure button is hidden and sureClick chooses between the typed and the
        // recommended amount.
        KeyboardHelper.listenSoftKeyBoard((Activity) getContext(), new KeyboardHelper.KeyBoardChangeListener() {
            @Override
            public void onSoftKeyBoardChange(int softKeyboardHeight, boolean visible) {
                mVisible = visible;
                if (!visible) {
                    btnSure.setVisibility(GONE);
                    sureClick();
                } else {
                    btnSure.setVisibility(VISIBLE);
                }
            }
        });
        // Tapping the view's own background hides the keyboard, which in turn commits through
        // sureClick.
        setOnClickListener(v -> KeyboardHelper.hideSoftInput(v));
    }

    /**
     * Runs each time the keyboard closes. A legal input becomes the committed custom payment and
     * payType becomes CUSTOM_PAY_TYPE; otherwise the custom row is cleared and the recommendation
     * is reported. customRmb holds whatever the last matching response stored, and when the
     * response for this amount comes later, requestCash repaints the row because payType is by
     * then CUSTOM_PAY_TYPE.
     */
    private void sureClick() {
        linCustomEditWrap.setVisibility(GONE);
        if (checkInputCoin()) {
            linPaymentSureWrap.setVisibility(VISIBLE);
            tvCustomPaymentSelect.setVisibility(GONE);
            try {
                tvCustomPayment.setText(buildCostString(true, Long.parseLong(inputCoinAmount), customRmb));
                def.onChangeTotalCost(buildCostString(true, Long.parseLong(inputCoinAmount), customRmb));
                def.onCanPay(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The CUSTOM branch leaves payCarCoin at the typed amount and redraws the
            // recommendation without red.
            resetPayType(CUSTOM_PAY_TYPE);
        } else {
            tvCustomPayment.setText("");
            linPaymentSureWrap.setVisibility(GONE);
            tvCustomPaymentSelect.setVisibility(VISIBLE);
            resetPayType(DEFAULT_PAY_TYPE);
            def.onChangeTotalCost(buildCostString(true, payCarCoin, recommendRmb));
            def.onCanPay(true);
        }
    }

    /**
     * 检查输入币数合法性
     */
    private boolean checkInputCoin() {
        if (TextUtils.isEmpty(inputCoinAmount)) {
            return false;
        }
        try {
            long amount = Long.parseLong(inputCoinAmount);

            // Same test as inputCoinIllegal, inverted and applied to the stored text: the amount
            // must be nonzero and at most the smaller of balance and cap (or price). Example: cap
            // 300, balance 1000 accepts 300 and rejects 301.
            if (isSetMaxUserCoin()) {
                return amount <= Math.min(userCoinBalance, maxProductCoinPrice) && amount != 0;
            } else {
                return amount <= Math.min(userCoinBalance, productCoinPrice) && amount != 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * DEFAULT_PAY_TYPE checks the recommendation, clears the input and sets payCarCoin to the
     * balance when coins are short, else to the cap or the price; example: price 500, cap 300,
     * balance 200 gives 200. CUSTOM_PAY_TYPE only redraws the recommendation without red and
     * clears the unit label.
     */
    private void resetPayType(int payType) {
        this.payType = payType;
        switch (this.payType) {
            case DEFAULT_PAY_TYPE:
                radioRecommend.setChecked(true);
                radioCustom.setChecked(false);
                etCustomInput.setText("");

                if (isSetMaxUserCoin()) {
                    payCarCoin = coinNotEnough() ? userCoinBalance : maxProductCoinPrice;
                } else {
                    payCarCoin = coinNotEnough() ? userCoinBalance : productCoinPrice;
                }
                tvRecommendPayment.setText(buildCostString(true, payCarCoin, recommendRmb));
                break;
            case CUSTOM_PAY_TYPE:
                radioRecommend.setChecked(false);
                radioCustom.setChecked(true);
                tvCustomUnit.setText("");
                if (isSetMaxUserCoin()) {
                    long recommendPayCoin = coinNotEnough() ? userCoinBalance : (long) maxProductCoinPrice;     //推荐的付款币数
                    tvRecommendPayment.setText(buildCostString(false, recommendPayCoin, recommendRmb));
                } else {
                    long recommendPayCoin = coinNotEnough() ? userCoinBalance : (long) productCoinPrice;     //推荐的付款币数
                    tvRecommendPayment.setText(buildCostString(false, recommendPayCoin, recommendRmb));
                }

                break;
        }
    }

    /**
     * Each state shows one of the edit box, the committed custom row or the select link, and hides
     * the other two.
     */
    private void changeCustomState(int state) {
        switch (state) {
            case STATE_OF_INIT:
                linCustomEditWrap.setVisibility(GONE);
                linPaymentSureWrap.setVisibility(GONE);
                tvCustomPaymentSelect.setVisibility(VISIBLE);
                break;
            case STATE_OF_EDIT:
                linCustomEditWrap.setVisibility(VISIBLE);
                linPaymentSureWrap.setVisibility(GONE);
                tvCustomPaymentSelect.setVisibility(GONE);
                break;
            case STATE_OF_SURE:
                linPaymentSureWrap.setVisibility(VISIBLE);
                linCustomEditWrap.setVisibility(GONE);
                tvCustomPaymentSelect.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    //币余额是否小于价格
    public boolean coinNotEnough() {
        // Compares the balance with the cap when one applies, else with the price; a balance of
        // 200 against a cap of 300 is not enough.
        return isSetMaxUserCoin() ? userCoinBalance < maxProductCoinPrice : userCoinBalance < productCoinPrice;
    }

    //是否设置为自定义最大币数
    private boolean isSetMaxUserCoin() {
        // A cap applies only when it is set and lower than the price; a cap of 0, or one at or
        // above the price, is ignored.
        return maxProductCoinPrice != 0 && maxProductCoinPrice < productCoinPrice;
    }

    /**
     * True for zero or for anything above the smaller of balance and cap or price; the watcher
     * uses it on each edit.
     */
    private boolean inputCoinIllegal(long inputAmount) {
        if (isSetMaxUserCoin()) {
            return inputAmount > Math.min(userCoinBalance, maxProductCoinPrice) || inputAmount == 0;
        } else {
            return inputAmount > Math.min(userCoinBalance, productCoinPrice) || inputAmount == 0;
        }
    }

    /**
     * 获取币数对应的人民币
     *
     * @param coinAmount  币数
     * @param isInitState 是否是默认状态或初始状态
     */
    private void requestCash(long coinAmount, boolean isInitState) {
        // Does nothing without a presenter. Responses are ignored when they are null or
        // unsuccessful, or when the Activity is finishing.
        if (mPresenter != null) {
            mPresenter.calculateRmb(String.valueOf(infoItemModel.productId), String.valueOf(coinAmount), String.valueOf(productCoinPrice)).subscribe(new PresenterObserver<HttpResult<String>>() {
                @Override
                public void handleSuccess(HttpResult<String> data) {
                    if (data == null || !data.isSuccess() || ((Activity) getContext()).isFinishing()) {
                        return;
                    }
                    // Initial requests fill the recommendation; edit requests fill customRmb and
                    // the unit label.
                    if (isInitState) {
                        recommendRmb = data.data;
                        tvRecommendPayment.setText(buildCostString(true, coinAmount, recommendRmb));
                        def.onChangeTotalCost(buildCostString(true, coinAmount, recommendRmb));
                    } else {
                        // The response may arrive after the input has changed, so it is applied
                        // only if the current input is still legal and equals the requested amount.
                        if (checkInputCoin() && Long.parseLong(inputCoinAmount) == coinAmount) {
                            customRmb = data.data;
                            // The committed row is repainted only after sureClick has switched to
                            // CUSTOM_PAY_TYPE; while the user is editing, the cash appears in the
                            // unit label instead.
                            if (payType == CUSTOM_PAY_TYPE) {
                                tvCustomPayment.setText(buildCostString(true, coinAmount, customRmb));
                                def.onChangeTotalCost(buildCostString(true, coinAmount, customRmb));
                            }
                            try {
                                StringBuilder stringBuilder = new StringBuilder();
                                if (coinAmount != productCoinPrice) {                         //未全额用币支付时显示现金部分
                                    stringBuilder.append(" 悦行币 + ");
                                    stringBuilder.append("¥").append(data.data);
                                    SpannableString ss = new SpannableString(stringBuilder);
                                    if (!TextUtils.isEmpty(data.data)) {
                                        // The span starts one character before the cash digits so
                                        // that it includes ¥. Example: data "12.50" in " 悦行币 +
                                        // ¥12.50" covers the last six characters, coloured and at
                                        // size 16.
                                        ss.setSpan(SpanUtils.createColorSpan(ContextCompat.getColor(getContext(), R.color.welfare_c_bg_FF4B3B)),
                                                stringBuilder.length() - data.data.length() - 1, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                    }
                                    ss.setSpan(SpanUtils.createSizeSpan(16),
                                            stringBuilder.length() - data.data.length() - 1,
                                            stringBuilder.length(),
                                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                    tvCustomUnit.setText(ss);
                                } else {
                                    stringBuilder.append(" 悦行币");
                                    tvCustomUnit.setText(stringBuilder);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void handleError(Throwable throwable) {
                    // On error only the recommendation is blanked; an edit request leaves the unit
                    // label as it was.
                    if (isInitState) {
                        tvRecommendPayment.setText("");
                    }
                }
            });
        }
    }

    /**
     * Disables the sure button with grey colours; the watcher enables it and turns it red again
     * once text is entered.
     */
    private void graySureBtnStyle() {
        btnSure.setTextColor(DensityUtils2.getColor(R.color.welfare_c_tv_CCCCCC));
        btnSure.setBackgroundResource(R.drawable.welfare_d_corner_gray_16);
        btnSure.setEnabled(false);
    }

    /**
     * 要花费的币数和人民币
     *
     * @param isRed  价格是否标红
     * @param coin   币数
     * @param amount 人民币金额
     */
    private CharSequence buildCostString(boolean isRed, long coin, String amount) {
        // Adds the cash part only when an amount is known and the coins do not cover the whole
        // price. Example: coin 150, amount "12.50" gives "150 悦行币+ ¥12.50"; red covers 0..3 and
        // ¥12.50 from index 9, and size 12 covers 4..8 (悦行币+). Otherwise the result is "300 悦行币",
        // with size 12 over the space and unit at indexes 3..7.
        CharSequence recommendTips;
        if (!TextUtils.isEmpty(amount) && coin != productCoinPrice) {
            StringBuilder builder = new StringBuilder();
            builder.append(String.format("%d 悦行币+ ", coin));
            builder.append("¥" + amount);
            SpannableString ss = new SpannableString(builder);
            int lengthOfCoin = String.valueOf(coin).length();
            if (isRed) {
                ss.setSpan(SpanUtils.createColorSpan(ContextCompat.getColor(getContext(), R.color.welfare_c_bg_FF4B3B)),
                        0, lengthOfCoin, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(SpanUtils.createColorSpan(ContextCompat.getColor(getContext(), R.color.welfare_c_bg_FF4B3B)),
                        builder.length() - amount.length() - 1,
                        builder.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            ss.setSpan(SpanUtils.createSizeSpan(12), lengthOfCoin + 1, lengthOfCoin + 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            recommendTips = ss;
        } else {
            recommendTips = String.format("%d 悦行币", coin);
            SpannableString ss = new SpannableString(recommendTips);
            int lengthOfCoin = String.valueOf(coin).length();
            if (isRed) {
                ss.setSpan(SpanUtils.createColorSpan(ContextCompat.getColor(getContext(), R.color.welfare_c_bg_FF4B3B)),
                        0, lengthOfCoin, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            ss.setSpan(SpanUtils.createSizeSpan(12), lengthOfCoin, lengthOfCoin + 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            recommendTips = ss;
        }
        return recommendTips;
    }

    /**
     * Returns payCarCoin as a string, the coin amount for the order.
     */
    public String fetchPayCarCoin() {
        return String.valueOf(payCarCoin);
    }

    /**
     * Returns the cash that matches the current payType, or "0" when that cash has not been
     * fetched.
     */
    public String fetchPayRmb() {
        if (payType == DEFAULT_PAY_TYPE && !TextUtils.isEmpty(recommendRmb)) {
            return recommendRmb;
        } else if (payType == CUSTOM_PAY_TYPE && !TextUtils.isEmpty(customRmb)) {
            return customRmb;
        } else {
            return "0";
        }
    }

    /**
     * True when the product price is 0 or the coins paid fall short of it; example: price 500 with
     * payCarCoin 300 gives true, and with 500 gives false.
     */
    public boolean containRmbPay() {
        if (productCoinPrice == 0) {
            return true;
        }
        return productCoinPrice > payCarCoin;
    }

    /**
     * 设置总金额改变监听器
     */
    public void setTotalCostListener(TotalCostListener listener) {
        // Replaces the no-op listener; totals reported before this call are not replayed.
        this.def = listener;
    }

    /**
     * onChangeTotalCost receives the styled coin and cash text; onCanPay(false) is sent only for
     * an illegal typed amount.
     */
    public interface TotalCostListener {
        void onChangeTotalCost(CharSequence amount);

        void onCanPay(boolean canPay);
    }
}
