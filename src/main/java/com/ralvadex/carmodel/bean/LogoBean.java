package com.ralvadex.carmodel.bean;

public class LogoBean {
    public String logo;
}
