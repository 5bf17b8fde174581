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
