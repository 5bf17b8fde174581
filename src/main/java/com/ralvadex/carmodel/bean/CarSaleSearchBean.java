package com.ralvadex.carmodel.bean;

import com.ralvadex.cardao.bean.CarTag;

import java.util.List;

public class CarSaleSearchBean {
    private int count;
    private List<CarSaleSearchBean.ListBean> list;

    public int getCount() {
        return count;
    }

    public List<CarSaleSearchBean.ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private CarTag carMarket;
        private int diff;
        private String modelTagsStatic;
        private int num;
        private String referPrice;
        private String serialId;
        private String serialName;
        private String whiteImg;

        public CarTag getCarMarket() {
            return carMarket;
        }

        public int getDiff() {
            return diff;
        }

        public String getModelTagsStatic() {
            return modelTagsStatic;
        }

        public int getNum() {
            return num;
        }

        public String getReferPrice() {
            return referPrice;
        }

        public String getSerialId() {
            return serialId;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getWhiteImg() {
            return whiteImg;
        }
    }
}
