package com.ralvadex.carmodel.bean;

public class KeepValueBean {
    public String dataYear;
    public float premiumrate;
    public String premiumrateStr;
}
