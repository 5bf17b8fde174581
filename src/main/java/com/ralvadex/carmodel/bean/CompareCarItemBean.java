package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.database.model.Serial;

public class CompareCarItemBean {
    private String serialName;
    private String carId;
    private String carName;
    private Serial serial;
    private String serialId;
    private String year;

    public String getCarId() {
        return carId;
    }

    public String getCarName() {
        return carName;
    }

    public Serial getSerial() {
        return serial;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getYear() {
        return year;
    }

    public String getSerialName() {
        return serialName;
    }
}
