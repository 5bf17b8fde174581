package com.ralvadex.carmodel.bean.carsimpleparam;

import java.util.List;

public class DataBeen {
    public String icon;
    public List<Integer> carIds;
}
