package com.ralvadex.carmodel.bean.carsimpleparam;

import java.util.List;

public class DataBeen {
    public List<Integer> carIds;
}
