package com.ralvadex.invoice.bean;

import java.util.List;

/**
 * The price table of a serial: its guide price and, for each of the last three months, the
 * average invoice and on-the-road prices.
 */
public class InvoiceRecommendListResponseBean {

    public static class InvoiceTableBean {
        private String referPrice;
        private String invoiceCount;
        private List<PriceInfo> priceInfos;

        public String getReferPrice() {
            return referPrice;
        }

        public String getInvoiceCount() {
            return invoiceCount;
        }

        public List<PriceInfo> getPriceInfos() {
            return priceInfos;
        }
    }

    public static class PriceInfo {
        private String showTime;
        private String avgInvoicePrice;
        private String avgLandingPrice;

        public String getShowTime() {
            return showTime;
        }

        public String getAvgInvoicePrice() {
            return avgInvoicePrice;
        }

        public String getAvgLandingPrice() {
            return avgLandingPrice;
        }
    }
}
