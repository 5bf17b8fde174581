/*
 * Invoice details: purchase date, real name and id card, tax-inclusive price, sales organization,
 * factory model and car type, all kept as strings.
 */
package com.drarono.autoeasy.module.user.model;

public class Invoice {

    public String buydate;
    public String realname;
    public String idcard;
    public String priceWithTax;
    public String salesOrganization;
    public String factoryModel;
    public String billcartype;
}
