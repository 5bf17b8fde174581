/*
 * Shows the price of a member purchase and lets the user pay either in cash through Weixin or with
 * a coin balance, then starts the purchase through MoneyPresent. Once the activity is created the
 * fragment checks login, hands payListener to the presenter and loads the price data.
 * onMoneyLoaded fills in both payment rows from that data. Clicks on the two rows flip payWithYcb
 * and redraw the amounts, and the pay button sends that flag with the matching bonus value to the
 * presenter. payListener gets the outcome: a success dialog that closes the activity when
 * dismissed, or a toast on cancel or failure.
 */
package com.ralvadex.carservice.view.fragment;

import presenter.BuriedPointTracker;
import presenter.ApiUrls3;
import presenter.LoginRouter;
import presenter.MoneyPresent;
import presenter.UserEventReporter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.R2;
import com.ralvadex.carservice.bean.CarServiceMoneyBean;
import com.ralvadex.carservice.contract.view.CarServiceBaseFragment;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.MoneyView;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class BuyMemberFragment extends CarServiceBaseFragment implements MoneyView, View.OnClickListener {
    @BindView(R2.id.service_top_money)
    TextView mTvTopMoney;       //支付价格
    @BindView(R2.id.tv_coin)
    TextView mTvTopUnit;        //支付价格单位
    @BindView(R2.id.service_cash_price)
    TextView mTvCashPrice;      //易车币支付时显示的现金价格
    @BindView(R2.id.service_wx_coin)
    TextView mTvWxCoin;          //返现一车币
    @BindView(R2.id.service_wx_select)
    CheckBox mCboxWx;
    @BindView(R2.id.service_rl_wx)
    View     mLayoutWx;
    @BindView(R2.id.service_other_pay)
    TextView mTvOtherPay;
    @BindView(R2.id.service_cb_balance)
    TextView mTvCoinBalance;    //易车币余额
    @BindView(R2.id.service_cb_coin)
    TextView mTvCbCoin;          //返现一车币
    @BindView(R2.id.service_cb_select)
    CheckBox mCboxCb;
    @BindView(R2.id.service_enough_coin)
    TextView mTvEnoughCoin;      //余额不足提示
    @BindView(R2.id.service_rl_cb)
    View     mLayoutCb;
    @BindView(R2.id.service_pay_contract)
    TextView mTvContract;
    @BindView(R2.id.service_bottom_money)
    TextView mTvBottomMoney;     //真实支付金额
    @BindView(R2.id.service_member_unit)
    TextView mTvUnit;
    @BindView(R2.id.service_btn_pay)
    TextView mBtnPay;

    public NBSTraceUnit traceUnit;

    /**
     * Prices and bonus amounts copied from the last loaded bean; selectWxPay and selectYcbPay
     * redraw the labels from them, and the pay button sends one of the two present values.
     */
    private double  cashPrice;
    private int     ycbPrice;
    private int     cashPresent;
    private int     ycbPresent;
    /**
     * Which payment row is selected; false means the Weixin row, which is the starting state, and
     * every amount label and the pay request follow this flag.
     */
    private boolean payWithYcb   = false;

    public static BuyMemberFragment newInstance() {
        return new BuyMemberFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The begin hook runs before the layout is inflated and the end hook after it, so the
        // tracing span covers the inflation.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.carservice.view.fragment.BuyMemberFragment", container);
        View view = inflateView(inflater, R.layout.carservice_fragment_buy_member, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.carservice.view.fragment.BuyMemberFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only once the host activity exists, because the login check and the presenter calls
        // below use mActivity.
        startPayFlow();
    }

    // 未登录时先引导登录，登录成功后再注册支付回调并加载数据
    private boolean ensureLoggedIn() {
        // Without an account service the page cannot work, so the activity is closed and false is
        // returned.
        if (UserService.getAccountService() == null) {
            mActivity.finish();
            return false;
        }
        // Returns the login state as it was on entry, so it is also false when a login guide is
        // started; startPayFlow then skips its own setup and leaves it to onNext2 below.
        boolean loggedIn = LoginRouter.isLoggedIn();
        if (!loggedIn) {
            LoginRouter.checkLoginGuide(mActivity, new LoginRouter.IntentCallback<Intent>() {
                @Override
                public void onSubscribe2(io.reactivex.disposables.Disposable d) {
                    ((MoneyPresent) mPresenter).addDisposable(d);
                }

                // Runs the same two steps startPayFlow runs for a user who is already logged in,
                // but only after login succeeds.
                @Override
                public void onNext2(Intent t) {
                    ((MoneyPresent) mPresenter).startWeixinPay((CarServiceBaseActivity) mActivity, payListener);
                    loadMemberInfo();
                }

                // When the login guide reports an error the page is closed rather than left
                // without data.
                @Override
                public void onError2() {
                    mActivity.finish();
                }
            });
        }
        return loggedIn;
    }

    @Override
    protected void onLoadingRetry(Loading.Status status) {
        super.onLoadingRetry(status);
        // Retry reloads the same member data as the first load.
        loadMemberInfo();
    }

    private void loadMemberInfo() {
        // The pay button's parent is passed as the container for the loading view, before the
        // presenter load starts.
        initLoadingView((ViewGroup) mBtnPay.getParent());
        showLoading();
        ((MoneyPresent) mPresenter).loadDraronoMoney();
    }

    @Override
    public MoneyPresent createPresenter() {
        // A fresh presenter bound to this fragment as its MoneyView; the casts to MoneyPresent
        // throughout the class depend on this return type.
        return new MoneyPresent(this);
    }

    protected void startPayFlow() {
        if (ensureLoggedIn()) {
            ((MoneyPresent) mPresenter).startWeixinPay((CarServiceBaseActivity) mActivity, payListener);
            loadMemberInfo();
        }
    }

    @Override
    public void onMoneyLoaded(CarServiceMoneyBean memberBean) {
        // A null bean is handled like a failed load, showing the balance error and the error view.
        if (memberBean == null) {
            onMoneyLoadFailed(getString(R.string.carservice_get_user_gold_failed));
            return;
        }
        cashPrice = memberBean.cashPrice;
        cashPresent = memberBean.cashPresent;
        ycbPresent = memberBean.ycbPresent;
        mTvTopMoney.setText(String.valueOf(cashPrice));

        // Any canYcbPay other than 1 hides the coin price hint and the link that reveals the coin
        // row, leaving Weixin as the only choice; ycbPrice is read only in the coin branch.
        if (memberBean.canYcbPay != 1) {
            mTvCashPrice.setVisibility(View.GONE);
            mTvOtherPay.setVisibility(View.GONE);
        } else {
            ycbPrice = memberBean.ycbPrice;
            mTvCashPrice.setText(getString(R.string.carservice_dian_jia_zhi, String.valueOf(cashPrice)));
            bindCoinView(ycbPresent, mTvCbCoin, ycbPresent);
            int yue = memberBean.count;
            mTvCoinBalance.setText(getString(R.string.carservice_yichebi_yue, yue));
            // Example: a balance of 80 against ycbPrice 100 shows the shortage text, hides the
            // coin checkbox and disables the coin row, so taps on it no longer reach onClick; a
            // balance of 100 or more shows the checkbox.
            if (yue < ycbPrice) {
                mTvEnoughCoin.setText(R.string.carservice_gold_not_enough);
                mTvEnoughCoin.setVisibility(View.VISIBLE);
                mCboxCb.setVisibility(View.GONE);
                mLayoutCb.setEnabled(false);
            } else {
                mTvEnoughCoin.setVisibility(View.GONE);
                mCboxCb.setVisibility(View.VISIBLE);
            }
        }
        // The Weixin bonus line is drawn in both branches, and the bottom amount starts as the
        // cash price in yuan, matching payWithYcb being false.
        bindCoinView(cashPresent, mTvWxCoin, cashPresent);
        mTvBottomMoney.setText(String.valueOf(cashPrice));
        mTvUnit.setText("元");

        hideLoading();
    }

    /**
     * present decides visibility and coinCount is the number shown; both callers pass the same
     * value, so 0 hides the line and 20 shows it with 20 in the text.
     */
    private void bindCoinView(int present, TextView tvCoin, int coinCount) {
        if (present == 0) {
            tvCoin.setVisibility(View.GONE);
        } else {
            tvCoin.setText(getString(R.string.carservice__200_drarono_bi, coinCount));
            tvCoin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetError() {
        showErrorView(getString(R.string.carservice_error_net), null);
    }

    @Override
    public void onRequestFail(String tag, Throwable t) {
        // Only hides the loading overlay; no message is shown here.
        hideLoading();
    }

    @Override
    public void onMoneyLoadFailed(String msg) {
        // Both the balance and the shortage labels show the load-failure text, and the coin
        // checkbox is hidden.
        mTvCoinBalance.setText(R.string.carservice_get_user_gold_failed2);
        mTvEnoughCoin.setText(R.string.carservice_get_user_gold_failed2);
        mTvEnoughCoin.setVisibility(View.VISIBLE);
        mCboxCb.setVisibility(View.GONE);
        showErrorView("加载失败", null);
    }

    /**
     * Outcome handler given to the presenter in startWeixinPay; it is set to null in onDestroy.
     */
    private MoneyPresent.PayCallback payListener = new MoneyPresent.PayCallback() {
        @Override
        public void onResult(int present) {
            // present is the bonus amount: at 0 the dialog has no message, otherwise the
            // coin-present string carries the number. Dismissing the dialog in any way closes the
            // activity, and the purchase event is reported once the dialog is shown.
            Dialog dialog = DialogBuilder.create()
                    .setTitle("购买黄金会员成功")
                    .setMessage(present == 0 ? null : getString(R.string.carservice_coin_present, present))
                    .setButtons(new DialogButton[]{
                            new DialogButton() {
                                @Override
                                public String text() {
                                    return "知道了";
                                }
                            }
                    })
                    .build(getParentActivity());
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mActivity.finish();
                }
            });
            dialog.show();
            UserEventReporter.reportUserEvent(1, "buyMember");
        }

        @Override
        public void onSuccess() {
            // This callback shows the order-canceled text; a completed purchase is shown through
            // onResult instead.
            hideLoading();
            ToastUtils.show(getString(R.string.carservice_order_is_canceled));
        }

        @Override
        public void onFailure(Throwable e) {
            e.printStackTrace();
            // Hides the overlay started by the pay click before the retry message is shown.
            hideLoading();
            ToastUtils.show(getString(R.string.carservice_pay_failed_try_again));
        }
    };

    private void selectWxPay() {
        // Unchecks the coin row, shows the cash price in yuan in both amount labels and hides the
        // cash-price hint, which is only shown beside a coin amount.
        BuriedPointTracker.trackEvent("weixinzhifu");
        payWithYcb = false;
        mCboxCb.setChecked(false);
        mCboxWx.setChecked(true);
        mTvBottomMoney.setText(String.valueOf(cashPrice));
        mTvTopMoney.setText(String.valueOf(cashPrice));
        mTvTopUnit.setText("元");
        mTvCashPrice.setVisibility(View.GONE);
        mTvUnit.setText("元");
    }

    private void selectYcbPay() {
        // Mirror of selectWxPay: both amount labels show ycbPrice with the coin unit, and the
        // cash-price hint is shown so the cash equivalent stays visible.
        BuriedPointTracker.trackEvent("yichebizhifu");
        payWithYcb = true;
        mCboxCb.setChecked(true);
        mCboxWx.setChecked(false);
        mTvTopMoney.setText(getString(R.string.carservice_yichebi, ycbPrice));
        mTvBottomMoney.setText(getString(R.string.carservice_yichebi, ycbPrice));
        mTvTopUnit.setText(getString(R.string.carservice_drarono_bi));
        mTvCashPrice.setVisibility(View.VISIBLE);
        mTvUnit.setText(getString(R.string.carservice_drarono_bi));
    }

    @Override
    public void onDestroy() {
        payListener = null;
        super.onDestroy();
    }

    @Override
    @OnClick({R2.id.service_rl_wx, R2.id.service_other_pay, R2.id.service_rl_cb, R2.id.service_pay_contract, R2.id.service_btn_pay})
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A row click acts only when it changes the selection, so repeated taps on the current row
        // send no tracking event.
        if (v == mLayoutWx) {
            if (payWithYcb) {
                selectWxPay();
            }
        } else if (v == mTvOtherPay) {
            // The link works one way: it hides itself and shows the coin row, which then stays
            // visible.
            mTvOtherPay.setVisibility(View.GONE);
            mLayoutCb.setVisibility(View.VISIBLE);
        } else if (v == mLayoutCb) {
            if (!payWithYcb) {
                selectYcbPay();
            }
        } else if (v == mTvContract) {
            WebViewLauncher.launch(mActivity, ApiUrls3.MEMBER_STATEMENT_URL);
        } else if (v == mBtnPay) {
            // A bound mobile number is needed before paying; without one the bind-phone guide
            // opens and no loading is shown.
            String num = LoginRouter.getMobileNum();
            if (TextUtils.isEmpty(num)) {
                LoginRouter.checkBindPhone((Activity) mActivity, null);
                // Each early return calls onClickEventExit so it stays paired with the
                // onClickEventEnter call at the top.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            showLoading();
            // Weixin needs to be installed only for cash payment; coin payment skips this check.
            if (!payWithYcb && !DensityUtils2.isWeixinInstalled()) {
                ToastUtils.show("请先安装微信");
                hideLoading();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            ((MoneyPresent) mPresenter).buyWithDraronoMoney(payWithYcb, payWithYcb ? ycbPresent : cashPresent);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end hook runs after it, the same begin/end
        // order used by the other lifecycle methods below.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onRequestStart(String tag) {}

    @Override
    public void onRequestSuccess(String tag, Object result) {}

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.carservice.view.fragment.BuyMemberFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carservice.view.fragment.BuyMemberFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.carservice.view.fragment.BuyMemberFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.carservice.view.fragment.BuyMemberFragment");
    }
}
