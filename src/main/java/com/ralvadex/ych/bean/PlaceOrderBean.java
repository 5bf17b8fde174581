package com.ralvadex.ych.bean;

/** The order form row; it shows the product's colour. */
public class PlaceOrderBean {
    public String colorName;

    public PlaceOrderBean(String colorName) {
        this.colorName = colorName;
    }
}
