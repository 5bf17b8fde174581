package com.ralvadex.carmodel.bean;

import java.util.List;

public class ReducePriceListBean {
    private List<ReducePriceListBean.ReducePriceBean> list;

    public List<ReducePriceListBean.ReducePriceBean> getList() {
        return list;
    }

    public static class ReducePriceBean {
        private String carId;
        private String carName;
        private String dealerID;
        private String dealerName;
        private String favorablePrice;
        private String newsId;
        private String remainDays;
        private int serialId;
        private String serialName;
        private String vendorPromotionFaver;
        private String year;

        public String getCarId() {
            return carId;
        }

        public String getCarName() {
            return carName;
        }

        public String getDealerID() {
            return dealerID;
        }

        public String getDealerName() {
            return dealerName;
        }

        public String getFavorablePrice() {
            return favorablePrice;
        }

        public String getNewsId() {
            return newsId;
        }

        public String getRemainDays() {
            return remainDays;
        }

        public int getSerialId() {
            return serialId;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getVendorPromotionFaver() {
            return vendorPromotionFaver;
        }

        public String getYear() {
            return year;
        }
    }
}
