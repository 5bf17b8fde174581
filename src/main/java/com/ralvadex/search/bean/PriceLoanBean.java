package com.ralvadex.search.bean;

/**
 * The loan entry under the results: flag "1" shows it, schema is the page it opens.
 */
public class PriceLoanBean {
    public String flag;
    public String schema;
}
