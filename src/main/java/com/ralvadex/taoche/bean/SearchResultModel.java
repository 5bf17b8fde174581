package com.ralvadex.taoche.bean;

import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

import java.util.List;

/**
 * One page of the used-car search: the cars found.
 */
public class SearchResultModel {
    public List<TaoCheUsedCarListBean> list;
}
