package com.ralvadex.carservice.view;

import presenter.RequestCallback;

import com.ralvadex.carservice.bean.RefueListResponseBean;
import com.ralvadex.carservice.bean.RefuelingPkgInfo;
import com.ralvadex.carservice.bean.WxpayInfo;

/**
 * The refuel coupon package page as presenter.BuyPackagePresenter drives it: the package, the
 * nearby stations page by page, and the WeChat payment of an order.
 */
public interface RefuelPackageView extends RequestCallback {
    void showLoading(String tag);

    int getPageIndex();

    void showError(String message);

    void showPackageInfo(RefuelingPkgInfo data);

    void onRefueListLoaded(String tag, RefueListResponseBean data);

    void showEmptyList(String title, String desc);

    void showNoMoreData();

    /** No position: the station list cannot load. */
    void onLoadEnd();

    void onLoadEnabled();

    void startWxPay(WxpayInfo wxpayInfo);
}
