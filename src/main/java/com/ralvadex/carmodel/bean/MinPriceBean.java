package com.ralvadex.carmodel.bean;

public class MinPriceBean {
    public String carId;
    public String crdId;
    public String referTotalPrice;
    public String serialId;
    public String showText;
}
