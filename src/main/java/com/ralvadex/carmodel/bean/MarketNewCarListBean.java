package com.ralvadex.carmodel.bean;

import com.ralvadex.cardao.bean.CarTag;

import java.util.List;

public class MarketNewCarListBean {
    private List<MarketNewCarListBean.ListBean> list;

    public List<MarketNewCarListBean.ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int MDay;
        private int MMonth;
        private int MYear;
        private CarTag carMarket;
        private String dataStr;
        private String day;
        private boolean frist;
        private List<CarTag> modelTags;
        private String modelTagsStatic;
        private String month;
        private String newsId;
        private String referPrice;
        private String saleStatus;
        private String serialId;
        private String serialName;
        private String type;
        private String whiteImg;
        private String year;

        public int getMDay() {
            return MDay;
        }

        public int getMMonth() {
            return MMonth;
        }

        public int getMYear() {
            return MYear;
        }

        public CarTag getCarMarket() {
            return carMarket;
        }

        public void setDataStr(String dataStr) {
            this.dataStr = dataStr;
        }

        public String getDay() {
            return day;
        }

        public void setFrist(boolean frist) {
            this.frist = frist;
        }

        public List<CarTag> getModelTags() {
            return modelTags;
        }

        public String getModelTagsStatic() {
            return modelTagsStatic;
        }

        public String getMonth() {
            return month;
        }

        public String getNewsId() {
            return newsId;
        }

        public String getReferPrice() {
            return referPrice;
        }

        public String getSaleStatus() {
            return saleStatus;
        }

        public String getSerialId() {
            return serialId;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getType() {
            return type;
        }

        public String getWhiteImg() {
            return whiteImg;
        }

        public String getYear() {
            return year;
        }
    }
}
