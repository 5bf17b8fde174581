package com.ralvadex.carmodel.bean;

import java.util.ArrayList;
import java.util.List;

public class CarAppraiseSearchBean {
    public int count;
    public ArrayList<CarAppraiseSearchBean.AppraiseRankBean> list;

    public static class AppraiseRankBean {
        public String authorCount;
        public String modelTags;
        public String rating;
        public String referPriceRange;
        public String serialId;
        public String serialName;
        public String thumbImg;
    }
}
