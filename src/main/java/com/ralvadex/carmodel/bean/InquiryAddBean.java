package com.ralvadex.carmodel.bean;

public class InquiryAddBean {
    public static class SimilarCarsBean {
        private String csId;
        private String showName;
        private String pic;
        private String priceRange;

        public String getCsId() {
            return csId;
        }

        public String getShowName() {
            return showName;
        }

        public String getPic() {
            return pic;
        }

        public String getPriceRange() {
            return priceRange;
        }
    }
}
