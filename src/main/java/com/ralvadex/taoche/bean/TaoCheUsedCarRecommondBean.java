package com.ralvadex.taoche.bean;

import com.ralvadex.carmodel.bean.taoche.TaoCheScreenUsedCarBean;
import com.drarono.viewmodel.usedcar.model.TaoCheBaseBean;

import java.util.List;

/**
 * The recommended-cars row of the used-car list (view type 3 of TaoCheUsedCarAdapter).
 */
public class TaoCheUsedCarRecommondBean extends TaoCheBaseBean {
    public List<TaoCheScreenUsedCarBean.TaoCheRelationCity> taoCheRelationCityList;

    public TaoCheUsedCarRecommondBean() {
        itemType = 3;
    }
}
