package com.ralvadex.ych.bean;

/** The product card at the top of the payment page. */
public class CarProductBean {
    public String carName;
    public String picUrl;
    public String earnestMoney;
    public String guidePrice;
    public String salePrice;
    public String saleTag;
    public TimeBean timeBean;
}
