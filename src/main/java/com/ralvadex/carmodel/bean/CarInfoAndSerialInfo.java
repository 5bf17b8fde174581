package com.ralvadex.carmodel.bean;

public class CarInfoAndSerialInfo {
    public String carInfo;
    public String serialInfo;
}
