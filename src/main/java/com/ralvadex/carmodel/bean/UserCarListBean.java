package com.ralvadex.carmodel.bean;

import java.util.List;

public class UserCarListBean {
    private List<CarListDataBean> carListData;

    public List<CarListDataBean> getCarListData() {
        return carListData;
    }

    public static class CarListDataBean {
        private String brandName;
        private String carName;
        private String carCertification;
        private String carSource1l;
        private String cityName;
        private String disPlayPrice;
        private String buyCarDate;
        private String drivingMileage;
        private String imageURL;

        public String getBrandName() {
            return brandName;
        }

        public String getCarName() {
            return carName;
        }

        public String getCarCertification() {
            return carCertification;
        }

        public String getCarSource1l() {
            return carSource1l;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDisPlayPrice() {
            return disPlayPrice;
        }

        public String getBuyCarDate() {
            return buyCarDate;
        }

        public String getDrivingMileage() {
            return drivingMileage;
        }

        public String getImageURL() {
            return imageURL;
        }
    }
}
