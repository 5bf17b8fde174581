package com.ralvadex.ych.bean;

import java.util.List;

/**
 * The product package answered by get_product_info: the product, its promotions, colours,
 * provinces and car styles.
 */
public class YchDetailBean {

    private ProductBean product;
    private List<SaleBean> promotionList;
    private String appExtendLable;
    private List<Color> colorList;
    private List<Pro> proList;
    private List<Car> carList;
    private String notice;

    public ProductBean getProduct() {
        return product;
    }

    public List<SaleBean> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<SaleBean> promotionList) {
        this.promotionList = promotionList;
    }

    public String getAppExtendLable() {
        return appExtendLable;
    }

    public List<Color> getColorList() {
        return colorList;
    }

    public List<Pro> getProList() {
        return proList;
    }

    public List<Car> getCarList() {
        return carList;
    }

    public String getNotice() {
        return notice;
    }

    public static class ProductBean {
        private int pbId;
        private String pbName;
        private int pid;
        private int carId;
        private int serialId;
        private int typeId;
        private int areaPromotion;
        private String factoryPrice;
        private String salePrice;
        private String productPicture;
        private String deposit;
        private Long startTime;
        private Long endTime;
        private List<String> productContent;
        private String colorName;
        private String murl;
        private String shopUrl;

        public int getPbId() {
            return pbId;
        }

        public String getPbName() {
            return pbName;
        }

        public int getPid() {
            return pid;
        }

        public int getCarId() {
            return carId;
        }

        public int getSerialId() {
            return serialId;
        }

        public int getTypeId() {
            return typeId;
        }

        public int getAreaPromotion() {
            return areaPromotion;
        }

        public String getFactoryPrice() {
            return factoryPrice;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getProductPicture() {
            return productPicture;
        }

        public String getDeposit() {
            return deposit;
        }

        public Long getStartTime() {
            return startTime;
        }

        public Long getEndTime() {
            return endTime;
        }

        public List<String> getProductContent() {
            return productContent;
        }

        public void setProductContent(List<String> productContent) {
            this.productContent = productContent;
        }

        public String getColorName() {
            return colorName;
        }

        public String getMurl() {
            return murl;
        }

        public String getShopUrl() {
            return shopUrl;
        }
    }

    /** A car style of the product. */
    public static class Car {
        private int pid;
        private int carId;
        private String carName;
        private String years;
        private String factoryPrice;
        private String salePrice;
        private String specialOffer;

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public String getYears() {
            return years;
        }

        public String getFactoryPrice() {
            return factoryPrice;
        }

        public void setFactoryPrice(String factoryPrice) {
            this.factoryPrice = factoryPrice;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getSpecialOffer() {
            return specialOffer;
        }

        public void setSpecialOffer(String specialOffer) {
            this.specialOffer = specialOffer;
        }
    }

    /** A province the product is sold in. */
    public static class Pro {
        private int proId;
        private String proName;

        public int getProId() {
            return proId;
        }

        public String getProName() {
            return proName;
        }
    }

    public static class Color {
        private String colorName;

        public String getColorName() {
            return colorName;
        }
    }
}
