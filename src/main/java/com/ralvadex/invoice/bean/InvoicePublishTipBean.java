package com.ralvadex.invoice.bean;

/**
 * The configured hint of the invoice upload page's first step.
 */
public class InvoicePublishTipBean {
    private String diyiyetitle;

    public String getDiyiyetitle() {
        return diyiyetitle;
    }
}
