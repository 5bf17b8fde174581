package com.ralvadex.clues.bean.car;

/**
 * A car as the car picker hands it back (as JSON): its serial, name, model year and picture.
 */
public class CarSummary {
    private String serialId;
    private String serialName;
    private String carId;
    private String carName;
    private int year;
    private String whiteImg;

    public String getSerialId() {
        return serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarName() {
        return carName;
    }

    public int getYear() {
        return year;
    }

    public String getWhiteImg() {
        return whiteImg;
    }
}
