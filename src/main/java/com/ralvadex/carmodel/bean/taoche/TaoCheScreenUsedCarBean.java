package com.ralvadex.carmodel.bean.taoche;

import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

import java.util.List;

public class TaoCheScreenUsedCarBean {
    public TaoCheScreenUsedCarBean.TaoCheScreenCarInfo carinfo;

    public static class TaoCheScreenCarInfo {
        public List<TaoCheUsedCarListBean> carList;
    }
}
