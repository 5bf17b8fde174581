/*
 * Runs the checkout screen for a car wash purchase. The user picks a small or big car and pays by
 * WeChat or from a yichebi balance. Prices arrive as fragment arguments and are applied in
 * onViewCreated, while the presenter loads the balance and reports it through onRequestSuccess.
 * selectCarType and selectPayType keep carType, currentPrice, yichebiPrice, payType and the views
 * in step. Confirming runs checkLoginAndPay, then checkBindAndPay, then doPay, and doPay asks the
 * presenter to create the order. The presenter answers through the CarWashPayView callbacks:
 * WeChat parameters go to the shared PayManager, and payListener reacts to the payment result.
 */
package com.ralvadex.carservice.view.fragment;

import presenter.PayRequest;
import presenter.BasePresenter4;
import presenter.CarWashPayPresenter;
import presenter.BuriedPointTracker;
import presenter.UserEventReporter;
import presenter.LoginRouter;
import presenter.CommonUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.CarServiceMoneyBean;
import com.drarono.autoeasy.module.usecar.model.CarWashCouponBean;
import com.drarono.autoeasy.module.usecar.model.DianPayParamModel;
import com.ralvadex.carservice.contract.view.CarServiceBaseFragment;
import com.ralvadex.carservice.view.CarWashPayView;
import com.ralvadex.carservice.view.activity.DianCarWashBuySuccessActivity;
import com.ralvadex.carservice.widget.CenteredImageSpan;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.drarono.paylibrary.PayListener;
import com.drarono.paylibrary.PayManager;

import io.reactivex.disposables.Disposable;

@NBSInstrumented
public class DianCarWashPayFragment extends CarServiceBaseFragment implements CarWashPayView {
    private static final String LOG_TAG = "DianCarWashPayFragment";
    /**
     * Public because callers compare against it. Its value 1 is sent to createOrder as payType;
     * the WeChat value 2 matches the literal 2 passed to PayManager and tested in payListener.
     */
    public static final int PAY_TYPE_DRARONO = 1;
    private static final int PAY_TYPE_WECHAT = 2;
    @BindView(R.id.carservice_top_money_unit)
    TextView mTopMoneyUnit;
    @BindView(R.id.carservice_big_car_rl)
    RelativeLayout mBigCarRl;
    @BindView(R.id.carservice_small_car_rl)
    RelativeLayout mSmallCarRl;
    @BindView(R.id.carservice_dian_small_car_angle)
    ImageView mSmallCarAngleIv;
    @BindView(R.id.carservice_dian_big_car_angle)
    ImageView mBigCarAngleIv;
    @BindView(R.id.carservice_pay_price)
    TextView mPayPrice;
    @BindView(R.id.carservice_pay_price_unit)
    TextView mPayPriceUnit;
    @BindView(R.id.carservice_pay_drarono_num)
    TextView mPayYichebiNumTv;
    @BindView(R.id.carservice_pay_cash_price)
    TextView mPayCashPrice;

    @BindView(R.id.carservice_pay_coupon_rl)
    RelativeLayout mPayCouponRl;
    @BindView(R.id.carservice_dian_pay_coupon_select_iv)
    ImageView mPayCouponSelectIv;
    @BindView(R.id.carservice_pay_coupon_iv)
    ImageView mPayCouponIv;
    @BindView(R.id.carservice_pay_coupon_underline)
    View mPayCouponUnderline;
    @BindView(R.id.carservice_available_drarono_number_hint)
    TextView mAvailYichebiTv;
    @BindView(R.id.service_other_pay)
    TextView mMoreSelectTv;
    @BindView(R.id.carservice_pay_drarono_rl)
    RelativeLayout mPayDraronoRl;
    @BindView(R.id.carservice_pay_wechat_rl)
    RelativeLayout mPayWechatRl;
    @BindView(R.id.carservice_pay_drarono_select_iv)
    ImageView mPayDraronoSelectIv;
    @BindView(R.id.carservice_pay_wechat_select_iv)
    ImageView mPayWechatSelectIv;
    @BindView(R.id.carservice_drarono_tips_tv)
    TextView mYichebiTipsTv;
    @BindView(R.id.carservice_confirm_btn)
    Button mConfirmBtn;

    private static final int TYPE_SMALL_CAR = 1;
    private static final int TYPE_BIG_CAR = 2;

