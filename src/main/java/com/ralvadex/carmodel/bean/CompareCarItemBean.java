package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.bean.database.ThreeLevelCarBean;
import com.ralvadex.carmodel.database.model.Serial;

public class CompareCarItemBean {
    private String serialName;
    private String carId;
    private String carName;
    private Serial serial;
    private String serialId;
    private String year;

    public CompareCarItemBean() {
    }

    /**
     * The row of a car kept in the compare list, from its stored three-level car data.
     */
    public CompareCarItemBean(ThreeLevelCarBean car) {
        carId = car.getCarId() == null ? null : String.valueOf(car.getCarId());
        carName = car.getCarName();
        serial = car.getSerial();
        serialId = car.getSerialId() == null ? null : String.valueOf(car.getSerialId());
        serialName = car.getSerialName();
        year = car.getYear() == null ? null : String.valueOf(car.getYear());
    }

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
