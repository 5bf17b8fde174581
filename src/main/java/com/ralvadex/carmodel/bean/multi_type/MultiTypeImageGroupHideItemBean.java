package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.CarRelatedImageBean;

public class MultiTypeImageGroupHideItemBean {
    private CarRelatedImageBean carRelatedImageBean;
    private int otherNumber;

    public CarRelatedImageBean getCarRelatedImageBean() {
        return carRelatedImageBean;
    }

    public void setCarRelatedImageBean(CarRelatedImageBean carRelatedImageBean) {
        this.carRelatedImageBean = carRelatedImageBean;
    }

    public int getOtherNumber() {
        return otherNumber;
    }

    public void setOtherNumber(int otherNumber) {
        this.otherNumber = otherNumber;
    }
}
