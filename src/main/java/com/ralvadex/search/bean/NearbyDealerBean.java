package com.ralvadex.search.bean;

/**
 * A dealer near the user in the results.
 */
public class NearbyDealerBean {
    public String dealerId;
    public String dealerName;
    public String dealerType;
    public String dealerAddress;
    public String salesArea;
    public String distanceStr;
    public String tel400;
    public String cityId;
    public String latitude;
    public String longitude;
    public String masterBrandID;
    public String firstSerialId;
    public int queryOriginType;

    public String getFirstSerialId() {
        return firstSerialId;
    }
}
