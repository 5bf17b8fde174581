package com.ralvadex.carmodel.bean;

public class CarCalculatorInfoShareBean {
    public String AppletId;
    public String AppletUrl;
    public String content;
    public String h5Url;
    public String logo;
}
