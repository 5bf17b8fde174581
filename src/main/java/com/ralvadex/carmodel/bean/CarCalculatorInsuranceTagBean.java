package com.ralvadex.carmodel.bean;

public class CarCalculatorInsuranceTagBean {
    private String name;
    private int price;

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }
}
