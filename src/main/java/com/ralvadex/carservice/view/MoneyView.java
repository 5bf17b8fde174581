package com.ralvadex.carservice.view;

import com.ralvadex.carservice.bean.CarServiceMoneyBean;

/**
 * The member purchase page as MoneyPresent sees it: the coin balance and member price, their
 * failures, and the end of loading.
 */
public interface MoneyView {
    void onMoneyLoaded(CarServiceMoneyBean memberBean);

    void onNetError();

    void onMoneyLoadFailed(String msg);

    void hideLoading();
}
