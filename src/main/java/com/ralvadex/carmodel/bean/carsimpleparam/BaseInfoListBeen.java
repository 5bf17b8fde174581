package com.ralvadex.carmodel.bean.carsimpleparam;

public class BaseInfoListBeen {
    public String baseInfo;
    public String type_id;
}
