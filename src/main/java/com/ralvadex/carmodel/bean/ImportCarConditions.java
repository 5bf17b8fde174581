package com.ralvadex.carmodel.bean;

import java.util.List;

public class ImportCarConditions {
    private List<ImportCarConditions.CarsBean> cars;
    private List<String> colors;

    public List<ImportCarConditions.CarsBean> getCars() {
        return cars;
    }

    public List<String> getColors() {
        return colors;
    }

    public static class CarsBean {
        private List<ImportCarConditions.CarsBean.ChildBean> child;
        private String year;

        public List<ImportCarConditions.CarsBean.ChildBean> getChild() {
            return child;
        }

        public String getYear() {
            return year;
        }

        public static class ChildBean {
            private String brandId;
            private String brandName;
            private String carId;
            private String carName;
            private String goodsType;
            private String goodsTypeDesc;
            public boolean isAll;
            public boolean isSelected;
            public boolean isYear;
            private String makeId;
            private String makeName;
            private String modelId;
            private String modelName;
            private String year;

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getCarId() {
                return carId;
            }

            public void setCarId(String carId) {
                this.carId = carId;
            }

            public String getCarName() {
                return carName;
            }

            public void setCarName(String carName) {
                this.carName = carName;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public void setGoodsTypeDesc(String goodsTypeDesc) {
                this.goodsTypeDesc = goodsTypeDesc;
            }

            public void setMakeId(String makeId) {
                this.makeId = makeId;
            }

            public void setMakeName(String makeName) {
                this.makeName = makeName;
            }

            public void setModelId(String modelId) {
                this.modelId = modelId;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }
        }
    }

    public static class CarBean {
    }
}
