package com.ralvadex.carservice.view;

import android.content.Context;

import com.ralvadex.carservice.bean.CouponInfo;
import com.ralvadex.carservice.bean.RefueListResponseBean;
import com.ralvadex.carservice.bean.RefuelDetailResponseBean;
import com.ralvadex.carservice.bean.RefuelExtraBean;

import java.util.List;

/**
 * The refuel station list page as its presenter drives it: the location states, the list pages,
 * the extras (banners, notice, today's price, popups), the station detail and the coupons.
 */
public interface RefuelListView {
    Context getContext();

    boolean canReceive();

    String getOilCode();

    int getSortType();

    int getPageIndex();

    void onRequestCancel(String tag);

    void showLoading(String tag);

    void onListLoaded(String tag, RefueListResponseBean result);

    void onRequestError(String tag, Throwable t);

    void onListAvailable();

    void showContent();

    void onEmptyData();

    void finishLoadMore();

    void finishRefresh();

    void onBannerLoaded(List<RefuelExtraBean.Banner> bannerList);

    void showFirstPopup(RefuelExtraBean.FirstPopup popup);

    void showMarquee(RefuelExtraBean.MarqueeData data);

    void showTodayPrice(RefuelExtraBean.OilPriceToDay price);

    void showCouponPopup(RefuelExtraBean.CouponPopup couponPopup);

    void showDetainPopup(RefuelExtraBean.DetainPopup popup);

    void showReminderNotice(String reserveDateText);

    void onDetailLoaded(String tag, RefuelDetailResponseBean bean);

    void onNetworkError(Throwable reason);

    void showCoupons(CouponInfo couponInfo);
}
