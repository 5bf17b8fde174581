package com.ralvadex.carmodel.bean.carparam;

import java.util.List;

public class CarCompareRelateBean {
    public List<CarCompareRelateBean.ListBean> list;

    public static class ListBean {
        private String carId;
        private String carName;
        private String referPrice;
        private String serialId;
        private String serialName;
        private int tag;
        private String year;

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public void setReferPrice(String referPrice) {
            this.referPrice = referPrice;
        }

        public String getSerialId() {
            return serialId;
        }

        public void setSerialId(String serialId) {
            this.serialId = serialId;
        }

        public String getSerialName() {
            return serialName;
        }

        public void setSerialName(String serialName) {
            this.serialName = serialName;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
