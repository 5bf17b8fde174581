package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;

import java.util.List;

public class CarSerialVendorListResponseBean {
    private int count;
    private int flag;
    private List<CarModelCommonVendorBean> list;

    public int getCount() {
        return count;
    }

    public int getFlag() {
        return flag;
    }

    public List<CarModelCommonVendorBean> getList() {
        return list;
    }
}
