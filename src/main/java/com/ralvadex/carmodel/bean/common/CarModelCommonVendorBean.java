package com.ralvadex.carmodel.bean.common;

import com.ralvadex.carmodel.bean.PreferentialBean;

import java.io.Serializable;
import java.util.List;

public class CarModelCommonVendorBean implements Serializable {
    private String actPrice;
    private String answerRadio;
    private String callCenterNumber;
    private String carId;
    private String dealerId;
    private String dealerName;
    private CarModelCommonVendorBean.DefaultSaleBean defaultSale;
    private String deposite;
    private String distance;
    private String favPrice;
    private int havePresent;
    public PreferentialBean label;
    private double mapLat;
    private double mapLng;
    private String minPrice;
    private String orderAmount;
    private String presalePrice;
    private boolean promotionTag;
    private String saleRegion;
    private List<String> sales;
    private String serialId;
    private String special;
    private String testDriveText;
    private String venderTypeName;
    private String vendorId;
    private String vendorSaleAddress;

    public String getActPrice() {
        return actPrice;
    }

    public String getAnswerRadio() {
        return answerRadio;
    }

    public String getCallCenterNumber() {
        return callCenterNumber;
    }

    public String getCarId() {
        return carId;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public CarModelCommonVendorBean.DefaultSaleBean getDefaultSale() {
        return defaultSale;
    }

    public String getDeposite() {
        return deposite;
    }

    public String getDistance() {
        return distance;
    }

    public String getFavPrice() {
        return favPrice;
    }

    public int getHavePresent() {
        return havePresent;
    }

    public double getMapLat() {
        return mapLat;
    }

    public double getMapLng() {
        return mapLng;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getPresalePrice() {
        return presalePrice;
    }

    public boolean isPromotionTag() {
        return promotionTag;
    }

    public String getSaleRegion() {
        return saleRegion;
    }

    public List<String> getSales() {
        return sales;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getSpecial() {
        return special;
    }

    public String getTestDriveText() {
        return testDriveText;
    }

    public String getVenderTypeName() {
        return venderTypeName;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorSaleAddress() {
        return vendorSaleAddress;
    }

    public static class DefaultSaleBean implements Serializable {
        private String salerAvatar;
        private String scId;
        private String scMobile;
        private String vendorId;

        public String getSalerAvatar() {
            return salerAvatar;
        }

        public String getScId() {
            return scId;
        }

        public String getScMobile() {
            return scMobile;
        }

        public String getVendorId() {
            return vendorId;
        }
    }
}
