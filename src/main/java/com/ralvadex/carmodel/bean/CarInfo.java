package com.ralvadex.carmodel.bean;

public class CarInfo {
    public String carId;
    public String type_id;
}
