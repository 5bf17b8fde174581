package com.ralvadex.carmodel.bean;

import java.util.List;

public class CarRelatedVideoResponseBean {
    private List<CarRelatedVideoGroupBean> list;

    public List<CarRelatedVideoGroupBean> getList() {
        return list;
    }
}
