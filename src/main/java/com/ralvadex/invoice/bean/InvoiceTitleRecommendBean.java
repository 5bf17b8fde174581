package com.ralvadex.invoice.bean;

/**
 * The title row above the recommended invoices of a price list.
 */
public class InvoiceTitleRecommendBean {
}
