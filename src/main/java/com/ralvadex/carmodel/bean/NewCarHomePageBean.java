package com.ralvadex.carmodel.bean;

import com.drarono.ssp.ad.bean.AdBean;

import java.util.List;

public class NewCarHomePageBean {
    private List<NewCarHomePageBean.HeadTabsBean> carIcon;
    private List<NewCarHomePageBean.SelectCarsBean> carLevel;
    private List<NewCarHomePageBean.SelectCarsBean> carPrice;
    private List<NewCarHomePageBean.HotMasterBean> hotCarBrand;
    private List<NewCarHomePageBean.FavoriteBean> hotCarSerial;

    public List<NewCarHomePageBean.HeadTabsBean> getCarIcon() {
        return carIcon;
    }

    public List<NewCarHomePageBean.SelectCarsBean> getCarLevel() {
        return carLevel;
    }

    public List<NewCarHomePageBean.SelectCarsBean> getCarPrice() {
        return carPrice;
    }

    public List<NewCarHomePageBean.HotMasterBean> getHotCarBrand() {
        return hotCarBrand;
    }

    public List<NewCarHomePageBean.FavoriteBean> getHotCarSerial() {
        return hotCarSerial;
    }

    public static class SelectCarsBean {
        private String condition;
        private String title;

        public String getCondition() {
            return condition;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class HotMasterBean {
        public AdBean adBean;
        private String image;
        private int masterId;
        private String masterName;
        private String saleStatus;
        private int type;

        public HotMasterBean() {
        }

        /**
         * An entry made from an ad rather than from the server list.
         */
        public HotMasterBean(int masterId, String masterName, String image) {
            this.masterId = masterId;
            this.masterName = masterName;
            this.image = image;
        }

        public String getImage() {
            return image;
        }

        public int getMasterId() {
            return masterId;
        }

        public String getMasterName() {
            return masterName;
        }

        public String getSaleStatus() {
            return saleStatus;
        }

        public int getType() {
            return type;
        }
    }

    public static class HeadTabsBean {
        private String image;
        private String marker;
        private String title;
        private String urlschema;

        public String getImage() {
            return image;
        }

        public String getMarker() {
            return marker;
        }

        public String getTitle() {
            return title;
        }

        public String getUrlschema() {
            return urlschema;
        }
    }

    public static class FavoriteBean {
        private String csId;
        private String csShowName;
        private String dealerPrice;
        private String image;
        private String masterLogo;

        public String getCsId() {
            return csId;
        }

        public String getCsShowName() {
            return csShowName;
        }

        public String getDealerPrice() {
            return dealerPrice;
        }

        public String getImage() {
            return image;
        }

        public String getMasterLogo() {
            return masterLogo;
        }
    }
}
