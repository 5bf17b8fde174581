package com.ralvadex.invoice.bean;

/**
 * Everything the invoice detail page loads at once.
 */
public class InvoiceDetailAllDataBean {
    private InvoiceDetailBean invoiceDetailBean;
    private InvoiceRecommendBean invoiceRecommendBean;
    private InvoiceDealerListBean invoiceDealerListBean;
    private InvoiceEncryptListBean invoiceListBean;

    public InvoiceDetailBean getInvoiceDetailBean() {
        return invoiceDetailBean;
    }

    public void setInvoiceDetailBean(InvoiceDetailBean invoiceDetailBean) {
        this.invoiceDetailBean = invoiceDetailBean;
    }

    public InvoiceRecommendBean getInvoiceRecommendBean() {
        return invoiceRecommendBean;
    }

    public void setInvoiceRecommendBean(InvoiceRecommendBean invoiceRecommendBean) {
        this.invoiceRecommendBean = invoiceRecommendBean;
    }

    public InvoiceDealerListBean getInvoiceDealerListBean() {
        return invoiceDealerListBean;
    }

    public void setInvoiceDealerListBean(InvoiceDealerListBean invoiceDealerListBean) {
        this.invoiceDealerListBean = invoiceDealerListBean;
    }

    public InvoiceEncryptListBean getInvoiceListBean() {
        return invoiceListBean;
    }

    public void setInvoiceListBean(InvoiceEncryptListBean invoiceListBean) {
        this.invoiceListBean = invoiceListBean;
    }
}
