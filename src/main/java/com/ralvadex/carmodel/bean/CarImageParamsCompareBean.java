package com.ralvadex.carmodel.bean;

import java.io.Serializable;

/**
 * One picture of a car in the picture comparison: the car, the spot it shows and its address.
 */
public class CarImageParamsCompareBean implements Serializable {
    private String carName;
    private String positionName;
    private String photoUrl;

    public String getCarName() {
        return carName;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
