package com.ralvadex.carmodel.bean;

import java.util.List;

public class CompareChangeBean {
    private List<CompareChangeBean.PhotoCountsBean> photoCounts;

    public List<CompareChangeBean.PhotoCountsBean> getPhotoCounts() {
        return photoCounts;
    }

    public static class PhotoCountsBean {
        private String carId;
        private String carName;
        private int photoCount;
        private String serialName;
        private String year;

        public String getCarId() {
            return carId;
        }

        public String getCarName() {
            return carName;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getYear() {
            return year;
        }
    }
}
