package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.bean.database.BrandsBean;
import com.ralvadex.carmodel.bean.database.SerialListBean;

import java.util.List;

public class CarBrandIntroductionBean {
    private List<BrandsBean> brands;
    private List<SerialListBean> hotBrands;

    public List<BrandsBean> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandsBean> brands) {
        this.brands = brands;
    }

    public List<SerialListBean> getHotBrands() {
        return hotBrands;
    }

    public void setHotBrands(List<SerialListBean> hotBrands) {
        this.hotBrands = hotBrands;
    }
}
