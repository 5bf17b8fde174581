package com.ralvadex.taoche.bean;

import java.util.List;

/** The "guess you like" row of the header: labels that open filtered lists. */
public class TaoCheHomeHeaderGuessLikeBean {
    private final List<TaoCheHomeHeaderResponseBean.LabelsListBean> guessLikeList;

    public TaoCheHomeHeaderGuessLikeBean(List<TaoCheHomeHeaderResponseBean.LabelsListBean> guessLikeList) {
        this.guessLikeList = guessLikeList;
    }

    public List<TaoCheHomeHeaderResponseBean.LabelsListBean> getGuessLikeList() {
        return guessLikeList;
    }
}
