package com.ralvadex.carmodel.bean;

public class BottomPriceBean {
    public String price;
    public String title;
    public String crdId;
}
