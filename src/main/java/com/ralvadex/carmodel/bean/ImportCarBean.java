package com.ralvadex.carmodel.bean;

import java.util.List;

public class ImportCarBean {
    private ImportCarBean.CarInfoBean carInfo;
    private String carSourceAddress;
    private String config;
    private String exteriorColor;
    private String goodsType;
    private String id;
    private List<ImportCarBean.CarInfoImageBean> images;
    private String interiorColor;
    private String procedures;
    private String rowId;
    private String salableArea;
    private String salePrice;
    private String typeName;
    private String updateTime;

    public ImportCarBean.CarInfoBean getCarInfo() {
        return carInfo;
    }

    public String getCarSourceAddress() {
        return carSourceAddress;
    }

    public String getConfig() {
        return config;
    }

    public String getExteriorColor() {
        return exteriorColor;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getId() {
        return id;
    }

    public List<ImportCarBean.CarInfoImageBean> getImages() {
        return images;
    }

    public String getInteriorColor() {
        return interiorColor;
    }

    public String getProcedures() {
        return procedures;
    }

    public String getRowId() {
        return rowId;
    }

    public String getSalableArea() {
        return salableArea;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public static class CarInfoBean {
        private String brandId;
        private String carId;
        private String carName;
        private String fullName;
        private String goodsType;
        private String goodsTypeDesc;
        private String year;

        public String getBrandId() {
            return brandId;
        }

        public String getCarId() {
            return carId;
        }

        public String getCarName() {
            return carName;
        }

        public String getFullName() {
            return fullName;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getGoodsTypeDesc() {
            return goodsTypeDesc;
        }

        public String getYear() {
            return year;
        }
    }

    public static class CarInfoImageBean {
        private String originUrl;
        private String thumbnailUrl;

        public String getOriginUrl() {
            return originUrl;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }

    public static class ImageBean {
    }
}
