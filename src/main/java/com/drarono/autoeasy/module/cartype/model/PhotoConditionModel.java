/*
 * Groups photo filter data: share data, outer and inner color lists, and two lists of model years,
 * each year holding styles with photo counts, price and sale status.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.drarono.autoeasy.model.ColorCar;

import java.io.Serializable;
import java.util.List;

public class PhotoConditionModel {
    public ShareData shareData;
    public List<ColorCar> colorList;
    public List<ColorCar> innerColorList;
    public List<CarYearListBean> carYearList;
    public List<CarYearListBean> offCarYearList;

    public static class ColorListBean {

        public int photoCount;
        public int stylePhotoCount;
        public String colorName;
        public int colorId;
        public String colorRgb;

    }

    /**
     * Both this class and its nested StyleListBean implement Serializable, so a year is serialized
     * together with its whole style list.
     */
    public static class CarYearListBean implements Serializable {
        /**
         * carYear : 2018
         * styleList : []
         */

        public int carYear;
        public List<StyleListBean> styleList;

        public static class StyleListBean implements Serializable {

            public int photoCount;
            public String styleName;
            public double nowMsrp;
            public int styleId;
            public int colorPhotoCount;
            public int saleStatus;
        }
    }

    public static class ShareData {

        public String appletlink;
        public String appletid;

    }
}
