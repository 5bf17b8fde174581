package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.bean.summarize.SummarizeCarCardEntranceBean;

import java.util.List;

public class CarStyleDetailHeadBean {
    private CarStyleDetailHeadBean.ShareDataBean shareData;
    private List<SummarizeCarCardEntranceBean> carCards;
    private long carId;
    private String carName;
    private String carOwnerPrice;
    private String cityMinPrice;
    private int configSum;
    private String defaultImage;
    private String downPrice;
    private List<CarStyleDetailHeadBean.ImagesBean> highestWeightImages;
    private List<CarStyleDetailHeadBean.ImagesBean> images;
    private String latestCarPrice;
    private int loanType;
    private String masterId;
    private String referPrice;
    private String saleStatus;
    private long serialId;
    private String serialName;
    private String subsidizedReferPrice;

    public List<SummarizeCarCardEntranceBean> getCarCards() {
        return carCards;
    }

    public long getCarId() {
        return carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarOwnerPrice() {
        return carOwnerPrice;
    }

    public String getCityMinPrice() {
        return cityMinPrice;
    }

    public void setCityMinPrice(String cityMinPrice) {
        this.cityMinPrice = cityMinPrice;
    }

    public int getConfigSum() {
        return configSum;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public String getDownPrice() {
        return downPrice;
    }

    public void setDownPrice(String downPrice) {
        this.downPrice = downPrice;
    }

    public List<CarStyleDetailHeadBean.ImagesBean> getHighestWeightImages() {
        return highestWeightImages;
    }

    public List<CarStyleDetailHeadBean.ImagesBean> getImages() {
        return images;
    }

    public String getLatestCarPrice() {
        return latestCarPrice;
    }

    public int getLoanType() {
        return loanType;
    }

    public String getMasterId() {
        return masterId;
    }

    public String getReferPrice() {
        return referPrice;
    }

    public void setReferPrice(String referPrice) {
        this.referPrice = referPrice;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public long getSerialId() {
        return serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public String getSubsidizedReferPrice() {
        return subsidizedReferPrice;
    }

    public static class ShareDataBean {
        private String shareH5Content;
        private String shareH5Link;
        private String shareH5Title;

        public String getShareH5Content() {
            return shareH5Content;
        }

        public String getShareH5Link() {
            return shareH5Link;
        }

        public String getShareH5Title() {
            return shareH5Title;
        }
    }

    public static class CardsBean {
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }

    public static class ImagesBean {
        private String groupId;
        private String imageCount;
        private String path;

        public String getGroupId() {
            return groupId;
        }

        public String getImageCount() {
            return imageCount;
        }

        public String getPath() {
            return path;
        }
    }

    public CarStyleDetailHeadBean.ShareDataBean getShareData() {
        return shareData;
    }
}
