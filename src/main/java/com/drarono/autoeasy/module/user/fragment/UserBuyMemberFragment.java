/*
 * Shows a membership purchase screen where the user picks coin or WeChat payment and pays through
 * MemberPayPresenter. initData creates the pay progress dialog and the presenter, shows a loading
 * dialog and fetches the coin balance. The balance observer closes that dialog and decides whether
 * the coin checkbox may appear. onClick reveals the coin option, switches between the two methods,
 * checks login and WeChat before paying, and reports each action to AnalyticsTracker. The
 * coinSelected flag and the balance field tie the selection rules to the fetched balance, and
 * payment results come back through paymentCallback.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.base.rx.ResponseObserver;
import com.drarono.autoeasy.model.MyImageSpan;
import com.drarono.autoeasy.model.UserSupplyInfo;
import com.drarono.autoeasy.module.cartype.webView.BaseWebViewFragment;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.user.api.UserApi;
import com.drarono.autoeasy.module.user.domain.MemberPayPresenter;
import com.drarono.autoeasy.module.user.widget.PayProgressDialog;
import com.drarono.autoeasy.tool.RxSchedulers;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.ycbaselib.net.http.NetworkClient;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

@NBSInstrumented
public class UserBuyMemberFragment extends NewBaseFragment implements View.OnClickListener {

    // Coin balance needed before paying with coins is allowed
    private static final int minCoinAmount = 999;
    private static final String statementUrl = "http://h5.carapp.example/htmls/member/statement.html";

    /**
     * Stays -1 until the balance loads, and after a failed load, so onClick refuses coin selection
     * because -1 is below minCoinAmount. With 998 coins the insufficient note shows; with 999 the
     * checkbox does.
     */
    private int balance = -1;
    private View coinPayLayout;
    private View wechatPayLayout;
    private TextView balanceText;
    private CheckBox coinCheckBox;
    private TextView insufficientText;
    private TextView coinDescText;
    private TextView morePayText;
    private CheckBox wechatCheckBox;
    private TextView payTipText;
    private TextView agreementText;
    private Button payButton;
    private ImageButton closeButton;
    private MemberPayPresenter paymentPresenter;
    /**
     * Receives the outcome of paymentPresenter.pay. Both failure paths report the same event id
     * 218 and differ only in their toast, and onPayError also prints the throwable.
     */
    private MemberPayPresenter.MemberPayCallback paymentCallback = new MemberPayPresenter.MemberPayCallback() {

        @Override
        public void onPaySuccess() {
            // Only the success path checks isAvailable before touching the dialog. Showing is
            // skipped if the dialog is already visible, and a show that throws is caught and
            // printed so the success event is still tracked.
            if (isAvailable()) {
                if (!loadingDialog.isShowing()) {
                    try {
                        loadingDialog.show();
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
                AnalyticsTracker.trackEvent(ResourceUtils.toMap(new Object[]{
                        "page", "homepage_member_pay",
                        "name", "等级购买成功",
                        "unid", 275}));
            }
        }

        @Override
        public void onPayFailure() {
            ToastUtil.show(getString(R.string.toast_buy_wallet_failure));
            AnalyticsTracker.trackEvent(ResourceUtils.toMap(new Object[]{
                    "page", "homepage_member_pay",
                    "name", "等级购买失败",
                    "unid", 218}));
        }

        @Override
        public void onPayError(Throwable throwable) {
            throwable.printStackTrace();
            ToastUtil.show(getString(R.string.toast_network_failure_and_try_again));
            AnalyticsTracker.trackEvent(ResourceUtils.toMap(new Object[]{
                    "page", "homepage_member_pay",
                    "name", "等级购买失败",
                    "unid", 218}));
        }
    };
    /**
     * False means WeChat is the chosen method. It starts false, so a user who never opens the coin
     * option pays by WeChat.
     */
    private boolean coinSelected = false;
    /**
     * Created in initData. Cancelling it refreshes the member web page and closes this screen.
     */
    private PayProgressDialog loadingDialog;

    public static UserBuyMemberFragment newInstance() {
        return new UserBuyMemberFragment();
    }

    @Override
    protected void initView() {
        morePayText = (TextView) findViewById(R.id.more_way_pay_text);
        wechatPayLayout = findViewById(R.id.wechat_pay_layout);
        coinPayLayout = findViewById(R.id.coin_pay_layout);
        balanceText = (TextView) findViewById(R.id.balance_text);
        coinCheckBox = (CheckBox) findViewById(R.id.coin_pay_checkbox);
        insufficientText = (TextView) findViewById(R.id.insufficient_text);
        coinDescText = (TextView) findViewById(R.id.coin_pay_desc_text);
        wechatCheckBox = (CheckBox) findViewById(R.id.wechat_pay_checkbox);
        payTipText = (TextView) findViewById(R.id.pay_tip_text);
        agreementText = (TextView) findViewById(R.id.agreement_text);
        payButton = (Button) findViewById(R.id.pay_btn);
        closeButton = (ImageButton) findViewById(R.id.close_btn);
        // Runs here because it needs agreementText to be found first.
        setupAgreement();
        // Each "X" in the text is replaced by an icon
        String s = "更多支付方式（如X乐驾币）X";
        // The string has 14 characters. The first X is at index 8, so the logo span covers 8 to 9,
        // and the last X is at i - 1 = 13, so the arrow span covers 13 to 14. Editing the text
        // means moving these offsets.
        int i = s.length();
        SpannableString ss = new SpannableString(s);
        Drawable drawable = mActivity.getResources().getDrawable(R.drawable.icon_drarono_logo);
        // The bounds are set to the drawable's intrinsic size before it goes into the span.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        MyImageSpan span = new MyImageSpan(drawable);
        ss.setSpan(span, 8, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable arrowDrawable = mActivity.getResources().getDrawable(R.drawable.right_arrow);
        arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
        MyImageSpan arrowSpan = new MyImageSpan(arrowDrawable);
        ss.setSpan(arrowSpan, i - 1, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        morePayText.setText(ss);

        // Every clickable view goes to onClick, which tells them apart by identity comparison.
        wechatPayLayout.setOnClickListener(this);
        coinPayLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        morePayText.setOnClickListener(this);
    }

    private void setupAgreement() {
        int textColor = mActivity.getResources().getColor(R.color.yc_orange2);
        String text = "支付即视为同意乐驾黄金会员用户协议";
        SpannableString ss = new SpannableString(text);
        // The part after the first seven characters links to the agreement page
        ss.setSpan(new AgreementSpan(textColor, statementUrl), 7, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(ss);
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // keeps the tapped range from being tinted.
        agreementText.setHighlightColor(Color.TRANSPARENT);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_pay, container, false);
    }

    @Override
    protected void initData() {

        // Built before the presenter, since the success callback shows this dialog.
        loadingDialog = new PayProgressDialog(mActivity);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Posts a RefreshEvent for the member web page over EventBus before finishing, so
                // subscribers can reload that page.
                EventBus.getDefault().post(new BaseWebViewFragment.RefreshEvent("https://gw.carapp.example/ycapp-web-app/app/member.html"));
                finish();
            }
        });
        // Closed by the balance observer on both success and error.
        mActivity.showDialog(getString(R.string.loading), true);
        paymentPresenter = new MemberPayPresenter(mActivity, paymentCallback);
        loadBalance();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackPage(ResourceUtils.toMap(new Object[]{
                "page", "homepage_member_pay",
                "name", "支付黄金会员",
                "unid", 272}));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers a detach before initData created the dialog. Only a showing dialog
        // is dismissed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also closes any EasyProgressDialog on the activity, then releases the presenter if
        // initData created it.
        EasyProgressDialog.dismiss(mActivity);
        if (paymentPresenter != null) {
            paymentPresenter.release();
        }
    }

    private void loadBalance() {
        NetworkClient.create(UserApi.class).getPersonalHomeTitleInfo("http://cheyouapi.carapp.example/appforum/getpersonalhometitleinfo")
                .map(new Function() {
                    @Override
                    public Object apply(Object result) throws Exception {
                        // The score arrives as a string and is turned into an Integer. A
                        // non-numeric score or missing data throws here, and RxJava turns that
                        // into an error signal instead of a value.
                        return parseScore((HttpResult<UserSupplyInfo.UserScore>) result);
                    }

                    public Integer parseScore(HttpResult<UserSupplyInfo.UserScore> result) throws Exception {
                        return Integer.parseInt(result.data.getScore());
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver() {

                    @Override
                    public void handleSuccess(Object data) {
                        showBalance((Integer) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is handed to the fragment's addDisponsable.
                        addDisponsable(d);
                    }

                    public void showBalance(Integer amount) {
                        mActivity.dismissDialog();
                        // Stores the parsed balance that onClick later compares with
                        // minCoinAmount.
                        balance = amount;
                        balanceText.setText("余额" + balance + "乐驾币");
                        // For example, 500 shows the insufficient note and hides the checkbox,
                        // while 1200 hides the note and shows the checkbox.
                        if (balance < minCoinAmount) {
                            insufficientText.setText(R.string.insufficient_balance);
                            insufficientText.setVisibility(View.VISIBLE);
                            coinCheckBox.setVisibility(View.GONE);
                        } else {
                            insufficientText.setVisibility(View.GONE);
                            coinCheckBox.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // The balance field is left as it was, normally -1, so coin payment stays
                        // refused. The checkbox is hidden and the short failure text appears in
                        // both labels.
                        mActivity.dismissDialog();
                        throwable.printStackTrace();
                        ToastUtil.show(getString(R.string.get_balance_failure));
                        balanceText.setText(R.string.get_balance_failure_short);
                        insufficientText.setText(R.string.get_balance_failure_short);
                        insufficientText.setVisibility(View.VISIBLE);
                        coinCheckBox.setVisibility(View.GONE);
                    }

                });
    }

    private void selectCoinPay() {
        // Keeps the flag, both checkboxes and the button label in step. selectWechatPay mirrors
        // this.
        coinSelected = true;
        coinCheckBox.setChecked(true);
        wechatCheckBox.setChecked(false);
        payButton.setText(R.string.pay_by_coin);
    }

    private void selectWechatPay() {
        coinSelected = false;
        coinCheckBox.setChecked(false);
        wechatCheckBox.setChecked(true);
        payButton.setText(R.string.pay_by_wechat);
    }

    @Override
    public void onClick(View v) {
        // Every exit path, including each early return, calls onClickEventExit to pair with this
        // enter.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == morePayText) {
            // Reveals the coin option and hides the link. Nothing in this class shows the link
            // again.
            coinPayLayout.setVisibility(View.VISIBLE);
            morePayText.setVisibility(View.GONE);
        } else if (v == payButton) {
            // An empty token opens the login screen, and nothing is paid or tracked.
            if (StringUtils.isEmpty(UserInfo2.getToken())) {
                LoginActivity.builder().build().start(mActivity);
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Coin payment skips the WeChat check. WeChat payment is blocked with a toast if the
            // app is missing.
            if (!coinSelected && !ResourceUtils.isWeixinInstalled()) {
                ToastUtil.show("请先安装微信");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The presenter reports back through paymentCallback. The click event is tracked right
            // after pay is called, whatever the outcome.
            paymentPresenter.pay(coinSelected);
            AnalyticsTracker.trackEvent(ResourceUtils.toMap(new Object[]{
                    "page", "homepage_member_pay",
                    "unid", 293,
                    "name", "等级购买按钮点击"}));
        } else if (v == coinPayLayout) {
            // A click on the already chosen coin option does nothing and is not tracked.
            if (coinSelected) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // With too few coins the selection stays on WeChat, but the click is still tracked.
            if (balance < minCoinAmount) {
                ToastUtil.show(getString(R.string.toast_not_enough_coin_balance));
            } else {
                selectCoinPay();
            }
            AnalyticsTracker.trackEvent(ResourceUtils.toMap(new Object[]{
                    "page", "homepage_member_pay",
                    "unid", 273,
                    "name", "乐驾币支付"}));
        } else if (v == wechatPayLayout) {
            // Only switches when coin was chosen. A click while WeChat is already chosen is just
            // tracked.
            if (coinSelected) {
                selectWechatPay();
            }
            AnalyticsTracker.trackEvent(ResourceUtils.toMap(new Object[]{
                    "page", "homepage_member_pay",
                    "unid", 274,
                    "name", "微信支付"}));
        } else if (v == closeButton) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Draws its text underlined in the given color. On tap it opens the activity named
     * MobileSiteActivity through Router2, passing the stored url as the extra named url.
     */
    @NBSInstrumented
    static class AgreementSpan extends ClickableSpan {

        int textColor;
        private String url;

        public AgreementSpan(int textColor, String url) {
            this.url = url;
            this.textColor = textColor;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overriding without calling super drops the default link color, so textColor is used
            // instead.
            ds.setColor(textColor);
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            Router2.build("com.drarono.autoeasy.module.cartype.MobileSiteActivity").with("url", url).go(v.getContext());
            NBSEventTraceEngine.onClickEventExit();
        }
    }

}
