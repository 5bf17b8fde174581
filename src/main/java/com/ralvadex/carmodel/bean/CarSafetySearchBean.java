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

    public static class ListBean {
        private String serialId;
        private String serialName;
        private String whiteImg;
        private String referPrice;
        private String score;

        public String getSerialId() {
            return serialId;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getWhiteImg() {
            return whiteImg;
        }

        public String getReferPrice() {
            return referPrice;
        }

        public String getScore() {
            return score;
        }
    }
}
