package com.ralvadex.carmodel.bean;

public class CarmodelWishConfigEntranceBean {
    public String flag;
    public String url;
}
