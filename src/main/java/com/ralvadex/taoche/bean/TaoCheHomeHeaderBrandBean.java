package com.ralvadex.taoche.bean;

import java.util.List;

/** The hot-brand row of the header (five brands). */
public class TaoCheHomeHeaderBrandBean {
    private final List<TaoCheHomeHeaderResponseBean.BrandsListBean> brandsList;

    public TaoCheHomeHeaderBrandBean(List<TaoCheHomeHeaderResponseBean.BrandsListBean> brandsList) {
        this.brandsList = brandsList;
    }

    public List<TaoCheHomeHeaderResponseBean.BrandsListBean> getBrandsList() {
        return brandsList;
    }
}
