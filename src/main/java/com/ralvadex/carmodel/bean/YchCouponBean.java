package com.ralvadex.carmodel.bean;

public class YchCouponBean {
    public String amount;
    public String logo;
    public String murl;
    public String pbName;
    public String pimg;
    public boolean showWindow;
}
