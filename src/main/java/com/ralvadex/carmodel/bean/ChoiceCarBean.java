package com.ralvadex.carmodel.bean;

public class ChoiceCarBean {
    private String image;
    private boolean showFlag;
    private String urlschema;

    public String getImage() {
        return image;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public String getUrlschema() {
        return urlschema;
    }
}
