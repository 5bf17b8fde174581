package com.ralvadex.carmodel.bean;

public class Bar {
    public String xAxis;
    public String yAxis;
}
