package com.ralvadex.invoice.bean;

/**
 * The tax and fees due for a car at the price on its invoice.
 */
public class SaveInvoceInsuranceBean {
    public String purchaseTax;
    public String insuranceFee;
    public String licenseFee;
}
