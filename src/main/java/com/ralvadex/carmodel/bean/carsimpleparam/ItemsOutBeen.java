package com.ralvadex.carmodel.bean.carsimpleparam;

import java.util.List;

public class ItemsOutBeen {
    public List<Integer> carIds;
    public String data;
    public String icon;
    public String type_id;
}
