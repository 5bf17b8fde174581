package com.ralvadex.taoche.bean;

import java.util.List;

/** The operation cards of the header: pictures that open pages. */
public class TaoCheHomeYunYinCardBean {
    private final List<TaoCheHomeHeaderResponseBean.TangDouListBean> cards;

    public TaoCheHomeYunYinCardBean(List<TaoCheHomeHeaderResponseBean.TangDouListBean> cards) {
        this.cards = cards;
    }

    public List<TaoCheHomeHeaderResponseBean.TangDouListBean> getCards() {
        return cards;
    }
}
