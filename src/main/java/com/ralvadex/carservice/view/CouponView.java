package com.ralvadex.carservice.view;

import presenter.RequestCallback;

import com.ralvadex.carservice.bean.CouponInfo;

/**
 * A coupon list page (usable, used, expired) as presenter.CouponManagePresenter drives it.
 */
public interface CouponView extends RequestCallback {
    void enableRefresh();

    void finishRefreshing();

    void enableLoadMore();

    void finishLoadMore();

    void onCouponsLoaded(CouponInfo couponInfo, boolean isRefresh);

    void showLoadError();

    void showNoMoreData();
}
