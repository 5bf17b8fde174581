/*
 * Holds the text read from a purchase invoice as public Strings, with price and date left
 * unparsed.
 */
package com.ralvadex.ocr.model;

public class Invoice {

    public String billcartype;

    public String buydate;

    public String factoryModel;

    public String idcard;

    public String priceWithTax;
    public String realname;
    public String salesOrganization;
}
