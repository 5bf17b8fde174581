package com.ralvadex.carmodel.bean;

public class CarInfoResponse {
    public String carId;
    public String referPrice;
    public String saleStatus;
    public String serialId;
}
