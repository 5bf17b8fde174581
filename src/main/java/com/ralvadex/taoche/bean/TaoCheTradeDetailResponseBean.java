package com.ralvadex.taoche.bean;

import java.util.List;

/** A used car's detail page: the car and recommended cars of its series and price. */
public class TaoCheTradeDetailResponseBean {
    private TaoCheTradeDetailHeaderBean carDetailInfo;
    private List<TaoCheRecommendTradeSourceBean> serialList;
    private List<TaoCheRecommendTradeSourceBean> priceList;

    public TaoCheTradeDetailHeaderBean getCarDetailInfo() {
        return carDetailInfo;
    }

    public List<TaoCheRecommendTradeSourceBean> getSerialList() {
        return serialList;
    }

    public List<TaoCheRecommendTradeSourceBean> getPriceList() {
        return priceList;
    }
}
