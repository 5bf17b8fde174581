package com.ralvadex.news.model.cardmodel;

/**
 * The dealer that published a partner article. vendorBizModeStr is the text of vendorBizMode and
 * newsId the article's id, both set by the presenter.
 */
public class VendorModel {
    public String vendorId;
    public String vendorName;
    public String mainBrandLogoUrl;
    public int vendorBizMode;
    public String vendorSerialNames;
    public String saleRegionType;
    public float sellR;
    public String jtl;
    public String distance;
    public String vendorSaleAddr;
    public String callCenterNumber;
    public int imUserId;
    public int isIM;
    public String scName;
    public String scPic;
    public transient String vendorBizModeStr;
    public transient String newsId;
}
