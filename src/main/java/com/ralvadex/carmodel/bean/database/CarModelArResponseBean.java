package com.ralvadex.carmodel.bean.database;

import com.ralvadex.carmodel.bean.CarSerialArBean;

import java.util.List;

public class CarModelArResponseBean {
    private List<CarSerialArBean> list;

    public List<CarSerialArBean> getList() {
        return list;
    }
}
