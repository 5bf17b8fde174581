package com.ralvadex.carmodel.bean;

import com.ralvadex.cardao.bean.MasterBrand;

import java.util.List;

/**
 * A master brand of the home brand list, with its labels.
 */
public class HomeMasterBrandBean extends MasterBrand {
    private List<HomeMasterBrandBean.LabelsBean> labelList;

    public List<HomeMasterBrandBean.LabelsBean> getLabelList() {
        return labelList;
    }

    public static class LabelsBean {
        private String color;
        private String content;

        public String getColor() {
            return color;
        }

        public String getContent() {
            return content;
        }
    }
}
