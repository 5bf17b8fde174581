/*
 * Shows a membership purchase screen that lets the user pay by WeChat or, if their balance allows
 * it, with in-app coins. Once the host activity exists, setupDialog checks login. It then starts
 * the WeChat payment flow through MoneyPresent and asks the presenter for the coin balance, which
 * comes back through showMoney or showMoneyError. goldCount and coinSelected are shared by the
 * click handler and the balance callbacks to decide whether coin payment may be picked. A reward
 * dialog opens when the presenter reports a membership result, and cancelling it closes the host
 * activity.
 */
package com.ralvadex.carservice.view.fragment;

import presenter.BuriedPointTracker;
import presenter.ApiUrls3;
import presenter.LoginRouter;
import presenter.MoneyPresent;
import presenter.UserEventReporter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.CarServiceMoneyBean;
import com.ralvadex.carservice.contract.view.CarServiceBaseFragment;
import com.ralvadex.carservice.view.MoneyView;
import com.ralvadex.carservice.widget.CenteredImageSpan;
import com.ralvadex.carservice.widget.RewardDialogForBuyMember;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.disposables.Disposable;

@NBSInstrumented
public class UserBuyMemberFragment extends CarServiceBaseFragment<MoneyPresent> implements View.OnClickListener, MoneyView {
    /**
     * The checks use strict less-than, so a balance of exactly 999 is enough and 998 is not.
     */
    private static final int minGoldCount = 999;// 购买会员所需的最低余额
    public NBSTraceUnit nbsTraceUnit;
    private ImageButton closeButton;
    private TextView moreSelectText;
    private View weixinBuyView;

