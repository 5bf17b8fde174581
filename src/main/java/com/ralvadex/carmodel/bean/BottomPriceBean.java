package com.ralvadex.carmodel.bean;

public class BottomPriceBean {
    public String crdId;
}
