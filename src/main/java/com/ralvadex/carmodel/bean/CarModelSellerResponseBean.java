package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.bean.common.CarModelSellCommonSellerBean;

import java.util.List;

public class CarModelSellerResponseBean {
    private List<CarModelSellCommonSellerBean> list;
    private List<CarModelSellerResponseBean.VendorBean> vendorList;

    public List<CarModelSellCommonSellerBean> getList() {
        return list;
    }

    public List<CarModelSellerResponseBean.VendorBean> getVendorList() {
        return vendorList;
    }

    public static class VendorBean {
        public String addr;
        public String downPrice;
        public String id;
        public String present;
        public String tel400;
        public String venderName;
    }
}
