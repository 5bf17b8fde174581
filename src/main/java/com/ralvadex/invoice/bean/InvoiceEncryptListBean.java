package com.ralvadex.invoice.bean;

/**
 * The invoices of a car as the server sends them: both lists are encrypted JSON text.
 */
public class InvoiceEncryptListBean {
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
