package com.ralvadex.carmodel.bean;

public class Line {
    public int status;
    public String xAxis;
    public String yAxis;
}
