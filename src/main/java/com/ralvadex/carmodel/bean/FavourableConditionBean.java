package com.ralvadex.carmodel.bean;

import java.util.List;

public class FavourableConditionBean {
    public List<String> collocationConsumption;
    public String otherFavor;
    public List<String> preferentialPremises;
}