    private View coinBuyView;
    private TextView coinBalanceText;// 余额显示
    private CheckBox coinCheckBox;
    private TextView coinNotEnoughText;
    private CheckBox weixinCheckBox;
    private TextView contractText;
    private Button buyButton;
    private RewardDialogForBuyMember rewardDialog;
    /**
     * -1 means the balance has not loaded. Because -1 < 999, coin selection is refused until
     * showMoney stores a real count.
     */
    private int goldCount = -1;// 用户币余额
    /**
     * Handed to the presenter in setupDialog or after login. onResult uses rewardDialog, which
     * setupDialog assigns after starting the pay flow, and only shows it when it is not already
     * visible.
     */
    private MoneyPresent.PayCallback payCallback = new MoneyPresent.PayCallback() {
        @Override
        public void onResult(int memberType) {
            if (!rewardDialog.isShowing()) {
                try {
                    rewardDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            UserEventReporter.reportUserEvent(1, "buyMember");
        }

        @Override
        public void onSuccess() {
            ToastUtils.show(getString(R.string.carservice_order_is_canceled));
        }

        @Override
        public void onFailure(Throwable error) {
            error.printStackTrace();
            ToastUtils.show(getString(R.string.carservice_pay_failed_try_again));
        }
    };
    /**
     * False by default, so WeChat is the initial method. onClick reads it to choose the buy path
     * and to ignore repeated taps on the option that is already selected.
     */
    private boolean coinSelected = false;

    /**
     * No arguments bundle is attached; all state is loaded after the view is created.
     */
    public static UserBuyMemberFragment newInstance() {
        return new UserBuyMemberFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tracing begin/end calls bracket the inflation so the recorded view-creation time
        // covers initViews as well.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.carservice.view.fragment.UserBuyMemberFragment", container);
        View contentView = inflater.inflate(R.layout.carservice_user_by_user_member, container, false);
        initViews(contentView);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.carservice.view.fragment.UserBuyMemberFragment");
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // setupDialog runs here rather than in onCreateView, so mActivity and the views are
        // available before balance results can arrive.
        super.onActivityCreated(savedInstanceState);
        setupDialog();
    }

    protected void initViews(View view) {
        moreSelectText = view.findViewById(R.id.carservice_text_more_select);
        weixinBuyView = view.findViewById(R.id.carservice_weixin_buy_view);
        coinBuyView = view.findViewById(R.id.carservice_drarono_buy_view);
        coinBalanceText = view.findViewById(R.id.carservice_text_drarono_gold);
        coinCheckBox = view.findViewById(R.id.carservice_check_drarono);
        coinNotEnoughText = view.findViewById(R.id.carservice_text_drarono_bi_not_enough);
        weixinCheckBox = (CheckBox) view.findViewById(R.id.carservice_check_weixin);
        contractText = view.findViewById(R.id.carservice_tv_contract);
        buyButton = view.findViewById(R.id.carservice_buy_btn);
        closeButton = view.findViewById(R.id.carservice_btn_close);

        initContractText();

        // Indices for the spans: 更0 … 如7, first X at 8, 示9 例10 币11 ）12, last X at 13, so the
        // length is 14. Editing this text means updating the 8–9 range, while the trailing span
        // follows length() on its own.
        String text = "更多支付方式（如X示例币）X";
        SpannableString span = new SpannableString(text);
        // ImageSpan draws within the drawable's bounds, and a fresh drawable has empty bounds, so
        // setBounds to the intrinsic size is what makes the icon visible.
        Drawable dimg = mActivity.getResources().getDrawable(R.drawable.carservice_user_buy_member_small_gold);
        dimg.setBounds(0, 0, dimg.getIntrinsicWidth(), dimg.getIntrinsicHeight());
        CenteredImageSpan imageSpan = new CenteredImageSpan(dimg);
        // 第一个 X 占位处显示金币图标
        span.setSpan(imageSpan, 8, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable unGold = mActivity.getResources().getDrawable(R.drawable.carservice_user_user_right_bottom_arrow);
        unGold.setBounds(0, 0, unGold.getIntrinsicWidth(), unGold.getIntrinsicHeight());
        CenteredImageSpan imageSpanUnGold = new CenteredImageSpan(unGold);
        // length()-1 to length() is 13 to 14, which swaps the trailing X for the arrow icon.
        span.setSpan(imageSpanUnGold, text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        moreSelectText.setText(span);
        // All five clickable views share this fragment's onClick, which tells them apart by
        // reference.
        weixinBuyView.setOnClickListener(UserBuyMemberFragment.this);
        coinBuyView.setOnClickListener(UserBuyMemberFragment.this);
        buyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        moreSelectText.setOnClickListener(this);
    }

    /**
     * Makes part of the agreement sentence a tappable link that opens the membership statement
     * page.
     */
    private void initContractText() {
        int color = mActivity.getResources().getColor(R.color.carservice_c_B7B7B7);
        String agreementTips = "支付即视为同意示例黄金会员用户协议";
        SpannableString contractSp = new SpannableString(agreementTips);
        // The sentence splits as 支付即视为同意 (7 chars) plus 示例黄金会员用户协议 (10 chars), so 7 to 17 links
        // only the agreement name.
        int start = 7;
        contractSp.setSpan(new ColorLinkSpan(color, ApiUrls3.MEMBER_STATEMENT_URL), start, agreementTips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contractText.setText(contractSp);
        // ClickableSpan only receives taps when LinkMovementMethod is set. The transparent
        // highlight hides the selection background shown while the link is pressed.
        contractText.setHighlightColor(Color.TRANSPARENT);
        contractText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void setupDialog() {
        // If the user is not logged in yet, the same two calls run later from the login callback
        // in ensureLoggedIn. The dialog below is created either way.
        if (ensureLoggedIn()) {
            mPresenter.startWeixinPay(mActivity, payCallback);
            loadPayment();
        }
        rewardDialog = new RewardDialogForBuyMember(mActivity);
        // Cancelling the reward dialog ends the whole purchase activity, not just the dialog.
        rewardDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                mActivity.finish();
            }
        });
    }

    /**
     * Returns true only when the user is already logged in. With no account service it finishes
     * the activity. When logged out it launches the login guide and returns false, leaving the
     * callbacks to continue the flow.
     */
    private boolean ensureLoggedIn() {
        if (UserService.getAccountService() == null) {
            mActivity.finish();
            return false;
        }
        boolean isLoggedIn = LoginRouter.isLoggedIn();
        if (!isLoggedIn) {
            LoginRouter.checkLoginGuide(mActivity, new LoginRouter.IntentCallback<Intent>() {

                @Override
                public void onSubscribe2(Disposable d) {
                    // Registering the subscription with the presenter lets it be disposed together
                    // with the presenter's other work.
                    mPresenter.addDisposable(d);
                }

                @Override
                public void onNext2(Intent intent) {
                    // On successful login this repeats the logged-in path of setupDialog.
                    mPresenter.startWeixinPay(mActivity, payCallback);
                    loadPayment();
                }

                @Override
                public void onError2() {
                    mActivity.finish();
                }
            });
        }
        return isLoggedIn;
    }

    /**
     * The presenter receives this fragment as its MoneyView, so balance results come back through
     * showMoney and showMoneyError.
     */
    @Override
    public MoneyPresent createPresenter() {
        return new MoneyPresent(this);
    }

    private void loadPayment() {
        // The spinner shown here is hidden in showMoney, showMoneyError or onRequestFail,
        // whichever the presenter calls.
        showLoading();
        mPresenter.loadCoinBalance();
    }

    /**
     * Keeps the two checkboxes mutually exclusive and the button label in step with coinSelected.
     * selectWeixin below is its mirror image.
     */
    private void selectCoin() {
        BuriedPointTracker.track("yichebizhifu");
        coinSelected = true;
        coinCheckBox.setChecked(true);
        weixinCheckBox.setChecked(false);
        buyButton.setText(R.string.carservice_yi_che_bi_buy_member);
    }

    private void selectWeixin() {
        BuriedPointTracker.track("weixinzhifu");
        coinSelected = false;
        coinCheckBox.setChecked(false);
        weixinCheckBox.setChecked(true);
        buyButton.setText(R.string.carservice_weixin_buy_member);
    }

    @Override
    public void onClick(View v) {
        // Every exit path, including the early returns, calls onClickEventExit so each enter is
        // paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == moreSelectText) {
            // Reveals the coin option only on request; the link hides itself, so this branch runs
            // once.
            coinBuyView.setVisibility(View.VISIBLE);
            moreSelectText.setVisibility(View.GONE);
        } else if (v == buyButton) {
            // A bound phone number is required before buying. Without one the user is sent to
            // binding and no loading indicator is shown.
            if (TextUtils.isEmpty(LoginRouter.getMobileNum())) {
                LoginRouter.checkBindPhone((Activity) mActivity, null);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            showLoading();
            // Only the WeChat path needs the WeChat app. If it is missing, the spinner just shown
            // is hidden again before returning.
            if (!coinSelected) {
                // 未安装微信
                if (!DensityUtils2.isWeixinInstalled()) {
                    ToastUtils.show("请先安装微信");
                    hideLoading();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }
        } else if (v == coinBuyView) {
            if (coinSelected) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // For example, before the balance loads goldCount is -1, and after loading 500 it is
            // below 999, so both give the not-enough toast. A balance of 1200 selects coins.
            if (goldCount < minGoldCount) {
                ToastUtils.show(getString(R.string.carservice_yc_gold_not_enough));
            } else {
                selectCoin();
            }
        } else if (v == weixinBuyView) {
            // Tapping WeChat while it is already selected changes nothing.
            if (coinSelected) {
                selectWeixin();
            }
        } else if (v == closeButton) {
            mActivity.finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onRequestFail(String error, Throwable throwable) {
        hideLoading();
    }

    @Override
    public void onRequestStart(String api) {

    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void onRequestSuccess(String api, Object result) {

    }

    @Override
    public void showMoney(CarServiceMoneyBean data) {
        // A null bean is treated like a failed load, with the same UI.
        if (data == null) {
            showMoneyError(getString(R.string.carservice_get_user_gold_failed));
            return;
        }
        goldCount = data.count;
        coinBalanceText.setText(getString(R.string.carservice_yichebi_yue, goldCount));
        // Mirrors the onClick check. Below the minimum, the checkbox is replaced by the not-enough
        // text, while the balance line still shows the number.
        if (goldCount < minGoldCount) {
            coinNotEnoughText.setText(R.string.carservice_gold_not_enough);
            coinNotEnoughText.setVisibility(View.VISIBLE);
            coinCheckBox.setVisibility(View.GONE);
        } else {
            coinNotEnoughText.setVisibility(View.GONE);
            coinCheckBox.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }

    @Override
    public void showMoneyError(String error) {
        ToastUtils.show(getString(R.string.carservice_get_user_gold_failed));
        hideLoading();
        coinBalanceText.setText(R.string.carservice_get_user_gold_failed2);
        coinNotEnoughText.setText(R.string.carservice_get_user_gold_failed2);
        coinNotEnoughText.setVisibility(View.VISIBLE);
        coinCheckBox.setVisibility(View.GONE);
    }

    /**
     * Non-static inner span that colours and underlines its text and, when tapped, opens url in
     * the in-app web view through the enclosing fragment's mActivity.
     */
    @NBSInstrumented
    class ColorLinkSpan extends ClickableSpan {

        int color;

        private String url;

        ColorLinkSpan(int color, String s) {
            this.url = s;
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            // 设置文本的下划线可见
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget, this);
            WebViewLauncher.launch(mActivity, url);
            NBSActionInstrumentation.onClickEventExit();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy.
        payCallback = null;
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the measured span covers the
        // base class's setup.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        // Resume, pause and start follow the same pattern: tracing calls wrap the superclass call,
        // with no screen logic of their own.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.carservice.view.fragment.UserBuyMemberFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carservice.view.fragment.UserBuyMemberFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ralvadex.carservice.view.fragment.UserBuyMemberFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.carservice.view.fragment.UserBuyMemberFragment");
    }

}
