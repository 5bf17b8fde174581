package com.ralvadex.carmodel.bean;

import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

import java.util.List;

public class UsedCarListBean {
    public List<TaoCheUsedCarListBean> commendUsedCar;
    public List<UsedCarListBean.ListBean> list;
    public String more;

    public static class ListBean {
        public String carName;
        public String oldCarPriceText;
        public String extension;
        public String travelImg;
        public String carDetailsUrl;
    }
}
