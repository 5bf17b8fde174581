package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.bean.database.ThreeLevelSerialSearchBean;

import java.util.List;

public class CarSelectorSearchResponseBean {
    public List<ThreeLevelSerialSearchBean> list;
}
