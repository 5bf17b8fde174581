package com.drarono.cardaoadapter.bean;

import com.ralvadex.cardao.bean.Car;

import java.util.List;

/**
 * The cars of one group (same group name, such as an engine) within a model year.
 */
public class CarGroup {

    private String groupName;
    private List<Car> carList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<Car> getCarList() {
        return carList;
    }

    public void setCarList(List<Car> carList) {
        this.carList = carList;
    }
}
