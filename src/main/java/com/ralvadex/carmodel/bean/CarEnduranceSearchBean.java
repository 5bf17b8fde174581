package com.ralvadex.carmodel.bean;

import com.ralvadex.cardao.bean.CarTag;

import java.util.ArrayList;
import java.util.List;

public class CarEnduranceSearchBean {
    public int count;
    public ArrayList<CarEnduranceSearchBean.EnduranceRankBean> list;

    public static class EnduranceRankBean {
        private CarTag carMarket;
        private String modelTagsStatic;
        public int num;
        private String referPrice;
        private String serialId;
        private String serialName;
        private String whiteImg;

        public CarTag getCarMarket() {
            return carMarket;
        }

        public String getModelTagsStatic() {
            return modelTagsStatic;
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
