package com.drarono.viewmodel.carmodel.model;

import com.drarono.viewmodel.carmodel.i.ICarBean;

import java.io.Serializable;

/**
 * The car that the car selector hands back as JSON: brand, series and model with their names and
 * the series' white background picture.
 */
public class CarBean implements ICarBean, Serializable {
    public String masterId;
    public String masterName;
    public String serialId;
    public String serialName;
    public String carId;
    public String carName;
    public String whiteImg;
    public String year;

    @Override
    public String getSerialId() {
        return serialId;
    }

    @Override
    public String getSerialName() {
        return serialName;
    }

    @Override
    public String getCarId() {
        return carId;
    }

    @Override
    public String getCarName() {
        return carName;
    }

    @Override
    public String getWhiteImg() {
        return whiteImg;
    }

    public String getYear() {
        return year;
    }
}
