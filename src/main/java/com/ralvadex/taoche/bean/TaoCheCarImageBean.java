package com.ralvadex.taoche.bean;

/** A picture of a used car and its caption. */
public class TaoCheCarImageBean implements java.io.Serializable {
    private String imgUrl;
    private String imgText;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgText() {
        return imgText;
    }
}
