package com.ralvadex.invoice.bean;

import java.util.List;

/**
 * The cars recommended under the invoice home page, each with a recent invoice price.
 */
public class InvoceRecommendListResponseBean {
    public List<InvoiceRecommendBean> list;

    public static class InvoiceRecommendBean {
        public String serialId;
        public String serialName;
        public String whiteImg;
        public String referPrice;
        public String price;
        public String trimId;
        public String cityId;
        public String cityName;
    }
}
