package com.ralvadex.invoice.bean;

/**
 * The configured hint of the invoice upload page: its title, image and where it links to.
 */
public class InvoicePublishRes {
    public String title;
    public String image;
    public String draronoSchemeUrl;
    public String h5Url;
}
