package com.ralvadex.carmodel.bean;

import java.util.List;

public class ImageCarStylePickListBean {
    public List<ImageCarStylePickListBean.CarYearListBean> carYearList;

    public static class CarYearListBean {
        public String carYear;
        public String styleList;
    }
}
