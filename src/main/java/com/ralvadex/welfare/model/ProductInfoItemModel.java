package com.ralvadex.welfare.model;

import java.io.Serializable;

/**
 * A product as chosen for an order (from the SKU dialog) and an order of the order list and detail.
 * payType: 1 coins only, 2 cash only, 3 coins and cash.
 */
public class ProductInfoItemModel implements Serializable {

    public static final int PAY_COIN = 1;
    public static final int PAY_RMB = 2;
    public static final int PAY_MIXING = 3;

    public String productId;
    public String productName;
    public String productCover;
    public int productType;
    public String skuId;
    public int skuType;
    public String skuAttributes;
    public int buyCount;
    public int stockNumber;
    public long replenishLeftTime;
    public int salePrice;
    public int actualPrice;
    public int maxUsedCoin;
    public String rmbPrice;
    public String cashPrice;
    public String deductionCashPrice;
    public int payType;
    public String saleStatus;
    public String arrivalNoticeStatus;

    public long orderId;
    public int orderType;
    public int status;
    public String statusName;
    public int afterSales;
    public int coinAmount;
    public String cashAmount;
    public String contactName;
    public String mobile;
    public String createTime;
    public String productDeliveryTimeStr;
    /** Seconds left to pay. */
    public Long remainTime;

    public boolean onlyCarCoinPay() {
        return payType == PAY_COIN;
    }

    public boolean onlyRmbPay() {
        return payType == PAY_RMB;
    }

    public boolean mixingPay() {
        return payType == PAY_MIXING;
    }

    /**
     * Pre-sale orders (orderType 1 in pre-sale, 2 awaiting shipment, 3 pre-sale failed) are shown
     * by their orderType; every other order by its status.
     */
    public boolean showStatus() {
        return orderType != 1 && orderType != 2 && orderType != 3;
    }

    public int getRemindTimeSecond() {
        return remainTime == null ? 0 : remainTime.intValue();
    }

    public void setRemainTime(Long remainTime) {
        this.remainTime = remainTime;
    }
}
