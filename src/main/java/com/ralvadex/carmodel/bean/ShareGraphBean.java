package com.ralvadex.carmodel.bean;

public class ShareGraphBean {
    public String shareUrl;
}
