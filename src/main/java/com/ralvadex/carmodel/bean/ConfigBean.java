package com.ralvadex.carmodel.bean;

import java.util.List;

public class ConfigBean {
    public List<ConfigBean.CarOptionBean> optionList;
    public int page;

    public static class CarOptionDetailBean {
        public String allDesc;
        public List<ConfigBean.CarOptionDetailBean> detailList;
        public String initial;
        public boolean isAll;
        public boolean isSetelect;
        public int le;
        public String logoUrl;
        public String tip;
        public String value;

        public CarOptionDetailBean() {
        }

        public CarOptionDetailBean(String value, String tip, String initial, String logoUrl, String allDesc,
                                   boolean isAll, boolean isSetelect, int le) {
            this.value = value;
            this.tip = tip;
            this.initial = initial;
            this.logoUrl = logoUrl;
            this.allDesc = allDesc;
            this.isAll = isAll;
            this.isSetelect = isSetelect;
            this.le = le;
        }
    }

    public static class CarOptionBean {
        public boolean inMore;
        public boolean isOnly;
        public String key;
        public List<ConfigBean.CarOptionDetailBean> optionDetailBeans;
        public String spliteStr;
        public String tip;
    }
}
