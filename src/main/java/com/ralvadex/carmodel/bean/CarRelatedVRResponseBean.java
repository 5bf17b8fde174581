package com.ralvadex.carmodel.bean;

import java.util.List;

public class CarRelatedVRResponseBean {
    private List<CarRelatedVRBean> dataList;

    public List<CarRelatedVRBean> getDataList() {
        return dataList;
    }
}
