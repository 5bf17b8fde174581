package com.ralvadex.carmodel.bean;

import java.util.List;

public class HomeSaleRankingBean {
    private List<HomeSaleAndReduceBean.ListBeanX> list;
}
