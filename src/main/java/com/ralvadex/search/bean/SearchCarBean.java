package com.ralvadex.search.bean;

import com.drarono.ssp.ad.bean.AdBean;

/**
 * A car serial in the results. saleStatus tells whether it is on sale, waiting for sale or no
 * longer sold; adBean is set for a serial placed by an ad.
 */
public class SearchCarBean implements ExposureItem {

    /**
     * The kind of click on a car row.
     */
    public @interface CarTypeAdapter {
    }

    public int serialId;
    public String serialName;
    public String imageUrl;
    public String priceRange;
    public String reducePrice;
    public String modelTagsStatic;
    public String enquirySchema;
    public String advertisingEnquirySchema;
    public CarMarket carMarket;
    public AdBean adBean;
    //0 在售 1 待售 2 停售
    public int saleStatus;
    private int type;

    public int getSerialId() {
        return serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getReducePrice() {
        return reducePrice;
    }

    public boolean checkHasAd() {
        return adBean != null;
    }

    public boolean isOnSale() {
        return saleStatus == 0;
    }

    public boolean isWaitingSale() {
        return saleStatus == 1;
    }

    public boolean isStopSelling() {
        return saleStatus == 2;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The market label of the serial (new car, discount ...).
     */
    public static class CarMarket {
        public int type;
        public String value;
    }

    @Override
    public long getId() {
        return serialId;
    }

    @Override
    public String getTitle() {
        return serialName;
    }

    @Override
    public int getItemtype() {
        return adBean != null ? 10006 : 10002;
    }

    @Override
    public AdBean getAdBean() {
        return adBean;
    }
}
