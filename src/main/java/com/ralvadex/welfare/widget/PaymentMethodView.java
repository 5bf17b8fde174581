/*
 * Shows how an order will be paid: coins only, cash only, or a mixed mode where the user takes the
 * full coin price or types a custom coin amount. bindData stores the prices and the balance, then
 * picks one of three style methods from the item model's pay-mode flags. Those methods set up the
 * option views and report to the TotalCostListener through onCanPay and onChangeTotalCost. In
 * custom mode each valid edit asks the presenter for the cash remainder, and only the reply for
 * the latest amount updates payRmb and the total. selectPayType, payCarCoin and payRmb are shared
 * state read by the getters, so setPresenter and setTotalCostListener must be called before
 * bindData, which already reports to the listener.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.model.ProductInfoItemModel;
import com.ralvadex.welfare.tools.EventBuilder;
import com.ralvadex.welfare.tools.KeyboardHelper;
import com.ralvadex.welfare.tools.SpanUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 支付方式显示
 */

@NBSInstrumented
public class PaymentMethodView extends ConstraintLayout implements View.OnClickListener {

    /**
     * View references, all assigned in init from the inflated layout; rbType1 is the main option,
     * rbType2 the cash option and llType3 the custom-amount row.
     */
    RelativeLayout rlCustom;
    TextView tvCustomTip;
    TextView tvPayRmb;
    TextEditTextView etPayCoin;
    View space;
    TextView tvHint;
    TextView tvEditErroTip;
    TextView tvCarBalance;
    TextView tvPayType;
    RadioButton rbType1;
    RadioButton rbType2;
    LinearLayout llType3;
    Button btnSure;
    /**
     * When null, requestCash does nothing, so a custom coin amount never gets a cash figure.
     */
    OrderSubmitContract.OrderSubmitPresenter mPresenter;
    /**
     * Set in bindData with two decimals, e.g. 12.5 becomes "12.50".
     */
    private String productRmbPrice;
    private int productCoinPrice;
    /**
     * Coins to pay: the full coin price for the coin option, the typed amount for the custom
     * option.
     */
    private long payCarCoin;
    /**
     * Cash part: the product price in cash-only mode, the server reply in custom mode; stays null
     * until one of those sets it.
     */
    private String payRmb;
    private int selectPayType;//选择的支付方式 0:支付易车币 1:支付人民币 2:自定义采用混合支付
    private int userCoinBalance;
    private ProductInfoItemModel infoItemModel;  //选定的商品信息
    /**
     * Default listener ignores every call, so reports made before setTotalCostListener replaces it
     * are lost.
     */
    TotalCostListener def = new TotalCostListener() {
        @Override
        public void onCanPay(boolean b) {
            //可支付
        }

        @Override
        public void onChangeTotalCost(CharSequence c) {

        }
    };
    /**
     * Agreement checkbox, configured only through setProtocel.
     */
    FormProtocolCheckBox protocolView;

    public PaymentMethodView(@NonNull Context context) {
        this(context, null);
    }

