package com.ralvadex.carmodel.bean;

public class CapitalPriceBean {
    public String capitalId;
    public String capitalName;
    public String capitalPrice;
    public String downPrice;
    public int show;
}
