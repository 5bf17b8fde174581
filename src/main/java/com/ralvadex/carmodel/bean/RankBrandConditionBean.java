package com.ralvadex.carmodel.bean;

import java.util.List;

public class RankBrandConditionBean {
    private List<RankBrandConditionBean.Brand4SaleRanksBean> brand4SaleRanks;
    private String initial;
    private String logoUrl;
    private String masterId;
    private String masterName;

    public List<RankBrandConditionBean.Brand4SaleRanksBean> getBrand4SaleRanks() {
        return brand4SaleRanks;
    }

    public String getInitial() {
        return initial;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMasterId() {
        return masterId;
    }

    public String getMasterName() {
        return masterName;
    }

    public static class Brand4SaleRanksBean {
        private String brandId;
        private String brandName;
        private String initial;
        private String logoUrl;
        private String masterId;
        private String masterName;
        /** True for the header row of a master brand (no brand of its own). */
        private boolean master;

        public Brand4SaleRanksBean() {
        }

        public Brand4SaleRanksBean(String masterId, String masterName, String logoUrl, String initial, boolean master) {
            this.masterId = masterId;
            this.masterName = masterName;
            this.logoUrl = logoUrl;
            this.initial = initial;
            this.master = master;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getInitial() {
            return initial;
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getMasterId() {
            return masterId;
        }

        public void setMasterId(String masterId) {
            this.masterId = masterId;
        }

        public String getMasterName() {
            return masterName;
        }

        public void setMasterName(String masterName) {
            this.masterName = masterName;
        }
    }
}
