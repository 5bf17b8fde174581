package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarDescriptionListItemBean;

import java.util.List;

public class CarDescriptionResponseBean {
    private List<MultiTypeCarDescriptionListItemBean> list;

    public List<MultiTypeCarDescriptionListItemBean> getList() {
        return list;
    }
}
