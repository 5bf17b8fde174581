package com.ralvadex.motorcycle.bean;

import java.util.List;

/**
 * The serial list answer of a master brand: its brands, each with its serials.
 */
public class BrandSerialListBean {
    public List<BrandSerialBean> brandSerialList;

    public static class BrandSerialBean {
        private String brandId;
        private String brandName;
        private List<SerialBean> serialList;

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public List<SerialBean> getSerialList() {
            return serialList;
        }
    }

    public static class SerialBean {
        private String serialId;
        private String serialName;
        private String picture;
        private String dealerPrice;

        public String getSerialId() {
            return serialId;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getPicture() {
            return picture;
        }

        public String getDealerPrice() {
            return dealerPrice;
        }
    }
}
