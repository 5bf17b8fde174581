package com.ralvadex.carmodel.bean.carsimpleparam;

public class ItemsBeen {
    public DataBeen data;
    public String groupName;
    public String title;
    public String type_id;
}
