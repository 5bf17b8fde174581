package com.ralvadex.carmodel.bean.taoche;

import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

/**
 * One used car row of the recommended used cars list.
 */
public class TaoCheTradeDetailItemBean {
    private TaoCheUsedCarListBean mTaoCheScreenCar;

    public TaoCheUsedCarListBean getmTaoCheScreenCar() {
        return mTaoCheScreenCar;
    }

    public void setmTaoCheScreenCar(TaoCheUsedCarListBean mTaoCheScreenCar) {
        this.mTaoCheScreenCar = mTaoCheScreenCar;
    }
}
