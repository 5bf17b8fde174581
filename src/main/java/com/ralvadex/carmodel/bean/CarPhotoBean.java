package com.ralvadex.carmodel.bean;

import com.drarono.ycbaselib.model.publish.ImageBean;

import java.util.List;

public class CarPhotoBean {
    private String aIndex;
    private String aCount;
    private CarPhotoBean.CarImageStyleInfoBean carImageStyleInfo;
    public List<CarPhotoBean.ColorListBean> colorList;
    private String groupName;
    private List<ImageBean> images;
    private String pageIndex;
    private String pageSize;
    private String photoCount;

    public CarPhotoBean.CarImageStyleInfoBean getCarImageStyleInfo() {
        return carImageStyleInfo;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPhotoCount() {
        return photoCount;
    }

    public static class ColorListBean {
        private String colorId;
        private String colorName;
        private String colorRgb;
        private boolean selected;

        public String getColorId() {
            return colorId;
        }

        public String getColorName() {
            return colorName;
        }

        public String getColorRgb() {
            return colorRgb;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    public static class ImageBean {
        private String aIndex;
        private String aCount;
        private String carPrice;
        private String cityId;
        private String colorId;
        private String dealerId;
        private String dealerName;
        private String defaultName;
        private String editorId;
        private String editorName;
        private String groupName;
        private String innerColorId;
        private boolean originLoadTag;
        private String originUrl;
        private String pageIndex;
        private String pageSize;
        private String photoCount;
        private String photoId;
        private String photoUrl;
        private int saleStatus;
        private int styleId;

        public String getCarPrice() {
            return carPrice;
        }

        public String getCityId() {
            return cityId;
        }

        public String getColorId() {
            return colorId;
        }

        public String getDealerId() {
            return dealerId;
        }

        public String getDealerName() {
            return dealerName;
        }

        public String getDefaultName() {
            return defaultName;
        }

        public String getEditorId() {
            return editorId;
        }

        public String getEditorName() {
            return editorName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getInnerColorId() {
            return innerColorId;
        }

        public boolean getOriginLoadTag() {
            return originLoadTag;
        }

        public void setOriginLoadTag(boolean originLoadTag) {
            this.originLoadTag = originLoadTag;
        }

        public String getOriginUrl() {
            return originUrl;
        }

        public void setPageIndex(String pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setPhotoCount(String photoCount) {
            this.photoCount = photoCount;
        }

        public String getPhotoId() {
            return photoId;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public int getSaleStatus() {
            return saleStatus;
        }

        public int getStyleId() {
            return styleId;
        }

        public String getaIndex() {
            return aIndex;
        }

        public void setaIndex(String aIndex) {
            this.aIndex = aIndex;
        }

        public String getaCount() {
            return aCount;
        }

        public void setaCount(String aCount) {
            this.aCount = aCount;
        }
    }

    public static class CarImageStyleInfoBean {
        private String styleId;
        private String styleName;

        public String getStyleId() {
            return styleId;
        }

        public String getStyleName() {
            return styleName;
        }
    }

    public String getaIndex() {
        return aIndex;
    }

    public String getaCount() {
        return aCount;
    }
}
