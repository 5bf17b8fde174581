package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.CarRelatedImageGroupBean;

public class MultiTypeOfficialImageGroupItemBean {
    private CarRelatedImageGroupBean carRelatedImageBean;

    public CarRelatedImageGroupBean getCarRelatedImageBean() {
        return carRelatedImageBean;
    }

    public void setCarRelatedImageBean(CarRelatedImageGroupBean carRelatedImageBean) {
        this.carRelatedImageBean = carRelatedImageBean;
    }
}
