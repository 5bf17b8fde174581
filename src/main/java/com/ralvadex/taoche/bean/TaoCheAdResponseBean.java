package com.ralvadex.taoche.bean;

import java.util.List;

/** The ad request's answer: one entry per requested slot. */
public class TaoCheAdResponseBean {
    private List<TaoCheAdBean> result;

    public List<TaoCheAdBean> getResult() {
        return result;
    }

    public void setResult(List<TaoCheAdBean> result) {
        this.result = result;
    }
}
