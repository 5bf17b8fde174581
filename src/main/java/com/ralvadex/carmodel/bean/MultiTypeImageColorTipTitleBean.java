package com.ralvadex.carmodel.bean;

public class MultiTypeImageColorTipTitleBean {
    private String text;

    public String getText() {
        return text;
    }
}
