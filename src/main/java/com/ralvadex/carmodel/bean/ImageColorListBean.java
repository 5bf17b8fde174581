package com.ralvadex.carmodel.bean;

import java.util.List;

public class ImageColorListBean {
    private List<ImageColorListBean.ColorListBean> colorList;
    private List<ImageColorListBean.ColorListBean> haltColorList;
    private List<ImageColorListBean.InnerColorListBean> haltInnerColorList;
    private List<ImageColorListBean.InnerColorListBean> innerColorList;

    public List<ImageColorListBean.ColorListBean> getColorList() {
        return colorList;
    }

    public List<ImageColorListBean.ColorListBean> getHaltColorList() {
        return haltColorList;
    }

    public List<ImageColorListBean.InnerColorListBean> getHaltInnerColorList() {
        return haltInnerColorList;
    }

    public List<ImageColorListBean.InnerColorListBean> getInnerColorList() {
        return innerColorList;
    }

    public static class ColorListBean {
        public String colorId;
        public String colorName;
        public String colorRgb;
    }

    public static class InnerColorListBean {
        public String colorId;
        public String colorName;
        public String colorRgb;
    }
}
