package com.ralvadex.taoche.bean;

import java.util.List;

/** The ad shown above the "guess you like" row. */
public class TaoCheAdAboveLikeAdBean {
    private final List<TaoCheAdDetailBean> ads;

    public TaoCheAdAboveLikeAdBean(List<TaoCheAdDetailBean> ads) {
        this.ads = ads;
    }

    public List<TaoCheAdDetailBean> getAds() {
        return ads;
    }
}
