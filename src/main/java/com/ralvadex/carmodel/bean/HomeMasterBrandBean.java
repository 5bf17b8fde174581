package com.ralvadex.carmodel.bean;

import java.util.List;

public class HomeMasterBrandBean {
    private String initial;
    private List<HomeMasterBrandBean.LabelsBean> labelList;
    private String logoUrl;
    private Long masterId;
    private String masterName;

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public List<HomeMasterBrandBean.LabelsBean> getLabelList() {
        return labelList;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public Long getMasterId() {
        return masterId;
    }

    public void setMasterId(Long masterId) {
        this.masterId = masterId;
    }

    public String getMasterName() {
        return masterName;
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
