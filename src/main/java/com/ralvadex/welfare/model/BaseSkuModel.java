package com.ralvadex.welfare.model;

/**
 * A SKU's stock and prices, keyed in the SKU dialog by its attribute value ids.
 */
public class BaseSkuModel {

    public String skuId;
    public int stockNumber;
    public int salePrice;
    public long replenishLeftTime;
    public int skuType;
    public String cashPrice;
    public int maxUsedCoin;
    public String deductionCashPrice;

    public BaseSkuModel(String skuId, int stockNumber, int salePrice, long replenishLeftTime, int skuType,
                        String cashPrice, int maxUsedCoin, String deductionCashPrice) {
        this.skuId = skuId;
        this.stockNumber = stockNumber;
        this.salePrice = salePrice;
        this.replenishLeftTime = replenishLeftTime;
        this.skuType = skuType;
        this.cashPrice = cashPrice;
        this.maxUsedCoin = maxUsedCoin;
        this.deductionCashPrice = deductionCashPrice;
    }
}
