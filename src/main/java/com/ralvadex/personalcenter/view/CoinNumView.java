/*
 * Shows the user's coin count and a sign-in tip, with a login prompt in place of the count when
 * logged out. After inflation and binding, refreshLoginState toggles the visible views from
 * AppRouter.isLoggedIn. showSignInInfo stores the coin total in mCoinNum and setCoinNum adds to
 * it, so the text shown follows the field. Clicks on the login prompt, the mall entry and the coin
 * views record a tracking event and then route; the coin views go through a login guide first when
 * logged out.
 */
package com.ralvadex.personalcenter.view;

import presenter.ClickTracker;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.activity.CarCoinActivity;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.NumberFormatUtils;

public class CoinNumView extends ConstraintLayout {

    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.tv_coin_num)
    TextView tvCoinNum;
    @BindView(R2.id.tv_login)
    TextView tvLogin;
    @BindView(R2.id.tv_coin)
    TextView tvCoin;
    @BindView(R2.id.rl_mall)
    View rlMall;
    @BindView(R2.id.group_mall)
    Group groupMall;

    /**
     * The total last given to showSignInInfo plus any later setCoinNum increments. It starts at 0,
     * and showSignInInfo sets it only while logged in.
     */
    private int mCoinNum;

    public CoinNumView(Context context) {
        super(context);
        initView(context, null);
    }

    public CoinNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CoinNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = DensityUtils2.inflate(context, R.layout.personcenter_coin_num_view, this, true);
        // Binding must come before refreshLoginState, which uses the bound fields.
        ButterKnife.bind(view);
        refreshLoginState();
    }

    public void refreshLoginState() {
        setLoginState(AppRouter.isLoggedIn());
    }

    public void showSignInInfo(int coinNum, int dayCount) {
        // Visibility is refreshed first. When logged out, the tip, the count text and mCoinNum all
        // stay unchanged.
        refreshLoginState();
        if (AppRouter.isLoggedIn()) {
            tvTip.setText("累计签到" + dayCount + "天");
            mCoinNum = coinNum;
            // formatWan turns the raw total into display text, and setCoinNum uses the same call
            // so both paths show the same format.
            String wan = NumberFormatUtils.formatWan(coinNum);
            tvCoinNum.setText(wan);
        }
    }

    public void setCoinNum(int signCoin) {
        // Adds signCoin to the coin count last shown, e.g. 120 plus 5 shows 125, in the same
        // format as showSignInInfo.
        mCoinNum += signCoin;
        tvCoinNum.setText(NumberFormatUtils.formatWan(mCoinNum));
    }

    public void setLoginState(boolean login) {
        // Logged in shows the coin label, the count and the mall group and hides the login prompt.
        // Logged out is the reverse.
        tvCoin.setVisibility(login ? VISIBLE : GONE);
        tvCoinNum.setVisibility(login ? VISIBLE : GONE);
        groupMall.setVisibility(login ? VISIBLE : GONE);
        tvLogin.setVisibility(login ? GONE : VISIBLE);
    }

    @OnClick(R2.id.tv_login)
    public void clickLogin(View view) {
        ClickTracker.trackJumpLoginClick();
        // The result callback only logs the returned data and does not refresh this view's state.
        AppRouter.showGoLoginDialogForResult((Activity) getContext(), data -> Logger.log("tag", "" + data));
    }

    @OnClick(R2.id.rl_mall)
    public void clickToMall(View view) {
        ClickTracker.trackCustomClick("chebishangchengrukou");
        AppRouter.openMall((Activity) view.getContext());
    }

    @OnClick({R2.id.tv_coin_num, R2.id.tv_coin})
    public void startCarCoin() {
        ClickTracker.trackCustomClick("chebimingxirukou");
        if (AppRouter.isLoggedIn()) {
            CarCoinActivity.start(getContext());
        } else {
            // When logged out, the callback opens the coin detail screen once the login guide
            // returns, so the tap still leads there.
            AppRouter.loginGuideForResult((Activity) getContext(), data -> CarCoinActivity.start(getContext()));
        }
    }
}
