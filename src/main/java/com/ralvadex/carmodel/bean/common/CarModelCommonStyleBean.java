package com.ralvadex.carmodel.bean.common;

import java.util.List;

public class CarModelCommonStyleBean {
    private String imageUrl;
    public String priceRange;
    public String reducePrice;
    public CarMarketBean carMarket;
    public List<ModelTagsBean> modelTags;
    private String serialId;
    private String serialName;
    private String whiteImg;
    private String referPrice;

    public String getWhiteImg() {
        return whiteImg;
    }

    public String getReferPrice() {
        return referPrice;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public static class CarMarketBean {
        public int type;
        private String value;

        public String getValue() {
            return value;
        }
    }

    public static class ModelTagsBean {
        public int id;
        public String value;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
