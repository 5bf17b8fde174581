package com.ralvadex.taoche.bean;

import com.ralvadex.carmodel.bean.taoche.TaoCheScreenUsedCarBean;
import com.drarono.viewmodel.usedcar.model.TaoCheBaseBean;

import java.util.List;

/**
 * The hot-series row of the used-car list (view type 2 of TaoCheUsedCarAdapter).
 */
public class TaoCheUsedCarBean extends TaoCheBaseBean {
    public List<TaoCheScreenUsedCarBean.TaoCheHotSerialCar> hotSerialsList;

    public TaoCheUsedCarBean() {
        itemType = 2;
    }
}
