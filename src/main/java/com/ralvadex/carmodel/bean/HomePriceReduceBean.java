package com.ralvadex.carmodel.bean;

import java.util.List;

public class HomePriceReduceBean {
    private List<HomeHeaderBean.PriceReduceListBean> priceReduceList;

    public List<HomeHeaderBean.PriceReduceListBean> getPriceReduceList() {
        return priceReduceList;
    }
}
