package com.ralvadex.carmodel.bean;

public class CarModelBuyAllInfoBean {
    public CarSerialVendorListResponseBean NearVendorList;
    public CarSummaryBuyHeadResponseBean headResponseBean;
}
