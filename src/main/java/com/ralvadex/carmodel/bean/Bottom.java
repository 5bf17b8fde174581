package com.ralvadex.carmodel.bean;

public class Bottom {
    public String title;
    public String value;
}
