package com.ralvadex.carservice.bean;

/**
 * One line ("details") of a refuel order: the station, its oil code and gun.
 */
public class RefuelOrderBean {
    public String goodsId;
    public String goodsDesc;
    public String goodsName;
    public String goodsLocation;
    public String goodsUrl;
    public String goodsCode;
}
