package com.ralvadex.taoche.bean;

import java.util.List;

/** The entry-icon row of the header. */
public class TaoCheHomeHeaderTangDouBean {
    private final List<TaoCheHomeHeaderResponseBean.TangDouListBean> tangDouList;

    public TaoCheHomeHeaderTangDouBean(List<TaoCheHomeHeaderResponseBean.TangDouListBean> tangDouList) {
        this.tangDouList = tangDouList;
    }

    public List<TaoCheHomeHeaderResponseBean.TangDouListBean> getTangDouList() {
        return tangDouList;
    }
}
