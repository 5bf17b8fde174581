package com.ralvadex.carmodel.bean.database;

import java.util.List;

public class BrandsBean {
    private String brandName;
    private List<SerialListBean> serialList;

    public String getBrandName() {
        return brandName;
    }

    public List<SerialListBean> getSerialList() {
        return serialList;
    }
}
