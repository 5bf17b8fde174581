package com.ralvadex.carmodel.bean;

public class ColorTagBean {
    public String colorId;
    public String colorName;
    public String colorRgb;
    public boolean isSelected;
    public int tag;

    public ColorTagBean(String colorId, String colorName, String colorRgb, int tag) {
        this.colorId = colorId;
        this.colorName = colorName;
        this.colorRgb = colorRgb;
        this.tag = tag;
    }
}
