package com.ralvadex.carmodel.bean;

public class SerialWXFlagBean {
    public int flag;
}
