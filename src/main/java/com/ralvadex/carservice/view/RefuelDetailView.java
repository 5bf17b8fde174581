package com.ralvadex.carservice.view;

import com.ralvadex.carservice.bean.RefuelDetailFastBean;
import com.ralvadex.carservice.bean.RefuelDetailResponseBean;
import com.ralvadex.carservice.bean.RefuelOrderResponseBean;
import com.ralvadex.carservice.bean.RefuelPromotionalInfo;

import java.util.List;

/**
 * The refuel station detail page as its presenter drives it: the detail, the promotion, the quick
 * amounts, the price computation and the order, each told with the tag of its request.
 */
public interface RefuelDetailView {
    boolean canReceive();

    void showDialog(String content);

    void dismissDialog();

    void onTagStart(String tag);

    void onRequestEnd(String tag);

    void onRequestFail(String tag, Throwable throwable);

    void onDetailLoaded(String tag, RefuelDetailResponseBean bean);

    void onPromotionalInfoLoaded(String tag, RefuelPromotionalInfo bean);

    void onPromotionalInfoError(String tag, Throwable throwable);

    void onFastPriceListLoaded(String tag, List list);

    void onFastPriceListError(String tag, Throwable throwable);

    void onFastPriceError(String tag, Throwable throwable);

    void onFastPriceLoaded(String tag, RefuelDetailFastBean bean);

    void onComputeError(String tag, Throwable throwable);

    void onOrderCreated(String tag, RefuelOrderResponseBean bean);

    void onOrderError(String tag, Throwable throwable);
}
