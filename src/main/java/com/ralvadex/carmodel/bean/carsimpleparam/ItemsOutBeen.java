package com.ralvadex.carmodel.bean.carsimpleparam;

public class ItemsOutBeen {
    public String type_id;
}
