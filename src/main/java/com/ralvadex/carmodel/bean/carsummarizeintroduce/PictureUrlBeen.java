package com.ralvadex.carmodel.bean.carsummarizeintroduce;

public class PictureUrlBeen {
    public String invoiceTime;
    public String salesOrganizationName;
    public String amountAndTax;
    public String imgUrl;
}
