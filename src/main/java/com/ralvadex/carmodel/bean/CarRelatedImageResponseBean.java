package com.ralvadex.carmodel.bean;

import java.util.List;

public class CarRelatedImageResponseBean {
    private List<CarRelatedImageGroupBean> list;
    public String panoInnerUrl;
    public String panoOutUrl;

    public List<CarRelatedImageGroupBean> getList() {
        return list;
    }
}
