package com.ralvadex.carmodel.bean;

public class CalculatorLoanBean {
    public String text;
    public String url;
}
