package com.ralvadex.invoice.bean;

/**
 * One owner's invoice ("ticket"): the car, where and when it was bought, the price paid and its
 * parts, and where its detail page is.
 */
public class TransactionPriceTicketBean {
    public String id;
    public String serialId;
    public String serialName;
    public String trimId;
    public String trimName;
    public String year;
    public String cityId;
    public String cityName;
    public String price;
    public String carReferPrice;
    public String diffPrice;
    public String landingPrice;
    public String referTotalPrice;
    public String purchaseTime;
    public String remark;
    /** 0 for an invoice the user uploaded. */
    public int dataSource;
    private int showType;
    private String h5url;

    public String getCityId() {
        return cityId;
    }

    public int getShowType() {
        return showType;
    }

    public String getH5url() {
        return h5url;
    }
}
