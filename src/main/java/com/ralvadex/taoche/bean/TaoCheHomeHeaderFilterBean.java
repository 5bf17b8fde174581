package com.ralvadex.taoche.bean;

import java.util.List;

/** The filter-label row of the header. */
public class TaoCheHomeHeaderFilterBean {
    private final List<TaoCheHomeHeaderResponseBean.LabelsListBean> labelsList;

    public TaoCheHomeHeaderFilterBean(List<TaoCheHomeHeaderResponseBean.LabelsListBean> labelsList) {
        this.labelsList = labelsList;
    }

    public List<TaoCheHomeHeaderResponseBean.LabelsListBean> getLabelsList() {
        return labelsList;
    }
}
