package com.ralvadex.carmodel.bean;

import java.util.List;

public class CarSelectConditionListBean {
    public int count;
    public List<CarItemBean> resList;
}
