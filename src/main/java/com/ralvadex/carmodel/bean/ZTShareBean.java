package com.ralvadex.carmodel.bean;

public class ZTShareBean {
    public String imageUrl;
    public String title;
    public String url;
}
