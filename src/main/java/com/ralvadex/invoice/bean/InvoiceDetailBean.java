package com.ralvadex.invoice.bean;

/**
 * One invoice in detail: the car, where and when it was bought, and every part of its price.
 * showType 1 means the invoice image may be shown.
 */
public class InvoiceDetailBean {
    private int showType;
    private int year;
    private String carId;
    private String carName;
    private String cityName;
    private String purchaseTime;
    private String invoiceUrl;
    private String purchasePrice;
    private String diffPrice;
    private String referPrice;
    private String purchaseTax;
    private String vvTax;
    private String cardFee;
    private String sali;
    private String cinsurance;
    private String others;
    private String referTotalPrice;
    private String landingPrice;

    public int getShowType() {
        return showType;
    }

    public int getYear() {
        return year;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarName() {
        return carName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getDiffPrice() {
        return diffPrice;
    }

    public String getReferPrice() {
        return referPrice;
    }

    public String getPurchaseTax() {
        return purchaseTax;
    }

    public String getVvTax() {
        return vvTax;
    }

    public String getCardFee() {
        return cardFee;
    }

    public String getSali() {
        return sali;
    }

    public String getCinsurance() {
        return cinsurance;
    }

    public String getOthers() {
        return others;
    }

    public String getReferTotalPrice() {
        return referTotalPrice;
    }

    public String getLandingPrice() {
        return landingPrice;
    }
}
