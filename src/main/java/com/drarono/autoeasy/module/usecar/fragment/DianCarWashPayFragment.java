/*
 * Shows a car wash purchase page where the user picks a small or big car and pays by WeChat or
 * with coins, then creates the order and hands WeChat payment to PayManager. onViewCreated reads
 * the two prices from the arguments, derives each coin cost as one tenth of the price, and sets
 * the default selection. selectCarType, selectPayType and refreshPriceText then keep the fields
 * price, carType, payType and the selected check image in step with the views. The confirm button
 * runs login, then phone binding, then submitOrder, with each step resuming through a callback.
 * Presenter results come back through the CarWashPayContract.View methods, and WeChat results come
 * through payCallback.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.drarono.analytics.Analytics;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.model.MyImageSpan;
import com.drarono.autoeasy.model.SignTask;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.usecar.DianCarWashBuySuccessActivity;
import com.drarono.autoeasy.module.usecar.contract.CarWashPayContract;
import com.drarono.autoeasy.module.usecar.presenter.CarWashPayPresenter;
import com.drarono.autoeasy.module.usecar.model.CarWashCouponBean;
import com.drarono.autoeasy.module.usecar.model.DianPayParamModel;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.paylibrary.PayListener;
import com.drarono.paylibrary.PayManager;
import com.drarono.paylibrary.model.PayInfo;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

public class DianCarWashPayFragment extends BaseFragment implements CarWashPayContract.View {
    private static final String TAG = "DianCarWashPayFragment";

    @BindView(R.id.tv_tips)
    TextView mTipsTv;

    @BindView(R.id.iv_small_car_angle)
    ImageView mSmallCarAngleIv;
    @BindView(R.id.rl_small_car)
    RelativeLayout mSmallCarRl;

    @BindView(R.id.iv_big_car_angle)
    ImageView mBigCarAngleIv;
    @BindView(R.id.rl_big_car)
    RelativeLayout mBigCarRl;

    @BindView(R.id.iv_pay_coupon)
    ImageView mPayCouponIv;
    @BindView(R.id.iv_pay_coupon_select)
    ImageView mPayCouponSelectIv;
    @BindView(R.id.rl_pay_coupon)
    RelativeLayout mPayCouponRl;
    @BindView(R.id.v_pay_coupon_underline)
    View mPayCouponUnderline;

    @BindView(R.id.iv_pay_drarono)
    ImageView mPayDraronoIv;
    @BindView(R.id.tv_pay_drarono)
    TextView mPayDraronoTv;
    @BindView(R.id.tv_avail_yichebi)
    TextView mAvailYichebiTv;
    @BindView(R.id.iv_pay_drarono_select)
    ImageView mPayDraronoSelectIv;
    @BindView(R.id.rl_pay_drarono)
    RelativeLayout mPayDraronoRl;
    @BindView(R.id.v_pay_drarono_underline)
    View mPayDraronoUnderline;

    @BindView(R.id.iv_pay_wechat)
    ImageView mPayWechatIv;
    @BindView(R.id.rl_pay_wechat)
    RelativeLayout mPayWechatRl;
    @BindView(R.id.iv_pay_wechat_select)
    ImageView mPayWechatSelectIv;

    @BindView(R.id.tv_pay_yichebi_num)
    TextView mPayYichebiNumTv;

    @BindView(R.id.btn_confirm)
    Button mConfirmBtn;

    @BindView(R.id.tv_yichebi_tips)
    TextView mYichebiTipsTv;

    @BindView(R.id.tv_more_select)
    TextView mMoreSelectTv;

    private Unbinder unbinder;

    private CarWashPayContract.Presenter presenter;
    private PayManager payManager;

    /**
     * The one check image currently marked selected; selectPayType clears the previous one before
     * marking a new one, and payType is derived from which view this is.
     */
    private ImageView selectedPayIv;

    /**
     * Current car choice and its price, always set together by selectCarType; price is in fen per
     * the argument comments, shown as price / 100 and charged as price / 10 coins when paying with
     * coins.
     */
    private int carType;
    private int price;
    private int smallCarPrice;
    private int smallCarCoins;
    private int bigCarPrice;
    private int bigCarCoins;
    /**
     * PAY_TYPE_DRARONO or PAY_TYPE_WECHAT once selectPayType has run; before that it is 0, which
     * every check treats as not coin payment.
     */
    private int payType;

    private String cityId;

    /**
     * 小车洗车价格，单位：分
     */
    private static final String ARG_PRICE = "arg_price";

    /**
     * 大车洗车价格，单位：分
     */
    private static final String ARG_BIG_PRICE = "arg_big_price";

    private static final String ARG_CITY_ID = "arg_city_id";

    public static final int CAR_TYPE_SMALL = 1;
    /**
     * 大车标识
     */
    private static final int CAR_TYPE_BIG = 2;

    /**
     * 1：易车币支付，2：微信支付
     */
    private static final int PAY_TYPE_DRARONO = 1;
    private static final int PAY_TYPE_WECHAT = 2;

    /**
     * User's coin balance, first read from UserInfo2 in onViewCreated and replaced by the score
     * from onScoreLoaded; it stays 0 if neither supplies one.
     */
    private int userDraronoBi;

    /**
     * Arguments are read once in onViewCreated; both prices are integers in fen, and a missing key
     * reads as 0.
     */
    public static DianCarWashPayFragment newInstance(int price, int bigPrice, String cityId) {
        DianCarWashPayFragment fragment = new DianCarWashPayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PRICE, price);
        bundle.putInt(ARG_BIG_PRICE, bigPrice);
        bundle.putString(ARG_CITY_ID, cityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dian_car_wash_pay, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            smallCarPrice = arguments.getInt(ARG_PRICE);
            // Coin costs use integer division, so a price of 2505 gives 250 coins and the odd fen
            // is dropped.
            smallCarCoins = smallCarPrice / 10;

            bigCarPrice = arguments.getInt(ARG_BIG_PRICE);
            bigCarCoins = bigCarPrice / 10;

            cityId = arguments.getString(ARG_CITY_ID);
        }

        initMoreSelectText();

        presenter = new CarWashPayPresenter(this);

        // PayManager comes from getInstance and is shared; it is given this activity and this
        // fragment's listener, which onDestroyView clears again.
        payManager = PayManager.getInstance();
        payManager.init(mActivity);

        payManager.setPayCallback(payCallback);

        // parseInt throws NumberFormatException if the cached score is not a plain integer; an
        // empty string is skipped and the balance stays 0.
        String scoreStr = UserInfo2.getScore();
        if (!StringUtils.isEmpty(scoreStr)) {
            userDraronoBi = Integer.parseInt(scoreStr);
        }

        // The fresh score arrives later in onScoreLoaded, which reruns selectCarType with the new
        // balance.
        presenter.loadUserScore();

        // payType is still 0 here, so selectCarType only sets the coin row visibility and the
        // texts; selectPayType then makes WeChat the default and sets payType to PAY_TYPE_WECHAT.
        selectCarType(true);
        selectPayType(mPayWechatSelectIv);

        Analytics.onEvent("洗车支付页面展示", "view", 341);
    }

    /**
     * The X at index 8 is drawn as the coin icon and the trailing X as a close icon, so changing
     * the text means moving the span offsets too.
     */
    private void initMoreSelectText() {
        String text = "更多支付方式（如X易车币）X";
        int textLength = text.length();

        SpannableString ss = new SpannableString(text);

        // 易车币
        Drawable icDraronoDrawable = mActivity.getResources().getDrawable(R.drawable.ic_drarono_coin);
        // Bounds are set to the intrinsic size because a Drawable's bounds are empty until set.
        icDraronoDrawable.setBounds(0, 0, icDraronoDrawable.getIntrinsicWidth(),
                icDraronoDrawable.getIntrinsicHeight());

        ss.setSpan(new MyImageSpan(icDraronoDrawable), 8, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // X
        Drawable icCloseDrawable = mActivity.getResources().getDrawable(R.drawable.ic_gray_close);
        icCloseDrawable.setBounds(0, 0, icCloseDrawable.getIntrinsicWidth(),
                icCloseDrawable.getIntrinsicHeight());

        ss.setSpan(new MyImageSpan(icCloseDrawable), textLength - 1, textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mMoreSelectTv.setText(ss);

    }

    @Override
    public void onDestroyView() {
        if (null != presenter) {
            presenter.destroy();
        }
        // The shared PayManager would otherwise keep calling this fragment's listener after its
        // views are unbound.
        if (null != payManager) {
            payManager.setPayCallback(null);
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        attachPresenter((CarWashPayContract.Presenter) presenter);
    }

    public void attachPresenter(CarWashPayContract.Presenter presenter) {

    }

    /**
     * Single handler for all seven clickable views, dispatching on view id.
     */
    @OnClick({R.id.rl_small_car, R.id.rl_big_car, R.id.rl_pay_coupon, R.id.rl_pay_drarono, R.id.rl_pay_wechat,
            R.id.btn_confirm, R.id.tv_more_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.rl_small_car:
            selectCarType(true);
            Analytics.onEvent("小车", "click", 343);
            break;
        case R.id.rl_big_car:
            selectCarType(false);
            Analytics.onEvent("大车", "click", 342);
            break;
        case R.id.rl_pay_coupon:
            break;
        case R.id.rl_pay_drarono:
            // Coin payment can be chosen only when the balance covers price / 10; for a price of
            // 3000 and a balance of 250 the shortage tip is shown and payType stays as it was.
            if (userDraronoBi < (price / 10)) {
                mYichebiTipsTv.setVisibility(View.VISIBLE);
                mPayDraronoSelectIv.setVisibility(View.GONE);
            } else {
                mYichebiTipsTv.setVisibility(View.GONE);
                mPayDraronoSelectIv.setVisibility(View.VISIBLE);

                selectPayType(mPayDraronoSelectIv);

                Analytics.onEvent("选择易车币支付", "click", 344);
            }
            break;
        case R.id.rl_pay_wechat:
            selectPayType(mPayWechatSelectIv);
            Analytics.onEvent("选择微信支付", "click", 345);
            break;
        case R.id.btn_confirm:
            checkLoginThenBuy();
            break;
        case R.id.tv_more_select:
            // Swaps the link for the coin payment row.
            mMoreSelectTv.setVisibility(View.GONE);
            mPayDraronoRl.setVisibility(View.VISIBLE);
            break;
        }
    }

    /**
     * Makes sure the user is logged in before paying; after a login the flow resumes in
     * checkPhoneThenPay only from the success callback, the second callback being null.
     */
    private void checkLoginThenBuy() {
        if (ResourceUtils.isLogin()) {
            checkPhoneThenPay();
        } else {
            LoginActivity.builder()
                    .build()
                    .setCallbacks(new Runnable() {
                        @Override
                        public void run() {
                            checkPhoneThenPay();
                        }
                    }, null)
                    .start(mActivity);
        }
    }

    /**
     * Orders need a bound phone number; with none, the bind-phone flow runs first and submitOrder
     * runs from its callback.
     */
    private void checkPhoneThenPay() {
        String mobile = UserInfo2.getPhone();
        if (StringUtils.isEmpty(mobile)) {
            LoginActivity.builder().bindPhone().setCallbacks(new Runnable() {
                @Override
                public void run() {
                    submitOrder();
                }
            }, null).start(mActivity);

        } else {
            submitOrder();
        }
    }

    /**
     * Creates the order through the presenter behind a loading dialog, which
     * onWeChatPrepaySuccess, onBuySuccess and the failure methods dismiss.
     */
    private void submitOrder() {
        if (payType == PAY_TYPE_WECHAT && !ResourceUtils.isWeixinInstalled()) {
            ToastUtil.show("请先安装微信");
        } else {
            mActivity.showDialog(getString(R.string.ddmc_data_loading), true);

            // 易车币支付时金额按易车币数提交
            int amount;
            // The amount is in coins for coin payment and in fen for WeChat, so a price of 2500
            // submits 250 or 2500.
            if (payType == PAY_TYPE_DRARONO) {
                amount = price / 10;
            } else {
                amount = price;
            }

            presenter.createOrder(amount, carType, payType, cityId);

            Analytics.onEvent("洗车购买按钮点击", "click", 282);
        }
    }

    /**
     * Keeps coin payment selected if the balance still covers the current price, otherwise falls
     * back to WeChat; both paths end in refreshPriceText through selectPayType.
     */
    private void refreshDraronoBiPayState() {
        if (userDraronoBi >= (price / 10)) {
            mYichebiTipsTv.setVisibility(View.GONE);
            mPayDraronoSelectIv.setVisibility(View.VISIBLE);

            selectPayType(mPayDraronoSelectIv);
        } else {
            mYichebiTipsTv.setVisibility(View.VISIBLE);
            mPayDraronoSelectIv.setVisibility(View.GONE);

            selectPayType(mPayWechatSelectIv);
        }
    }

    /**
     * Any image other than the coin check maps to PAY_TYPE_WECHAT, so callers must pass one of the
     * two check images.
     */
    private void selectPayType(ImageView imageView) {
        if (null != selectedPayIv) {
            selectedPayIv.setSelected(false);
        }

        selectedPayIv = imageView;
        selectedPayIv.setSelected(true);

        if (selectedPayIv == mPayDraronoSelectIv) {
            payType = PAY_TYPE_DRARONO;
        } else {
            payType = PAY_TYPE_WECHAT;
        }

        refreshPriceText();
    }

    /**
     * Updates border and pointer for the chosen car, then price and carType, then re-checks coin
     * affordability because the new price may exceed the balance.
     */
    private void selectCarType(boolean isSmallCar) {
        // 设置边框
        mSmallCarRl.setSelected(isSmallCar);
        mBigCarRl.setSelected(!isSmallCar);

        // 设置尖角
        mSmallCarAngleIv.setVisibility(isSmallCar ? View.VISIBLE : View.GONE);
        mBigCarAngleIv.setVisibility(isSmallCar ? View.GONE : View.VISIBLE);

        if (isSmallCar) {
            mPayYichebiNumTv.setText("" + smallCarCoins);

            carType = CAR_TYPE_SMALL;
            price = smallCarPrice;
        } else {
            mPayYichebiNumTv.setText("" + bigCarCoins);

            carType = CAR_TYPE_BIG;
            price = bigCarPrice;
        }

        // With coin payment active, refreshDraronoBiPayState may switch to WeChat; otherwise the
        // pay type is kept and only the coin check visibility and the texts change.
        if (payType == PAY_TYPE_DRARONO) {
            refreshDraronoBiPayState();
        } else {
            if (userDraronoBi >= (price / 10)) {
                mYichebiTipsTv.setVisibility(View.GONE);
                mPayDraronoSelectIv.setVisibility(View.VISIBLE);
            } else {
                mYichebiTipsTv.setVisibility(View.VISIBLE);
                mPayDraronoSelectIv.setVisibility(View.GONE);
            }

            refreshPriceText();
        }
    }

    /**
     * The header shows price / 100; the button shows price / 10 coins for coin payment or price /
     * 100 for WeChat, each formatted through DataVersionUtils.divide.
     */
    private void refreshPriceText() {
        mTipsTv.setText(String.format(getString(R.string.dian_wash_car_tips),
                DataVersionUtils.divide(price, 100)));

        if (payType == PAY_TYPE_DRARONO) {
            mConfirmBtn.setText(String.format(getString(R.string.dian_confirm_pay_drarono_coin),
                    DataVersionUtils.divide(price, 10)));
        } else {
            mConfirmBtn.setText(String.format(getString(R.string.dian_confirm_pay_wechat),
                    DataVersionUtils.divide(price, 100)));
        }
    }

    /**
     * Copies the prepay fields into the WeChat SDK request and starts payment as pay type 2, the
     * same value payCallback checks in onPaySuccess.
     */
    @Override
    public void onWeChatPrepaySuccess(String orderId, DianPayParamModel.WeChatParam weChatParam) {
        mActivity.dismissDialog();
        PayInfo payInfo = new PayInfo();
        payInfo.orderId = orderId;

        PayReq payReq = new PayReq();
        payReq.appId = weChatParam.appid;
        payReq.partnerId = weChatParam.partnerid;
        payReq.prepayId = weChatParam.prepayid;
        payReq.packageValue = weChatParam.packagevalue;
        payReq.nonceStr = weChatParam.noncestr;
        payReq.timeStamp = weChatParam.timestamp;
        payReq.sign = weChatParam.sign;

        payInfo.payReq = payReq;
        payManager.setPayType(2);
        payManager.pay(2, payInfo);
    }

    @Override
    public void onPrepayFailed() {
        mActivity.dismissDialog();
        ToastUtil.show(getString(R.string.cannot_pay_by_wechat_order_error));
        Analytics.onEvent("洗车购买失败", "click", 394);
    }

    @Override
    public void onPayFailed2() {
        mActivity.dismissDialog();
        ToastUtil.show(getString(R.string.cannot_pay_by_wechat));
        Analytics.onEvent("洗车购买失败", "click", 394);
    }

    /**
     * Stores the fresh balance, reruns selectCarType for the current car so coin availability and
     * pay type follow it, and caches the score in preferences under user_score.
     */
    @Override
    public void onScoreLoaded(SignTask task) {
        mAvailYichebiTv.setText(String.format(getString(R.string.wash_car_avail_yichebi), task.score));

        userDraronoBi = task.score;
        selectCarType(carType == CAR_TYPE_SMALL);
        PreferenceUtil.put("user_score", task.score + "");
        PreferenceUtil.commit();
    }

    @Override
    public void onEmptyResult() {
    }

    @Override
    public void onBuyFailed() {
        mActivity.dismissDialog();
        ToastUtil.show(getString(R.string.dian_wash_car_buy_failed));
        Analytics.onEvent("洗车购买失败", "click", 394);
    }

    @Override
    public void onBuySuccess(CarWashCouponBean couponBean) {
        mActivity.dismissDialog();
        DianCarWashBuySuccessActivity.start(mActivity, couponBean);
        // Closes this page once the success screen has been opened.
        finish();

        Analytics.onEvent("洗车购买成功", "click", 346);
    }

    @Override
    public void onOrderError() {
        mActivity.dismissDialog();
        ToastUtil.show(getString(R.string.dian_wash_car_buy_failed));
        Analytics.onEvent("洗车购买失败", "click", 394);
    }

    /**
     * Created with the fragment, so it already exists when onViewCreated registers it.
     */
    private PayListener payCallback = new PayListener() {
        @Override
        public void onPaying(int i) {
            LogUtil.debug(TAG, "onPaying");
        }

        @Override
        public void onPaySuccess(int i, String s) {
            LogUtil.debug(TAG, "onPaySuccess");
            // Only pay type 2 asks the presenter to query the payment result; the loading dialog
            // shown here is left for a later view callback to dismiss.
            if (i == 2) {
                mActivity.showDialog(getString(R.string.dian_wash_car_pay_result_loading), true);
                presenter.queryPayResult();
            }
        }

        @Override
        public void onPayFailed(int i, String s) {
            LogUtil.debug(TAG, "onPayFailed");
            ToastUtil.show(getString(R.string.dian_wash_car_pay_failed));
            Analytics.onEvent("洗车购买失败", "click", 394);
        }

        @Override
        public void onPayCancel(int i) {
            LogUtil.debug(TAG, "onPayCancel");
            ToastUtil.show(getString(R.string.dian_wash_car_buy_cancel));
            Analytics.onEvent("洗车购买失败", "click", 394);
        }

        @Override
        public void onPayFinish(int i, String s) {
            LogUtil.debug(TAG, "onPayFinish");
        }
    };
}
