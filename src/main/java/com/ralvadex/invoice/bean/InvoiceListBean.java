package com.ralvadex.invoice.bean;

import java.util.List;

/**
 * The invoices of a car after decryption, and the invoices recommended with them.
 */
public class InvoiceListBean {
    private String invoiceTrimName;
    private List<TransactionPriceTicketBean> priceList;
    private List<TransactionPriceTicketBean> commendList;

    public String getInvoiceTrimName() {
        return invoiceTrimName;
    }

    public void setInvoiceTrimName(String invoiceTrimName) {
        this.invoiceTrimName = invoiceTrimName;
    }

    public List<TransactionPriceTicketBean> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<TransactionPriceTicketBean> priceList) {
        this.priceList = priceList;
    }

    public List<TransactionPriceTicketBean> getCommendList() {
        return commendList;
    }

    public void setCommendList(List<TransactionPriceTicketBean> commendList) {
        this.commendList = commendList;
    }
}
