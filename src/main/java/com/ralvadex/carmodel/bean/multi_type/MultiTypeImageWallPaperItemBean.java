package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.CarRelatedImageBean;

public class MultiTypeImageWallPaperItemBean {
    private CarRelatedImageBean carRelatedImageBean;

    public CarRelatedImageBean getCarRelatedImageBean() {
        return carRelatedImageBean;
    }

    public void setCarRelatedImageBean(CarRelatedImageBean carRelatedImageBean) {
        this.carRelatedImageBean = carRelatedImageBean;
    }
}