    public PaymentMethodView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PaymentMethodView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates and binds every view here, so bindData can use them right away.
        init(context);
    }

    /**
     * Mode checks run in order cash-only, coin-only, mixed; if no flag is true no style is
     * applied, but the balance text is still set.
     */
    public void bindData(ProductInfoItemModel infoItemModel, int productCoinPrice, double rmbPrice, int userCoinBalance) {
        this.infoItemModel = infoItemModel;
        this.userCoinBalance = userCoinBalance;
        productRmbPrice = String.format("%.2f", rmbPrice);
        this.productCoinPrice = productCoinPrice;

        //区分三种支付模式
        if (infoItemModel.onlyRmbPay()) {
            onlyRmbPayStyle();
        } else if (infoItemModel.onlyCarCoinPay()) {
            onlyCoinPayStyle();
        } else if (infoItemModel.mixingPay()) {
            mixingPayStyle();
        }
        tvCarBalance.setText(String.format("剩余%d易车币", userCoinBalance));
    }

    /**
     * 仅易车币支付
     */
    private void onlyCoinPayStyle() {
        // The coin price is stored before the balance check, so it is set even when the option is
        // grayed out.
        payCarCoin = productCoinPrice;
        tvPayType.setText("仅支持车币支付");
        tvCarBalance.setVisibility(VISIBLE);
        rbType1.setVisibility(VISIBLE);
        rbType2.setVisibility(GONE);
        llType3.setVisibility(GONE);
        // A short balance grays the option and sends no onCanPay(true); the total is reported in
        // both branches.
        if (coinNotEnough()) {
            rbType1.setText("易车币不足");
            rbType1.setBackgroundResource(R.drawable.welfare_d_corner_gray_16);
            rbType1.setTextColor(DensityUtils2.getColor(R.color.welfare_c_tv_CCCCCC));
        } else {
            carCoinPayStyle();
            def.onCanPay(true);
            rbType1.setBackgroundResource(R.drawable.welfare_d_solid_corner_red_16);
        }
        def.onChangeTotalCost(totalCostStringStyle());
    }

    /**
     * Strict comparison, so a balance equal to the price counts as enough: 500 against 500 gives
     * false.
     */
    public boolean coinNotEnough() {
        return userCoinBalance < productCoinPrice;
    }

    /**
     * 仅人民币支付
     */
    private void onlyRmbPayStyle() {
        // rbType1 is reused to show the cash price, e.g. "¥12.50"; no coins are paid.
        payCarCoin = 0;
        payRmb = productRmbPrice;
        tvPayType.setText("仅支持现金支付");
        tvCarBalance.setVisibility(GONE);
        rbType2.setVisibility(GONE);
        llType3.setVisibility(GONE);
        rbType1.setText("¥" + productRmbPrice);
        rbType1.setBackgroundResource(R.drawable.welfare_d_solid_corner_red_16);
        def.onChangeTotalCost(totalCostStringStyle());
        def.onCanPay(true);
    }

    /**
     * 混合支付
     * 用户选择自定义金额后会存在可支付/不可支付。
     */
    private void mixingPayStyle() {
        // With a short balance rbType1 is grayed and gets no click listener, so it cannot be
        // picked. Otherwise the full-coin option becomes the default selection, type 0.
        if (coinNotEnough()) {
            rbType1.setText("易车币不足");
            rbType1.setBackgroundResource(R.drawable.welfare_d_corner_gray_16);
            rbType1.setTextColor(DensityUtils2.getColor(R.color.welfare_c_tv_CCCCCC));
            rbType2.setVisibility(GONE);
            def.onCanPay(false);
        } else {
            carCoinPayStyle();
            payCarCoin = productCoinPrice;
            selectPayType = 0;
            rbType1.setOnClickListener(this);
            rbType1.setBackgroundResource(R.drawable.welfare_d_solid_corner_red_16);
            def.onChangeTotalCost(totalCostStringStyle());
            def.onCanPay(true);
        }
        // A zero balance hides the custom row and skips wiring the watcher, the keyboard listener
        // and the outside-tap handler.
        if (userCoinBalance == 0) {
            llType3.setVisibility(GONE);
        } else {
            // Validates the custom amount after every edit and, when it is valid, requests the
            // matching cash part.
            etPayCoin.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Editable etPayEditable = etPayCoin.getText();
                    if (etPayEditable == null) {
                        tvHint.setVisibility(GONE);
                        return;
                    }
                    // An empty field shows the hint and grays the confirm button.
                    if (etPayEditable.toString().isEmpty()) {
                        tvHint.setVisibility(VISIBLE);
                        tvEditErroTip.setVisibility(GONE);
                        graySureBtnStyle();
                    } else {
                        tvHint.setVisibility(GONE);
                        //输入的车币受商品和用户的车币限制，合法时请求需支付的人民币
                        try {
                            // A digit string beyond long range throws here; the catch only logs
                            // it, so the views keep their previous state.
                            long coin = Long.parseLong(etPayEditable.toString());
                            //限制自定义可填的金额
                            if (coin <= Math.min(userCoinBalance, productCoinPrice) && coin != 0) {
                                tvEditErroTip.setVisibility(GONE);
                                btnSure.setTextColor(DensityUtils2.getColor(R.color.welfare_c_white));
                                btnSure.setBackgroundResource(R.drawable.welfare_d_corner_red_bg);
                                btnSure.setEnabled(true);
                                tvEditErroTip.setVisibility(GONE);
                                tvPayRmb.setVisibility(VISIBLE);
                                payCarCoin = coin;
                                // payCarCoin is updated before the request so the reply check can
                                // drop replies for older amounts.
                                requestCash(payCarCoin);
                            } else {
                                //超出拥有的车币
                                if (coin > userCoinBalance) {
                                    tvEditErroTip.setText("超出拥有的车币！");
                                } else if (coin > productCoinPrice) {
                                    //超出订单总额
                                    tvEditErroTip.setText("超出订单总额！");
                                } else {
                                    //车币为零
                                    tvEditErroTip.setText("请输入使用最少1车币！");
                                }
                                tvEditErroTip.setVisibility(VISIBLE);
                                // Invalid input reports that payment is not possible; payCarCoin
                                // keeps the last valid amount.
                                def.onCanPay(false);
                                graySureBtnStyle();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // 监听软键盘的弹出和收起，收起时若自定义未填写金额则恢复其他支付方式
            KeyboardHelper.listenSoftKeyBoard(((Activity) getContext()), new KeyboardHelper.KeyBoardChangeListener() {
                @Override
                public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
                    if (!visible) {
                        btnSure.setVisibility(GONE);
                        if (etPayCoin.getText().toString().isEmpty() && selectPayType == 2) {
                            //自定义被选中，但是没有填写金额
                            if (coinNotEnough()) {
                                selectPayType2();
                            } else {
                                selectPayType1();
                            }
                        }
                    } else {
                        btnSure.setVisibility(VISIBLE);
                    }
                }
            });
            // Tapping the view itself, outside any option, hides the keyboard.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    //点击时隐藏键盘
                    KeyboardHelper.hideSoftInput(view);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // In mixed mode the type label and the cash option stay hidden, though the cash option's
        // text and click listener are still prepared.
        tvPayType.setVisibility(GONE);
        rbType2.setText("¥" + productRmbPrice);
        rbType2.setOnClickListener(this);
        rbType2.setVisibility(GONE);
        // The custom row and the confirm button are routed to onClick in every mixed case,
        // including a zero balance.
        rlCustom.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    /**
     * Builds the price digits plus the three-character coin unit: for price 1200, chars 0 to 4 are
     * colored and chars 4 to 7 are centered vertically at 10dp.
     */
    private void carCoinPayStyle() {
        String total = String.format("%d易车币", productCoinPrice);
        SpannableString s = new SpannableString(total);
        int coinNum = String.valueOf(productCoinPrice).length();
        s.setSpan(SpanUtils.createColorSpan(ContextCompat.getColor(getContext(), R.color.welfare_c_bg_FF4B3B)), 0, coinNum, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        s.setSpan(new VerticalCenterSpan(DensityUtils2.dp2px(10.0F)), coinNum, coinNum + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rbType1.setTextColor(DensityUtils2.getColor(R.color.welfare_c_tx_222222));
        rbType1.setText(s);
    }

    /**
     * Sends the product id, the chosen coins and the full coin price as strings; does nothing
     * without a presenter.
     */
    private void requestCash(final long coin) {
        if (mPresenter != null) {
            mPresenter.calculateCash(String.valueOf(infoItemModel.productId), String.valueOf(coin), String.valueOf(productCoinPrice))
                    .subscribe(new PresenterObserver<HttpResult<String>>() {
                        @Override
                        public void handleSuccess(HttpResult<String> result) {
                            // A reply is dropped when it is null, failed, arrives after the
                            // Activity is finishing, or does not match the current amount.
                            if (result == null) {
                                return;
                            }
                            if (!result.isSuccess()) {
                                return;
                            }
                            //销毁的页面，数据返回此时不处理
                            if (((Activity) getContext()).isFinishing()) {
                                return;
                            }
                            //只处理与当前输入车币对应的结果
                            if (coin != payCarCoin) {
                                return;
                            }
                            try {
                                // totalCostStringStyle reads tvPayRmb back, so this text must be
                                // set before onChangeTotalCost is called.
                                tvPayRmb.setText("+ ¥" + result.data);
                                payRmb = result.data;
                                selectPayType = 2;
                                def.onChangeTotalCost(totalCostStringStyle());
                                def.onCanPay(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void handleError(Throwable throwable) {
                            // Clearing the field runs the watcher with empty text, which shows the
                            // hint and grays the confirm button.
                            tvPayRmb.setText("");
                            etPayCoin.setText("");
                        }
                    });
        }
    }

    /**
     * Restores the outline style unless the balance is short, which keeps the gray not-enough
     * look.
     */
    private void resetType1Style() {
        if (!coinNotEnough()) {
            rbType1.setBackgroundResource(R.drawable.welfare_d_corner_red_16);
        }
    }

    private void resetType2Style() {
        rbType2.setBackgroundResource(R.drawable.welfare_d_corner_red_16);
    }

    /**
     * Collapses the custom row back to its tip text and hides the input, the cash figure and the
     * hint.
     */
    private void resetType3Style() {
        tvCustomTip.setVisibility(VISIBLE);
        etPayCoin.setVisibility(GONE);
        tvPayRmb.setVisibility(GONE);
        space.setVisibility(VISIBLE);
        tvHint.setVisibility(GONE);
    }

    /**
     * Inflates the layout attached to this view and binds every view field.
     */
    private void init(Context context) {
        View contentView = DensityUtils2.inflate(context, R.layout.welfare_v_paymentmetohd, this, true);
        rlCustom = contentView.findViewById(R.id.rl_customize);
        tvCustomTip = contentView.findViewById(R.id.tv_customtip);
        etPayCoin = contentView.findViewById(R.id.et_paycoin);
        tvPayRmb = contentView.findViewById(R.id.tv_payrmb);
        space = contentView.findViewById(R.id.space);
        tvHint = contentView.findViewById(R.id.tv_paycoin_hint);
        tvEditErroTip = contentView.findViewById(R.id.tv_edit_error);
        tvCarBalance = contentView.findViewById(R.id.tv_balance);
        tvPayType = contentView.findViewById(R.id.tv_type);
        rbType1 = contentView.findViewById(R.id.rb_paytype1);
        rbType2 = contentView.findViewById(R.id.rb_paytype2);
        llType3 = contentView.findViewById(R.id.ll_paytype3);
        btnSure = contentView.findViewById(R.id.btn_sure);
        protocolView = contentView.findViewById(R.id.protocolView);
    }

    public void setProtocel(String protocolName, String protocolUrl, FormProtocolCheckBox.OnClickProtocolListener listener) {
        protocolView.setProtocelAndUrl(protocolName, protocolUrl, listener);
    }

    /**
     * Dispatches by view id, wrapped in the click instrumentation enter and exit hooks.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int i = view.getId();
        // Marks custom as chosen at once, opens the keyboard, shows the input, grays confirm while
        // the input is empty, deselects the other options and sends a click event.
        if (i == R.id.rl_customize) {
            selectPayType = 2;
            btnSure.setVisibility(VISIBLE);
            KeyboardHelper.toggleSoftInput2(getContext());
            tvCustomTip.setVisibility(GONE);
            etPayCoin.setVisibility(VISIBLE);
            etPayCoin.requestFocus();
            if (!etPayCoin.getText().toString().isEmpty()) {
                tvPayRmb.setVisibility(VISIBLE);
            }
            space.setVisibility(GONE);
            if (etPayCoin.getText().toString().isEmpty()) {
                tvHint.setVisibility(VISIBLE);
                graySureBtnStyle();
            } else {
                tvHint.setVisibility(GONE);
            }
            resetType1Style();
            resetType2Style();
            EventBuilder.create()
                    .setCtitle("zidingyichebizhifu")
                    .sendClick();
        } else if (i == R.id.rb_paytype1) {
            selectPayType1();
            KeyboardHelper.hideSoftInput(view);
        } else if (i == R.id.rb_paytype2) {
            selectPayType2();
            KeyboardHelper.hideSoftInput(view);
        } else if (i == R.id.btn_sure) {
            selectPayType = 2;
            KeyboardHelper.hideSoftInput(view);
            def.onChangeTotalCost(totalCostStringStyle());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Selects the coin option, or the cash option in cash-only mode, and collapses the custom row.
     * Clearing the input runs the watcher, which shows the hint, so the hint is hidden again
     * afterwards.
     */
    private void selectPayType1() {
        rbType1.setBackgroundResource(R.drawable.welfare_d_solid_corner_red_16);
        resetType2Style();
        resetType3Style();
        if (!infoItemModel.onlyRmbPay()) {
            selectPayType = 0;
            payCarCoin = productCoinPrice;
        } else {
            selectPayType = 1;
        }
        def.onChangeTotalCost(totalCostStringStyle());
        def.onCanPay(true);
        etPayCoin.setText("");
        tvHint.setVisibility(GONE);
    }

    /**
     * Collapses the custom row and reports that payment is not possible; selectPayType is left
     * unchanged.
     */
    private void selectPayType2() {
        resetType3Style();
        def.onCanPay(false);
    }

    /**
     * True when the input is non-empty and no more than min(balance, price); unlike the watcher,
     * zero passes here.
     */
    private boolean mixPay() {
        String coinstring = etPayCoin.getText().toString();
        if (coinstring.isEmpty()) {
            return false;
        } else {
            long coin = Long.parseLong(coinstring);
            return coin <= Math.min(userCoinBalance, productCoinPrice);
        }
    }

    /**
     * Grays and disables the confirm button and hides the cash figure.
     */
    private void graySureBtnStyle() {
        btnSure.setTextColor(DensityUtils2.getColor(R.color.welfare_c_tv_CCCCCC));
        btnSure.setBackgroundResource(R.drawable.welfare_d_corner_gray_16);
        btnSure.setEnabled(false);
        tvPayRmb.setVisibility(GONE);
    }

    public void setPresenter(OrderSubmitContract.OrderSubmitPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Coin-only returns the full price whatever the balance; mixed returns payCarCoin, which is
     * the full price for type 0 or the custom amount for type 2.
     */
    public String fetchPayCarCoin() {
        if (infoItemModel.onlyCarCoinPay()) {
            return String.valueOf(productCoinPrice);
        } else if (infoItemModel.onlyRmbPay()) {
            return "0";
        } else if (infoItemModel.mixingPay()) {
            return String.valueOf(payCarCoin);
        }
        return "0";
    }

    /**
     * Null in coin-only mode, and in mixed mode until a custom reply arrives, because nothing else
     * sets it there.
     */
    public String getPayRmb() {
        return payRmb;
    }

    public void setTotalCostListener(TotalCostListener def) {
        this.def = def;
    }

    /**
     * Lets the host page learn whether the order can be paid and what total text to show.
     */
    public interface TotalCostListener {
        void onCanPay(boolean canPay);

        void onChangeTotalCost(CharSequence charSequence);
    }

    /**
     * Custom example: payCarCoin 100 and tvPayRmb "+ ¥5.00" give 100, the unit, then "+ ¥5.00".
     * Chars 0 to 3 are colored; the cash span starts one past the "+"; the size span covers the
     * three-character unit plus the "+".
     */
    private CharSequence totalCostStringStyle() {
        if (infoItemModel.onlyCarCoinPay()) {
            String total = productCoinPrice + "易车币";
            SpannableString sp = new SpannableString(total);
            int costLength = String.valueOf(productCoinPrice).length();
            sp.setSpan(SpanUtils.createColorSpan(ContextCompat.getColor(getContext(), R.color.welfare_c_bg_FF4B3B)), 0, costLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // The last three characters are the coin unit, drawn at size 12.
            sp.setSpan(SpanUtils.createSizeSpan(12), total.length() - 3, total.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return sp;
        } else if (infoItemModel.onlyRmbPay()) {
            String total = "¥" + productRmbPrice;
            SpannableString sp = new SpannableString(total);
            sp.setSpan(SpanUtils.createColorSpan(ContextCompat.getColor(getContext(), R.color.welfare_c_bg_FF4B3B)), 0, total.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return sp;
        } else if (infoItemModel.mixingPay()) {
            String payRmbr = tvPayRmb.getText().toString();
            if (selectPayType == 0) {
                //易车币支付
                String total = productCoinPrice + "易车币";
                SpannableString sp = new SpannableString(total);
                int costLength = String.valueOf(productCoinPrice).length();
                sp.setSpan(SpanUtils.createColorSpan(ContextCompat.getColor(getContext(), R.color.welfare_c_bg_FF4B3B)), 0, costLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(SpanUtils.createSizeSpan(12), total.length() - 3, total.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                return sp;
            } else if (selectPayType == 1) {
                //人民币支付
                String total = "¥" + productRmbPrice;
                SpannableString sp = new SpannableString(total);
                sp.setSpan(SpanUtils.createColorSpan(ContextCompat.getColor(getContext(), R.color.welfare_c_bg_FF4B3B)), 0, total.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                return sp;
            } else if (selectPayType == 2) {
                //自定义支付
                String total = payCarCoin + "易车币" + payRmbr;
                SpannableString sp = new SpannableString(total);
                int coinCost = String.valueOf(payCarCoin).length();
                sp.setSpan(SpanUtils.createColorSpan(ContextCompat.getColor(getContext(), R.color.welfare_c_bg_FF4B3B)), 0, coinCost, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (!TextUtils.isEmpty(payRmbr)) {
                    sp.setSpan(SpanUtils.createColorSpan(ContextCompat.getColor(getContext(), R.color.welfare_c_bg_FF4B3B)),
                            total.length() - payRmbr.length() + 1, total.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                sp.setSpan(SpanUtils.createSizeSpan(12), coinCost, coinCost + 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                return sp;
            }
        }
        // Returned when no mode flag matches, or in mixed mode when selectPayType is outside 0 to
        // 2.
        return new SpannableString("");
    }

    /**
     * A zero coin price counts as cash; otherwise cash is needed when fewer coins than the price
     * are paid, e.g. price 500 and 300 coins gives true, and 500 coins gives false.
     */
    public boolean containRmbPay() {
        if (productCoinPrice==0){
            return true;
        }
        return productCoinPrice>payCarCoin;
    }

    /**
     * Always returns true.
     */
    public boolean meetTheAgreement() {
        return true;
    }
}
