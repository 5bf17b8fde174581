package com.ralvadex.carmodel.bean;

import java.util.List;

public class CompareImageBean {
    private List<CompareImageBean.PositionListBean> positionList;
    private List<CompareImageBean.StyleInfoBean> styleInfo;

    public List<CompareImageBean.PositionListBean> getPositionList() {
        return positionList;
    }

    public List<CompareImageBean.StyleInfoBean> getStyleInfo() {
        return styleInfo;
    }

    public static class PositionListBean {
        private List<CompareImageBean.PositionListBean.ImageBean> imageList;
        private String positionName;

        public List<CompareImageBean.PositionListBean.ImageBean> getImageList() {
            return imageList;
        }

        public String getPositionName() {
            return positionName;
        }

        public static class ImageBean {
            private String path;
            private int styleId;
            private int photoId;

            public String getPath() {
                return path;
            }

            public int getStyleId() {
                return styleId;
            }

            public int getPhotoId() {
                return photoId;
            }
        }
    }

    public static class StyleInfoBean {
        private int addTag;
        private String carYear;
        private String modelId;
        private String modelName;
        private String referPrice;
        private String saleStatus;
        private int styleId;
        private String styleName;

        public int getAddTag() {
            return addTag;
        }

        public void setAddTag(int addTag) {
            this.addTag = addTag;
        }

        public String getCarYear() {
            return carYear;
        }

        public String getModelId() {
            return modelId;
        }

        public String getModelName() {
            return modelName;
        }

        public String getReferPrice() {
            return referPrice;
        }

        public String getSaleStatus() {
            return saleStatus;
        }

        public int getStyleId() {
            return styleId;
        }

        public String getStyleName() {
            return styleName;
        }
    }

    public static class PositionBean {
    }
}
