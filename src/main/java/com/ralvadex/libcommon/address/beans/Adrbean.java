package com.ralvadex.libcommon.address.beans;

/**
 * An address region as the change-set answer lists it (ids as text).
 */
public class Adrbean {

    private String cityId;
    private String regionId;
    private String cityName;
    private String parentId;
    private long timestamp;

    public String getCityId() {
        return cityId;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getParentId() {
        return parentId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
