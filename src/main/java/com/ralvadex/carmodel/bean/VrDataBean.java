package com.ralvadex.carmodel.bean;

public class VrDataBean {
    public String schema;
}