    /**
     * Stays 0, matching neither constant, until selectPayType first runs at the end of
     * onViewCreated. It is afterwards always PAY_TYPE_DRARONO or PAY_TYPE_WECHAT.
     */
    private int payType;
    private int carType;
    /**
     * Yichebi prices for each car size, shown as raw integers through String.valueOf.
     * selectCarType copies one of them into yichebiPrice.
     */
    private int smallCarYichebiPrice;
    private int bigCarYichebiPrice;

    /**
     * Cash prices for each car size. They are always shown through CommonUtils.pointDiv(value,
     * 100), and selectCarType copies the chosen one into currentPrice, which doPay sends for
     * WeChat orders.
     */
    private int smallCarPrice;
    private int bigCarPrice;
    private int currentPrice;
    private int yichebiPrice;
    /**
     * Remains 0 until the balance request succeeds. Until then any positive yichebiPrice counts as
     * unaffordable, so the yichebi option stays unselectable.
     */
    private int yichebiBalance;
    private String cityId;
    private int sourceId;

    private PayManager payManager;
    /**
     * Holds the select icon that is currently marked selected. selectPayType compares it by
     * reference with mPayDraronoSelectIv to derive payType.
     */
    private ImageView selectedPayIv;
    /**
     * When 1, the fragment shows the "more payment" entry and the cash price line. Any other value
     * hides both.
     */
    private int coinCanPay;

    /**
     * Both accessors build a new CarWashPayPresenter through createPresenter on each call.
     */
    public BasePresenter4 getPresenter() {
        return createPresenter();
    }

    public Object getPresenterInstance() {
        return createPresenter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * The argument keys written here must match the keys onViewCreated reads. A missing key reads
     * back as 0, or as null for the city id.
     */
    public static DianCarWashPayFragment newInstance(int carPrice, int bigCarPrice, int yichebiSmall, int yichebiBig, String cityId, int sourceId, int coinCanPay) {
        DianCarWashPayFragment fragment = new DianCarWashPayFragment();
        Bundle args = new Bundle();
        args.putInt("arg_price", carPrice);
        args.putInt("arg_big_price", bigCarPrice);
        args.putInt("arg_ycb_price", yichebiSmall);
        args.putInt("arg_ycb_big_price", yichebiBig);
        args.putString("arg_city_id", cityId);
        args.putInt("arg_source_id", sourceId);
        args.putInt("arg_coin_can_pay", coinCanPay);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, every price stays 0 and cityId stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            smallCarPrice = arguments.getInt("arg_price");
            bigCarPrice = arguments.getInt("arg_big_price");
            smallCarYichebiPrice = arguments.getInt("arg_ycb_price");
            bigCarYichebiPrice = arguments.getInt("arg_ycb_big_price");
            cityId = arguments.getString("arg_city_id");
            sourceId = arguments.getInt("arg_source_id");
            coinCanPay = arguments.getInt("arg_coin_can_pay");
        }
        // PayManager is a shared instance, so this fragment installs its own activity and listener
        // here. onDestroyView removes the listener again.
        payManager = PayManager.getInstance();
        payManager.setActivity(mActivity);
        payManager.setPayCallback(payListener);
        ((CarWashPayPresenter) mPresenter).loadDraroNoBiNum();

        mMoreSelectTv.setVisibility(coinCanPay == 1 ? View.VISIBLE : View.GONE);
        mPayCashPrice.setVisibility(coinCanPay == 1 ? View.VISIBLE : View.GONE);
        mTopMoneyUnit.setText(coinCanPay == 1 ? getString(R.string.carservice_drarono_bi) : "元");
        // selectCarType runs while payType is still 0, so it takes the non-yichebi branch.
        // selectPayType then sets WeChat and refreshes the unit labels and prices.
        selectCarType(true);
        selectPayType(mPayWechatSelectIv);
    }

