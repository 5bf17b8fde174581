package com.ralvadex.invoice.bean;

import java.util.List;

/**
 * The head of the invoice home page: eight cover entries, each a brand or a figure.
 */
public class InvoiceHomeHeaderBean {
    private List<CoverBean> cover;

    public List<CoverBean> getCover() {
        return cover;
    }

    public static class CoverBean {
        private String name;
        private String pic;
        private String brandId;
        private String value;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getValue() {
            return value;
        }
    }
}
