package com.ralvadex.carmodel.bean;

public class BrandListBean {
    public int saleStatus;
    public String initial;
    public String logoUrl;
    public String masterId;
    public String masterName;
}
