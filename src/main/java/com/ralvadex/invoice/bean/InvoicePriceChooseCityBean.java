package com.ralvadex.invoice.bean;

/**
 * The "choose a city" entry at the end of a price list's city tabs.
 */
public class InvoicePriceChooseCityBean {
}
