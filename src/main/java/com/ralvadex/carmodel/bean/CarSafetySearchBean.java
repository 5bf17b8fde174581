package com.ralvadex.carmodel.bean;

import java.util.List;

public class CarSafetySearchBean {
    private int count;
    private List<CarSafetySearchBean.ListBean> list;

    public int getCount() {
        return count;
    }

    public List<CarSafetySearchBean.ListBean> getList() {
        return list;
    }

    public static class ListBean extends RankSerialBean {
        private String score;

        public String getScore() {
            return score;
        }
    }
}
