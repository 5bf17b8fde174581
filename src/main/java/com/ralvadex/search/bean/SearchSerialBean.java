package com.ralvadex.search.bean;

import android.text.TextUtils;

import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

import java.util.List;

/**
 * The series card of the "all" results: the series itself (carData) and the tabs under it: car
 * styles by year, configuration, reviews, sellers, dealers and used cars.
 */
public class SearchSerialBean {
    public SearchCarBean carData;
    public String[] searchWordHint;
    public Integer intentionType;
    /**
     * 0 not subscribed to price cuts, 1 subscribed.
     */
    public int subscribeStatus;
    public List<StyleGroupBean> styleGroupList;
    public List<SearchPropertyBean> properties;
    public ReviewData reviewData;
    public List<SellerBean> saleInfoList;
    public List<SearchDealerBean> dealerList;
    public List<TaoCheUsedCarListBean> usedCarList;
    public String minCarPriceText;
    public int minPriceCarId;
    public String markPrice;
    public String enquireText;
    public String lowestPrice;
    public int carModelId;
    /**
     * Filled from the series' minimum-price request: the reference total price and its car.
     */
    public String transactionPrice;
    public int carId;

    public boolean hasTransactionPrice() {
        return !TextUtils.isEmpty(markPrice);
    }

    public String getMarkPrice() {
        return markPrice;
    }

    public String getEnquireText() {
        return enquireText;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public int getCarModelId() {
        return carModelId;
    }

    /**
     * The styles of one model year.
     */
    public static class StyleGroupBean {
        public String timeLimit;
        public List<SearchStyleBean> styleList;
    }

    public static class ReviewData {
        public float rating;
        public int topicCount;
        public List<ConditionBean> reviewList;
    }
}
