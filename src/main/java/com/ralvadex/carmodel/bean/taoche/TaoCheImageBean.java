package com.ralvadex.carmodel.bean.taoche;

public class TaoCheImageBean {
    public String bigImagePath;
    public String brandId;
    public String carName;
    public String disPrice;
    public String imgPath;
    public String refePrice;
}
