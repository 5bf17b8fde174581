package com.ralvadex.carmodel.bean;

public class FavourableConditionBean {
    public String collocationConsumption;
    public String otherFavor;
    public String preferentialPremises;
}
