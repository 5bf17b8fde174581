package com.ralvadex.carmodel.bean;

public class CarSdConcernBean {
    public int attentionType;
}
