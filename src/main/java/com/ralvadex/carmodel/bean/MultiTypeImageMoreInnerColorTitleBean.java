package com.ralvadex.carmodel.bean;

public class MultiTypeImageMoreInnerColorTitleBean {
    private String text;

    public String getText() {
        return text;
    }
}
