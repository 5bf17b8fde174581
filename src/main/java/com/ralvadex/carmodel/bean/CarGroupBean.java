package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.bean.database.ThreeLevelCarBean;

import java.util.List;

public class CarGroupBean {
    private List<ThreeLevelCarBean> carList;
    private String groupName;

    public List<ThreeLevelCarBean> getCarList() {
        return carList;
    }

    public String getGroupName() {
        return groupName;
    }
}