    /**
     * Replaces two placeholder X characters with centred image spans: the one at index 8, right
     * after "（如", and the final character. Editing the text means moving these indexes too.
     */
    private void initMoreSelectText() {
        String content = "更多支付方式（如X易车币）X";
        int length = content.length();
        SpannableString spannableString = new SpannableString(content);
        Drawable right = mActivity.getResources().getDrawable(
                R.drawable.carservice_user_buy_member_small_gold);
        right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        spannableString.setSpan(new CenteredImageSpan(right)
                , 8, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable down = mActivity.getResources().getDrawable(
                R.drawable.carservice_user_user_right_bottom_arrow);
        down.setBounds(0, 0, down.getIntrinsicWidth(), down.getIntrinsicHeight());
        spannableString.setSpan(new CenteredImageSpan(down)
                , length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mMoreSelectTv.setText(spannableString);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carservice.view.fragment.DianCarWashPayFragment", container);
        View view = inflateView(inflater, R.layout.carservice_fragment_dian_car_wash_pay, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carservice.view.fragment.DianCarWashPayFragment");
        return view;
    }

    @OnClick({R.id.carservice_small_car_rl, R.id.carservice_big_car_rl, R.id.carservice_pay_coupon_rl,
            R.id.carservice_pay_drarono_rl, R.id.carservice_pay_wechat_rl, R.id.carservice_confirm_btn, R.id.service_other_pay})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.carservice_small_car_rl) {
            selectCarType(true);
        } else if (id == R.id.carservice_big_car_rl) {
            selectCarType(false);
        } else if (id == R.id.carservice_pay_coupon_rl) {
            // the coupon row has no action
        } else if (id == R.id.carservice_pay_drarono_rl) {
            // An unaffordable yichebi row only shows the tips and hides its icon; payType is left
            // unchanged. Example: with a balance of 30 and a price of 40, the tips appear and the
            // previous payment choice stays active.
            if (yichebiBalance < yichebiPrice) {
                mYichebiTipsTv.setVisibility(View.VISIBLE);
                mPayDraronoSelectIv.setVisibility(View.GONE);
            } else {
                mYichebiTipsTv.setVisibility(View.GONE);
                mPayDraronoSelectIv.setVisibility(View.VISIBLE);

                // The cash price line appears only while yichebi is chosen. Choosing WeChat hides
                // it again.
                mPayCashPrice.setVisibility(View.VISIBLE);
                selectPayType(mPayDraronoSelectIv);
            }
        } else if (id == R.id.carservice_confirm_btn) {
            BuriedPointTracker.trackEvent("xichegoumai");
            checkLoginAndPay();
        } else if (id == R.id.carservice_pay_wechat_rl) {
            mPayCashPrice.setVisibility(View.GONE);
            selectPayType(mPayWechatSelectIv);
        } else if (id == R.id.service_other_pay) {
            // The "more payment" entry reveals the yichebi row and hides itself. The row stays
            // visible from then on.
            mMoreSelectTv.setVisibility(View.GONE);
            mPayDraronoRl.setVisibility(View.VISIBLE);
        }
    }

    private void checkLoginAndPay() {
        if (!LoginRouter.isLoggedIn()) {
            // The login guide runs asynchronously. Only onNext2 continues to the phone check, and
            // the subscription is handed to the presenter's disposables.
            LoginRouter.checkLoginGuide(getParentActivity(), new LoginRouter.IntentCallback<Intent>() {
                @Override
                public void onNext2(Intent intent) {
                    checkBindAndPay();
                }

                @Override
                public void onError2() {

                }

                @Override
                public void onSubscribe2(Disposable d) {
                    ((CarWashPayPresenter) mPresenter).addDisposable(d);
                }
            });
        } else {
            checkBindAndPay();
        }
    }

    private void checkBindAndPay() {
        String mobileNum = LoginRouter.getMobileNum();
        // An empty mobile number stops the purchase. If an account service exists, the user is
        // sent to bind a phone, and must press confirm again afterwards.
        if (TextUtils.isEmpty(mobileNum)) {
            boolean isLoggedIn = UserService.getAccountService() != null;
            if (isLoggedIn) {
                LoginRouter.checkBindPhone((Activity) mActivity, null);
            }
        } else {
            doPay();
        }
    }

    private void doPay() {
        // WeChat payment needs the app installed. The check runs before showLoading, so the toast
        // path never leaves a spinner showing.
        if (payType == PAY_TYPE_WECHAT && !DensityUtils2.isWeixinInstalled()) {
            ToastUtils.show("请先安装微信");
            return;
        }
        showLoading();
        int price;
        // Yichebi orders send the raw yichebi price, and WeChat orders send currentPrice, the
        // undivided cash value.
        if (payType == PAY_TYPE_DRARONO) {
            price = yichebiPrice;
        } else {
            price = currentPrice;
        }
        ((CarWashPayPresenter) mPresenter).createOrder(price, carType, payType, cityId, sourceId);
    }

    private void updateYichebiTips() {
        if (yichebiBalance < yichebiPrice) {
            mYichebiTipsTv.setVisibility(View.VISIBLE);
            mPayDraronoSelectIv.setVisibility(View.GONE);
        } else {
            mYichebiTipsTv.setVisibility(View.GONE);
            mPayDraronoSelectIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the selected state from the old icon to the new one, then derives payType from which
     * icon is passed. Any icon other than mPayDraronoSelectIv means WeChat.
     */
    private void selectPayType(ImageView newPayTypeIv) {
        if (selectedPayIv != null) {
            selectedPayIv.setSelected(false);
        }

        selectedPayIv = newPayTypeIv;
        selectedPayIv.setSelected(true);

        if (selectedPayIv == mPayDraronoSelectIv) {
            payType = PAY_TYPE_DRARONO;
        } else {
            payType = PAY_TYPE_WECHAT;
        }
        updatePayUnit();
        updatePriceViews();
    }

    /**
     * Switches the car size and copies that size's cash and yichebi prices into the current
     * fields. If yichebi was chosen but the new price exceeds the balance, it falls back to
     * WeChat. Example: balance 50, small price 40, big price 60; picking big shows the tips, hides
     * the cash line and switches to WeChat.
     */
    private void selectCarType(boolean isSmall) {
        mSmallCarRl.setSelected(isSmall);
        mBigCarRl.setSelected(!isSmall);
        mSmallCarAngleIv.setVisibility(isSmall ? View.VISIBLE : View.GONE);
        mBigCarAngleIv.setVisibility(isSmall ? View.GONE : View.VISIBLE);
        int carPrice;
        if (isSmall) {
            carType = TYPE_SMALL_CAR;
            carPrice = smallCarPrice;
            currentPrice = carPrice;
            yichebiPrice = smallCarYichebiPrice;
        } else {
            carType = TYPE_BIG_CAR;
            carPrice = bigCarPrice;
            currentPrice = carPrice;
            yichebiPrice = bigCarYichebiPrice;

        }
        if (payType == PAY_TYPE_DRARONO) {
            updateYichebiTips();
            if (yichebiBalance < yichebiPrice) {
                mPayCashPrice.setVisibility(View.GONE);
                selectPayType(mPayWechatSelectIv);
            }
        } else {
            // Same visibility rule as updateYichebiTips, applied while WeChat is selected so the
            // yichebi row reflects the new price.
            if (yichebiBalance < yichebiPrice) {
                mYichebiTipsTv.setVisibility(View.VISIBLE);
                mPayDraronoSelectIv.setVisibility(View.GONE);
            } else {
                mYichebiTipsTv.setVisibility(View.GONE);
                mPayDraronoSelectIv.setVisibility(View.VISIBLE);
            }
        }

        updatePriceViews();
    }

    private void updatePayUnit() {
        mTopMoneyUnit.setText(payType == PAY_TYPE_DRARONO ? getString(R.string.carservice_drarono_bi) : "元");
        mPayPriceUnit.setText(payType == PAY_TYPE_DRARONO ? getString(R.string.carservice_drarono_bi) : "元");
    }

    private void updatePriceViews() {
        // The cash price line always shows the cash value, whichever payment type is selected.
        mPayCashPrice.setText(String.format(getString(R.string.carservice_dian_jia_zhi), CommonUtils.pointDiv(currentPrice, 100)));
        // Both labels show the yichebi count when paying by yichebi. Otherwise they show the cash
        // price divided by 100 through pointDiv.
        mPayYichebiNumTv.setText(payType == PAY_TYPE_DRARONO ? String.valueOf(yichebiPrice) : CommonUtils.pointDiv(currentPrice, 100));
        mPayPrice.setText(payType == PAY_TYPE_DRARONO ? String.valueOf(yichebiPrice) : CommonUtils.pointDiv(currentPrice, 100));
    }

    @Override
    public void onWeChatParamSuccess(String orderId, DianPayParamModel.WeChatParam weChatParam) {
        hideLoading();
        PayRequest payRequest = new PayRequest();
        payRequest.name = orderId;
        PayReq weChatPayReq = new PayReq();
        weChatPayReq.appId = weChatParam.appid;
        weChatPayReq.partnerId = weChatParam.partnerid;
        weChatPayReq.prepayId = weChatParam.prepayid;
        weChatPayReq.packageValue = weChatParam.packagevalue;
        weChatPayReq.nonceStr = weChatParam.noncestr;
        weChatPayReq.timeStamp = weChatParam.timestamp;
        weChatPayReq.sign = weChatParam.sign;
        payRequest.payload = weChatPayReq;
        payManager.selectPay(2);
        payManager.pay(2, payRequest);
    }

    @Override
    public void onCreateOrderFail() {
        hideLoading();
        ToastUtils.show(getString(R.string.carservice_dian_create_order_error));
    }

    @Override
    public void onWeChatParamFail() {
        hideLoading();
        ToastUtils.show(getString(R.string.carservice_dian_get_wechat_param_error));
    }

    /**
     * Stores the balance and refreshes the yichebi tips, but does not change payType. It also
     * hides the cash price line even if yichebi is currently selected.
     */
    public void showYichebiBalance(CarServiceMoneyBean tCarServiceMoneyBean) {
        mAvailYichebiTv.setText(String.format(getString(R.string.carservice_dian_blance_of_yichebi), tCarServiceMoneyBean.count));
        yichebiBalance = tCarServiceMoneyBean.count;
        mPayCashPrice.setVisibility(View.GONE);
        updateYichebiTips();
    }

    @Override
    public void onYichebiPayFail() {
        hideLoading();
        ToastUtils.show(getString(R.string.carservice_dian_yichebi_pay_error));
    }

    @Override
    public void onBuySuccess(CarWashCouponBean washCouponBean) {
        hideLoading();
        DianCarWashBuySuccessActivity.start(mActivity, washCouponBean);
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    @Override
    public void onPayError() {
        hideLoading();
        ToastUtils.show(getString(R.string.carservice_dian_yichebi_pay_error));
    }

    /**
     * Registered with PayManager in onViewCreated. The payType parameter shadows the field of the
     * same name, so the checks below test the channel reported by PayManager.
     */
    private PayListener payListener = new PayListener() {
        @Override
        public void onPaying(int payType) {
            Logger.log(LOG_TAG, "onPaying");
        }

        @Override
        public void onPaySuccess(int payType, String message) {
            Logger.log(LOG_TAG, "onPaySuccess");
            // Only a WeChat success triggers loading the new coupon. The spinner started here is
            // hidden by the view callbacks, such as onBuySuccess or onPayError.
            if (payType == 2) {
                // 购买成功统计
                BuriedPointTracker.trackEvent("goumaichenggong");
                showLoading();
                ((CarWashPayPresenter) mPresenter).loadNewCoupon();
                trackBuyWashCoupon();
            }
        }

        @Override
        public void onPayFailed(int payType, String message) {
            //购买失败统计
            BuriedPointTracker.trackEvent("goumaishibai");
            Logger.log(LOG_TAG, "onPayFailed");
            ToastUtils.show(getString(R.string.carservice_dian_pay_error_tips));
        }

        @Override
        public void onPayCancel(int payType) {
            Logger.log(LOG_TAG, "onPayCancel");
            ToastUtils.show(getString(R.string.carservice_dian_pay_cancle_tips));
        }

        @Override
        public void onPayFinish(int payType, String message) {
            Logger.log(LOG_TAG, "onPayFinish");
        }
    };

    private void trackBuyWashCoupon() {
        UserEventReporter.reportUserEvent(3, "buyWashCoupon");
    }

    public CarWashPayPresenter createPresenter() {
        return new CarWashPayPresenter(this);
    }

    @Override
    public void onRequestStart(String apiTaskName) {

    }

    @Override
    public void onRequestSuccess(String apiTaskName, Object data) {
        // Task "0013" carries the balance. A null payload is ignored, so the balance stays at its
        // previous value.
        if ("0013".equals(apiTaskName)) {
            CarServiceMoneyBean moneyBean = (CarServiceMoneyBean) data;
            if (moneyBean == null) {
                return;
            }
            showYichebiBalance(moneyBean);
        }
    }

    @Override
    public void onRequestFail(String apiTaskName, Throwable error) {
        // A failed balance request goes to onRequestEmpty, which does nothing here. The balance
        // therefore stays 0 and the yichebi row stays unselectable for any positive price.
        if ("0013".equals(apiTaskName)) {
            onRequestEmpty();
        }
    }

    @Override
    public void onRequestEmpty() {

    }
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Network-monitoring calls wrap each lifecycle step. Their order around the super calls
        // marks where the traced span begins and ends.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroyView() {
        // Removes this fragment's listener from the shared PayManager, so later payment results
        // cannot reach views that are being destroyed.
        if (null != payManager) {
            payManager.setPayCallback(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carservice.view.fragment.DianCarWashPayFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carservice.view.fragment.DianCarWashPayFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carservice.view.fragment.DianCarWashPayFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carservice.view.fragment.DianCarWashPayFragment");
    }
}
