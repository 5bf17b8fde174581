package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.bean.carparam.CarSelectTypeDetailBeanOne;

import java.util.List;

public class CarSelectTypeDetailBean {
    public String year;
    public List<CarSelectTypeDetailBeanOne> yearList;
}
