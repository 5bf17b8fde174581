package com.ralvadex.invoice.bean;

/**
 * The row a price list shows when it has no invoice.
 */
public class InvoicePriceListEmptyBean {
}
