package com.ralvadex.carmodel.bean.carsimpleparam;

public class GoodBadListBeen {
    public String goodBad;
    public String goodBadTitle;
    public String type_id;
}
