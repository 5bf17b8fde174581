/*
 * Header for the welfare center: it inflates the coin-count and sign-in layout and binds its two
 * child views with ButterKnife. Each public method passes sign-in data, presenter or state on to
 * one of those children, mostly the sign prize view. The coin view receives the coin count and
 * total sign-in days.
 */
package com.ralvadex.personalcenter.view;

import presenter.SignPresenter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.model.SignViewData;

public class WelfareCenterHeader extends RelativeLayout {

    @BindView(R2.id.coin_num_view)
    CoinNumView mCoinNumView;
    @BindView(R2.id.sing_prize_view)
    SignPrizeViewNew mSignPrizeView;

    private Unbinder unbinder;

    public WelfareCenterHeader(Context context) {
        super(context);
        initView(context);
    }

    public WelfareCenterHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WelfareCenterHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        DensityUtils2.inflate(context, R.layout.personcenter_layout_rob_coin, this, true);
        // The binding must run after inflation so that the annotated fields can find their views
        // in the inflated layout.
        unbinder = ButterKnife.bind(this);

    }

    public void setSignViewData(SignViewData signViewData) {
        // Returns without effect if the views are not bound. Only this method checks; the other
        // setters assume binding succeeded.
        if (mCoinNumView == null) {
            return;
        }
        mCoinNumView.showSignInInfo(signViewData.getCoinCount(), signViewData.getTotalSignDays());
        mSignPrizeView.setSignTaskData(signViewData);
    }

    public void setSignPrizeOpen(boolean open) {
        // This and setIsSigned both control the same sign-button visibility, so whichever is
        // called last decides it.
        mSignPrizeView.setSignButtonVisible(open);
    }

    public void updateCoinNum(int coinNum) {
        mCoinNumView.setCoinNum(coinNum);
    }

    public SignPrizeViewNew getSingView() {
        return mSignPrizeView;
    }

    public void setPresenter(SignPresenter mPresenter) {
        mSignPrizeView.setPresenter(mPresenter);
    }

    public void setIsSigned(boolean isSigned) {
        // Shows the sign button only when the user has not signed yet.
        mSignPrizeView.setSignButtonVisible(!isSigned);
    }

    public void setSignViewEnable(boolean enable) {
        mSignPrizeView.setSignViewEnable(enable);
    }

    public void setSignPrizeActive(boolean pkgTurnOn) {
        // The package flag controls only whether the sign prize view's package title is shown.
        mSignPrizeView.setPkgTitleVisible(pkgTurnOn);
    }
}
