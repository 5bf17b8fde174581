package com.ralvadex.ych.bean;

/** A promotion of the product: its name and the line under it. */
public class SaleBean {
    public String name;
    public String info;
}
