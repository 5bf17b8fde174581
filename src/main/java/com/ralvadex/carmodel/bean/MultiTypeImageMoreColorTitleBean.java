package com.ralvadex.carmodel.bean;

public class MultiTypeImageMoreColorTitleBean {
    private String text;

    public String getText() {
        return text;
    }
}
