package com.ralvadex.invoice.bean;

/**
 * The invoice price list as the server sends it: both lists are encrypted JSON text.
 */
public class InvoicePriceListResponseBean {
    private String priceList;
    private String commendList;
    private String invoiceTrimName;

    public String getPriceList() {
        return priceList;
    }

    public String getCommendList() {
        return commendList;
    }

    public String getInvoiceTrimName() {
        return invoiceTrimName;
    }
}
