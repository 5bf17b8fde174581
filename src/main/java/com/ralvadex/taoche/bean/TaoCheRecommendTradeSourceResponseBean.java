package com.ralvadex.taoche.bean;

import java.util.List;

/** Recommended used cars: of the same series and of the same price. */
public class TaoCheRecommendTradeSourceResponseBean {
    private List<TaoCheRecommendTradeSourceBean> serialList;
    private List<TaoCheRecommendTradeSourceBean> priceList;

    public List<TaoCheRecommendTradeSourceBean> getSerialList() {
        return serialList;
    }

    public List<TaoCheRecommendTradeSourceBean> getPriceList() {
        return priceList;
    }
}
