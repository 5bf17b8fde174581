package com.ralvadex.carmodel.bean;

public class CarModelBuyAllInfoBean {
    public String NearVendorList;
    public String headResponseBean;
}
