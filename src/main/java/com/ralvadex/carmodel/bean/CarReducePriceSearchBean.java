package com.ralvadex.carmodel.bean;

import java.util.List;

public class CarReducePriceSearchBean {
    private int count;
    private List<CarReducePriceSearchBean.ListBean> list;

    public int getCount() {
        return count;
    }

    public List<CarReducePriceSearchBean.ListBean> getList() {
        return list;
    }

    public static class ListBean extends RankSerialBean {
        private String reducePrice;

        public String getReducePrice() {
            return reducePrice;
        }
    }
}
