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

    public static class ListBean {
        private String serialId;
        private String serialName;
        private String whiteImg;
        private String referPrice;
        private String reducePrice;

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

        public String getReducePrice() {
            return reducePrice;
        }
    }
}
