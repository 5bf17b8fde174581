package com.ralvadex.carmodel.bean;

public class ColorTagBean {
    public String colorId;
    public String colorName;
    public String colorRgb;
    public boolean isSelected;
    public int tag;
}
