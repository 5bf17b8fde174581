package com.ralvadex.carmodel.bean;

public class ClusLoanLikeInfo {
    public static class LikeInfoBean {
        private String dealerCount;
        private String referPrice;
        private String saleStatus;
        private String serialId;
        private String serialName;
        private String whiteImg;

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
