package com.ralvadex.carmodel.bean;

import java.util.List;

/**
 * The car styles that have pictures, by model year, for the picture page's style picker.
 */
public class ImageCarStylePickListBean {
    public List<ImageCarStylePickListBean.CarYearListBean> carYearList;

    public static class CarYearListBean {
        public String carYear;
        public List<StyleListBean> styleList;
    }

    public static class StyleListBean {
        public String styleId;
        public String styleName;
        public String referPrice;
        public String picCount;
    }
}
