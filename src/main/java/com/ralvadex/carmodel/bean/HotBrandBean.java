package com.ralvadex.carmodel.bean;

import java.util.List;

public class HotBrandBean {
    private List<HotCarBrandBean> hotCarBrand;
    public static class HotCarBrandBean {
        private String masterId;
        private String masterName;

        public String getMasterId() {
            return masterId;
        }

        public String getMasterName() {
            return masterName;
        }
    }

    public List<HotCarBrandBean> getHotCarBrand() {
        return hotCarBrand;
    }
}
