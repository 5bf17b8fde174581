package com.ralvadex.taoche.bean;

import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

import java.util.List;

/** One page of the used cars that the user keeps (the favorite list), as the used-car lists give them. */
public class TaoCheFavoriteCarBean {
    public List<TaoCheUsedCarListBean> carList;
}
