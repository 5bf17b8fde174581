package com.ralvadex.taoche.bean;

import java.util.List;

/** The home's top banner: the ads, then the header's top images. */
public class TaoCheAdvertisementBean {
    private final List<TaoCheAdDetailBean> ads;
    private final List<UsedCarTopImageBean> topImages;

    public TaoCheAdvertisementBean(List<TaoCheAdDetailBean> ads, List<UsedCarTopImageBean> topImages) {
        this.ads = ads;
        this.topImages = topImages;
    }

    public List<TaoCheAdDetailBean> getAds() {
        return ads;
    }

    public List<UsedCarTopImageBean> getTopImages() {
        return topImages;
    }
}
