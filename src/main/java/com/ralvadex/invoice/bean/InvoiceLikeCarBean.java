package com.ralvadex.invoice.bean;

import java.util.List;

/**
 * The cars a user may like, shown under a serial's invoices.
 */
public class InvoiceLikeCarBean {
    public List<DataBean> list;

    public static class DataBean {
        public String serialId;
        public String serialName;
        public String trimId;
        public String whiteImg;
        public String price;
    }
}
