package com.ralvadex.invoice.bean;

/**
 * A configured image of the invoice pages.
 */
public class InvoiceIconRes {
    public String image;
}
