package com.ralvadex.carmodel.bean;

import java.util.List;

public class ConfigBean {
    public List<ConfigBean.CarOptionBean> optionList;
    public String page;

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
    }

    public static class CarOptionBean {
        public String inMore;
        public boolean isOnly;
        public String key;
        public List<ConfigBean.CarOptionDetailBean> optionDetailBeans;
        public int spliteStr;
        public String tip;
    }
}
