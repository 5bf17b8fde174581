package com.ralvadex.carmodel.bean;

public class ReduceNotifyBean {
    public int status;
}
