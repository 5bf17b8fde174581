package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;

import java.util.List;

public class PromotionDetailResponseBean {
    private List<PromotionDetailResponseBean.CarListBean> carList;
    private PromotionDetailResponseBean.NewsInfoBean newsInfo;
    private CarModelCommonVendorBean vendorInfo;

    public List<PromotionDetailResponseBean.CarListBean> getCarList() {
        return carList;
    }

    public PromotionDetailResponseBean.NewsInfoBean getNewsInfo() {
        return newsInfo;
    }

    public CarModelCommonVendorBean getVendorInfo() {
        return vendorInfo;
    }

    public static class NewsInfoBean {
        private String newsId;
        private String newsTitle;
        private String remainDay;
        private String saleTime;

        public String getNewsId() {
            return newsId;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getRemainDay() {
            return remainDay;
        }

        public String getSaleTime() {
            return saleTime;
        }
    }

    public static class CarListBean {
        private String actPrice;
        private String carId;
        private String carName;
        private String favPrice;
        private String referPrice;
        private String serialId;
        private List<String> tags;

        public String getActPrice() {
            return actPrice;
        }

        public String getCarId() {
            return carId;
        }

        public String getCarName() {
            return carName;
        }

        public String getFavPrice() {
            return favPrice;
        }

        public String getReferPrice() {
            return referPrice;
        }

        public String getSerialId() {
            return serialId;
        }

        public List<String> getTags() {
            return tags;
        }
    }
}
