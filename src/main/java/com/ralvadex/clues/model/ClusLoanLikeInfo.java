package com.ralvadex.clues.model;

import java.util.List;

/**
 * After a loan clue is sent: the cars the user may also like and the adverts to show.
 */
public class ClusLoanLikeInfo {
    private List<LikeInfoBean> likeInfo;
    private List<AdvertBean> advert;

    public List<LikeInfoBean> getLikeInfo() {
        return likeInfo;
    }

    public List<AdvertBean> getAdvert() {
        return advert;
    }

    public static class AdvertBean {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class LikeInfoBean {
        /**
         * 1 when the car comes from the configured material, else from the recommendation API.
         */
        private int configData;
        private String dealerCount;
        private String referPrice;
        private String saleStatus;
        private String serialId;
        private String serialName;
        private String whiteImg;

        public int getConfigData() {
            return configData;
        }

        public String getDealerCount() {
            return dealerCount;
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

        public String getWhiteImg() {
            return whiteImg;
        }
    }
}
