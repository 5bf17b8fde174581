package com.ralvadex.carmodel.bean.database;

public class ThreeLevelBrandGroupBean {
    public String brandList;
}
