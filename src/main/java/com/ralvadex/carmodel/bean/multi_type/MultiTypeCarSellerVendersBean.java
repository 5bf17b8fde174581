package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.CarModelSellerResponseBean;

public class MultiTypeCarSellerVendersBean {
    private CarModelSellerResponseBean.VendorBean bean;

    public CarModelSellerResponseBean.VendorBean getBean() {
        return bean;
    }

    public void setBean(CarModelSellerResponseBean.VendorBean bean) {
        this.bean = bean;
    }
}
