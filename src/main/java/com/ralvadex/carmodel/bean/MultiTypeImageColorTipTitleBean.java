package com.ralvadex.carmodel.bean;

public class MultiTypeImageColorTipTitleBean {
    private String text;

    public MultiTypeImageColorTipTitleBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
