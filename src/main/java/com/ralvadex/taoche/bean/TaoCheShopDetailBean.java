package com.ralvadex.taoche.bean;

import java.util.List;

/** A dealer's shop: the dealer, its cars (one page) and their count. */
public class TaoCheShopDetailBean {
    private TaoCheVendorBean vendor;
    private List<TaoCheRecommendTradeSourceBean> ucarList;
    private String count;
    private String totalPage;

    public TaoCheVendorBean getVendor() {
        return vendor;
    }

    public List<TaoCheRecommendTradeSourceBean> getUcarList() {
        return ucarList;
    }

    public String getCount() {
        return count;
    }

    public String getTotalPage() {
        return totalPage;
    }
}
